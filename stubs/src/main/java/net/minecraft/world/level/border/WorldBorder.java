// Stand-in for Minecraft.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	private double size = 6.0E7;

	public void setSize(double size) { this.size = size; }
	public boolean isWithinBounds(BlockPos pos) {
		return Math.abs(pos.getX() + .5) < size / 2 && Math.abs(pos.getZ() + .5) < size / 2;
	}
}
