/*
 * Declares three typed keys for data kept on item stacks: an integer casket damage, a string
 * naming the applied traveller modifier, and a boolean marker whose presence alone UncraftingMenu
 * checks.
 */
package twilightforest.init;

import net.minecraft.core.component.DataComponentType;

public final class TFDataComponents {
	public static final DataComponentType<Integer> CASKET_DAMAGE = new DataComponentType<>("twilightforest:casket_damage");
	public static final DataComponentType<String> TRAVELLERS_MODIFIER = new DataComponentType<>("twilightforest:travellers_modifier");
	public static final DataComponentType<Boolean> UNCRAFTING_MARKER = new DataComponentType<>("twilightforest:uncrafting_marker");
}
