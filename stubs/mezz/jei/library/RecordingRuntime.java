// Stand-in for JEI's runtime: calls the plug-ins as JEI does and records their pages.
package mezz.jei.library;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.*;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.*;
import mezz.jei.common.Internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.crafting.display.*;
import net.minecraft.world.level.ItemLike;

public final class RecordingRuntime implements IRecipeCategoryRegistration, IVanillaCategoryExtensionRegistration, IExtendableCraftingRecipeCategory,
	IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper, ICraftingGridHelper, IFocusGroup {
	public final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public final Map<Class<?>, ICraftingCategoryExtension<?>> extensions = new LinkedHashMap<>();
	public final Map<IRecipeType<?>, List<?>> recipes = new LinkedHashMap<>();
	public final Map<IRecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

	public RecordingRuntime(IModPlugin... plugins) {
		for (IModPlugin plugin : plugins) plugin.registerCategories(this);
		for (IModPlugin plugin : plugins) plugin.registerVanillaCategoryExtensions(this);
		for (IModPlugin plugin : plugins) plugin.registerRecipes(this);
		for (IModPlugin plugin : plugins) plugin.registerRecipeCatalysts(this);
	}

	@SuppressWarnings("unchecked")
	public <T> List<Page> pages(IRecipeCategory<T> category) {
		return ((List<T>) recipes.getOrDefault(category.getRecipeType(), List.of())).stream().map(recipe -> {
			Page page = new Page(category.getIdentifier(recipe).toString());
			category.setRecipe(page, recipe, this);
			category.draw(recipe, page, page.graphics, 0, 0);
			return page;
		}).toList();
	}

	// JEI's crafting category, for recipes with an extension
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Page> craftingPages() {
		List<Page> pages = new ArrayList<>();
		for (RecipeHolder holder : Internal.getClientSyncedRecipes().byType(RecipeType.CRAFTING)) {
			ICraftingCategoryExtension extension = extensions.get(holder.value().getClass());
			if (extension == null) continue;
			Page page = new Page(holder.id().identifier().toString());
			extension.setRecipe(holder, page, this, this);
			pages.add(page);
		}
		return pages;
	}

	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	public IGuiHelper getGuiHelper() {
		return this;
	}

	public void addRecipeCategories(IRecipeCategory<?>... categories) {
		this.categories.addAll(List.of(categories));
	}

	public IExtendableCraftingRecipeCategory getCraftingCategory() {
		return this;
	}

	public <R extends CraftingRecipe> void addExtension(Class<? extends R> recipeClass, ICraftingCategoryExtension<R> extension) {
		extensions.put(recipeClass, extension);
	}

	public <T> void addRecipes(IRecipeType<T> type, List<T> recipes) {
		// A second call for the same type replaces the earlier list here, while JEI keeps the
		// recipes of every call.
		this.recipes.put(type, recipes);
	}

	public void addCraftingStation(IRecipeType<?> type, ItemLike... items) {
		for (ItemLike item : items) catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(new ItemStack(item));
	}

	public IDrawable createDrawableItemLike(ItemLike item) {
		return new Drawable("item " + BuiltInRegistries.ITEM.getKey(item.asItem()));
	}

	public IDrawable getRecipeArrow() {
		return new Drawable("arrow");
	}

	public IDrawable getSlotDrawable() {
		return new Drawable("slot");
	}

	public List<IRecipeSlotBuilder> createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height) {
		List<IRecipeSlotBuilder> slots = new ArrayList<>();
		for (int i = 0; i < 9; i++) slots.add(builder.addInputSlot(i % 3 * 18, i / 3 * 18));
		for (int i = 0; i < inputs.size(); i++) slots.get(getCraftingIndex(i, width, height)).addItemStacks(inputs.get(i));
		return slots;
	}

	public IRecipeSlotBuilder createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) {
		return builder.addOutputSlot(94, 18).setOutputSlotBackground().addItemStacks(outputs);
	}

	public int getCraftingIndex(int i, int width, int height) {
		// Maps recipe cell i to a grid slot from the top-left corner, at row i / width and column
		// i % width, so with width 2 the cells 0 to 3 land in slots 0, 1, 3 and 4; JEI's own
		// helper centres one-wide and one-high recipes instead of pinning them to the corner.
		return i / width * 3 + i % width;
	}

	public record Drawable(String name) implements IDrawable {
		public void draw(GuiGraphicsExtractor graphics, int x, int y) {
			graphics.drawn.add(name + " at " + x + "," + y);
		}
	}

	public static final class Page implements IRecipeLayoutBuilder, IRecipeSlotsView {
		public final String id;
		public final List<Slot> slots = new ArrayList<>();
		public final List<List<Integer>> focusLinks = new ArrayList<>();
		public final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		public boolean shapeless;

		Page(String id) {
			this.id = id;
		}

		public Slot addInputSlot(int x, int y) {
			return addSlot("input", x, y);
		}

		public Slot addOutputSlot(int x, int y) {
			return addSlot("output", x, y);
		}

		private Slot addSlot(String role, int x, int y) {
			slots.add(new Slot(role, x, y, new ArrayList<>(), new ArrayList<>()));
			return slots.getLast();
		}

		public void createFocusLink(IRecipeSlotBuilder... slots) {
			focusLinks.add(Stream.of(slots).map(this.slots::indexOf).toList());
		}

		public void setShapeless() {
			shapeless = true;
		}

		public String toString() {
			StringBuilder out = new StringBuilder("page " + id + "\n");
			slots.stream().filter(slot -> !slot.stacks().isEmpty()).forEach(slot -> out.append("  ").append(slot).append('\n'));
			focusLinks.forEach(link -> out.append("  focus link of slots ").append(link).append('\n'));
			if (shapeless) out.append("  shapeless\n");
			graphics.drawn.forEach(drawn -> out.append("  drawn: ").append(drawn).append('\n'));
			return out.toString();
		}
	}

	public record Slot(String role, int x, int y, List<ItemStack> stacks, List<BiConsumer<IRecipeSlotBuilder, List<Component>>> tooltips) implements IRecipeSlotBuilder {
		/**
		 * Neither background setter here draws or stores anything; in JEI they set the slot's
		 * background.
		 */
		public Slot setStandardSlotBackground() {
			return this;
		}

		public Slot setOutputSlotBackground() {
			return this;
		}

		public Slot add(SlotDisplay display) {
			return addItemStacks(display.resolveForStacks(SlotDisplayContext.fromLevel(Minecraft.getInstance().level)));
		}

		public Slot add(ItemStack stack) {
			return addItemStacks(List.of(stack));
		}

		public Slot addItemStacks(List<ItemStack> stacks) {
			this.stacks.addAll(stacks);
			return this;
		}

		public Slot addRichTooltipCallback(BiConsumer<IRecipeSlotBuilder, List<Component>> callback) {
			tooltips.add(callback);
			return this;
		}

		public List<String> tooltip() {
			List<Component> lines = new ArrayList<>();
			tooltips.forEach(callback -> callback.accept(this, lines));
			return lines.stream().map(Component::getString).toList();
		}

		public String toString() {
			return role + " at " + x + "," + y + " " + stacks + (tooltips.isEmpty() ? "" : " tooltip " + tooltip());
		}
	}
}
