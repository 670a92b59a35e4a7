// Stand-in for the engine (the sprite-frame cache); not the engine itself.
package org.cocos2d.f;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Frames by name. No sheet files ship: each frame is the image file of its name in the assets,
 * read on first use; the sheets are only recorded as loaded or unloaded.
 */
public class k {
	private static k shared;

	private final HashSet<String> sheets = new HashSet<String>();
	private final HashMap<String, j> frames = new HashMap<String, j>();

	public static k a() {
		if (shared == null) {
			shared = new k();
		}
		return shared;
	}

	/** Records the sheet as loaded. */
	public void a(String plist) {
		// The plist is not read in this stub, unlike cocos2d-android, which adds every frame the
		// sheet lists.
		sheets.add(plist);
	}

	/** Records the sheet as unloaded. */
	public void b(String plist) {
		sheets.remove(plist);
	}

	/** The frame of that name; a name without an image file throws. */
	public j c(String name) {
		j frame = frames.get(name);
		if (frame == null) {
			frame = j.load(name);
			frames.put(name, frame);
		}
		return frame;
	}

	/** Forgets every frame and sheet. */
	public static void b() {
		if (shared != null) {
			shared.frames.clear();
			shared.sheets.clear();
		}
	}
}
