// Stand-in for the engine (actions that take a given time); not the engine itself.
package org.cocos2d.a;

import org.cocos2d.f.g;

/** An action spread over a duration: each frame shows the progress from 0 to 1. */
public abstract class IntervalAction extends Action {
	protected float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(g node) {
		super.start(node);
		elapsed = 0;
	}

	@Override
	public float advance(float dt) {
		elapsed += dt;
		boolean done = elapsed >= duration;
		update(done ? 1 : elapsed / duration);
		return done ? elapsed - duration : -1;
	}

	/** Puts the target where progress t (0 to 1) has it. */
	protected abstract void update(float t);
}
