package twilightforest;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;

/// Items registered under "test:" ids, and a client level with given recipes synced to it.
public final class Fixtures {
	public static final Item IRON = item("iron", 0, null);
	public static final Item STICK = item("stick", 0, null);
	public static final Item FEATHER = item("feather", 0, null);
	public static final Item STRING = item("string", 0, null);
	public static final Item SWORD = item("sword", 250, null);
	public static final Item BOOTS = item("boots", 195, null);
	public static final Item WATER_BUCKET = item("water_bucket", 0, IRON);

	private static Item item(String name, int maxDamage, Item craftingRemainder) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.parse("test:" + name), new Item(maxDamage, craftingRemainder));
	}

	public static RecipeHolder<?> holder(String id, Recipe<?> recipe) {
		return new RecipeHolder<>(new ResourceKey<>(Identifier.parse("recipe"), Identifier.parse(id)), recipe);
	}

	public static void sync(RecipeHolder<?>... recipes) {
		Minecraft.getInstance().level = new ClientLevel(new RecipeMap(List.of(recipes)));
	}
}
