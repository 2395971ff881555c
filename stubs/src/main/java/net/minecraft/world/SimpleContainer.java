// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final List<ItemStack> items;

	public SimpleContainer(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

	public List<ItemStack> getItems() { return items; }
	@Override public int getContainerSize() { return items.size(); }
	@Override public ItemStack getItem(int slot) { return items.get(slot); }
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	/**
	 * Does nothing; Minecraft's SimpleContainer tells its listeners here.
	 */
	@Override public void setChanged() {}
	public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }

	private int limit(ItemStack stack) { return Math.min(stack.getMaxStackSize(), getMaxStackSize()); }

	public boolean canAddItem(ItemStack stack) {
		return items.stream().anyMatch(s -> s.isEmpty() || ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < limit(s));
	}

	/** Tops up matching stacks, then fills empty slots; returns what did not fit. */
	public ItemStack addItem(ItemStack stack) {
		ItemStack left = stack.copy();
		for (ItemStack s : items) {
			if (left.isEmpty()) return left;
			if (s.isEmpty() || !ItemStack.isSameItemSameComponents(s, left)) continue;
			int n = Math.min(left.getCount(), limit(s) - s.getCount());
			if (n > 0) { s.grow(n); left.shrink(n); }
		}
		for (int i = 0; i < items.size() && !left.isEmpty(); i++) {
			if (!items.get(i).isEmpty()) continue;
			int n = Math.min(left.getCount(), limit(left));
			items.set(i, left.copyWithCount(n));
			left.shrink(n);
		}
		return left;
	}
}
