// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class AttributeSupplier {
	public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();
	private final Map<Attributes, Double> values;

	private AttributeSupplier(Map<Attributes, Double> values) { this.values = values; }

	/**
	 * A missing attribute gives the enum default here, unlike Minecraft, which throws.
	 */
	public double getValue(Attributes attribute) { return values.getOrDefault(attribute, attribute.defaultValue); }

	public static final class Builder {
		private final Map<Attributes, Double> values = new EnumMap<>(Attributes.class);
		public Builder add(Attributes attribute, double value) { values.put(attribute, value); return this; }
		public AttributeSupplier build() { return new AttributeSupplier(new EnumMap<>(values)); }
	}
}
