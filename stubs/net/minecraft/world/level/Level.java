// Stand-in for the game's Level.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public class Level {
	private final RegistryAccess registryAccess = new RegistryAccess();

	public RegistryAccess registryAccess() {
		return registryAccess;
	}
}
