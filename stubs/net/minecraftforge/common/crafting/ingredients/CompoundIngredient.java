// Stand-in for Forge's CompoundIngredient: accepts what any child accepts; written as {"children": [...]}.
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
		JsonArray children = new JsonArray();
		compound.children.forEach(child -> children.add(Ingredient.CODEC.writer().apply(child)));
		JsonObject json = new JsonObject();
		json.add("children", children);
		return json;
	}, json -> new CompoundIngredient(json.getAsJsonObject().getAsJsonArray("children").asList().stream().map(Ingredient.CODEC.reader()).toList())));

	private final List<Ingredient> children;

	public CompoundIngredient(List<Ingredient> children) {
		super(children.stream().flatMap(Ingredient::items).map(Holder::value).toList());
		this.children = children;
	}
}
