// Stand-in for the game's CraftingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface CraftingRecipe extends Recipe<CraftingInput> {
	boolean matches(CraftingInput input, Level level);

	ItemStack assemble(CraftingInput input);

	PlacementInfo placementInfo();

	default RecipeType<?> getType() {
		return RecipeType.CRAFTING;
	}
}
