// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;

import com.mojang.serialization.Codec;

public class ValueOutput extends ValueInput {
	public ValueOutput() { super(new LinkedHashMap<>()); }

	public void putString(String key, String value) { data.put(key, value); }
	public void putLong(String key, long value) { data.put(key, value); }
	public <T> void store(String key, Codec<T> codec, T value) { data.put(key, codec.encode(value)); }
}
