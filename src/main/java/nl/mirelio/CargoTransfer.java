/*
 * Moves items from each source slot into the first usableSlots slots of the destination and
 * returns how many moved. Each source stack first tops up matching stacks, then fills empty slots.
 * Emptied source slots are cleared, and both containers are marked changed only if anything moved.
 */
package nl.mirelio;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class CargoTransfer {
	public static int give(Container source, Container destination, int usableSlots) {
		int moved = 0;
		int limit = Math.min(usableSlots, destination.getContainerSize());
		for (int i = 0; i < source.getContainerSize(); i++) {
			ItemStack stack = source.getItem(i);
			if (stack.isEmpty()) continue;
			// Merging comes before placing, so partial stacks are filled before any empty slot is
			// used.
			for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
				for (int j = 0; j < limit && !stack.isEmpty(); j++) {
					ItemStack existing = destination.getItem(j);
					if (pass == 0) {
						if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(stack, existing)) {
							// Room is capped by both the item limit and the container limit, so a
							// count of 60 with a max of 64 leaves 4.
							int room = Math.max(0, Math.min(existing.getMaxStackSize(), destination.getMaxStackSize()) - existing.getCount());
							int n = Math.min(room, stack.getCount());
							if (n > 0) { existing.grow(n); stack.shrink(n); moved += n; }
						}
					} else if (existing.isEmpty()) {
						int n = Math.min(stack.getCount(), Math.min(stack.getMaxStackSize(), destination.getMaxStackSize()));
						if (n > 0) { destination.setItem(j, stack.copyWithCount(n)); stack.shrink(n); moved += n; }
					}
				}
			}
			if (stack.isEmpty()) source.setItem(i, ItemStack.EMPTY);
		}
		if (moved > 0) { source.setChanged(); destination.setChanged(); }
		return moved;
	}
}
