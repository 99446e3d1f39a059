// Stand-in for JEI's IRecipeCategory.
package mezz.jei.api.recipe.category;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public interface IRecipeCategory<T> {
	IRecipeType<T> getRecipeType();

	Component getTitle();

	IDrawable getIcon();

	int getWidth();

	int getHeight();

	Identifier getIdentifier(T recipe);

	List<Identifier> getSourceRecipeIds(T recipe);

	void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);

	/**
	 * Abstract here, so every category must implement it; JEI's draw has an empty default.
	 */
	void draw(T recipe, IRecipeSlotsView slots, GuiGraphicsExtractor graphics, double mouseX, double mouseY);
}
