// Stand-in for the game's RecipeMap: the recipes synced to the client.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.List;

public record RecipeMap(List<RecipeHolder<?>> values) {
	@SuppressWarnings("unchecked")
	public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
		return values.stream().filter(holder -> holder.value().getType() == type).map(holder -> (RecipeHolder<T>) holder).toList();
	}
}
