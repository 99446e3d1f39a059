package twilightforest.block;

import net.minecraft.world.level.block.Block;

/// A rack that dries items; every block of this class is a station for drying recipes.
public class DryingRackBlock extends Block {
}
