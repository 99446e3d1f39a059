// Stand-in for JEI's IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public interface IRecipeSlotBuilder {
	IRecipeSlotBuilder setStandardSlotBackground();

	IRecipeSlotBuilder setOutputSlotBackground();

	IRecipeSlotBuilder add(SlotDisplay display);

	IRecipeSlotBuilder add(ItemStack stack);

	IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);

	/**
	 * This callback receives the slot builder and a plain list of components, whereas JEI's rich
	 * tooltip callback receives the slot view and a tooltip builder.
	 */
	IRecipeSlotBuilder addRichTooltipCallback(BiConsumer<IRecipeSlotBuilder, List<Component>> callback);
}
