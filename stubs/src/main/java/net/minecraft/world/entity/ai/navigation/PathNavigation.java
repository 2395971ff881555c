// Stand-in for Minecraft: walks straight at the target; one block up or down at most.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private final Mob mob;
	private Entity targetEntity;
	private Vec3 target;
	private double speed;

	public PathNavigation(Mob mob) { this.mob = mob; }

	/** No water and no doors in the stand-in world. */
	public void setCanFloat(boolean canFloat) {}
	public void setCanOpenDoors(boolean canOpenDoors) {}

	public boolean moveTo(Entity entity, double speed) {
		boolean reachable = moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
		if (reachable) targetEntity = entity;
		return reachable;
	}
	public boolean moveTo(double x, double y, double z, double speed) {
		stop();
		if (Math.abs(y - mob.getY()) > 1) return false;
		target = new Vec3(x, y, z);
		this.speed = speed;
		return true;
	}
	public boolean isDone() { return target == null; }
	public void stop() { target = null; targetEntity = null; }

	public void tick() {
		if (target == null) return;
		// Follows the entity each tick; Minecraft keeps the path made at moveTo.
		if (targetEntity != null) target = new Vec3(targetEntity.getX(), targetEntity.getY(), targetEntity.getZ());
		double dx = target.x - mob.getX(), dy = target.y - mob.getY(), dz = target.z - mob.getZ();
		double left = Math.sqrt(dx * dx + dy * dy + dz * dz), step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed;
		double part = left <= step ? 1 : step / left;
		// Moves by setPos, skipping collision and the move control Minecraft uses.
		mob.setPos(mob.getX() + dx * part, mob.getY() + dy * part, mob.getZ() + dz * part);
		if (part == 1) stop();
	}
}
