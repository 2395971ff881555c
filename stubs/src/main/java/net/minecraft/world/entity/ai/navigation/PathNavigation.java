// Stand-in for Minecraft: walks straight at the target; one block up or down at most.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
	private final Mob mob;
	private Entity targetEntity;
	private double targetX, targetY, targetZ, speed;
	private boolean done = true;

	public PathNavigation(Mob mob) { this.mob = mob; }

	/** No water and no doors in the stand-in world. */
	public void setCanFloat(boolean canFloat) {}
	public void setCanOpenDoors(boolean canOpenDoors) {}

	public boolean moveTo(Entity entity, double speed) {
		if (!moveTo(entity.getX(), entity.getY(), entity.getZ(), speed)) return false;
		targetEntity = entity;
		return true;
	}
	public boolean moveTo(double x, double y, double z, double speed) {
		stop();
		if (Math.abs(y - mob.getY()) > 1) return false;
		targetX = x; targetY = y; targetZ = z;
		this.speed = speed;
		done = false;
		return true;
	}
	public boolean isDone() { return done; }
	public void stop() { done = true; targetEntity = null; }

	public void tick() {
		if (done) return;
		if (targetEntity != null) { targetX = targetEntity.getX(); targetY = targetEntity.getY(); targetZ = targetEntity.getZ(); }
		double dx = targetX - mob.getX(), dy = targetY - mob.getY(), dz = targetZ - mob.getZ();
		double distance = Math.sqrt(dx * dx + dy * dy + dz * dz), step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed;
		if (distance <= step) {
			mob.setPos(targetX, targetY, targetZ);
			stop();
		} else mob.setPos(mob.getX() + dx / distance * step, mob.getY() + dy / distance * step, mob.getZ() + dz / distance * step);
	}
}
