/*
 * Shared test setup: items registered under the test namespace, a holder wrapper for recipes, sync
 * to put a client level holding given recipes in place, and grid to build a 3x3 crafting input.
 * The items are registered once, when the class loads, so every test shares them.
 */
package twilightforest;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public final class Fixtures {
	public static final Item IRON = item("iron", 0, null), STICK = item("stick", 0, null), FEATHER = item("feather", 0, null), STRING = item("string", 0, null);
	/**
	 * SWORD and BOOTS get a max damage, which makes them damageable gear. WATER_BUCKET names IRON
	 * as its crafting remainder, which isIngredientProblematic detects; the uncrafting tests treat
	 * such a part as not recoverable.
	 */
	public static final Item SWORD = item("sword", 250, null), BOOTS = item("boots", 195, null), WATER_BUCKET = item("water_bucket", 0, IRON);

	private static Item item(String name, int maxDamage, Item craftingRemainder) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.parse("test:" + name), new Item(maxDamage, craftingRemainder));
	}

	public static RecipeHolder<?> holder(String id, Recipe<?> recipe) {
		return new RecipeHolder<>(new ResourceKey<>(Identifier.parse("recipe"), Identifier.parse(id)), recipe);
	}

	public static void sync(RecipeHolder<?>... recipes) {
		// Replaces the whole level, so each sync drops the recipes of the previous one.
		Minecraft.getInstance().level = new ClientLevel(new RecipeMap(List.of(recipes)));
	}

	public static CraftingInput grid(ItemStack... stacks) {
		// Fills cells row by row, pads with empty stacks to nine and drops anything past nine. For
		// example, grid(a, b) puts a top-left, b beside it, and seven empties after.
		return CraftingInput.of(3, 3, Stream.concat(Stream.of(stacks), Stream.generate(() -> ItemStack.EMPTY)).limit(9).toList());
	}
}
