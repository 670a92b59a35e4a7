// Stand-in for the engine (sequence); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.Action;
import org.cocos2d.f.g;

/** Runs its actions one after another; time left by one goes to the next in the same frame. */
public class k extends Action {
	private final Action[] actions;
	private int index;
	private boolean fresh;
	private int tag;

	private k(Action[] actions) {
		this.actions = actions;
	}

	public static k a(Action... actions) {
		return new k(actions);
	}

	/** Sets the tag. */
	public void a(int tag) {
		this.tag = tag;
	}

	@Override
	public void start(g node) {
		super.start(node);
		index = 0;
		fresh = true;
	}

	@Override
	public float advance(float dt) {
		int run = runs;
		while (index < actions.length) {
			if (fresh) {
				fresh = false;
				actions[index].start(target);
			}
			float left = actions[index].advance(dt);
			// A callback may have stopped or restarted this sequence.
			if (runs != run || target == null || left < 0) {
				return -1;
			}
			dt = left;
			index++;
			fresh = true;
		}
		return dt;
	}
}
