// Stand-in for the engine (a size); not the engine itself.
package org.cocos2d.k;

/** A size: a is the width, b the height. */
public class f {
	public float a;
	public float b;

	public f(float w, float h) {
		a = w;
		b = h;
	}

	public static f a(float w, float h) {
		return new f(w, h);
	}

	/** The height. */
	public float b() {
		return b;
	}
}
