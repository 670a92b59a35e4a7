// Stand-in for the engine (a rectangle); not the engine itself.
package org.cocos2d.k;

/** A rectangle: a is the bottom-left corner, b the size. */
public class e {
	public d a;
	public f b;

	public e(d origin, f size) {
		a = origin;
		b = size;
	}

	/** An empty rectangle at (0, 0). */
	public static e a() {
		return new e(d.b(), f.a(0, 0));
	}

	public static e a(d origin, f size) {
		return new e(origin, size);
	}

	public static e a(float x, float y, float w, float h) {
		return new e(d.c(x, y), f.a(w, h));
	}

	/** Whether p lies inside r (edges included). */
	public static boolean a(e r, d p) {
		return p.a >= r.a.a && p.a <= r.a.a + r.b.a && p.b >= r.a.b && p.b <= r.a.b + r.b.b;
	}

	/** Whether the two rectangles overlap. */
	public static boolean b(e r1, e r2) {
		return r1.a.a < r2.a.a + r2.b.a && r2.a.a < r1.a.a + r1.b.a
				&& r1.a.b < r2.a.b + r2.b.b && r2.a.b < r1.a.b + r1.b.b;
	}
}
