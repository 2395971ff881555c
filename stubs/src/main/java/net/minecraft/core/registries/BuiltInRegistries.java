// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
	/**
	 * Starts with iron ingot only, unlike Minecraft.
	 */
	public static final Registry<Item> ITEM = new Registry<>();
	static { Registry.register(ITEM, Items.IRON_INGOT.key(), Items.IRON_INGOT); }
}
