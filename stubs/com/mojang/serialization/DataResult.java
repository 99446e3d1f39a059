// Stand-in for the codec library's DataResult.
package com.mojang.serialization;

public record DataResult<R>(R value) {
	public R getOrThrow() {
		return value;
	}
}
