// Stand-in for the engine (actions that move a node from where it starts); not the engine itself.
package org.cocos2d.a;

import org.cocos2d.f.g;

/** An action over a duration that moves its node on from the position it has at the start. */
public abstract class PositionAction extends IntervalAction {
	protected float startX, startY;

	protected PositionAction(float duration) {
		super(duration);
	}

	@Override
	public void start(g node) {
		super.start(node);
		org.cocos2d.k.d p = node.getPosition();
		startX = p.a;
		startY = p.b;
	}
}
