/*
 * Gives drying racks a type of their own; the class adds nothing to Block.
 */
package twilightforest.block;

import net.minecraft.world.level.block.Block;

public class DryingRackBlock extends Block {
}
