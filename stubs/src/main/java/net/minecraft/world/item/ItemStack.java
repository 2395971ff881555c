// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.Map;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	/** A stack as its item id and count; the empty stack as an empty map. */
	public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(
			stack -> stack.isEmpty() ? Map.of() : Map.of("id", stack.item.toString(), "count", stack.count),
			data -> data instanceof Map<?, ?> map && !map.isEmpty()
					? new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) map.get("id"))), (Integer) map.get("count"))
					: EMPTY);

	private final Item item;
	private int count;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() { return item; }
	public boolean isEmpty() { return item == null || count <= 0; }
	public int getCount() { return count; }
	public void grow(int n) { count += n; }
	public void shrink(int n) { count -= n; }
	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
	/**
	 * An empty stack gives a new stack here, unlike Minecraft, which returns EMPTY.
	 */
	public ItemStack copyWithCount(int n) { return new ItemStack(item, n); }
	public int getMaxStackSize() { return item.maxStackSize; }
	public boolean is(Item other) { return !isEmpty() && item == other; }
	/**
	 * Compares only the item here; Minecraft also compares components.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item; }
	@Override public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
