// Stand-in for Mojang's Codec: values to plain data (maps, lists, strings, numbers) and back.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
	Object encode(A value);
	A decode(Object data);

	static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
		return new Codec<>() {
			@Override public Object encode(A value) { return encoder.apply(value); }
			@Override public A decode(Object data) { return decoder.apply(data); }
		};
	}

	default Codec<List<A>> listOf() {
		return of(list -> list.stream().map(this::encode).toList(), data -> ((List<?>) data).stream().map(this::decode).toList());
	}
}
