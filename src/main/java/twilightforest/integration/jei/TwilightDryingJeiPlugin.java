/*
 * Adds a JEI category for drying rack recipes. registerRecipes loads every client-synced recipe of
 * TFRecipes.DRYING_RECIPE under TYPE, registerRecipeCatalysts marks each registered
 * DryingRackBlock as their station, and Category draws one input slot, an arrow and one output
 * slot in a 166 by 66 panel, with centred text lines for the drying time and a rule below.
 * Catalysts, recipes and the category are only joined through TYPE, so all three must use it.
 */
package twilightforest.integration.jei;

import java.math.BigDecimal;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.common.Internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;

import twilightforest.block.DryingRackBlock;
import twilightforest.init.TFBlocks;
import twilightforest.init.TFRecipes;
import twilightforest.item.recipe.DryingRecipe;

/// JEI category listing drying rack recipes; every drying rack block is registered as a catalyst.
@JeiPlugin
public final class TwilightDryingJeiPlugin implements IModPlugin {
	/**
	 * RecipeHolder.class is raw, so it is cast to the parameterized holder class of the field's
	 * declared type.
	 */
	@SuppressWarnings("unchecked")
	public static final IRecipeType<RecipeHolder<DryingRecipe>> TYPE = IRecipeType.create("twilightforest", "drying", (Class<RecipeHolder<DryingRecipe>>) (Class<?>) RecipeHolder.class);

	@Override
	public Identifier getPluginUid() {
		return Identifier.parse("twilightforest:drying_rack_jei");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new Category(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		// The whole block registry is scanned, so every block that is a DryingRackBlock,
		// subclasses included, becomes a catalyst.
		for (Block block : BuiltInRegistries.BLOCK) if (block instanceof DryingRackBlock) registration.addCraftingStation(TYPE, block);
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// Only recipes synced to the client are listed, and the collection is copied before it is
		// handed to JEI.
		registration.addRecipes(TYPE, List.copyOf(Internal.getClientSyncedRecipes().byType(TFRecipes.DRYING_RECIPE)));
	}

	private static final class Category implements IRecipeCategory<RecipeHolder<DryingRecipe>> {
		final IDrawable icon;
		final IDrawable arrow;

		Category(IGuiHelper helper) {
			// The category icon is always the oak rack, whichever rack acted as catalyst.
			icon = helper.createDrawableItemLike(TFBlocks.OAK_DRYING_RACK);
			arrow = helper.getRecipeArrow();
		}

		@Override
		public IRecipeType<RecipeHolder<DryingRecipe>> getRecipeType() {
			return TYPE;
		}

		@Override
		public Component getTitle() {
			return Component.translatable("jei.twilightforest.drying.title");
		}

		@Override
		public IDrawable getIcon() {
			return icon;
		}

		@Override
		public int getWidth() {
			return 166;
		}

		@Override
		public int getHeight() {
			return 66;
		}

		@Override
		public Identifier getIdentifier(RecipeHolder<DryingRecipe> recipe) {
			return recipe.id().identifier();
		}

		@Override
		public List<Identifier> getSourceRecipeIds(RecipeHolder<DryingRecipe> recipe) {
			return List.of(recipe.id().identifier());
		}

		@Override
		public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<DryingRecipe> recipe, IFocusGroup focuses) {
			// Input at x 25 and output at x 123 share y 7 with the arrow drawn at x 73 between
			// them.
			builder.addInputSlot(25, 7).setStandardSlotBackground().add(recipe.value().getInput().display());
			builder.addOutputSlot(123, 7).setOutputSlotBackground().add(recipe.value().getResult());
		}

		@Override
		public void draw(RecipeHolder<DryingRecipe> recipe, IRecipeSlotsView slots, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
			arrow.draw(graphics, 73, 7);
			Font font = Minecraft.getInstance().font;
			// Drying time is stored in ticks; shown in seconds.
			MutableComponent time = Component.translatable("jei.twilightforest.drying.time", new BigDecimal(recipe.value().getDryingTime()).divide(BigDecimal.valueOf(20)).stripTrailingZeros().toPlainString());
			// Ticks are divided by 20 exactly, since division by 20 always ends in a finite
			// decimal, so 30 ticks shows "1.5" and stripTrailingZeros turns 40 ticks into "2"; x
			// centres the text as (166 minus text width) / 2.
			graphics.text(font, time, (getWidth() - font.width(time)) / 2, 33, 0xFF29252F, false);
			MutableComponent rule = Component.translatable("jei.twilightforest.drying.rule");
			// The rule line uses the same centring and colour as the time, 15 pixels lower.
			graphics.text(font, rule, (getWidth() - font.width(rule)) / 2, 48, 0xFF29252F, false);
		}
	}
}
