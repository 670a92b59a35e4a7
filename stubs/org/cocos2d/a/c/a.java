// Stand-in for the engine (animate); not the engine itself.
package org.cocos2d.a.c;

import org.cocos2d.a.IntervalAction;
import org.cocos2d.f.g;

/** Shows an animation's frames on a sprite, one per delay; may put the first frame back at the end. */
public class a extends IntervalAction {
	private final org.cocos2d.f.a animation;
	private final boolean restoreOriginalFrame;
	private org.cocos2d.f.j original;

	private a(org.cocos2d.f.a animation, boolean restoreOriginalFrame) {
		super(animation.frames.size() * animation.delay);
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static a a(org.cocos2d.f.a animation) {
		return new a(animation, true);
	}

	public static a a(org.cocos2d.f.a animation, boolean restoreOriginalFrame) {
		return new a(animation, restoreOriginalFrame);
	}

	@Override
	public void start(g node) {
		super.start(node);
		original = ((org.cocos2d.f.i) node).displayFrame();
	}

	@Override
	protected void update(float t) {
		org.cocos2d.f.i sprite = (org.cocos2d.f.i) target;
		int n = animation.frames.size();
		if (t >= 1 && restoreOriginalFrame) {
			sprite.c(original);
		} else if (n > 0) {
			sprite.c((org.cocos2d.f.j) animation.frames.get(Math.min(n - 1, (int) (t * n))));
		}
	}
}
