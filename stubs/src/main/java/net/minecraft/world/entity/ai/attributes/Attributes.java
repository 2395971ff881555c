// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
	MAX_HEALTH(20), MOVEMENT_SPEED(.7), FOLLOW_RANGE(32), ARMOR(0), KNOCKBACK_RESISTANCE(0);

	public final double defaultValue;
	Attributes(double defaultValue) { this.defaultValue = defaultValue; }
}
