/*
 * Drives the result screens and the story screens under Robolectric and checks where each tap
 * leads. Each test sets the static GameState fields by hand, switches to a scene number through
 * GameTestSupport, and then reads the shown labels, the stored preferences and
 * SceneSwitcher.currentScene. The GameState fields carry over from one call to the next, so each
 * result() call writes all five of the fields it uses. The @Before step sets rateShown to true
 * before every test.
 */
package com.fendetra.game.fire.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;

import org.cocos2d.f.c;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Results (scenes 3, 14, 19) and the story screens (9, 10, 15, 16). */
@RunWith(RobolectricTestRunner.class)
public class ResultFlowTest {

	/** Shows the result of level currentLevel as its level or boss scene leaves it. */
	private static void result(int scene, int level, boolean won, int bonus, int hits) {
		GameState.currentLevel = level;
		// The stage is the tens digit of the level: level 15 gives stage 1, and level 28 gives
		// stage 2.
		GameState.currentStage = level / 10;
		GameState.lastGameWon = won;
		GameState.finalScore = bonus;
		GameState.hitCount = hits;
		GameTestSupport.switchTo(scene);
	}

	@Before
	public void rateAlreadyShown() {
		GameState.rateShown = true;
	}

	@Test
	public void aWinStoresScoreHitsAndProgressAndNextGoesOn() throws Exception {
		GameTestSupport.launchToStart();
		result(3, 3, true, 5000, 42);
		assertTrue(MenuFlowTest.labels().containsAll(Arrays.asList("Bonus: 5000", "Hits: 42")));
		// A win stores the bonus under the level number as the key and the hits under that number
		// plus "enemyHit". Level 3 therefore stores 5000 under "3" and 42 under "3enemyHit".
		assertEquals(5000, MenuFlowTest.prefs().getInt("3", 0));
		assertEquals(42, MenuFlowTest.prefs().getInt("3enemyHit", 0));
		assertEquals(3, MenuFlowTest.prefs().getInt("normal_passed", -1));
		// A lower score keeps the stored one.
		result(3, 3, true, 100, 7);
		assertEquals(5000, MenuFlowTest.prefs().getInt("3", 0));
		assertEquals(42, MenuFlowTest.prefs().getInt("3enemyHit", 0));
		// After a win, a tap at (360, 60) opens scene 6 and moves currentLevel from 3 to 4.
		GameTestSupport.tap(360, 60);
		assertEquals(6, SceneSwitcher.currentScene);
		assertEquals(4, GameState.currentLevel);

		// After the ninth level of a stage: its ending, then stage three's back to the select screen.
		int[][] lastLevels = { { 3, 8, 9 }, { 14, 18, 15 }, { 19, 28, 1 } };
		for (int[] last : lastLevels) {
			result(last[0], last[1], true, 800, 3);
			GameTestSupport.tap(360, 60);
			assertEquals(last[2], SceneSwitcher.currentScene);
		}
		assertEquals(29, MenuFlowTest.prefs().getInt("normal_passed", -1));
	}

	@Test
	public void aLossStoresNothingAndOffersRetryAndMenu() throws Exception {
		GameTestSupport.launchToStart();
		// The loss shows a bonus of 0 even though finalScore is 9000, and it writes neither the
		// "15" key nor normal_passed.
		result(14, 15, false, 9000, 11);
		assertTrue(MenuFlowTest.labels().contains("Bonus: 0"));
		assertFalse(MenuFlowTest.prefs().contains("15"));
		assertFalse(MenuFlowTest.prefs().contains("normal_passed"));
		GameTestSupport.tap(360, 60);
		assertEquals(14, SceneSwitcher.currentScene);
		// On the loss screen, (360, 60) leaves the scene at 14, (240, 60) opens scene 6 with the
		// level still 15, and (120, 60) reaches SelectLayer.
		GameTestSupport.tap(240, 60);
		assertEquals(6, SceneSwitcher.currentScene);
		assertEquals(15, GameState.currentLevel);

		result(19, 22, false, 0, 0);
		GameTestSupport.tap(120, 60);
		assertTrue(c.e().d() instanceof SelectLayer);
	}

	@Test
	public void theStoryScreensGoOnWithATap() {
		GameTestSupport.launch();
		assertTrue(c.e().d() instanceof IntroduceLayer);
		GameTestSupport.tap(240, 160);
		assertTrue(c.e().d() instanceof StartLayer);

		// Each row holds a story scene and the scene that one tap opens: 9 goes to 16, 16 and 15
		// go to 1, and 10 goes to 0.
		int[][] taps = { { 9, 16 }, { 16, 1 }, { 15, 1 }, { 10, 0 } };
		for (int[] tap : taps) {
			GameTestSupport.switchTo(tap[0]);
			GameTestSupport.tap(240, 160);
			assertEquals(tap[1], SceneSwitcher.currentScene);
		}
	}
}
