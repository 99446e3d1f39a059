// Stand-in for JEI's Internal.
package mezz.jei.common;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.crafting.RecipeMap;

public final class Internal {
	public static RecipeMap getClientSyncedRecipes() {
		return Minecraft.getInstance().level.recipes;
	}
}
