/*
 * Static checks used when judging uncrafting: how many slots hold damageable items, whether an
 * item leaves a crafting remainder, and whether a stack carries the uncrafting marker.
 */
package twilightforest.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

import twilightforest.init.TFDataComponents;

public class UncraftingMenu {
	public static int countDamageableParts(SimpleContainer container) {
		int count = 0;
		// Counts slots, not items, so a slot holding two swords adds one.
		for (int i = 0; i < container.getContainerSize(); i++) if (container.getItem(i).isDamageableItem()) count++;
		return count;
	}

	/// Items that leave a crafting remainder, as a filled bucket leaves its bucket.
	public static boolean isIngredientProblematic(ItemStack stack) {
		return stack.getItem().getCraftingRemainder() != null;
	}

	public static boolean isMarked(ItemStack stack) {
		// Presence alone counts: a marker set to false still returns true.
		return stack.has(TFDataComponents.UNCRAFTING_MARKER);
	}
}
