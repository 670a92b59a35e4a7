/*
 * Plays boss scenes 7, 13 and 20 and checks how they end. fight() puts GameState in the state a
 * won stage level leaves: lastGameWon true, finalScore 3200 and a chosen number of lives. It then
 * switches to the boss scene and returns GameState.pausableScene cast to BossFirstView. runWhileIn
 * advances the game in 0.25 s steps and stops early once SceneSwitcher.currentScene leaves the
 * given scene, so a result screen is not played on.
 */
package com.fendetra.game.fire.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.R;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.Player;

import org.cocos2d.i.a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Boss fights (scenes 7, 13, 20): won by killing the boss, lost with the last life. */
@RunWith(RobolectricTestRunner.class)
public class BossFightTest {

	/** Starts a boss scene as after a won level of stage currentStage with the given lives left. */
	private static BossFirstView fight(int scene, int currentLevel, int currentStage, int lives) {
		GameTestSupport.launchToStart();
		GameState.loadDifficulty();
		GameState.currentLevel = currentLevel;
		GameState.currentStage = currentStage;
		// These three values stand for the result of the level before the boss, and the assertions
		// after the kill check that they carry through unchanged.
		GameState.lastGameWon = true;
		GameState.finalScore = 3200;
		GameState.lives = lives;
		GameTestSupport.switchTo(scene);
		GameTestSupport.run(1);
		return (BossFirstView) GameState.pausableScene;
	}

	private static void runWhileIn(int scene, float seconds) {
		// For example, (7, 5) takes at most 20 steps of 0.25 s and stops at the first step that
		// finds a different scene.
		for (float t = 0; t < seconds && SceneSwitcher.currentScene == scene; t += 0.25f) {
			GameTestSupport.run(0.25f);
		}
	}

	@Test
	public void dartsKillTheBossForTheBonusAndTheLastLifeLostEndsWithout() {
		BossFirstView view = fight(7, 0, 0, 9);
		assertEquals(Integer.valueOf(R.raw.gamebossbg), a.a().currentMusic);
		// At most 80 taps 0.15 s apart, about 12 s of firing, before the boss must be dead.
		for (int i = 0; i < 80 && !view.boss.isDead(); i++) {
			GameTestSupport.tap(440, 60);
			GameTestSupport.run(0.15f);
		}
		assertTrue(view.boss.isDead());
		assertEquals(7, SceneSwitcher.currentScene);
		// The last life lost after the kill does not lose the fight.
		view.lives = 0;
		view.player.kill();
		runWhileIn(7, 5);
		// With the boss already dead, losing the last life still ends as a win: the scene becomes
		// 3, lastGameWon stays true and finalScore keeps the 3200 from before.
		assertEquals(3, SceneSwitcher.currentScene);
		assertTrue(GameState.lastGameWon);
		assertEquals(3200, GameState.finalScore);
		assertEquals(Integer.valueOf(R.raw.menubg), a.a().currentMusic);

		// Stage two, no life left: the boss's shots end it.
		fight(13, 10, 1, 0);
		runWhileIn(13, 30);
		assertEquals(14, SceneSwitcher.currentScene);
		assertFalse(GameState.lastGameWon);
	}

	@Test
	public void theArenaDoesNotScrollAndPauseHoldsTheBoss() {
		BossFirstView view = fight(7, 4, 0, 9);
		GameTestSupport.press(120, 70);
		GameTestSupport.run(4);
		// The jump button, while the stick (the only touch the support makes) is held right.
		view.jump();
		GameTestSupport.run(1.5f);
		// The player stays left of Player.triggerX and the world offset stays 0, so walking right
		// in the arena moves the player, not the world.
		assertTrue(view.player.getPosition().a < Player.triggerX);
		assertEquals(0, view.getWorldOffset().a, 0.01f);
		GameTestSupport.release(120, 70);

		// The first tap pauses, so the boss's a coordinate holds for 2 s; the second tap resumes,
		// and the boss moves again.
		GameTestSupport.tap(30, 309);
		float x = view.boss.getPosition().a;
		GameTestSupport.run(2);
		assertEquals(x, view.boss.getPosition().a, 0.01f);
		GameTestSupport.tap(30, 309);
		GameTestSupport.run(2);
		assertTrue(x != view.boss.getPosition().a);
	}

	@Test
	public void theThirdBossLosesToItsOwnResult() {
		BossFirstView view = fight(20, 20, 2, 1);
		// The first call, with one life, keeps scene 20; the second, with none left, opens the
		// loss result, scene 19.
		view.ccsloseGame();
		GameTestSupport.run(0.1f);
		assertEquals(20, SceneSwitcher.currentScene);
		view.ccsloseGame();
		GameTestSupport.run(0.1f);
		assertEquals(19, SceneSwitcher.currentScene);
		assertFalse(GameState.lastGameWon);
	}
}
