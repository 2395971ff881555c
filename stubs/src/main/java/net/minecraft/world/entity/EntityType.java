// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
	/** The host makes players and items itself. */
	public static final EntityType<Player> PLAYER = new EntityType<>(null, key("player"), .6F, 1.8F);
	public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, key("item"), .25F, .25F);

	private final EntityFactory<T> factory;
	private final ResourceKey<EntityType<?>> key;
	final float width, height;

	private EntityType(EntityFactory<T> factory, ResourceKey<EntityType<?>> key, float width, float height) {
		this.factory = factory;
		this.key = key;
		this.width = width;
		this.height = height;
	}
	private static ResourceKey<EntityType<?>> key(String path) { return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(path)); }

	public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

	public T create(Level level) { return factory.create(this, level); }
	/** At the bottom centre of the block, handed to the consumer, then added to the level. */
	public T spawn(ServerLevel level, Consumer<T> consumer, BlockPos pos, EntitySpawnReason reason, boolean alignToFloor, boolean below) {
		// The reason and both flags are ignored; Minecraft uses the flags to raise the spawn
		// height.
		T entity = create(level);
		entity.setPos(pos.getX() + .5, pos.getY(), pos.getZ() + .5);
		consumer.accept(entity);
		level.addFreshEntity(entity);
		return entity;
	}
	@Override public String toString() { return key.location().toString(); }

	public static final class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		/**
		 * Zero unless sized is called; Minecraft's builder defaults to 0.6 by 1.8.
		 */
		private float width, height;

		private Builder(EntityFactory<T> factory) { this.factory = factory; }
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
		public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
		/** Client and server share the entity: nothing to track. */
		public Builder<T> eyeHeight(float eyeHeight) { return this; }
		/**
		 * Ignored, like the update interval; Minecraft stores both.
		 */
		public Builder<T> clientTrackingRange(int range) { return this; }
		public Builder<T> updateInterval(int interval) { return this; }
		public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, key, width, height); }
	}
}
