// Stand-in for the engine (the sprite sheet, a plain container here); not the engine itself.
package org.cocos2d.f;

/** A node that holds sprites; batching is not needed for drawing with Canvas. */
public class l extends g {
	public static l spriteSheet(String image, int capacity) {
		// The image and capacity are ignored here; cocos2d-android's sprite sheet loads that
		// texture and batches its children.
		return new l();
	}
}
