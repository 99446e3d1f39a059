package twilightforest.init;

import net.minecraft.core.component.DataComponentType;

public final class TFDataComponents {
	/// How many repairs a keepsake casket needs.
	public static final DataComponentType<Integer> CASKET_DAMAGE = new DataComponentType<>("twilightforest:casket_damage");
	/// The key of the traveller modifier applied to a piece of gear.
	public static final DataComponentType<String> TRAVELLERS_MODIFIER = new DataComponentType<>("twilightforest:travellers_modifier");
	/// Set on stacks that the uncrafting table shows, so they are never given back as parts.
	public static final DataComponentType<Boolean> UNCRAFTING_MARKER = new DataComponentType<>("twilightforest:uncrafting_marker");
}
