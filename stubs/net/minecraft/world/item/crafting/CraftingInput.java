// Stand-in for the game's CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) {
	public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());

	/**
	 * Keeps the grid as given; the game's version first trims empty outer rows and columns.
	 */
	public static CraftingInput of(int width, int height, List<ItemStack> items) {
		return new CraftingInput(width, height, items);
	}

	public int size() {
		return items.size();
	}

	public ItemStack getItem(int index) {
		return items.get(index);
	}
}
