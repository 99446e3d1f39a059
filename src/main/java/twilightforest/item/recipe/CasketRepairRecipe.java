/*
 * Repairs one step of damage on a keepsake casket when it is combined with a charm of keeping 3 in
 * a crafting grid. matches accepts exactly one damaged casket plus one charm, with nothing else in
 * the grid. assemble returns a copy of the casket with its damage count lowered by one.
 */
package twilightforest.item.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import twilightforest.init.TFDataComponents;
import twilightforest.init.TFItems;
import twilightforest.init.TFRecipes;

public class CasketRepairRecipe extends CustomRecipe {

	@Override
	public boolean matches(CraftingInput input, Level level) {
		boolean foundCasket = false;
		boolean foundCharm = false;

		for (int i = 0; i < input.size(); i++) {
			ItemStack stackInQuestion = input.getItem(i);

			if (!stackInQuestion.isEmpty()) {
				// An undamaged casket falls through to the final else and rejects the grid. A
				// second damaged casket or a second charm also rejects it.
				if (stackInQuestion.is(TFItems.KEEPSAKE_CASKET) && stackInQuestion.getOrDefault(TFDataComponents.CASKET_DAMAGE, 0) > 0) {
					if (foundCasket) {
						return false;
					} else {
						foundCasket = true;
					}
				} else if (stackInQuestion.is(TFItems.CHARM_OF_KEEPING_3)) {
					if (foundCharm) {
						return false;
					} else {
						foundCharm = true;
					}
				} else {
					return false;
				}
			}
		}

		return foundCasket && foundCharm;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		// Scans only for the casket and ignores other items, relying on matches to have checked
		// them; two caskets give an empty result.
		ItemStack casket = null;

		for (int i = 0; i < input.size(); i++) {
			ItemStack itemstack = input.getItem(i);

			if (!itemstack.isEmpty()) {
				if (itemstack.is(TFItems.KEEPSAKE_CASKET)) {
					if (casket != null) {
						return ItemStack.EMPTY;
					} else {
						casket = itemstack;
					}
				}
			}
		}

		if (casket != null && casket.getOrDefault(TFDataComponents.CASKET_DAMAGE, 0) > 0) {
			// Works on a copy so the stack in the grid is untouched; for example, damage 2 becomes
			// 1.
			ItemStack repaired = casket.copy();
			repaired.update(TFDataComponents.CASKET_DAMAGE, casket.get(TFDataComponents.CASKET_DAMAGE), integer -> integer - 1);
			return repaired;
		}

		return ItemStack.EMPTY;
	}

	@Override
	public RecipeSerializer<? extends CustomRecipe> getSerializer() {
		return TFRecipes.CASKET_REPAIR_RECIPE;
	}
}
