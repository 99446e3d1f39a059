/*
 * Turns traveller gear modifier recipes into concrete crafting examples that the recipe itself
 * accepts, for JEI's vanilla crafting category. ingredients recovers one optional ingredient per
 * grid cell, stacks expands each ingredient into item stacks, and examples builds a base grid from
 * each cell's first stack, then changes one cell at a time, keeping only grids the recipe matches
 * and assembles into a non-empty result. Extension passes these examples to JEI and links the
 * input slots with the output so they cycle together. Every step reads the client level from
 * Minecraft, so a level must be loaded when JEI asks for layouts.
 */
package twilightforest.integration.jei;

import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;
import net.minecraftforge.common.crafting.ingredients.CompoundIngredient;

import twilightforest.item.recipe.travellers.TravellersGearModifierRecipe;

/// Adds traveller gear modifier recipes to JEI's vanilla crafting category. Each slot is expanded
/// into its example stacks, and only grids accepted by the recipe itself are shown.
@JeiPlugin
public final class TravellersCraftingJeiPlugin implements IModPlugin {
	@Override
	public Identifier getPluginUid() {
		return Identifier.parse("twilightforest:travellers_crafting_jei");
	}

	@Override
	public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
		// Ties the Extension to recipes of class TravellersGearModifierRecipe, so JEI's crafting
		// category draws them through it instead of its default handling.
		registration.getCraftingCategory().addExtension(TravellersGearModifierRecipe.class, new Extension());
	}

	@SuppressWarnings("unchecked")
	public static List<Optional<Ingredient>> ingredients(TravellersGearModifierRecipe recipe) {
		// Shapeless recipes keep their own ingredient list, with every entry present; the grid
		// padding for unfilled cells happens later in examples.
		if (recipe.isShapeless()) return recipe.getIngredients().stream().map(Optional::of).toList();

		// For shaped recipes, re-decode the encoded pattern with vanilla's shaped pattern codec to
		// get one ingredient per grid cell, including empty cells.
		var ops = Minecraft.getInstance().level.registryAccess().createSerializationContext(JsonOps.INSTANCE);
		// The recipe is encoded with its own serializer and only the "pattern" member is kept; the
		// cast assumes that serializer's codec is a MapCodec of this recipe type, and any encode
		// or parse error throws through getOrThrow.
		var pattern = ((MapCodec<TravellersGearModifierRecipe>) recipe.getSerializer().codec())
			.codec()
			.encodeStart(ops, recipe)
			.getOrThrow()
			.getAsJsonObject()
			.get("pattern");
		return ShapedRecipePattern.MAP_CODEC
			.codec()
			.parse(ops, pattern)
			.getOrThrow()
			.ingredients();
	}

	/**
	 * Compound ingredients are flattened recursively through their encoded "children" array, with
	 * each child re-parsed and expanded in turn; any other ingredient uses its display resolved
	 * against the current level.
	 */
	public static List<ItemStack> stacks(Ingredient ingredient) {
		var level = Minecraft.getInstance().level;
		List<ItemStack> out = new ArrayList<>();
		if (ingredient instanceof CompoundIngredient compound) {
			var ops = level.registryAccess().createSerializationContext(JsonOps.INSTANCE);
			// Expand compound ingredients child by child so each member contributes its own stacks.
			var children = CompoundIngredient.CODEC.codec().encodeStart(ops, compound).getOrThrow().getAsJsonObject().getAsJsonArray("children");
			for (var child : children) out.addAll(stacks(Ingredient.CODEC.parse(ops, child).getOrThrow()));
		} else out.addAll(ingredient.display().resolveForStacks(SlotDisplayContext.fromLevel(level)));
		// Each collected stack must still pass the original ingredient's test, or the whole
		// expansion throws, so JEI never shows a stack the ingredient would refuse.
		for (var stack : out) if (!ingredient.test(stack)) throw new IllegalStateException("Native ingredient rejected its component-preserving display");
		// The result keeps duplicates and order and cannot be modified.
		return List.copyOf(out);
	}

	/**
	 * Blank cells show nothing; filled cells show a composite with one entry per expanded stack.
	 */
	private static SlotDisplay display(Optional<Ingredient> ingredient) {
		if (ingredient.isEmpty()) return SlotDisplay.Empty.INSTANCE;
		return new SlotDisplay.Composite(stacks(ingredient.get()).stream()
			.<SlotDisplay>map(stack -> new SlotDisplay.ItemStackSlotDisplay(ItemStackTemplate.fromNonEmptyStack(stack)))
			.toList());
	}

	/// One complete input grid and result accepted by the live recipe. The result is assembled
	/// for this grid rather than taken from `RecipeHolder`.
	public record Example(List<ItemStack> grid, ItemStack result) {
	}

	/**
	 * Returns null when the grid does not match or assembles to an empty stack; otherwise the grid
	 * and result are copied, so later edits to the caller's list or stacks do not change the
	 * stored example.
	 */
	private static Example checked(TravellersGearModifierRecipe recipe, List<ItemStack> grid) {
		ClientLevel level = Minecraft.getInstance().level;
		CraftingInput input = CraftingInput.of(recipe.getWidth(), recipe.getHeight(), grid);
		if (!recipe.matches(input, level)) return null;
		ItemStack result = recipe.assemble(input);
		return result.isEmpty() ? null : new Example(grid.stream().map(ItemStack::copy).toList(), result.copy());
	}

	public static List<Example> examples(TravellersGearModifierRecipe recipe) {
		var required = ingredients(recipe);
		var options = new ArrayList<List<ItemStack>>();
		// A blank cell gets an empty option list, which keeps option indexes aligned with grid
		// cells.
		for (var ingredient : required) options.add(ingredient.map(TravellersCraftingJeiPlugin::stacks).orElse(List.of()));
		var base = new ArrayList<ItemStack>();
		// The base grid takes each cell's first option; in a 3x3 recipe with two shapeless
		// ingredients, the next line pads the two stacks with seven EMPTY entries.
		for (var option : options) base.add(option.isEmpty() ? ItemStack.EMPTY : option.getFirst().copy());
		while (base.size() < recipe.getWidth() * recipe.getHeight()) base.add(ItemStack.EMPTY);
		Example primary = checked(recipe, base);
		// The base grid must be accepted, or the recipe's modifier key is reported in the
		// exception.
		if (primary == null) throw new IllegalStateException("Native traveller modifier example rejected " + recipe.getTravellersModifierKey());

		var out = new ArrayList<Example>();
		out.add(primary);
		// Only one cell differs from the base in each variant, so two cells with three options
		// each give the primary plus two variants per cell, five examples at most.
		for (int slot = 0; slot < options.size(); slot++) for (var option : options.get(slot)) {
			// An option equal to the base stack in item and components would only repeat the
			// primary.
			if (ItemStack.isSameItemSameComponents(base.get(slot), option)) continue;
			var variant = new ArrayList<>(base);
			variant.set(slot, option.copy());
			Example example = checked(recipe, variant);
			if (example != null) out.add(example);
		}
		return List.copyOf(out);
	}

	private static final class Extension implements ICraftingCategoryExtension<TravellersGearModifierRecipe> {
		@Override
		public int getWidth(RecipeHolder<TravellersGearModifierRecipe> recipe) {
			return recipe.value().getWidth();
		}

		@Override
		public int getHeight(RecipeHolder<TravellersGearModifierRecipe> recipe) {
			return recipe.value().getHeight();
		}

		@Override
		public List<Identifier> getSourceRecipeIds(RecipeHolder<TravellersGearModifierRecipe> recipe) {
			return List.of(recipe.id().identifier());
		}

		@Override
		public List<SlotDisplay> getIngredients(RecipeHolder<TravellersGearModifierRecipe> recipe) {
			return ingredients(recipe.value()).stream().map(TravellersCraftingJeiPlugin::display).toList();
		}

		@Override
		public void setRecipe(RecipeHolder<TravellersGearModifierRecipe> recipe, IRecipeLayoutBuilder builder, ICraftingGridHelper craftingGridHelper, IFocusGroup focuses) {
			var examples = examples(recipe.value());
			int width = recipe.value().getWidth();
			int height = recipe.value().getHeight();
			var grid = new ArrayList<List<ItemStack>>();
			for (int i = 0; i < width * height; i++) {
				var stacks = new ArrayList<ItemStack>();
				// Slot i collects that cell's non-empty stack from each example, in example order;
				// a cell blank in every example ends up with an empty list.
				for (var example : examples) if (!example.grid().get(i).isEmpty()) stacks.add(example.grid().get(i));
				grid.add(stacks);
			}

			var inputs = craftingGridHelper.createAndSetInputs(builder, grid, getWidth(recipe), getHeight(recipe));
			var output = craftingGridHelper.createAndSetOutputs(builder, examples.stream().map(Example::result).toList());

			// Link every non-empty input slot with the output so they cycle through the same examples.
			var linked = new ArrayList<IRecipeSlotBuilder>();
			// The inputs list is indexed by JEI's crafting index, so the grid position i is mapped
			// through getCraftingIndex before linking.
			for (int i = 0; i < grid.size(); i++) if (!grid.get(i).isEmpty()) linked.add(inputs.get(craftingGridHelper.getCraftingIndex(i, getWidth(recipe), getHeight(recipe))));
			linked.add(output);
			builder.createFocusLink(linked.toArray(IRecipeSlotBuilder[]::new));
			if (recipe.value().isShapeless()) builder.setShapeless();
		}
	}
}
