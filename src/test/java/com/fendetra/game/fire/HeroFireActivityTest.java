/*
 * Drives HeroFireActivity under Robolectric through GameTestSupport and checks it from the
 * outside. It looks at which layer c.e().d() returns after launch, what back and other keys do in
 * each scene, the visibility of adContainer, and the music fields of a.a() around pause, resume
 * and screen broadcasts. Each test starts with launch or launchToStart and then advances game time
 * with GameTestSupport.run, so queued engine work happens before any assertion.
 * SceneSwitcher.currentScene, GameState and a.a() are static and shared, so tests set the
 * GameState fields they rely on before switching scenes.
 */
package com.fendetra.game.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene2.IntroduceLayer;
import com.fendetra.game.fire.scene2.StartLayer;

import org.cocos2d.f.c;
import org.cocos2d.i.a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The activity's own jobs: launch, the back key and quit dialog, the ad banner, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class HeroFireActivityTest {

	/**
	 * Sends only a key-down event. The 0.1 s run afterwards lets the scene change that the key
	 * starts finish before callers read SceneSwitcher.currentScene.
	 */
	private static void back() {
		GameTestSupport.glView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameTestSupport.run(0.1f);
	}

	@Test
	public void firstRunShowsTheStoryThenLaterRunsTheStartScreenWithMusic() {
		GameTestSupport.launch();
		assertTrue(c.e().d() instanceof IntroduceLayer);
		// The first launch stores "logined" under loginKey, and the relaunch below reads it, so it
		// opens StartLayer instead of IntroduceLayer.
		assertEquals("logined", PreferenceManager.getDefaultSharedPreferences(
				RuntimeEnvironment.getApplication()).getString("loginKey", null));
		// Takes the first activity through its whole lifecycle before a second one is launched in
		// the same test.
		GameTestSupport.controller.pause().stop().destroy();

		GameTestSupport.launch();
		assertTrue(c.e().d() instanceof StartLayer);
		assertEquals(Integer.valueOf(R.raw.menubg), a.a().currentMusic);
		assertTrue(a.a().musicPlaying);
	}

	@Test
	public void backGoesToEachSceneTargetAndAtTheStartAsksToQuit() {
		HeroFireActivity activity = GameTestSupport.launchToStart();
		// Each pair is {scene switched to, scene expected after back}. For example, back from 5
		// lands on 0, and back from 6 stays on 6.
		int[][] fromTo = { { 5, 0 }, { 3, 1 }, { 6, 6 }, { 9, 3 } };
		for (int[] pair : fromTo) {
			GameTestSupport.switchTo(pair[0]);
			back();
			assertEquals(pair[1], SceneSwitcher.currentScene);
		}
		// Other keys, such as volume up, are left to the system.
		assertFalse(GameTestSupport.glView().dispatchKeyEvent(
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The unhandled volume key leaves the last target of the loop, 3, in place.
		assertEquals(3, SceneSwitcher.currentScene);
		GameTestSupport.switchTo(0);
		back();
		// ShadowAlertDialog returns the dialog built most recently, which here is the quit prompt
		// raised by back on scene 0.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameTestSupport.run(0.1f);
		assertFalse(dialog.isShowing());
		// "No" only closes the prompt; the activity keeps running.
		assertFalse(activity.isFinishing());

		// A second back on scene 0 raises the prompt again, this time to be answered "yes".
		back();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Any exit call now throws instead of stopping the JVM that runs the tests, so the
		// assertions after the click can still execute.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			// The empty override lets every other permission check pass, including restoring the
			// previous manager in the finally block.
			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			GameTestSupport.run(0.1f);
		} catch (SecurityException expected) {
			// "yes" ends the process after finishing the activity.
		} finally {
			// Runs whether or not the click threw, so later tests never run under the throwing
			// manager.
			System.setSecurityManager(previous);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBannerShowsOnMenusAndHidesInPlay() {
		HeroFireActivity activity = GameTestSupport.launchToStart();
		GameTestSupport.switchTo(6);
		// Scene 6 hides the banner and scene 4 shows it again, so the same container is toggled
		// both ways.
		assertEquals(View.GONE, activity.adContainer.getVisibility());
		GameTestSupport.switchTo(4);
		assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
	}

	@Test
	public void pauseStopsTheMusicAndAScreenOffKeepsItStoppedUntilUnlock() {
		HeroFireActivity activity = GameTestSupport.launchToStart();
		GameTestSupport.controller.pause();
		assertFalse(a.a().musicPlaying);
		// The screen-off broadcast arrives between pause and resume, and it makes the resume below
		// leave the music stopped.
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		GameTestSupport.run(0.1f);
		GameTestSupport.controller.resume();
		GameTestSupport.run(0.1f);
		assertTrue(GameState.screenOff);
		assertFalse(a.a().musicPlaying);

		// Only the user-present broadcast restarts the music that the screen-off kept stopped.
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		GameTestSupport.run(0.1f);
		assertTrue(a.a().musicPlaying);
	}

	@Test
	public void aPauseInALevelHoldsItUntilItsPauseButtonResumesIt() {
		GameTestSupport.launchToStart();
		// Stage and level are set before the switch because the level reads them when it is built.
		GameState.currentStage = 0;
		GameState.currentLevel = 0;
		GameTestSupport.switchTo(2);
		GameTestSupport.run(1);
		assertTrue(a.a().musicPlaying);
		// Pausing and resuming the activity during a level leaves the music off after a further
		// second of play.
		GameTestSupport.controller.pause();
		GameTestSupport.controller.resume();
		GameTestSupport.run(1);
		assertFalse(a.a().musicPlaying);

		// The tap on the level's pause button restarts the music, and the track is gamebg rather
		// than the menu track.
		GameTestSupport.tap(30, 309);
		assertTrue(a.a().musicPlaying);
		assertEquals(Integer.valueOf(R.raw.gamebg), a.a().currentMusic);
	}
}
