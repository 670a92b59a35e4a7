// Stand-in for the engine (a bezier path); not the engine itself.
package org.cocos2d.k;

/** A cubic path in absolute points: a is the end, b and c the two control points. */
public class a_2 {
	public d a;
	public d b;
	public d c;
}
