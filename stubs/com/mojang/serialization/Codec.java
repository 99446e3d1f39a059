// Stand-in for the codec library's Codec: JSON only.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Function;

/**
 * Unlike the library's Codec interface, which works through whatever DynamicOps it is given, this
 * record ignores the ops and converts only JSON.
 */
public record Codec<A>(Function<A, JsonElement> writer, Function<JsonElement, A> reader) {
	@SuppressWarnings("unchecked")
	public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
		return new DataResult<>((T) writer.apply(value));
	}

	/**
	 * A failing reader throws here, where the library would return an error DataResult.
	 */
	public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return new DataResult<>(reader.apply((JsonElement) input));
	}
}
