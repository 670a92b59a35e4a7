// Stand-in for the engine (scene and layer in one); not the engine itself.
package org.cocos2d.d;

import android.view.MotionEvent;

/**
 * A scene or layer: screen-sized, placing its children from its position, and receiving touches
 * from the director while its touch is on.
 */
public class b extends org.cocos2d.f.g {
	private boolean touchEnabled;

	public b() {
		super(true);
		org.cocos2d.k.f size = org.cocos2d.f.c.e().f();
		setContentSize(size.a, size.b);
	}

	/** Turns touches on or off. */
	public void a(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
