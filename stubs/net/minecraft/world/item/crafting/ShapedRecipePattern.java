// Stand-in for the game's ShapedRecipePattern: one optional ingredient per cell, row by row.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

public record ShapedRecipePattern(int width, int height, List<Optional<Ingredient>> ingredients) {
	// Written as {"key": {"A": ingredient, ...}, "pattern": ["A B", ...]}, a space for an empty cell.
	public static final MapCodec<ShapedRecipePattern> MAP_CODEC = new MapCodec<>(new Codec<>(pattern -> {
		JsonObject key = new JsonObject();
		JsonArray rows = new JsonArray();
		for (int y = 0; y < pattern.height; y++) {
			StringBuilder row = new StringBuilder();
			for (int x = 0; x < pattern.width; x++) {
				Optional<Ingredient> cell = pattern.ingredients.get(y * pattern.width + x);
				String symbol = cell.isEmpty() ? " " : String.valueOf((char) ('A' + key.size()));
				cell.ifPresent(ingredient -> key.add(symbol, Ingredient.CODEC.writer().apply(ingredient)));
				row.append(symbol);
			}
			rows.add(row.toString());
		}
		JsonObject json = new JsonObject();
		json.add("key", key);
		json.add("pattern", rows);
		return json;
	}, json -> {
		JsonObject key = json.getAsJsonObject().getAsJsonObject("key");
		List<String> rows = json.getAsJsonObject().getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
		return new ShapedRecipePattern(rows.getFirst().length(), rows.size(), rows.stream()
			.flatMap(row -> row.chars().mapToObj(symbol -> symbol == ' ' ? Optional.<Ingredient>empty() : Optional.of(Ingredient.CODEC.reader().apply(key.get(String.valueOf((char) symbol))))))
			.toList());
	}));

	public boolean matches(CraftingInput input) {
		return input.width() == width && input.height() == height && IntStream.range(0, input.size())
			.allMatch(i -> ingredients.get(i).map(ingredient -> ingredient.test(input.getItem(i))).orElse(input.getItem(i).isEmpty()));
	}
}
