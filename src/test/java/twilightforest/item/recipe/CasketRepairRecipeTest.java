/*
 * Checks casket repair on 3x3 grids. A damaged casket with one level-three charm matches, and
 * assembling gives a copy with damage one lower while the grid casket keeps its own. An undamaged
 * casket, two caskets, two charms, a stray item or a missing charm does not match.
 */
package twilightforest.item.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static twilightforest.Fixtures.grid;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import org.junit.jupiter.api.Test;

import twilightforest.Fixtures;
import twilightforest.init.TFDataComponents;
import twilightforest.init.TFItems;

class CasketRepairRecipeTest {
	private static final CasketRepairRecipe RECIPE = new CasketRepairRecipe();
	private static final ItemStack CHARM = new ItemStack(TFItems.CHARM_OF_KEEPING_3);

	private static ItemStack casket(int damage) {
		final ItemStack casket = new ItemStack(TFItems.KEEPSAKE_CASKET);
		casket.set(TFDataComponents.CASKET_DAMAGE, damage);
		return casket;
	}

	@Test
	void repairsOneStepOfDamage() {
		final ItemStack damaged = casket(2);
		final CraftingInput input = grid(ItemStack.EMPTY, CHARM, ItemStack.EMPTY, damaged);
		// Damage 2 becomes 1 in the result and stays 2 on the grid stack. The casket and charm sit
		// in cells 3 and 1, so their position in the grid does not matter.
		assertEquals(List.of(true, 1, 2), List.of(RECIPE.matches(input, null), RECIPE.assemble(input).get(TFDataComponents.CASKET_DAMAGE), damaged.get(TFDataComponents.CASKET_DAMAGE)));
	}

	@Test
	void rejectsAnyOtherGrid() {
		// In order: damage 0, two caskets, two charms, an extra iron, and no charm.
		assertEquals(List.of(false, false, false, false, false), List.of(grid(casket(0), CHARM), grid(casket(1), casket(1), CHARM), grid(casket(1), CHARM, CHARM),
			grid(casket(1), CHARM, new ItemStack(Fixtures.IRON)), grid(casket(1))).stream().map(input -> RECIPE.matches(input, null)).toList());
	}
}
