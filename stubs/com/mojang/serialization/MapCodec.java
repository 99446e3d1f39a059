// Stand-in for the codec library's MapCodec.
package com.mojang.serialization;

public record MapCodec<A>(Codec<A> codec) {
}
