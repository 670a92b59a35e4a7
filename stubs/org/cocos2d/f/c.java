// Stand-in for the engine (the director); not the engine itself.
package org.cocos2d.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCKeyDispatcher;

import java.util.ArrayList;

/**
 * Runs the game: a frame loop on the main looper that switches scenes, ticks the running scene's
 * timers and actions, and redraws the view; it also hands touches to the layers on stage.
 */
public class c implements Runnable {
	private static final c instance = new c();

	private View view;
	private Handler handler;
	private long intervalMillis = 16;
	private long lastFrame;
	private boolean paused;
	private org.cocos2d.d.b running;
	private org.cocos2d.d.b next;
	private float winWidth = 480, winHeight = 320;

	public static c e() {
		return instance;
	}

	/** Attaches the view and starts afresh: no scene, no key delegates, a new frame loop. */
	public void a(View v) {
		if (handler != null) {
			handler.removeCallbacks(this);
		}
		running = null;
		next = null;
		paused = false;
		CCKeyDispatcher.sharedDispatcher().removeAllDelegates();
		view = v;
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(this, intervalMillis);
	}

	/** The design size, which f() returns. */
	public void a(float w, float h) {
		winWidth = w;
		winHeight = h;
	}

	/** Seconds between frames. */
	public void a(float interval) {
		intervalMillis = Math.max(1, Math.round(interval * 1000));
	}

	/** Whether to show frames per second: nothing to show here. */
	public void a(boolean displayFps) {
	}

	/** Runs the first scene, from the next frame. */
	public void a(org.cocos2d.d.b scene) {
		next = scene;
	}

	/** Replaces the running scene on the next frame. */
	public void b(org.cocos2d.d.b scene) {
		next = scene;
	}

	public org.cocos2d.d.b d() {
		return running;
	}

	/** The Activity of the attached view. */
	public Activity b() {
		return (Activity) view.getContext();
	}

	/** The design size. */
	public org.cocos2d.k.f f() {
		return org.cocos2d.k.f.a(winWidth, winHeight);
	}

	/** Pauses the game: frames go on, but nothing is ticked. */
	public void k() {
		paused = true;
	}

	/** Resumes, counting no time for the pause. */
	public void l() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	/** Ends: the running scene exits and the frame loop stops. */
	public void i() {
		handler.removeCallbacks(this);
		if (running != null) {
			running.onExit();
			((g) running).cleanup();
		}
		running = null;
		next = null;
	}

	/** One frame: the pending scene switch, then (unless paused) the tick, then a redraw. */
	@Override
	public void run() {
		// Frames come from a main-looper Handler and View.invalidate in this stub, while
		// cocos2d-android's director draws each frame from an OpenGL surface's render thread.
		handler.postDelayed(this, intervalMillis);
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (next != null) {
			org.cocos2d.d.b scene = next;
			next = null;
			if (running != null) {
				running.onExit();
				((g) running).cleanup();
			}
			running = scene;
			scene.onEnter();
		}
		if (!paused && running != null) {
			((g) running).tick(dt);
		}
		view.invalidate();
	}

	/** A point of the view (pixels, y down) in the design space (y up). */
	public org.cocos2d.k.d convertToGL(float x, float y) {
		return org.cocos2d.k.d.c(x * winWidth / view.getWidth(), winHeight - y * winHeight / view.getHeight());
	}

	/**
	 * Hands a touch to every touch-enabled layer on stage, menus included: down to
	 * ccTouchesBegan, move to ccTouchesMoved, up or cancel to ccTouchesEnded.
	 */
	public void dispatchTouch(MotionEvent event) {
		if (running == null) {
			return;
		}
		ArrayList<org.cocos2d.d.b> layers = new ArrayList<org.cocos2d.d.b>();
		collectLayers(running, layers);
		int action = event.getActionMasked();
		for (org.cocos2d.d.b layer : layers) {
			if (!((g) layer).running || !layer.isTouchEnabled()) {
				continue;
			}
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				layer.ccTouchesBegan(event);
			} else if (action == MotionEvent.ACTION_MOVE) {
				layer.ccTouchesMoved(event);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_CANCEL) {
				layer.ccTouchesEnded(event);
			}
		}
	}

	private void collectLayers(g node, ArrayList<org.cocos2d.d.b> out) {
		if (node instanceof org.cocos2d.d.b && ((org.cocos2d.d.b) node).isTouchEnabled()) {
			out.add((org.cocos2d.d.b) node);
		}
		for (g child : node.children) {
			collectLayers(child, out);
		}
	}
}
