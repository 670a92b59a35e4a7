// Stand-in for the engine (delay); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.IntervalAction;

/** Waits for its duration and changes nothing. */
public class d extends IntervalAction {
	private d(float duration) {
		super(duration);
	}

	public static d d(float duration) {
		return new d(duration);
	}

	@Override
	protected void update(float t) {
	}
}
