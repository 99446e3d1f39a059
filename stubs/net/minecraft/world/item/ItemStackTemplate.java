// Stand-in for the game's ItemStackTemplate: a stack kept to be copied.
package net.minecraft.world.item;

public record ItemStackTemplate(ItemStack stack) {
	public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
		return new ItemStackTemplate(stack.copy());
	}

	public ItemStack create() {
		return stack.copy();
	}
}
