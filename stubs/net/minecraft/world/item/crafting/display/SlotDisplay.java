// Stand-in for the game's SlotDisplay.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public interface SlotDisplay {
	/**
	 * The game resolves from a ContextMap, not this record.
	 */
	List<ItemStack> resolveForStacks(SlotDisplayContext context);

	enum Empty implements SlotDisplay {
		INSTANCE;

		public List<ItemStack> resolveForStacks(SlotDisplayContext context) {
			return List.of();
		}
	}

	record Composite(List<SlotDisplay> contents) implements SlotDisplay {
		public List<ItemStack> resolveForStacks(SlotDisplayContext context) {
			return contents.stream().flatMap(display -> display.resolveForStacks(context).stream()).toList();
		}
	}

	record ItemStackSlotDisplay(ItemStackTemplate stack) implements SlotDisplay {
		public List<ItemStack> resolveForStacks(SlotDisplayContext context) {
			return List.of(stack.create());
		}
	}
}
