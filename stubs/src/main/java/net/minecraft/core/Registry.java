// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		if (registry.entries.putIfAbsent(key.location(), value) != null) throw new IllegalStateException("Duplicate key " + key.location());
		return value;
	}

	/**
	 * Unknown ids give null; Minecraft's item registry gives air.
	 */
	public T getValue(Identifier id) { return entries.get(id); }
}
