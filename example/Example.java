// The start: does the hosts' part (recipe sync, JEI, a crafting grid) and prints what a player sees.
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.library.RecordingRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.common.crafting.ingredients.CompoundIngredient;

import twilightforest.init.*;
import twilightforest.integration.jei.*;
import twilightforest.item.recipe.*;
import twilightforest.item.recipe.travellers.TravellersGearModifierRecipe;

/**
 * Fills RECIPES, sets them as the client level's synced recipes, and only then builds the JEI
 * runtime and prints from it.
 */
public final class Example {
	/**
	 * Holds every recipe() call in order; main hands the whole list to the RecipeMap once all
	 * recipes are added.
	 */
	private static final List<RecipeHolder<?>> RECIPES = new ArrayList<>();

	public static void main(String[] args) {
		// A name without a colon is parsed into the minecraft namespace, so "stick" is registered
		// as minecraft:stick; the sword and boots get max damage 250 and 195.
		final Item stick = item("stick", 0), iron = item("iron_ingot", 0), sword = item("iron_sword", 250), boots = item("iron_boots", 195);
		// In the pattern lists, ironCell is a filled cell and none an empty one; each list holds
		// width times height cells, so the 1x3 sword has 3 and the 3x2 boots pattern has 6.
		final Optional<Ingredient> ironCell = Optional.of(Ingredient.of(iron)), none = Optional.empty();
		recipe("twilightforest:drying/leather", new DryingRecipe(Ingredient.of(item("rotten_flesh", 0)), new ItemStack(item("leather", 0)), 30));
		recipe("minecraft:iron_sword", new ShapedRecipe(new ShapedRecipePattern(1, 3, List.of(ironCell, ironCell, Optional.of(Ingredient.of(stick)))), new ItemStack(sword)));
		recipe("twilightforest:uncrafting/iron_boots", new UncraftingRecipe(3, Ingredient.of(boots), 1, new ShapedRecipePattern(3, 2, List.of(ironCell, none, ironCell, ironCell, none, ironCell))));
		// The compound nests another compound, so its items flatten to feather, string and stick.
		final var compound = new CompoundIngredient(List.of(Ingredient.of(item("feather", 0)), new CompoundIngredient(List.of(Ingredient.of(item("string", 0)), Ingredient.of(stick)))));
		// The 1x2 pattern takes boots or a sword on top and the compound below, with an empty
		// extra-ingredient list.
		recipe("twilightforest:travellers/light_step", new TravellersGearModifierRecipe("twilightforest:light_step", new ShapedRecipePattern(1, 2, List.of(Optional.of(Ingredient.of(boots, sword)), Optional.of(compound))), List.of()));
		// This modifier passes a null pattern and gives its inputs as a plain list of sword and
		// iron.
		recipe("twilightforest:travellers/sturdy", new TravellersGearModifierRecipe("twilightforest:sturdy", null, List.of(Ingredient.of(sword), Ingredient.of(iron))));
		recipe("twilightforest:casket_repair", new CasketRepairRecipe());
		// The level must be set before anything reads the synced recipes through
		// Minecraft.getInstance().level, as Internal.getClientSyncedRecipes does; until this line
		// it is null.
		Minecraft.getInstance().level = new ClientLevel(new RecipeMap(RECIPES));

		final RecordingRuntime jei = new RecordingRuntime(new TwilightDryingJeiPlugin(), new TwilightUncraftingJeiPlugin(), new TravellersCraftingJeiPlugin());
		jei.categories.forEach(category -> {
			// The catalysts are looked up by the category's recipe type.
			System.out.println("== " + category.getTitle().getString() + ", " + category.getWidth() + "x" + category.getHeight() + ", " + category.getIcon() + ", catalysts " + jei.catalysts.get(category.getRecipeType()));
			jei.pages(category).forEach(System.out::print);
		});
		System.out.println("== Crafting, extended for " + jei.extensions.keySet());
		jei.craftingPages().forEach(System.out::print);

		final ItemStack casket = new ItemStack(TFItems.KEEPSAKE_CASKET);
		casket.set(TFDataComponents.CASKET_DAMAGE, 2);
		// The four stacks fill the 2x2 grid: the casket and an empty slot on top, then an empty
		// slot and the charm below.
		final CraftingInput grid = CraftingInput.of(2, 2, List.of(casket, ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(TFItems.CHARM_OF_KEEPING_3)));
		final CasketRepairRecipe repair = new CasketRepairRecipe();
		// Java evaluates the concatenation left to right, so the casket's damage (2) is read
		// before assemble runs.
		System.out.println("== Casket repair in a 2x2 grid: matches " + repair.matches(grid, Minecraft.getInstance().level)
			+ ", damage " + casket.get(TFDataComponents.CASKET_DAMAGE) + " -> " + repair.assemble(grid).get(TFDataComponents.CASKET_DAMAGE));
	}

	/**
	 * Registers a new item with no crafting remainder and returns what the registry gives back.
	 */
	private static Item item(String name, int maxDamage) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(name), new Item(maxDamage, null));
	}

	/**
	 * The key's registry id "recipe" parses to minecraft:recipe, and an id like
	 * "twilightforest:drying/leather" splits into namespace twilightforest and path
	 * drying/leather.
	 */
	private static void recipe(String id, Recipe<?> recipe) {
		RECIPES.add(new RecipeHolder<>(new ResourceKey<>(Identifier.parse("recipe"), Identifier.parse(id)), recipe));
	}
}
