// Stand-in for the game's TagKey, with the members the game's data would bind.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location, Set<T> members) {
	public static <T> TagKey<T> create(Identifier location) {
		return new TagKey<>(location, new HashSet<>());
	}
}
