/*
 * Holds the recipe types that key drying and uncrafting recipes, and the serializers of the two
 * special crafting recipes. The casket repair codec writes an empty JSON object and reads any JSON
 * back as a fresh recipe, because that recipe carries no fields. The traveller serializer hands
 * its work to the codec declared on the recipe class.
 */
package twilightforest.init;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

import twilightforest.item.recipe.CasketRepairRecipe;
import twilightforest.item.recipe.DryingRecipe;
import twilightforest.item.recipe.UncraftingRecipe;
import twilightforest.item.recipe.travellers.TravellersGearModifierRecipe;

public final class TFRecipes {
	public static final RecipeType<DryingRecipe> DRYING_RECIPE = new RecipeType<>("twilightforest:drying");
	public static final RecipeType<UncraftingRecipe> UNCRAFTING_RECIPE = new RecipeType<>("twilightforest:uncrafting");

	public static final RecipeSerializer<CasketRepairRecipe> CASKET_REPAIR_RECIPE = new RecipeSerializer<>(new MapCodec<>(new Codec<>(recipe -> new JsonObject(), json -> new CasketRepairRecipe())));
	public static final RecipeSerializer<TravellersGearModifierRecipe> TRAVELLERS_GEAR_MODIFIER_RECIPE = new RecipeSerializer<>(TravellersGearModifierRecipe.CODEC);
}
