// Stand-in for the game's TagKey, holding the members that the game's data would bind to it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location, Set<T> members) {
	public static <T> TagKey<T> create(Identifier location) {
		return new TagKey<>(location, new HashSet<>());
	}
}
