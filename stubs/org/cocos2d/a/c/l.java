// Stand-in for the engine (spawn); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.Action;
import org.cocos2d.f.g;

/** Runs its actions side by side; it ends with the longest. */
public class l extends Action {
	private final Action[] actions;
	private boolean[] done;

	private l(Action[] actions) {
		this.actions = actions;
	}

	public static l a(Action... actions) {
		return new l(actions);
	}

	@Override
	public void start(g node) {
		super.start(node);
		done = new boolean[actions.length];
		for (Action act : actions) {
			act.start(node);
		}
	}

	@Override
	public float advance(float dt) {
		int run = runs;
		float left = dt;
		boolean all = true;
		for (int n = 0; n < actions.length; n++) {
			if (done[n]) {
				continue;
			}
			float r = actions[n].advance(dt);
			if (runs != run || target == null) {
				return -1;
			}
			if (r < 0) {
				all = false;
			} else {
				done[n] = true;
				left = Math.min(left, r);
			}
		}
		return all ? left : -1;
	}
}
