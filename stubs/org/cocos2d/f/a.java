// Stand-in for the engine (an animation); not the engine itself.
package org.cocos2d.f;

import java.util.ArrayList;

/** A named run of frames (f.j), each shown for delay seconds. */
public class a {
	public final String name;
	public final float delay;
	public final ArrayList<Object> frames;

	private a(String name, float delay, ArrayList<Object> frames) {
		this.name = name;
		this.delay = delay;
		this.frames = frames;
	}

	/** Copies the list: callers clear or reuse theirs afterwards. */
	public static a a(String name, float delay, ArrayList<?> frames) {
		return new a(name, delay, new ArrayList<Object>(frames));
	}
}
