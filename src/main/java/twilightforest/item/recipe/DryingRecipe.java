package twilightforest.item.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

import twilightforest.init.TFRecipes;

/// Dries an item on a drying rack into its result.
public class DryingRecipe implements Recipe<ItemStack> {
	private final Ingredient input;
	private final ItemStack result;
	private final int dryingTime;

	public DryingRecipe(Ingredient input, ItemStack result, int dryingTime) {
		this.input = input;
		this.result = result;
		this.dryingTime = dryingTime;
	}

	public Ingredient getInput() {
		return input;
	}

	public ItemStack getResult() {
		return result;
	}

	/// In ticks, 20 to the second.
	public int getDryingTime() {
		return dryingTime;
	}

	@Override
	public RecipeType<DryingRecipe> getType() {
		return TFRecipes.DRYING_RECIPE;
	}
}
