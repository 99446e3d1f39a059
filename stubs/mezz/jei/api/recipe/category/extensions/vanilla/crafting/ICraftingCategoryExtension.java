// Stand-in for JEI's ICraftingCategoryExtension.
package mezz.jei.api.recipe.category.extensions.vanilla.crafting;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public interface ICraftingCategoryExtension<R extends CraftingRecipe> {
	int getWidth(RecipeHolder<R> recipe);

	int getHeight(RecipeHolder<R> recipe);

	List<Identifier> getSourceRecipeIds(RecipeHolder<R> recipe);

	List<SlotDisplay> getIngredients(RecipeHolder<R> recipe);

	void setRecipe(RecipeHolder<R> recipe, IRecipeLayoutBuilder builder, ICraftingGridHelper craftingGridHelper, IFocusGroup focuses);
}
