// Stand-in for the game's RegistryAccess.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public final class RegistryAccess {
	public <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) {
		return ops;
	}
}
