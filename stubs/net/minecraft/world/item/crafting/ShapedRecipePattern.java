// Stand-in for the game's ShapedRecipePattern.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

public record ShapedRecipePattern(int width, int height, List<Optional<Ingredient>> ingredients) {
	// Written as {"width": w, "cells": [ingredient or null, ...]}, row by row.
	public static final MapCodec<ShapedRecipePattern> MAP_CODEC = new MapCodec<>(new Codec<>(pattern -> {
		JsonArray cells = new JsonArray();
		pattern.ingredients.forEach(cell -> cells.add(cell.map(Ingredient.CODEC.writer()).orElse(JsonNull.INSTANCE)));
		JsonObject json = new JsonObject();
		json.addProperty("width", pattern.width);
		json.add("cells", cells);
		return json;
	}, json -> {
		int width = json.getAsJsonObject().get("width").getAsInt();
		List<Optional<Ingredient>> cells = json.getAsJsonObject().getAsJsonArray("cells").asList().stream()
			.map(cell -> cell.isJsonNull() ? Optional.<Ingredient>empty() : Optional.of(Ingredient.CODEC.reader().apply(cell)))
			.toList();
		return new ShapedRecipePattern(width, cells.size() / width, cells);
	}));

	/**
	 * Checks only the unmirrored layout at exactly the pattern's size; the game's pattern also
	 * accepts the mirrored layout.
	 */
	public boolean matches(CraftingInput input) {
		return input.width() == width && input.height() == height && IntStream.range(0, input.size())
			.allMatch(i -> ingredients.get(i).map(ingredient -> ingredient.test(input.getItem(i))).orElse(input.getItem(i).isEmpty()));
	}
}
