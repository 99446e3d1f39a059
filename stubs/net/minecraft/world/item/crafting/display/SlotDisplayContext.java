// Stand-in for the game's SlotDisplayContext.
package net.minecraft.world.item.crafting.display;

import net.minecraft.world.level.Level;

public record SlotDisplayContext(Level level) {
	/**
	 * The game's fromLevel returns a ContextMap.
	 */
	public static SlotDisplayContext fromLevel(Level level) {
		return new SlotDisplayContext(level);
	}
}
