// Stand-in for the engine (an RGB colour); not the engine itself.
package org.cocos2d.k;

/** A colour: a, b, c are red, green, blue (0 to 255). */
public class i {
	public int a;
	public int b;
	public int c;

	public static i a(int r, int g, int bl) {
		i col = new i();
		col.a = r;
		col.b = g;
		col.c = bl;
		return col;
	}
}
