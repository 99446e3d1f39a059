// Stand-in for the game's Identifier: a namespace and a path.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier parse(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
	}

	public String getNamespace() {
		return namespace;
	}

	public String toString() {
		return namespace + ":" + path;
	}
}
