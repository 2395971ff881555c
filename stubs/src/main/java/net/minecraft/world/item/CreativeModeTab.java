// Stand-in for Minecraft.
package net.minecraft.world.item;

public final class CreativeModeTab {
	public interface Output { void accept(Item item); }
}
