/*
 * Clicks through the menu scenes by screen position and checks where each tap leads and what it
 * reads from or writes to the default SharedPreferences. labels() walks the node tree under
 * c.e().d() by reflection, reading the private text of each CCBitmapFontAtlas and the private
 * children list of g, so tests can check on-screen numbers. The @Before hook marks the rate prompt
 * as shown, so only the test that clears it sees the dialog on reaching the start screen.
 * Preferences are edited before the screen that reads them is opened, since a screen builds its
 * labels when created.
 */
package com.fendetra.game.fire.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.HeroFireActivity;
import com.fendetra.game.fire.R;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;

import org.cocos2d.f.c;
import org.cocos2d.f.g;
import org.cocos2d.i.a;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The menus: start screen, options, high scores, level select, record, shop and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MenuFlowTest {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void back() {
		GameTestSupport.glView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameTestSupport.run(0.1f);
	}

	/** The texts of the labels on stage, read from the engine's nodes. */
	static List<String> labels() throws Exception {
		List<String> texts = new ArrayList<String>();
		collect(c.e().d(), texts);
		return texts;
	}

	/**
	 * Depth-first and in child order. Every node reached is read as a g, so the children field
	 * must exist on each one.
	 */
	private static void collect(Object node, List<String> texts) throws Exception {
		if (node instanceof CCBitmapFontAtlas) {
			Field text = CCBitmapFontAtlas.class.getDeclaredField("text");
			text.setAccessible(true);
			texts.add((String) text.get(node));
		}
		Field children = g.class.getDeclaredField("children");
		children.setAccessible(true);
		for (Object child : (List<?>) children.get(node)) {
			collect(child, texts);
		}
	}

	@Before
	public void rateAlreadyShown() {
		GameState.rateShown = true;
	}

	@Test
	public void startButtonsOpenTheirScreensAndBackReturns() {
		GameTestSupport.launchToStart();
		// Each row is {x, y, scene expected}, matched by index with the layer class in screens.
		int[][] buttons = { { 160, 230, 1 }, { 320, 230, 5 }, { 160, 160, 4 }, { 320, 160, 11 },
				{ 160, 90, 17 }, { 320, 90, 10 } };
		Class<?>[] screens = { SelectLayer.class, MainMenuScene.class, InfoLayer.class, RecordLayer.class,
				ShopLayer.class, IntroduceLayer.class };
		for (int i = 0; i < buttons.length; i++) {
			GameTestSupport.tap(buttons[i][0], buttons[i][1]);
			assertEquals(buttons[i][2], SceneSwitcher.currentScene);
			assertTrue(screens[i].isInstance(c.e().d()));
			back();
			assertTrue(c.e().d() instanceof StartLayer);
		}
	}

	@Test
	public void theRatePromptShowsOnceAndRateMeOpensTheStorePage() {
		// Cleared here, after the @Before hook set it, so this test alone sees the prompt.
		GameState.rateShown = false;
		HeroFireActivity activity = GameTestSupport.launchToStart();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameTestSupport.run(0.1f);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// "Rate me" starts ACTION_VIEW on GameState.marketDetailUrl.
		assertEquals(GameState.marketDetailUrl, intent.getDataString());

		GameTestSupport.switchTo(4);
		back();
		assertTrue(c.e().d() instanceof StartLayer);
		// Coming back to the start screen shows no new prompt, so the same dialog is still the
		// latest.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void optionsStoreSoundAndDifficultyThatTheNextLevelReads() {
		GameTestSupport.launchToStart();
		GameTestSupport.switchTo(5);
		// This tap turns sound off, both stopping the music and writing false; the next tap turns
		// both back on with the menu track.
		GameTestSupport.tap(240, 200);
		assertFalse(prefs().getBoolean("sound", true));
		assertFalse(a.a().musicPlaying);
		GameTestSupport.tap(240, 200);
		assertTrue(prefs().getBoolean("sound", false));
		assertTrue(a.a().musicPlaying);
		assertEquals(Integer.valueOf(R.raw.menubg), a.a().currentMusic);

		// normal, then hard, then easy; a new options screen starts from the stored one.
		GameTestSupport.tap(240, 120);
		GameTestSupport.tap(240, 120);
		// A fresh options screen after two taps, to check it picks up the stored difficulty rather
		// than a default.
		GameTestSupport.switchTo(5);
		GameTestSupport.tap(240, 120);
		assertEquals("normal", prefs().getString("difficulty", null));
		GameTestSupport.tap(240, 120);
		GameState.currentLevel = 0;
		GameState.currentStage = 0;
		// Lives are zeroed first, so the 5 read below can only come from the level applying the
		// stored difficulty.
		GameState.lives = 0;
		GameTestSupport.switchTo(2);
		assertEquals(5, GameState.lives);
		assertEquals(120, GameState.enemySpeed, 0);
		assertEquals(3.0f, GameState.fireInterval, 0);
	}

	@Test
	public void theHighScoreTableShowsTheStoredScoresAndHits() throws Exception {
		GameTestSupport.launchToStart();
		// The scores are stored before the high-score button is tapped, because the table reads
		// them when it is built.
		prefs().edit().putInt("3", 4321).putInt("3enemyHit", 17).putInt("12", 999).commit();
		GameTestSupport.tap(160, 160);
		assertTrue(labels().containsAll(Arrays.asList("4321", "17", "999")));
	}

	@Test
	public void selectOpensOnlyUnlockedLevelsOfEachStageThroughLoading() {
		GameTestSupport.launchToStart();
		// hard_passed 12 is what unlocks levels while hard is selected; normal_passed 28 must not
		// open any more.
		prefs().edit().putString("difficulty", "hard").putInt("hard_passed", 12).putInt("normal_passed", 28)
				.commit();
		GameTestSupport.tap(160, 230);
		GameTestSupport.tap(320, 100);
		assertEquals(6, SceneSwitcher.currentScene);
		GameTestSupport.run(1.5f);
		assertTrue(c.e().d() instanceof GameFirstLayer);
		// The tap at (320, 100) on the first page picks level 8, which goes through loading, scene
		// 6, to GameFirstLayer.
		assertEquals(8, GameState.currentLevel);

		back();
		GameTestSupport.tap(440, 170);
		// On the second stage's page the level at (240, 170) is still locked, so the scene stays
		// 1; the one at (160, 170) gives level 13 of stage 1.
		GameTestSupport.tap(240, 170);
		assertEquals(1, SceneSwitcher.currentScene);
		GameTestSupport.tap(160, 170);
		assertEquals(6, SceneSwitcher.currentScene);
		assertEquals(13, GameState.currentLevel);
		assertEquals(1, GameState.currentStage);

		// Raising hard_passed to 19 opens the stage-three page, whose level at (160, 240) is 20
		// and loads GameThirdLayer.
		prefs().edit().putInt("hard_passed", 19).commit();
		GameTestSupport.switchTo(1);
		GameTestSupport.tap(440, 170);
		GameTestSupport.tap(240, 240);
		assertEquals(1, SceneSwitcher.currentScene);
		GameTestSupport.tap(160, 240);
		GameTestSupport.run(1.5f);
		assertTrue(c.e().d() instanceof GameThirdLayer);
		assertEquals(20, GameState.currentLevel);
	}

	@Test
	public void recordShowsTheProgressAndTheShopOpensTheMakersGames() throws Exception {
		HeroFireActivity activity = GameTestSupport.launchToStart();
		prefs().edit().putInt("hard_passed", 9).putInt("0", 100).putInt("21", 50).commit();
		GameTestSupport.switchTo(11);
		assertTrue(labels().containsAll(
				Arrays.asList("Easy: level 1-1", "Hard: level 2-1", "Total high score: 150")));

		GameTestSupport.switchTo(17);
		GameTestSupport.tap(240, 160);
		// The shop's centre tap starts an activity on GameState.marketSearchUrl, and back from the
		// shop returns to scene 0.
		assertEquals(GameState.marketSearchUrl, shadowOf(activity).getNextStartedActivity().getDataString());
		back();
		assertEquals(0, SceneSwitcher.currentScene);
	}
}
