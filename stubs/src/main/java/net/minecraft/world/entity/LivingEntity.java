// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final AttributeSupplier attributes;
	private float health;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		// Attributes come from a static DEFAULTS table keyed by entity type in this stub, unlike
		// Minecraft, which looks them up in its own attribute registry.
		attributes = AttributeSupplier.DEFAULTS.getOrDefault(type, new AttributeSupplier.Builder().build());
		health = getMaxHealth();
	}

	public double getAttributeValue(Attributes attribute) { return attributes.getValue(attribute); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public float getHealth() { return health; }
	public void heal(float amount) { health = Math.min(getMaxHealth(), health + amount); }
	@Override public boolean isAlive() { return super.isAlive() && health > 0; }

	public void hurt(DamageSource source, float amount) {
		if (!isAlive()) return;
		health = Math.max(0, health - amount);
		if (health == 0) die(source);
	}
	/**
	 * Discards the entity at once here, unlike Minecraft, where the body stays for a short death
	 * animation first.
	 */
	public void die(DamageSource source) { health = 0; discard(); }

	/** The pick-up animation: nothing is drawn here. */
	public void take(Entity item, int count) {}
	/** The stand-in world has no blocks in the way. */
	public boolean hasLineOfSight(Entity other) { return true; }
}
