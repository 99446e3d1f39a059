/*
 * Defines a crafting recipe that puts a traveller modifier key on one damageable gear stack. With
 * a pattern it is shaped, and the pattern alone decides matches. Without one it is shapeless, and
 * every non-empty grid stack must be claimed by an ingredient of its own with none left over.
 * assemble takes the first damageable stack in grid order and returns one copy carrying the key,
 * or an empty stack when that gear already has this key. CODEC reads and writes JSON holding
 * either a pattern or an ingredient list.
 */
package twilightforest.item.recipe.travellers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.Level;

import twilightforest.init.TFDataComponents;
import twilightforest.init.TFRecipes;

/// Applies the traveller modifier named by its key to the gear in the grid; shapeless when the pattern is null.
public class TravellersGearModifierRecipe extends CustomRecipe {
	/**
	 * Writes a pattern when there is one and otherwise the ingredient array. Reading looks for a
	 * pattern key first, so a JSON holding both is read as shaped and its ingredients are dropped.
	 */
	public static final MapCodec<TravellersGearModifierRecipe> CODEC = new MapCodec<>(new Codec<>(recipe -> {
		JsonObject json = new JsonObject();
		json.addProperty("modifier", recipe.modifierKey);
		if (recipe.pattern != null) json.add("pattern", ShapedRecipePattern.MAP_CODEC.codec().encodeStart(JsonOps.INSTANCE, recipe.pattern).getOrThrow());
		else json.add("ingredients", recipe.ingredients.stream().map(ingredient -> Ingredient.CODEC.encodeStart(JsonOps.INSTANCE, ingredient).getOrThrow()).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
		return json;
	}, json -> {
		JsonObject object = json.getAsJsonObject();
		// With no modifier key, Gson's get returns null and getAsString throws.
		String modifierKey = object.get("modifier").getAsString();
		if (object.has("pattern")) return new TravellersGearModifierRecipe(modifierKey, ShapedRecipePattern.MAP_CODEC.codec().parse(JsonOps.INSTANCE, object.get("pattern")).getOrThrow(), List.of());
		// A JSON with neither a pattern nor an ingredients array fails here, because
		// getAsJsonArray returns null.
		return new TravellersGearModifierRecipe(modifierKey, null, object.getAsJsonArray("ingredients").asList().stream().map(ingredient -> Ingredient.CODEC.parse(JsonOps.INSTANCE, ingredient).getOrThrow()).toList());
	}));

	private final String modifierKey;
	/**
	 * Null marks a shapeless recipe. For shaped ones the codec and Example pass an empty
	 * ingredient list.
	 */
	private final ShapedRecipePattern pattern;
	private final List<Ingredient> ingredients;

	public TravellersGearModifierRecipe(String modifierKey, ShapedRecipePattern pattern, List<Ingredient> ingredients) {
		this.modifierKey = modifierKey;
		this.pattern = pattern;
		this.ingredients = ingredients;
	}

	public String getTravellersModifierKey() {
		return modifierKey;
	}

	public boolean isShapeless() {
		return pattern == null;
	}

	public List<Ingredient> getIngredients() {
		return ingredients;
	}

	public int getWidth() {
		// A shapeless recipe reports a 3x3 area; the 1x2 pattern in Example reports 1 wide, 2
		// high.
		return isShapeless() ? 3 : pattern.width();
	}

	public int getHeight() {
		return isShapeless() ? 3 : pattern.height();
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		// For shaped recipes the ingredient list is never consulted.
		if (!isShapeless()) return pattern.matches(input);
		// Empty cells are dropped, so for a shapeless recipe the position in the grid does not
		// matter: grid(sword, iron) becomes the list [sword, iron].
		return takeAll(input.items().stream().filter(stack -> !stack.isEmpty()).toList(), ingredients);
	}

	/// Whether each stack can be taken by a distinct ingredient with none of them left over.
	private static boolean takeAll(List<ItemStack> stacks, List<Ingredient> ingredients) {
		// Every stack has been claimed, so the match holds only if no ingredient is left. For
		// example, grid(sword) against (sword or boots, iron) ends here with iron unused, giving
		// false.
		if (stacks.isEmpty()) return ingredients.isEmpty();
		for (int i = 0; i < ingredients.size(); i++) {
			// Tries every ingredient that accepts the first stack and backtracks on failure,
			// because a stack claiming one ingredient may take the only one another stack fits.
			if (!ingredients.get(i).test(stacks.getFirst())) continue;
			// Works on a copy so the other branches of the loop still see the full list.
			final List<Ingredient> rest = new ArrayList<>(ingredients);
			rest.remove(i);
			// Recurses on the remaining stacks. Against (sword or boots, iron), grid(sword, iron,
			// iron) fails: the second iron finds no ingredient left.
			if (takeAll(stacks.subList(1, stacks.size()), rest)) return true;
		}
		return false;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		// Only the first damageable stack in grid order decides, since every path out of the loop
		// body returns.
		for (ItemStack stack : input.items()) {
			if (!stack.isDamageableItem()) continue;
			// Applying the same key again gives an empty stack. A different key already on the
			// gear is overwritten by the set below.
			if (modifierKey.equals(stack.get(TFDataComponents.TRAVELLERS_MODIFIER))) return ItemStack.EMPTY;
			// The result is always a single item, even when the grid stack holds two, and the grid
			// stack itself is left unchanged.
			final ItemStack result = stack.copyWithCount(1);
			result.set(TFDataComponents.TRAVELLERS_MODIFIER, modifierKey);
			return result;
		}
		// A grid with no damageable stack yields empty, as in the feather-only pattern of the
		// tests.
		return ItemStack.EMPTY;
	}

	@Override
	public RecipeSerializer<TravellersGearModifierRecipe> getSerializer() {
		return TFRecipes.TRAVELLERS_GEAR_MODIFIER_RECIPE;
	}
}
