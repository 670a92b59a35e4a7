// Stand-in for the engine (an RGBA colour in floats); not the engine itself.
package org.cocos2d.k;

/** A colour: a, b, c, d are red, green, blue, alpha (0 to 1). */
public class Color4F {
	public float a;
	public float b;
	public float c;
	public float d;
}
