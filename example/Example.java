// The start: does the hosts' part, as the game's recipe sync, JEI and the game's crafting grid would,
// and prints what a player would see.
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.RecordingRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraftforge.common.crafting.ingredients.CompoundIngredient;

import twilightforest.init.TFDataComponents;
import twilightforest.init.TFItems;
import twilightforest.integration.jei.TravellersCraftingJeiPlugin;
import twilightforest.integration.jei.TwilightDryingJeiPlugin;
import twilightforest.integration.jei.TwilightUncraftingJeiPlugin;
import twilightforest.item.recipe.CasketRepairRecipe;
import twilightforest.item.recipe.DryingRecipe;
import twilightforest.item.recipe.UncraftingRecipe;
import twilightforest.item.recipe.travellers.TravellersGearModifierRecipe;

public final class Example {
	private static final List<RecipeHolder<?>> RECIPES = new ArrayList<>();

	public static void main(String[] args) {
		final Item stick = item("stick", 0), iron = item("iron_ingot", 0), feather = item("feather", 0), string = item("string", 0);
		final Item leather = item("leather", 0), flesh = item("rotten_flesh", 0), kelp = item("kelp", 0), driedKelp = item("dried_kelp", 0);
		final Item sword = item("iron_sword", 250), ironBoots = item("iron_boots", 195), leatherBoots = item("leather_boots", 65);
		final Ingredient ironCell = Ingredient.of(iron);

		recipe("twilightforest:drying/leather", new DryingRecipe(Ingredient.of(flesh), new ItemStack(leather), 30));
		recipe("twilightforest:drying/dried_kelp", new DryingRecipe(Ingredient.of(kelp), new ItemStack(driedKelp), 40));
		recipe("minecraft:iron_sword", new ShapedRecipe(new ShapedRecipePattern(1, 3, List.of(Optional.of(ironCell), Optional.of(ironCell), Optional.of(Ingredient.of(stick)))), new ItemStack(sword)));
		recipe("twilightforest:uncrafting/iron_boots", new UncraftingRecipe(3, Ingredient.of(ironBoots), 1, new ShapedRecipePattern(3, 2,
			List.of(Optional.of(ironCell), Optional.empty(), Optional.of(ironCell), Optional.of(ironCell), Optional.empty(), Optional.of(ironCell)))));
		recipe("twilightforest:travellers/light_step", new TravellersGearModifierRecipe("twilightforest:light_step", new ShapedRecipePattern(1, 2,
			List.of(Optional.of(Ingredient.of(ironBoots, leatherBoots)), Optional.of(new CompoundIngredient(List.of(Ingredient.of(feather), new CompoundIngredient(List.of(Ingredient.of(string), Ingredient.of(leather)))))))), List.of()));
		recipe("twilightforest:travellers/sturdy", new TravellersGearModifierRecipe("twilightforest:sturdy", null, List.of(Ingredient.of(sword), ironCell)));
		recipe("twilightforest:casket_repair", new CasketRepairRecipe());
		Minecraft.getInstance().level = new ClientLevel(new RecipeMap(RECIPES));

		final RecordingRuntime jei = new RecordingRuntime(new TwilightDryingJeiPlugin(), new TwilightUncraftingJeiPlugin(), new TravellersCraftingJeiPlugin());
		for (IRecipeCategory<?> category : jei.categories) {
			System.out.println("== " + category.getTitle().getString() + " (" + category.getWidth() + "x" + category.getHeight() + ", icon " + category.getIcon() + ")");
			System.out.println("catalysts: " + jei.catalysts.get(category.getRecipeType()));
			jei.pages(category).forEach(System.out::print);
		}
		System.out.println("== Crafting (extended by " + jei.extensions.keySet() + ")");
		jei.craftingPages().forEach(System.out::print);

		final ItemStack casket = new ItemStack(TFItems.KEEPSAKE_CASKET);
		casket.set(TFDataComponents.CASKET_DAMAGE, 2);
		final List<ItemStack> grid = new ArrayList<>(List.of(casket, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(TFItems.CHARM_OF_KEEPING_3)));
		while (grid.size() < 9) grid.add(ItemStack.EMPTY);
		final CraftingInput input = CraftingInput.of(3, 3, grid);
		final CasketRepairRecipe repair = new CasketRepairRecipe();
		System.out.println("== Casket repair: matches " + repair.matches(input, Minecraft.getInstance().level)
			+ ", damage " + casket.get(TFDataComponents.CASKET_DAMAGE) + " -> " + repair.assemble(input).get(TFDataComponents.CASKET_DAMAGE));
	}

	private static Item item(String name, int maxDamage) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(name), new Item(maxDamage, null));
	}

	private static void recipe(String id, Recipe<?> recipe) {
		RECIPES.add(new RecipeHolder<>(new ResourceKey<>(Identifier.parse("recipe"), Identifier.parse(id)), recipe));
	}
}
