/*
 * Checks how TravellersCraftingJeiPlugin shows traveller recipes inside the crafting category, and
 * how a shapeless traveller recipe matches and assembles. Each test syncs its own recipes and
 * builds a fresh RecordingRuntime, whose pages print as text. The expected text gives the slot
 * positions, the stacks each slot cycles through, and the focus link between slots.
 */
package twilightforest.integration.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static twilightforest.Fixtures.*;

import java.util.List;
import java.util.Optional;

import mezz.jei.library.RecordingRuntime;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraftforge.common.crafting.ingredients.CompoundIngredient;
import org.junit.jupiter.api.Test;

import twilightforest.item.recipe.travellers.TravellersGearModifierRecipe;

class TravellersCraftingJeiPluginTest {
	@Test
	void laysOutShapedRecipeThroughTheCraftingCategory() {
		final var compound = new CompoundIngredient(List.of(Ingredient.of(FEATHER), new CompoundIngredient(List.of(Ingredient.of(STRING), Ingredient.of(STICK)))));
		// A 1x2 pattern: boots or sword on top, and below it a compound of feather nested with
		// another compound of string and stick.
		sync(holder("test:swift", new TravellersGearModifierRecipe("test:swift", new ShapedRecipePattern(1, 2, List.of(Optional.of(Ingredient.of(BOOTS, SWORD)), Optional.of(compound))), List.of())));
		// The output lists the modified gear in step with the top input slot: each boots or sword
		// entry comes back carrying the test:swift key. The two input slots sit 18 pixels apart
		// vertically.
		assertEquals(List.of("""
			page test:swift
			  input at 0,0 [1 test:boots, 1 test:sword, 1 test:boots, 1 test:boots]
			  input at 0,18 [1 test:feather, 1 test:feather, 1 test:string, 1 test:stick]
			  output at 94,18 [1 test:boots [test:swift], 1 test:sword [test:swift], 1 test:boots [test:swift], 1 test:boots [test:swift]]
			  focus link of slots [0, 3, 9]
			"""), new RecordingRuntime(new TravellersCraftingJeiPlugin()).craftingPages().stream().map(Object::toString).toList());
	}

	@Test
	void shapelessRecipeTakesEachStackByADistinctIngredient() {
		// Shapeless: a null pattern, with one ingredient for the gear and one for iron.
		final var recipe = new TravellersGearModifierRecipe("test:sturdy", null, List.of(Ingredient.of(SWORD, BOOTS), Ingredient.of(IRON)));
		sync(holder("test:sturdy", recipe));
		final RecordingRuntime.Page page = new RecordingRuntime(new TravellersCraftingJeiPlugin()).craftingPages().getFirst();
		// The page is flagged shapeless, and each slot lists the items of one ingredient.
		assertEquals("true [1 test:sword, 1 test:boots] [1 test:iron, 1 test:iron]", page.shapeless + " " + page.slots.get(0).stacks() + " " + page.slots.get(1).stacks());

		final ItemStack sword = new ItemStack(SWORD, 2), iron = new ItemStack(IRON);
		// Expected rejections: a lone sword leaves iron unclaimed; a third stack finds no
		// ingredient left; boots cannot be claimed by the iron ingredient. The count of two on the
		// sword stack plays no part in matching.
		assertEquals(List.of(false, false, false), List.of(grid(sword), grid(sword, iron, iron), grid(sword, new ItemStack(BOOTS))).stream().map(input -> recipe.matches(input, null)).toList());
		// The grid stack holds two swords, yet the result is a single sword carrying the key.
		final ItemStack modified = recipe.assemble(grid(iron, sword));
		// Assembling again from the modified sword yields empty, because the key is already
		// present.
		assertEquals("1 test:sword [test:sturdy] empty", modified + " " + recipe.assemble(grid(modified, iron)));
	}

	@Test
	void rejectedBaseGridNamesTheModifier() {
		// A feather-only pattern leaves no damageable gear, so assemble can only give an empty
		// stack.
		final var recipe = new TravellersGearModifierRecipe("test:broken", new ShapedRecipePattern(1, 1, List.of(Optional.of(Ingredient.of(FEATHER)))), List.of());
		sync(holder("test:broken", recipe));
		// examples must throw IllegalStateException with a message that names the modifier key.
		assertEquals("Native traveller modifier example rejected test:broken", assertThrows(IllegalStateException.class, () -> TravellersCraftingJeiPlugin.examples(recipe)).getMessage());
	}
}
