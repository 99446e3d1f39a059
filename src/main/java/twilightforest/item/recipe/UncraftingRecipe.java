/*
 * Reuses ShapedRecipe to hold the parts pattern and adds the input ingredient, a count and a cost.
 * The uncrafting test shows such a recipe's input slot listing every accepted item at the count,
 * and a cost of -2 shown as 0 levels.
 */
package twilightforest.item.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;

import twilightforest.init.TFRecipes;

/// Takes count of an item apart into the parts of the pattern, for cost levels.
public class UncraftingRecipe extends ShapedRecipe {
	private final int cost;
	private final Ingredient input;
	private final int count;

	public UncraftingRecipe(int cost, Ingredient input, int count, ShapedRecipePattern parts) {
		// The result is left empty; what is given back is the pattern, not an output stack.
		super(parts, ItemStack.EMPTY);
		this.cost = cost;
		this.input = input;
		this.count = count;
	}

	public int getCost() {
		return cost;
	}

	public Ingredient getInput() {
		return input;
	}

	public int getCount() {
		return count;
	}

	@Override
	public RecipeType<UncraftingRecipe> getType() {
		return TFRecipes.UNCRAFTING_RECIPE;
	}
}
