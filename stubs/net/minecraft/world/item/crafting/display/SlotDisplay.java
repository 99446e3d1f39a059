// Stand-in for the game's SlotDisplay: what a slot shows, resolved to stacks.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public interface SlotDisplay {
	List<ItemStack> resolveForStacks(SlotDisplayContext context);

	enum Empty implements SlotDisplay {
		INSTANCE;

		@Override
		public List<ItemStack> resolveForStacks(SlotDisplayContext context) {
			return List.of();
		}
	}

	record Composite(List<SlotDisplay> contents) implements SlotDisplay {
		@Override
		public List<ItemStack> resolveForStacks(SlotDisplayContext context) {
			return contents.stream().flatMap(display -> display.resolveForStacks(context).stream()).toList();
		}
	}

	record ItemStackSlotDisplay(ItemStackTemplate stack) implements SlotDisplay {
		@Override
		public List<ItemStack> resolveForStacks(SlotDisplayContext context) {
			return List.of(stack.create());
		}
	}
}
