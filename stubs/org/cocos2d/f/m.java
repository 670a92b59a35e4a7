// Stand-in for the engine (the texture cache); not the engine itself.
package org.cocos2d.f;

import java.util.HashMap;

/** Whole images from the assets by path, each kept as one frame (f.j). */
public class m {
	private static m shared;

	private final HashMap<String, j> textures = new HashMap<String, j>();

	public static m a() {
		if (shared == null) {
			shared = new m();
		}
		return shared;
	}

	/** The whole image at that asset path; a missing file throws. */
	public j a(String path) {
		j texture = textures.get(path);
		if (texture == null) {
			texture = j.load(path);
			textures.put(path, texture);
		}
		return texture;
	}

	public void b(String key) {
		textures.remove(key);
	}

	/** Forgets every texture. */
	public static void b() {
		if (shared != null) {
			shared.textures.clear();
		}
	}
}
