// Stand-in for the game's GUI graphics: records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		drawn.add("'" + text.getString() + "' at " + x + "," + y);
	}
}
