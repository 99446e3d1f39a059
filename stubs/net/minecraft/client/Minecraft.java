// Stand-in for the game's client: the loaded level and the font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel level;
	public final Font font = new Font();

	public static Minecraft getInstance() {
		return INSTANCE;
	}
}
