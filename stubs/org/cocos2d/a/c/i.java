// Stand-in for the engine (move to); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.PositionAction;

/** Moves from wherever the node is to an absolute position. */
public class i extends PositionAction {
	private final float endX, endY;

	private i(float duration, float endX, float endY) {
		super(duration);
		this.endX = endX;
		this.endY = endY;
	}

	public static i b(float duration, org.cocos2d.k.d end) {
		return new i(duration, end.a, end.b);
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
