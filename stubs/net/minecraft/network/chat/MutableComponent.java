// Stand-in for the game's translatable text, resolved through the lang files on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public record MutableComponent(String key, Object[] args) implements Component {
	private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

	@Override
	public String getString() {
		// Translation keys name their namespace second, as in jei.twilightforest.drying.title.
		JsonObject language = LANGUAGES.computeIfAbsent(key.split("\\.")[1], namespace -> {
			try (var in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
				return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		return language.has(key) ? String.format(language.get(key).getAsString(), args) : key;
	}
}
