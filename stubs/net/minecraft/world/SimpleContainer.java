// Stand-in for the game's SimpleContainer.
package net.minecraft.world;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
	private final List<ItemStack> items;

	public SimpleContainer(ItemStack... items) {
		// This list cannot be modified, unlike the game's container, which has setItem.
		this.items = List.of(items);
	}

	public int getContainerSize() {
		return items.size();
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}
}
