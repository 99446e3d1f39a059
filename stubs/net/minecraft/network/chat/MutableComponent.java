// Stand-in for the game's text, translated by the lang files on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public record MutableComponent(String key, Object[] args) implements Component {
	private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

	public String getString() {
		// Translation keys name their namespace second, as in jei.twilightforest.drying.title.
		JsonObject language = LANGUAGES.computeIfAbsent(key.split("\\.")[1], namespace -> {
			var in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
			return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		});
		return language.has(key) ? String.format(language.get(key).getAsString(), args) : key;
	}
}
