// Stand-in for the game's PlacementInfo: the ingredients a recipe book would place.
package net.minecraft.world.item.crafting;

import java.util.List;

public record PlacementInfo(List<Ingredient> ingredients) {
}
