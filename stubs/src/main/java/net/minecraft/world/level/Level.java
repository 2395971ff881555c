// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	private final List<Entity> entities = new ArrayList<>();
	private long gameTime;

	/**
	 * Always false here, unlike Minecraft, where client levels return true.
	 */
	public boolean isClientSide() { return false; }
	public long getGameTime() { return gameTime; }

	public List<Entity> entities() {
		entities.removeIf(e -> !e.isAlive());
		return new ArrayList<>(entities);
	}
	public Entity getEntity(int id) {
		for (Entity e : entities()) if (e.getId() == id) return e;
		return null;
	}
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities().stream().filter(type::isInstance).map(type::cast)
				.filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
	}
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public void tick() {
		gameTime++;
		for (Entity e : entities()) if (e.isAlive()) e.tick();
	}
}
