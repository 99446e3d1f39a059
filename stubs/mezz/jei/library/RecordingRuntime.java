// Stand-in for JEI's runtime: calls the plug-ins as JEI does and records the pages they lay out and draw.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.IExtendableCraftingRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;
import mezz.jei.common.Internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;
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

	/// JEI's crafting category: lays out each synced crafting recipe that an extension was registered for.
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

	@Override
	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	@Override
	public IGuiHelper getGuiHelper() {
		return this;
	}

	@Override
	public void addRecipeCategories(IRecipeCategory<?>... categories) {
		this.categories.addAll(List.of(categories));
	}

	@Override
	public IExtendableCraftingRecipeCategory getCraftingCategory() {
		return this;
	}

	@Override
	public <R extends CraftingRecipe> void addExtension(Class<? extends R> recipeClass, ICraftingCategoryExtension<R> extension) {
		extensions.put(recipeClass, extension);
	}

	@Override
	public <T> void addRecipes(IRecipeType<T> type, List<T> recipes) {
		this.recipes.put(type, recipes);
	}

	@Override
	public void addCraftingStation(IRecipeType<?> type, ItemLike... items) {
		for (ItemLike item : items) catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(new ItemStack(item));
	}

	@Override
	public IDrawable createDrawableItemLike(ItemLike item) {
		return new Drawable("item " + BuiltInRegistries.ITEM.getKey(item.asItem()));
	}

	@Override
	public IDrawable getRecipeArrow() {
		return new Drawable("arrow");
	}

	@Override
	public IDrawable getSlotDrawable() {
		return new Drawable("slot");
	}

	/// Nine input slots in a 3x3 grid, each recipe cell at its crafting index.
	@Override
	public List<IRecipeSlotBuilder> createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height) {
		List<IRecipeSlotBuilder> slots = new ArrayList<>();
		for (int i = 0; i < 9; i++) slots.add(builder.addInputSlot(i % 3 * 18, i / 3 * 18).setStandardSlotBackground());
		for (int i = 0; i < inputs.size(); i++) slots.get(getCraftingIndex(i, width, height)).addItemStacks(inputs.get(i));
		return slots;
	}

	@Override
	public IRecipeSlotBuilder createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) {
		return builder.addOutputSlot(94, 18).setOutputSlotBackground().addItemStacks(outputs);
	}

	@Override
	public int getCraftingIndex(int i, int width, int height) {
		return i / width * 3 + i % width;
	}

	public record Drawable(String name) implements IDrawable {
		@Override
		public void draw(GuiGraphicsExtractor graphics, int x, int y) {
			graphics.drawn.add(name + " at " + x + "," + y);
		}
	}

	public static final class Page implements IRecipeLayoutBuilder, IRecipeSlotsView {
		public final String id;
		public final List<Slot> slots = new ArrayList<>();
		public final List<List<Slot>> focusLinks = new ArrayList<>();
		public final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		public boolean shapeless;

		Page(String id) {
			this.id = id;
		}

		@Override
		public Slot addInputSlot(int x, int y) {
			slots.add(new Slot("input", x, y));
			return slots.getLast();
		}

		@Override
		public Slot addOutputSlot(int x, int y) {
			slots.add(new Slot("output", x, y));
			return slots.getLast();
		}

		@Override
		public void createFocusLink(IRecipeSlotBuilder... slots) {
			focusLinks.add(Stream.of(slots).map(Slot.class::cast).toList());
		}

		@Override
		public void setShapeless() {
			shapeless = true;
		}

		@Override
		public String toString() {
			StringBuilder out = new StringBuilder("page " + id + "\n");
			slots.forEach(slot -> out.append("  ").append(slot).append('\n'));
			focusLinks.forEach(link -> out.append("  focus link of slots ").append(link.stream().map(slots::indexOf).toList()).append('\n'));
			if (shapeless) out.append("  shapeless\n");
			graphics.drawn.forEach(drawn -> out.append("  drawn: ").append(drawn).append('\n'));
			return out.toString();
		}
	}

	public static final class Slot implements IRecipeSlotBuilder {
		public final String role;
		public final int x;
		public final int y;
		public final List<ItemStack> stacks = new ArrayList<>();
		private final List<BiConsumer<IRecipeSlotBuilder, List<Component>>> tooltips = new ArrayList<>();

		Slot(String role, int x, int y) {
			this.role = role;
			this.x = x;
			this.y = y;
		}

		@Override
		public Slot setStandardSlotBackground() {
			return this;
		}

		@Override
		public Slot setOutputSlotBackground() {
			return this;
		}

		@Override
		public Slot add(SlotDisplay display) {
			return addItemStacks(display.resolveForStacks(SlotDisplayContext.fromLevel(Minecraft.getInstance().level)));
		}

		@Override
		public Slot add(ItemStack stack) {
			return addItemStacks(List.of(stack));
		}

		@Override
		public Slot addItemStacks(List<ItemStack> stacks) {
			this.stacks.addAll(stacks);
			return this;
		}

		@Override
		public Slot addRichTooltipCallback(BiConsumer<IRecipeSlotBuilder, List<Component>> callback) {
			tooltips.add(callback);
			return this;
		}

		public List<String> tooltip() {
			List<Component> lines = new ArrayList<>();
			tooltips.forEach(callback -> callback.accept(this, lines));
			return lines.stream().map(Component::getString).toList();
		}

		@Override
		public String toString() {
			return role + " at " + x + "," + y + " " + stacks + (tooltips.isEmpty() ? "" : " tooltip " + tooltip());
		}
	}
}
