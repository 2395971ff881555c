// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	public enum Flag { MOVE }

	/** No two goals ever run for the same control in the stand-in world, so flags decide nothing. */
	public void setFlags(EnumSet<Flag> flags) {}
	public abstract boolean canUse();
	public boolean canContinueToUse() { return canUse(); }
	public boolean requiresUpdateEveryTick() { return false; }
	public void stop() {}
	public void tick() {}
}
