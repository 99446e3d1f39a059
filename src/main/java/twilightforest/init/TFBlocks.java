/*
 * Registers the blocks when the class loads, each under the twilightforest namespace, putting its
 * item into the item registry first and then the block into the block registry.
 */
package twilightforest.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

import twilightforest.block.DryingRackBlock;

public final class TFBlocks {
	public static final DryingRackBlock OAK_DRYING_RACK = register("oak_drying_rack", new DryingRackBlock());
	public static final Block UNCRAFTING_TABLE = register("uncrafting_table", new Block());

	/**
	 * Returns the block with the type it was given, so OAK_DRYING_RACK stays a DryingRackBlock,
	 * which is what puts it among the drying catalysts in the test.
	 */
	private static <B extends Block> B register(String name, B block) {
		Registry.register(BuiltInRegistries.ITEM, Identifier.parse("twilightforest:" + name), block.asItem());
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("twilightforest:" + name), block);
	}
}
