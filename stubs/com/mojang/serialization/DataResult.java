// Stand-in for the codec library's DataResult: a reader or writer that fails throws at once.
package com.mojang.serialization;

public record DataResult<R>(R value) {
	public R getOrThrow() {
		return value;
	}
}
