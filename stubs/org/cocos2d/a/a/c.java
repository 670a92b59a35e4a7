// Stand-in for the engine (repeat forever); not the engine itself.
package org.cocos2d.a.a;

import org.cocos2d.a.Action;
import org.cocos2d.f.g;

/** Runs its action again each time it ends, until stopped. */
public class c extends Action {
	private final Action inner;

	private c(Action inner) {
		this.inner = inner;
	}

	public static c a(Action action) {
		return new c(action);
	}

	@Override
	public void start(g node) {
		super.start(node);
		inner.start(node);
	}

	@Override
	public float advance(float dt) {
		int run = runs;
		for (float left = inner.advance(dt); left >= 0 && runs == run && target != null; left = inner.advance(dt)) {
			inner.start(target);
			// A pass that took no time would loop for ever within one frame.
			if (left == 0 || left >= dt) {
				break;
			}
			dt = left;
		}
		return -1;
	}
}
