// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private final int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public Item getItem() {
		return item;
	}

	public boolean is(Item item) {
		return !isEmpty() && this.item == item;
	}

	public boolean is(TagKey<Item> tag) {
		return !isEmpty() && tag.members().contains(item);
	}

	public boolean isDamageableItem() {
		return !isEmpty() && item.maxDamage > 0;
	}

	/**
	 * Copies even an empty stack here, while the game returns EMPTY when the source is empty.
	 */
	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : copyWithCount(count);
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		return has(type) ? get(type) : fallback;
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public <T> void update(DataComponentType<T> type, T fallback, UnaryOperator<T> updater) {
		set(type, updater.apply(getOrDefault(type, fallback)));
	}

	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
		return first.item == second.item && first.components.equals(second.components);
	}

	public String toString() {
		return isEmpty() ? "empty" : count + " " + BuiltInRegistries.ITEM.getKey(item) + (components.isEmpty() ? "" : " " + components.values());
	}
}
