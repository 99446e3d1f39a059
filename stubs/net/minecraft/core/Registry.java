// Stand-in for the game's Registry.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Registry<T> implements Iterable<T> {
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	/**
	 * A repeated id replaces the earlier value here; the game throws on duplicates.
	 */
	public static <T, V extends T> V register(Registry<T> registry, Identifier id, V value) {
		registry.entries.put(id, value);
		return value;
	}

	public Identifier getKey(T value) {
		return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	public T getValue(Identifier id) {
		return entries.get(id);
	}

	public Iterator<T> iterator() {
		return entries.values().iterator();
	}
}
