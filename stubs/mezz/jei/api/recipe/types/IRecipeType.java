// Stand-in for JEI's IRecipeType.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public record IRecipeType<T>(Identifier uid) {
	public static <T> IRecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
		// The recipe class is dropped here, while JEI's recipe types keep it.
		return new IRecipeType<>(new Identifier(namespace, path));
	}
}
