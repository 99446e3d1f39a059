/*
 * Names three item tags that shape the uncrafting display. Per the tests, an item in the banned
 * uncraftables or scepters tag loses its page, and a banned ingredient loses its output cell. The
 * tests fill and clear the members directly.
 */
package twilightforest.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class TFItemTags {
	public static final TagKey<Item> BANNED_UNCRAFTABLES = TagKey.create(Identifier.parse("twilightforest:banned_uncraftables"));
	public static final TagKey<Item> SCEPTERS = TagKey.create(Identifier.parse("twilightforest:scepters"));
	public static final TagKey<Item> BANNED_UNCRAFTING_INGREDIENTS = TagKey.create(Identifier.parse("twilightforest:banned_uncrafting_ingredients"));
}
