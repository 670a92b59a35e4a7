// Stand-in for the engine (rotate by); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.IntervalAction;
import org.cocos2d.f.g;

/** Turns by an angle (degrees, clockwise) from the rotation at the start. */
public class j extends IntervalAction {
	private final float angle;
	private float startAngle;

	private j(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static j a(float duration, float angle) {
		return new j(duration, angle);
	}

	@Override
	public void start(g node) {
		super.start(node);
		startAngle = node.getRotation();
	}

	@Override
	protected void update(float t) {
		target.setRotation(startAngle + angle * t);
	}
}
