/*
 * Holds the uncrafting table's switches as plain mutable statics. Nothing caches them: the tests
 * change one and see the next page listing follow it, and they reset every field to these defaults
 * after each case.
 */
package twilightforest.config;

import java.util.List;

/// Settings of the uncrafting table; the defaults show everything.
public final class TFConfig {
	public static boolean disableEntireTable = false;
	public static List<String> disableUncraftingRecipes = List.of();
	public static boolean reverseRecipeBlacklist = false;
	public static List<String> blacklistedUncraftingModIds = List.of();
	public static boolean flipUncraftingModIdList = false;
	public static boolean disableUncraftingOnly = false;
	public static boolean allowShapelessUncrafting = true;
	public static boolean disableIngredientSwitching = false;
	public static double uncraftingXpCostMultiplier = 1.0;
}
