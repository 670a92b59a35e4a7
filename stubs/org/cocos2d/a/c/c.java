// Stand-in for the engine (bezier move); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.PositionAction;
import org.cocos2d.k.a_2;

/** Moves along a cubic from the start position through two control points to an end (absolute points). */
public class c extends PositionAction {
	private final a_2 path;

	private c(float duration, a_2 path) {
		super(duration);
		this.path = path;
	}

	public static c a(float duration, a_2 path) {
		return new c(duration, path);
	}

	@Override
	protected void update(float t) {
		float u = 1 - t;
		float w0 = u * u * u, w1 = 3 * u * u * t, w2 = 3 * u * t * t, w3 = t * t * t;
		target.setPosition(w0 * startX + w1 * path.b.a + w2 * path.c.a + w3 * path.a.a,
				w0 * startY + w1 * path.b.b + w2 * path.c.b + w3 * path.a.b);
	}
}
