// Stand-in for the game's Item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	final int maxDamage;
	private final Item craftingRemainder;

	/**
	 * The game's Item constructor takes Item.Properties instead.
	 */
	public Item(int maxDamage, Item craftingRemainder) {
		this.maxDamage = maxDamage;
		this.craftingRemainder = craftingRemainder;
	}

	public Item() {
		this(0, null);
	}

	public Item getCraftingRemainder() {
		return craftingRemainder;
	}

	public Item asItem() {
		return this;
	}
}
