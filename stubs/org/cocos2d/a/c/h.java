// Stand-in for the engine (move by); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.PositionAction;

/** Moves by an offset from wherever the node is when the action starts. */
public class h extends PositionAction {
	private final float dx, dy;

	private h(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static h a(float duration, org.cocos2d.k.d offset) {
		return new h(duration, offset.a, offset.b);
	}

	/** A copy, to run on another node. */
	public h g() {
		return new h(duration, dx, dy);
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + dx * t, startY + dy * t);
	}
}
