// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item;
	private Entity owner;
	private int pickUpDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(EntityType.ITEM, level);
		setPos(x, y, z);
		this.item = item;
	}

	public ItemStack getItem() { return item; }
	public void setItem(ItemStack item) { this.item = item; }
	public Entity getOwner() { return owner; }
	public void setOwner(Entity owner) { this.owner = owner; }
	public boolean hasPickUpDelay() { return pickUpDelay > 0; }
	public void setPickUpDelay(int ticks) { pickUpDelay = ticks; }

	@Override public void tick() {
		super.tick();
		// Only the pickup delay counts down here; Minecraft also merges nearby stacks and despawns
		// old items.
		if (pickUpDelay > 0) pickUpDelay--;
	}
}
