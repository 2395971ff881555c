// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
	private final ResourceKey<Item> key;
	final int maxStackSize;

	public Item(Properties properties) {
		// No id is required here; Minecraft's constructor throws when setId was skipped.
		key = properties.key;
		maxStackSize = properties.maxStackSize;
	}

	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public ResourceKey<Item> key() { return key; }
	@Override public String toString() { return key.location().toString(); }

	public static class Properties {
		private ResourceKey<Item> key;
		private int maxStackSize = 64;
		public Properties setId(ResourceKey<Item> key) { this.key = key; return this; }
		public Properties stacksTo(int size) { maxStackSize = size; return this; }
	}
}
