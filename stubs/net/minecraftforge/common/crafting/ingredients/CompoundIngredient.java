// Stand-in for Forge's CompoundIngredient; written as {"children": [...]}.
package net.minecraftforge.common.crafting.ingredients;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.crafting.Ingredient;

public final class CompoundIngredient extends Ingredient {
	public static final MapCodec<CompoundIngredient> CODEC = new MapCodec<>(new Codec<>(compound -> {
		JsonObject json = new JsonObject();
		json.add("children", compound.children.stream().map(Ingredient.CODEC.writer()).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
		return json;
	}, json -> new CompoundIngredient(json.getAsJsonObject().getAsJsonArray("children").asList().stream().map(Ingredient.CODEC.reader()).toList())));

	private final List<Ingredient> children;

	public CompoundIngredient(List<Ingredient> children) {
		super(children.stream().flatMap(Ingredient::items).map(Holder::value).toList());
		this.children = children;
	}
}
