// Stand-in for the game's CustomRecipe: a crafting recipe that the recipe book cannot place.
package net.minecraft.world.item.crafting;

import java.util.List;

public abstract class CustomRecipe implements CraftingRecipe {
	@Override
	public PlacementInfo placementInfo() {
		return new PlacementInfo(List.of());
	}

	public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();
}
