// Stand-in for the game's Recipe.
package net.minecraft.world.item.crafting;

public interface Recipe<I> {
	RecipeType<?> getType();
}
