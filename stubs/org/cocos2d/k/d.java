// Stand-in for the engine (a point); not the engine itself.
package org.cocos2d.k;

/** A point: a is x, b is y. */
public class d {
	public float a;
	public float b;

	public d(float x, float y) {
		a = x;
		b = y;
	}

	/** A new point (x, y). */
	public static d c(float x, float y) {
		return new d(x, y);
	}

	/** A new point (0, 0). */
	public static d b() {
		return new d(0, 0);
	}

	/** Sets both coordinates. */
	public void b(float x, float y) {
		a = x;
		b = y;
	}
}
