package twilightforest.item.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

import twilightforest.init.TFRecipes;

/// Dries an item on a drying rack into its result, in dryingTime ticks.
public record DryingRecipe(Ingredient input, ItemStack result, int dryingTime) implements Recipe<ItemStack> {
	public Ingredient getInput() {
		return input;
	}

	public ItemStack getResult() {
		return result;
	}

	public int getDryingTime() {
		return dryingTime;
	}

	@Override
	public RecipeType<DryingRecipe> getType() {
		return TFRecipes.DRYING_RECIPE;
	}
}
