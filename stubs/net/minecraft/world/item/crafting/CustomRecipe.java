// Stand-in for the game's CustomRecipe.
package net.minecraft.world.item.crafting;

import java.util.List;

public abstract class CustomRecipe implements CraftingRecipe {
	public PlacementInfo placementInfo() {
		return new PlacementInfo(List.of());
	}

	public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();
}
