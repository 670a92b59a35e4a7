/*
 * Drives the game in Robolectric tests. launch builds and resumes the activity through the shared
 * controller, run idles the main looper so frames happen, and switchTo, press, release and tap act
 * as the game or a player would. Touches are given in game space and turned back into view pixels
 * by inverting the joystick's scale and y flip, so GameState's scale and screen size must be set,
 * that is, after launch.
 */
package com.fendetra.game.fire;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the game under Robolectric and drives it as a player would: game time, taps, scene switches. */
public final class GameTestSupport {
	/**
	 * Set by launch. glView reads the activity from it, so every touch helper needs a launch
	 * first.
	 */
	public static ActivityController<HeroFireActivity> controller;

	private GameTestSupport() {
	}

	/** Launches the activity (created, started, resumed) and runs the first frames. */
	public static HeroFireActivity launch() {
		// A new process starts with the switcher at scene 0; tests share one class loader.
		SceneSwitcher.currentScene = 0;
		SceneSwitcher.previousScene = 0;
		controller = Robolectric.buildActivity(HeroFireActivity.class).setup();
		// A tenth of a second of looper time lets the first scene come on stage before the test
		// inspects it.
		run(0.1f);
		return controller.get();
	}

	/** Launches as a later run does (loginKey stored), so the start screen (scene 0) shows. */
	public static HeroFireActivity launchToStart() {
		// commit writes synchronously, so the key is stored before the activity reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("loginKey", "logined").commit();
		return launch();
	}

	/** Advances game time: the engine's frame loop runs on the main looper. */
	public static void run(float seconds) {
		// The long cast drops fractions of a millisecond, e.g. 0.0005 s runs nothing.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** Switches to a scene as the game does and lets it come on stage. */
	public static void switchTo(int scene) {
		SceneSwitcher.getInstance().switchScene(scene);
		run(0.1f);
	}

	/** The engine's view, the first child of the activity's root layout. */
	public static android.view.View glView() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// Depends on the activity's layout nesting; if that changes, every touch helper breaks
		// with it.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** Touches down at a point in the game's 480x320 space (y up), without lifting. */
	public static void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	/** Lifts a touch at a point in the game's space. */
	public static void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap: down and up at one point, with a frame in between. */
	public static void tap(float x, float y) {
		press(x, y);
		// The frame in between lets the down be handled before the up.
		run(0.05f);
		release(x, y);
		run(0.05f);
	}

	private static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The inverse of Joystick's mapping: game (x, y) becomes view (x / scaleX, (screenHeight -
		// y) / scaleY). For example, with scale 1 and height 320, game (40, 60) is view (40, 260).
		// The final 0 is the meta state.
		MotionEvent e = MotionEvent.obtain(now, now, action, x / GameState.scaleX,
				(GameState.screenHeight - y) / GameState.scaleY, 0);
		glView().dispatchTouchEvent(e);
		// Recycled once dispatched, so the event must not be kept after this call.
		e.recycle();
	}
}
