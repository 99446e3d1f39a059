// Stand-in for the codec library's MapCodec: wraps a codec of a JSON object.
package com.mojang.serialization;

public record MapCodec<A>(Codec<A> codec) {
}
