// Stand-in for the game's Block, with its own block item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class Block implements ItemLike {
	private final Item item = new Item();

	public Item asItem() {
		return item;
	}
}
