// Stand-in for the game's Ingredient; written as an array of item ids.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.ingredients.CompoundIngredient;

public class Ingredient implements Predicate<ItemStack> {
	public static final Codec<Ingredient> CODEC = new Codec<>(ingredient -> {
		if (ingredient instanceof CompoundIngredient compound) return CompoundIngredient.CODEC.codec().writer().apply(compound);
		JsonArray ids = new JsonArray();
		ingredient.items.forEach(item -> ids.add(BuiltInRegistries.ITEM.getKey(item).toString()));
		return ids;
	}, json -> json.isJsonObject() ? CompoundIngredient.CODEC.codec().reader().apply(json) : new Ingredient(json.getAsJsonArray().asList().stream()
		.map(id -> BuiltInRegistries.ITEM.getValue(Identifier.parse(id.getAsString())))
		.toList()));

	private final List<Item> items;

	/**
	 * Any list, even an empty one, is kept here; the game's Ingredient throws on an empty item
	 * list.
	 */
	protected Ingredient(List<Item> items) {
		this.items = items;
	}

	public static Ingredient of(ItemLike... items) {
		return new Ingredient(Stream.of(items).map(ItemLike::asItem).toList());
	}

	public Stream<Holder<Item>> items() {
		return items.stream().map(Holder::new);
	}

	public boolean test(ItemStack stack) {
		return items.stream().anyMatch(stack::is);
	}

	public SlotDisplay display() {
		return new SlotDisplay.Composite(items.stream().<SlotDisplay>map(item -> new SlotDisplay.ItemStackSlotDisplay(new ItemStackTemplate(new ItemStack(item)))).toList());
	}
}
