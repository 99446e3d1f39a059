/*
 * Registers the keepsake casket and the level-three keeping charm as plain items under the
 * twilightforest namespace when the class loads; the casket repair tests build their grids from
 * both.
 */
package twilightforest.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class TFItems {
	public static final Item KEEPSAKE_CASKET = register("keepsake_casket");
	public static final Item CHARM_OF_KEEPING_3 = register("charm_of_keeping_3");

	private static Item register(String name) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.parse("twilightforest:" + name), new Item());
	}
}
