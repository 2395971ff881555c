// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

public class ValueInput {
	public final Map<String, Object> data;

	public ValueInput(Map<String, Object> data) { this.data = data; }

	public String getStringOr(String key, String fallback) { return data.get(key) instanceof String s ? s : fallback; }
	public long getLongOr(String key, long fallback) { return data.get(key) instanceof Long l ? l : fallback; }
	public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable(data.get(key)).map(codec::decode); }
}
