/*
 * Builds the recipe-viewer pages that show what the uncrafting table gives back for each item. At
 * registration it walks every client-synced recipe and drops those the config filters out. It
 * turns each remaining crafting recipe into a ReverseDisplay holding the item to feed in, up to
 * nine returned parts laid out on a 3x3 grid, the level cost and two tooltip flags. The nested
 * Category then places those stacks into JEI slots and draws the arrow, the empty grid cells and
 * the cost text. When the whole table is disabled in the config, no recipes and no catalyst are
 * registered.
 */
package twilightforest.integration.jei;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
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
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;

import twilightforest.config.TFConfig;
import twilightforest.init.TFBlocks;
import twilightforest.init.TFRecipes;
import twilightforest.inventory.UncraftingMenu;
import twilightforest.item.recipe.UncraftingRecipe;
import twilightforest.tags.TFItemTags;

@JeiPlugin
public final class TwilightUncraftingJeiPlugin implements IModPlugin {
	/**
	 * Prefix for translation keys; "title", "damage", "variants" and "cost" are appended to it.
	 */
	private static final String TEXT = "jei.twilightforest.uncrafting.";

	/**
	 * Shared by recipe registration, the catalyst and Category, so all three refer to one recipe
	 * type.
	 */
	private static final IRecipeType<ReverseDisplay> TYPE = IRecipeType.create("twilightforest", "uncrafting_view", ReverseDisplay.class);

	@Override
	public Identifier getPluginUid() {
		return Identifier.parse("twilightforest:uncrafting_jei");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new Category(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		if (!TFConfig.disableEntireTable) registration.addCraftingStation(TYPE, TFBlocks.UNCRAFTING_TABLE);
	}

	@Override
	@SuppressWarnings("UnstableApiUsage")
	public void registerRecipes(IRecipeRegistration registration) {
		if (TFConfig.disableEntireTable) return;

		var recipes = Internal.getClientSyncedRecipes().values().stream()
			.filter(TwilightUncraftingJeiPlugin::permitted)
			.map(TwilightUncraftingJeiPlugin::baseDisplay)
			.flatMap(Optional::stream)
			.toList();

		registration.addRecipes(TYPE, recipes);
	}

	/**
	 * Each check compares list membership against its flip flag, so a list acts as a blacklist
	 * when its flag is false and as a whitelist when it is true. For example, a recipe named in
	 * disableUncraftingRecipes passes only if reverseRecipeBlacklist is true. Both the recipe test
	 * and the mod test must hold.
	 */
	private static boolean permitted(final RecipeHolder<?> recipeHolder) {
		final boolean disabledRecipe = TFConfig.disableUncraftingRecipes.contains(recipeHolder.id().identifier().toString());
		final boolean disabledMod = TFConfig.blacklistedUncraftingModIds.contains(recipeHolder.id().identifier().getNamespace());

		return disabledRecipe == TFConfig.reverseRecipeBlacklist && disabledMod == TFConfig.flipUncraftingModIdList;
	}

	/**
	 * outputs always has nine entries, one per 3x3 cell in row-major order, with ItemStack.EMPTY
	 * for cells that give nothing back.
	 */
	record ReverseDisplay(Identifier id, List<ItemStack> inputs, List<ItemStack> outputs, int levels, boolean cycles, boolean damageSensitive) {}

	/**
	 * Returns empty for anything that should get no page: non-crafting recipes, banned inputs,
	 * shaped grids larger than 3x3, or recipes that would return nothing.
	 */
	private static Optional<ReverseDisplay> baseDisplay(final RecipeHolder<?> recipeHolder) {
		final Recipe<?> base = recipeHolder.value();
		if (!(base instanceof CraftingRecipe craftingRecipe)) return Optional.empty();
		final Identifier id = recipeHolder.id().identifier();

		List<ItemStack> inputs;
		int levels = 0;
		final boolean isUncrafting = craftingRecipe instanceof UncraftingRecipe;

		if (craftingRecipe instanceof UncraftingRecipe uncraftingRecipe) {
			// Dedicated uncrafting recipes show every item their input ingredient accepts, each at
			// the recipe's count, and take their cost from the recipe, clamped to zero.
			if (base.getType() != TFRecipes.UNCRAFTING_RECIPE) return Optional.empty();
			inputs = ingredientItems(uncraftingRecipe.getInput()).stream()
				.map(stack -> stack.copyWithCount(uncraftingRecipe.getCount()))
				.toList();
			levels = Math.max(0, uncraftingRecipe.getCost());
		} else if (!TFConfig.disableUncraftingOnly
			&& (craftingRecipe instanceof ShapedRecipe || TFConfig.allowShapelessUncrafting)
			&& !craftingRecipe.placementInfo().ingredients().isEmpty()) {
			// Ordinary recipes are shown backwards: the crafted result, assembled from an empty
			// input, becomes the item fed into the table.
			final ItemStack result = craftingRecipe.assemble(CraftingInput.EMPTY);
			inputs = result.isEmpty() ? List.of() : List.of(result);
		} else return Optional.empty();

		inputs = inputs.stream()
			.filter(stack -> !stack.is(TFItemTags.BANNED_UNCRAFTABLES) && !stack.is(TFItemTags.SCEPTERS))
			.toList();
		// Filtering can remove every candidate, and a page with nothing to feed in is skipped.
		if (inputs.isEmpty()) return Optional.empty();

		// Shaped recipes keep their grid layout; any other crafting recipe uses its bare ingredient list on a 3-wide grid
		final int gridWidth;
		final List<Optional<Ingredient>> grid;
		if (craftingRecipe instanceof ShapedRecipe shapedRecipe) {
			// Shaped recipes wider or taller than three cannot map onto the 3x3 output grid, so
			// they get no page.
			if (shapedRecipe.getWidth() > 3 || shapedRecipe.getHeight() > 3) return Optional.empty();
			gridWidth = shapedRecipe.getWidth();
			grid = shapedRecipe.getIngredients();
		} else {
			gridWidth = 3;
			grid = craftingRecipe.placementInfo().ingredients().stream()
				.map(Optional::<Ingredient>of)
				.toList();
		}

		// Each cell becomes the list of items it may return. Absent shaped cells, and cells whose
		// items are all banned, yield an empty list, and anything past the ninth cell is ignored.
		final List<List<ItemStack>> choices = grid.stream()
			.limit(9)
			.map(ingredient -> ingredient.map(TwilightUncraftingJeiPlugin::outputChoices).orElseGet(List::of))
			.toList();

		final ItemStack[] outputs = new ItemStack[9];
		Arrays.fill(outputs, ItemStack.EMPTY);

		// By default each cell shows its first choice. Only when no cell's first choice is
		// recoverable does the display switch to the lowest alternative index that gives back at
		// least one part.
		int variant = 0;
		if (!TFConfig.disableIngredientSwitching
			&& choices.stream().noneMatch(parts -> !parts.isEmpty() && isRecoverable(parts.getFirst()))) {
			variant = firstRecoverableCycle(choices);
		}

		for (int idx = 0; idx < choices.size(); idx++) {
			final List<ItemStack> parts = choices.get(idx);
			if (parts.isEmpty()) continue;
			// The modulo lets cells with fewer choices wrap around: with variant 2, a cell with
			// two choices shows its first one.
			final ItemStack output = parts.get(variant % parts.size());
			if (isRecoverable(output)) {
				// Converts the recipe-grid index into a 3-wide index. For a 2-wide recipe, idx 3
				// is row 1, column 1, which lands in cell 4.
				outputs[(idx / gridWidth) * 3 + (idx % gridWidth)] = output;
			}
		}

		if (Arrays.stream(outputs).allMatch(ItemStack::isEmpty)) return Optional.empty();
		if (!isUncrafting) {
			final SimpleContainer container = new SimpleContainer(outputs);
			// Crafting-table recipes take their cost from the chosen parts. For example, a count
			// of 3 with a multiplier of 1.5 gives 4.5, which Math.round turns into 5.
			levels = (int) Math.round(UncraftingMenu.countDamageableParts(container) * TFConfig.uncraftingXpCostMultiplier);
		}

		// cycles marks pages where some cell has more than one possible item, so every output slot
		// gets a tooltip about variants. damageSensitive adds a damage tooltip to the input slot
		// when any shown input can take damage.
		final boolean cycles = !TFConfig.disableIngredientSwitching && choices.stream().anyMatch(parts -> parts.size() > 1);
		final boolean damageSensitive = inputs.stream().anyMatch(ItemStack::isDamageableItem);
		return Optional.of(new ReverseDisplay(id, inputs, List.of(outputs), levels, cycles, damageSensitive));
	}

	/**
	 * Finds the smallest index above zero at which any cell has a recoverable item. The inner
	 * bound stops scanning once a smaller index is known, and 0 is returned when none exists.
	 */
	private static int firstRecoverableCycle(final List<List<ItemStack>> choices) {
		int cycle = Integer.MAX_VALUE;
		for (List<ItemStack> parts : choices) {
			for (int idx = 1; idx < parts.size() && idx < cycle; idx++) {
				if (isRecoverable(parts.get(idx))) cycle = idx;
			}
		}
		return cycle == Integer.MAX_VALUE ? 0 : cycle;
	}

	private static List<ItemStack> ingredientItems(final Ingredient ingredient) {
		return ingredient.items().map(holder -> new ItemStack(holder.value())).toList();
	}

	private static List<ItemStack> outputChoices(final Ingredient ingredient) {
		return ingredientItems(ingredient).stream()
			.filter(output -> !output.is(TFItemTags.BANNED_UNCRAFTING_INGREDIENTS))
			.toList();
	}

	/**
	 * Empty stacks count as not recoverable, so an empty choice never fills an output cell.
	 */
	private static boolean isRecoverable(final ItemStack stack) {
		return !stack.isEmpty() && !UncraftingMenu.isIngredientProblematic(stack) && !UncraftingMenu.isMarked(stack);
	}

	/**
	 * Lays out a 168x80 page: the input slot on the left, the arrow, a 3x3 output grid starting at
	 * x 100, and the level cost centred near the bottom.
	 */
	private static final class Category implements IRecipeCategory<ReverseDisplay> {
		private final IDrawable icon;
		private final IDrawable arrow;
		private final IDrawable slot;

		Category(final IGuiHelper guiHelper) {
			this.icon = guiHelper.createDrawableItemLike(TFBlocks.UNCRAFTING_TABLE);
			this.arrow = guiHelper.getRecipeArrow();
			this.slot = guiHelper.getSlotDrawable();
		}

		@Override
		public IRecipeType<ReverseDisplay> getRecipeType() {
			return TYPE;
		}

		@Override
		public Component getTitle() {
			return Component.translatable(TEXT + "title");
		}

		@Override
		public IDrawable getIcon() {
			return icon;
		}

		@Override
		public int getWidth() {
			return 168;
		}

		@Override
		public int getHeight() {
			return 80;
		}

		@Override
		public Identifier getIdentifier(final ReverseDisplay display) {
			return display.id();
		}

		@Override
		public List<Identifier> getSourceRecipeIds(final ReverseDisplay display) {
			return List.of(display.id());
		}

		@Override
		public void setRecipe(final IRecipeLayoutBuilder builder, final ReverseDisplay display, final IFocusGroup focuses) {
			final IRecipeSlotBuilder input = builder.addInputSlot(26, 26)
				.setStandardSlotBackground()
				.addItemStacks(display.inputs());
			if (display.damageSensitive()) {
				input.addRichTooltipCallback((view, tooltip) -> tooltip.add(Component.translatable(TEXT + "damage")));
			}

			for (int idx = 0; idx < display.outputs().size(); idx++) {
				final ItemStack stack = display.outputs().get(idx);
				if (stack.isEmpty()) continue;

				// Slot positions follow the same row-major 3x3 order as outputs, 18 pixels apart.
				final IRecipeSlotBuilder output = builder.addOutputSlot(100 + (idx % 3) * 18, 8 + (idx / 3) * 18)
					.setStandardSlotBackground()
					.add(stack);
				if (display.cycles()) {
					output.addRichTooltipCallback((view, tooltip) -> tooltip.add(Component.translatable(TEXT + "variants")));
				}
			}
		}

		@Override
		public void draw(final ReverseDisplay display, final IRecipeSlotsView view, final GuiGraphicsExtractor graphics, final double mouseX, final double mouseY) {
			this.arrow.draw(graphics, 55, 26);

			// Filled cells already get their background from the slot builder, so only empty cells
			// are drawn here. They are placed one pixel up and left so the bare slot sprite lines
			// up with the standard backgrounds and the grid looks complete.
			for (int idx = 0; idx < display.outputs().size(); idx++) {
				if (!display.outputs().get(idx).isEmpty()) continue;
				this.slot.draw(graphics, 99 + (idx % 3) * 18, 7 + (idx / 3) * 18);
			}

			var levelText = Component.translatable(TEXT + "cost", display.levels());
			Font font = Minecraft.getInstance().font;
			// Centres the cost text horizontally within the page width.
			int textX = (this.getWidth() - font.width(levelText)) / 2;
			graphics.text(font, levelText, textX, 66, 0xFF29252F, false);
		}
	}
}
