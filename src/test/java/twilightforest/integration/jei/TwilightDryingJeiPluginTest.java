/*
 * Checks the drying category. Every registered DryingRackBlock becomes a catalyst, in registration
 * order. Only drying recipes get pages, so the casket recipe synced alongside gets none. The page
 * places input and output, and draws an arrow and two lines of text.
 */
package twilightforest.integration.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static twilightforest.Fixtures.*;

import java.util.List;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.RecordingRuntime;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import org.junit.jupiter.api.Test;

import twilightforest.block.DryingRackBlock;
import twilightforest.init.TFBlocks;
import twilightforest.item.recipe.CasketRepairRecipe;
import twilightforest.item.recipe.DryingRecipe;

class TwilightDryingJeiPluginTest {
	@Test
	void laysOutDryingRecipesWithEveryRackAsCatalyst() {
		// A second rack registered under test:rack; the catalysts are expected as the oak rack's
		// item, then this one's.
		final var racks = List.of(TFBlocks.OAK_DRYING_RACK, Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("test:rack"), new DryingRackBlock()));
		// The input ingredient accepts feather or string, and the input slot is expected to cycle
		// through both.
		sync(holder("test:dry", new DryingRecipe(Ingredient.of(FEATHER, STRING), new ItemStack(STICK), 30)), holder("test:casket", new CasketRepairRecipe()));
		final RecordingRuntime jei = new RecordingRuntime(new TwilightDryingJeiPlugin());
		final IRecipeCategory<?> category = jei.categories.getFirst();
		assertEquals(racks.stream().map(DryingRackBlock::asItem).toList(), jei.catalysts.get(category.getRecipeType()).stream().map(ItemStack::getItem).toList());
		// The drying time of 30 ticks reads as 1.5 seconds, at Minecraft's 20 ticks per second.
		assertEquals(List.of("""
			page test:dry
			  input at 25,7 [1 test:feather, 1 test:string]
			  output at 123,7 [1 test:stick]
			  drawn: arrow at 73,7
			  drawn: 'Drying time: 1.5 seconds' at 11,33
			  drawn: 'Place on a drying rack' at 17,48
			"""), jei.pages(category).stream().map(Object::toString).toList());
	}
}
