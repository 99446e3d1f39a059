/*
 * Checks which recipes the uncrafting category shows, and how a page is laid out, against the
 * TFConfig switches and the item tags. A page shows the crafted item as input and the pattern's
 * items as outputs. TFConfig and the tags are shared statics, so restoreDefaults runs after each
 * test and is also called mid-test between scenarios.
 */
package twilightforest.integration.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static twilightforest.Fixtures.*;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.library.RecordingRuntime;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import twilightforest.config.TFConfig;
import twilightforest.item.recipe.UncraftingRecipe;
import twilightforest.tags.TFItemTags;

class TwilightUncraftingJeiPluginTest {
	/**
	 * A one-column shaped recipe, cells top to bottom, crafting one sword.
	 */
	private static ShapedRecipe shaped(Ingredient... column) {
		return new ShapedRecipe(new ShapedRecipePattern(1, column.length, Stream.of(column).map(Optional::of).toList()), new ItemStack(SWORD));
	}

	/**
	 * Builds a new runtime on every call, so config or tag changes made since the last call show
	 * in the pages.
	 */
	private static List<RecordingRuntime.Page> pages() {
		final RecordingRuntime jei = new RecordingRuntime(new TwilightUncraftingJeiPlugin());
		return jei.pages(jei.categories.getFirst());
	}

	private static String ids() {
		return String.join(" ", pages().stream().map(page -> page.id).toList());
	}

	@AfterEach
	void restoreDefaults() {
		// These values must match the defaults declared in TFConfig, or later tests start from a
		// changed table.
		TFConfig.disableEntireTable = TFConfig.reverseRecipeBlacklist = TFConfig.flipUncraftingModIdList = TFConfig.disableUncraftingOnly = TFConfig.disableIngredientSwitching = false;
		TFConfig.allowShapelessUncrafting = true;
		TFConfig.disableUncraftingRecipes = TFConfig.blacklistedUncraftingModIds = List.of();
		TFConfig.uncraftingXpCostMultiplier = 1;
		// The tests add members straight into these tags, so they are emptied here.
		Stream.of(TFItemTags.BANNED_UNCRAFTABLES, TFItemTags.SCEPTERS, TFItemTags.BANNED_UNCRAFTING_INGREDIENTS).forEach(tag -> tag.members().clear());
	}

	@Test
	void showsShapedRecipeBackwards() {
		sync(holder("test:sword", shaped(Ingredient.of(IRON), Ingredient.of(IRON), Ingredient.of(STICK))));
		// The outputs follow the pattern top to bottom, 18 pixels apart from y 8. The input
		// tooltip says damage changes what comes back, and a plain shaped recipe costs 0 levels
		// here.
		assertEquals(List.of("""
			page test:sword
			  input at 26,26 [1 test:sword] tooltip [Damage affects what is given back]
			  output at 100,8 [1 test:iron]
			  output at 100,26 [1 test:iron]
			  output at 100,44 [1 test:stick]
			  drawn: arrow at 55,26
			  drawn: slot at 117,7
			  drawn: slot at 135,7
			  drawn: slot at 117,25
			  drawn: slot at 135,25
			  drawn: slot at 117,43
			  drawn: slot at 135,43
			  drawn: 'Cost: 0 levels' at 42,66
			"""), pages().stream().map(Object::toString).toList());
	}

	@Test
	void configGatesAndFlipsAndUncraftingRecipes() {
		// Has no pattern and names its one part through placementInfo. allowShapelessUncrafting
		// removes this recipe, so it is handled as shapeless.
		final CraftingRecipe shapeless = new CraftingRecipe() {
			public boolean matches(CraftingInput input, Level level) {
				return false;
			}

			public ItemStack assemble(CraftingInput input) {
				return new ItemStack(BOOTS);
			}

			public PlacementInfo placementInfo() {
				return new PlacementInfo(List.of(Ingredient.of(IRON)));
			}
		};
		// Cost -2, input of stick or sword, count 2, and a 1x1 pattern giving back a sword.
		final UncraftingRecipe uncrafting = new UncraftingRecipe(-2, Ingredient.of(STICK, SWORD), 2, new ShapedRecipePattern(1, 1, List.of(Optional.of(Ingredient.of(SWORD)))));
		sync(holder("test:shaped", shaped(Ingredient.of(IRON))), holder("other:shapeless", shapeless), holder("test:uncrafting", uncrafting));
		// With defaults, all three recipes get pages, in sync order.
		assertEquals("test:shaped other:shapeless test:uncrafting", ids());
		// an uncrafting recipe shows every input at its count, and its own cost clamped at 0
		final RecordingRuntime.Page page = pages().getLast();
		assertEquals("[2 test:stick, 2 test:sword] 'Cost: 0 levels' at 42,66", page.slots.getFirst().stacks() + " " + page.graphics.drawn.getLast());
		// A listed recipe id is hidden.
		TFConfig.disableUncraftingRecipes = List.of("test:shaped");
		assertEquals("other:shapeless test:uncrafting", ids());
		// Reversed, the id list turns into the only recipes shown.
		TFConfig.reverseRecipeBlacklist = true;
		assertEquals("test:shaped", ids());
		restoreDefaults();
		// Mod ids are matched against the namespace, so "test" hides both test recipes.
		TFConfig.blacklistedUncraftingModIds = List.of("test");
		assertEquals("other:shapeless", ids());
		// Flipped, the namespace list names the only mods shown.
		TFConfig.flipUncraftingModIdList = true;
		assertEquals("test:shaped test:uncrafting", ids());
		restoreDefaults();
		TFConfig.allowShapelessUncrafting = false;
		assertEquals("test:shaped test:uncrafting", ids());
		// With this set, the ordinary shaped recipe goes too, leaving only the dedicated
		// uncrafting recipe.
		TFConfig.disableUncraftingOnly = true;
		assertEquals("test:uncrafting", ids());
		TFConfig.disableEntireTable = true;
		final RecordingRuntime jei = new RecordingRuntime(new TwilightUncraftingJeiPlugin());
		// With the whole table disabled, the plugin registers no recipes and no catalysts.
		assertEquals("{} {}", jei.recipes + " " + jei.catalysts);
	}

	@Test
	void bannedOrOversizedInputsAndUnrecoverablePartsGiveNoPageOrCell() {
		final Ingredient iron = Ingredient.of(IRON);
		// test:parts holds sword, water bucket and stick. test:tall is four cells high and is
		// expected to get no page.
		sync(holder("test:parts", shaped(Ingredient.of(SWORD), Ingredient.of(WATER_BUCKET), Ingredient.of(STICK))), holder("test:tall", shaped(iron, iron, iron, iron)));
		TFItemTags.BANNED_UNCRAFTING_INGREDIENTS.members().add(STICK);
		TFConfig.uncraftingXpCostMultiplier = 1.5;
		final RecordingRuntime.Page page = pages().getFirst();
		// The banned stick loses its cell and the water bucket, which leaves a remainder, loses
		// its cell too, so only the sword output remains. The multiplier of 1.5 shows as 2 levels.
		assertEquals("test:parts [output at 100,8 [1 test:sword]] 'Cost: 2 levels' at 42,66", ids() + " " + page.slots.subList(1, page.slots.size()) + " " + page.graphics.drawn.getLast());
		// The sword is the result of test:parts, so marking it a scepter, or a banned uncraftable,
		// removes the only page.
		TFItemTags.SCEPTERS.members().add(SWORD);
		assertEquals("", ids());
		TFItemTags.SCEPTERS.members().clear();
		TFItemTags.BANNED_UNCRAFTABLES.members().add(SWORD);
		assertEquals("", ids());
	}

	@Test
	void switchesToTheFirstRecoverableVariantOnlyWhenNoFirstChoiceIsRecoverable() {
		// Both cells list the water bucket first, so no cell's first choice can be recovered.
		sync(holder("test:variants", shaped(Ingredient.of(WATER_BUCKET, IRON), Ingredient.of(WATER_BUCKET, STICK, IRON))));
		final List<RecordingRuntime.Slot> slots = pages().getFirst().slots;
		// Each cell shows only its first recoverable variant, iron and then stick, with a tooltip
		// saying other variants may come back.
		assertEquals("[1 test:iron] [1 test:stick] [Other variants may be given back]", slots.get(1).stacks() + " " + slots.get(2).stacks() + " " + slots.get(2).tooltip());
		TFConfig.disableIngredientSwitching = true;
		// Without ingredient switching, the unrecoverable first choices cost the recipe its page.
		assertEquals("", ids());
	}
}
