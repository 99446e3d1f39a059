// Stand-in for the game's client level, with its synced recipes.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.level.Level;

public final class ClientLevel extends Level {
	public final RecipeMap recipes;

	public ClientLevel(RecipeMap recipes) {
		this.recipes = recipes;
	}
}
