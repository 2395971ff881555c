// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static int nextId;
	private final int id = ++nextId;
	private final UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	private final Level level;
	private double x, y, z;
	private boolean removed;
	public int tickCount;
	protected final SynchedEntityData entityData;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {}

	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public boolean isAlive() { return !removed; }
	/**
	 * Sets a flag only; Minecraft's discard also removes the entity from its level.
	 */
	public void discard() { removed = true; }
	public void tick() { tickCount++; }

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public BlockPos blockPosition() { return BlockPos.containing(new Vec3(x, y, z)); }
	public double distanceToSqr(Entity o) {
		double dx = x - o.x, dy = y - o.y, dz = z - o.z;
		return dx * dx + dy * dy + dz * dz;
	}
	public AABB getBoundingBox() {
		double half = type.width / 2;
		return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
	}

	/** An item at the entity's feet that cannot be picked up for 10 ticks. */
	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
		// Unlike Minecraft, an empty stack still spawns an item entity.
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		item.setPickUpDelay(10);
		level.addFreshEntity(item);
		return item;
	}

	/**
	 * Writes only Pos; Minecraft also saves UUID, motion, rotation and more.
	 */
	public void save(ValueOutput out) {
		out.data.put("Pos", List.of(x, y, z));
		addAdditionalSaveData(out);
	}
	public void load(ValueInput in) {
		if (in.data.get("Pos") instanceof List<?> pos) setPos((Double) pos.get(0), (Double) pos.get(1), (Double) pos.get(2));
		readAdditionalSaveData(in);
	}
	protected void addAdditionalSaveData(ValueOutput out) {}
	protected void readAdditionalSaveData(ValueInput in) {}
}
