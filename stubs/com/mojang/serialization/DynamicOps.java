// Stand-in for the codec library's DynamicOps.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
