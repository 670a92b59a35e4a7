// Stand-in for the engine (the game view); not the engine itself.
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCKeyDispatcher;
import org.cocos2d.f.c;

/**
 * The view the director draws into: each frame it shows the running scene, the game's space
 * (y up) stretched over the view. Touches go to the director, keys to CCKeyDispatcher.
 */
public class CCGLSurfaceView extends View {

	public CCGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	/** The director gets a copy of its own, which outlives the view's event. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		c.e().dispatchTouch(MotionEvent.obtain(event));
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (CCKeyDispatcher.sharedDispatcher().dispatchKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (CCKeyDispatcher.sharedDispatcher().dispatchKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * This stub draws on the UI thread through a Canvas, unlike cocos2d's CCGLSurfaceView, which
	 * is a GLSurfaceView that renders each frame with OpenGL on its own render thread.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		org.cocos2d.d.b scene = c.e().d();
		if (scene == null) {
			return;
		}
		org.cocos2d.k.f size = c.e().f();
		canvas.save();
		canvas.translate(0, getHeight());
		canvas.scale(getWidth() / size.a, -getHeight() / size.b);
		scene.visit(canvas);
		canvas.restore();
	}
}
