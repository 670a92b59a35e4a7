/*
 * Plays the side-scrolling level (scene 2 for stage 0, scene 12 otherwise) with the on-screen
 * controls and checks how it resolves. play() goes through the loading scene 6 the way the select
 * screen does. After 2 s it asserts the level scene and returns GameState.pausableScene as a
 * GameLayer. walkAndFire holds the stick 40 right of its centre, then lets go and taps fire at
 * (440, 60). Movement shows in two places: the player's a coordinate up to Player.triggerX, and
 * getWorldOffset().a, which goes negative once the world scrolls.
 */
package com.fendetra.game.fire.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.Missile;
import com.fendetra.game.fire.effect.Player;
import com.fendetra.game.fire.level.Direction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The side-scrolling level (scenes 2 and 12): controls, ground, soldiers, lives, the end. */
@RunWith(RobolectricTestRunner.class)
public class GameLayerTest {
	/**
	 * The stick's centre. The tests press at offsets of 30 or 40 from it to point in a direction,
	 * and 100 away to miss its base.
	 */
	private static final float STICK_X = 70, STICK_Y = 70;

	/** Picks a level as the select screen does, goes through loading and waits for play. */
	private static GameLayer play(int stage, int level) {
		GameTestSupport.launchToStart();
		GameState.currentStage = stage;
		GameState.currentLevel = level;
		GameTestSupport.switchTo(6);
		GameTestSupport.run(2f);
		assertEquals(stage == 0 ? 2 : 12, SceneSwitcher.currentScene);
		return (GameLayer) GameState.pausableScene;
	}

	/** Walks right for a while with the stick, then lets go and fires. */
	private static void walkAndFire(GameLayer level, float seconds) {
		GameTestSupport.press(STICK_X + 40, STICK_Y);
		GameTestSupport.run(seconds);
		GameTestSupport.release(STICK_X + 40, STICK_Y);
		GameTestSupport.tap(440, 60);
	}

	@Test
	public void theStickJumpAndFireButtonsPlayALevelToItsEnd() {
		GameLayer level = play(0, 0);
		Player player = level.player;
		walkAndFire(level, 1f);
		assertEquals(200, player.getPosition().a, 5);
		assertEquals(0, level.getWorldOffset().a, 0.5f);
		// One dart fired, so gun1Pool now holds 9.
		assertEquals(9, level.gun1Pool.size());

		// Past triggerX the world scrolls instead; the middle row starts at ground x 640.
		for (int i = 0; i < 30 && Player.triggerX - level.getWorldOffset().a < 700; i++) {
			walkAndFire(level, 0.3f);
		}
		assertEquals(Player.triggerX, player.getPosition().a, 2);
		assertEquals(GameState.topRowY, player.getPosition().b, 1);
		GameTestSupport.tap(370, 30);
		GameTestSupport.run(0.6f);
		assertEquals(GameState.middleRowY, player.getPosition().b, 1);

		// At most 300 rounds of 0.5 s walking and firing until the level leaves scene 2.
		for (int i = 0; i < 300 && SceneSwitcher.currentScene == 2; i++) {
			walkAndFire(level, 0.5f);
		}
		assertEquals(8, SceneSwitcher.currentScene);
		assertTrue(GameState.lastGameWon);
		assertTrue(GameState.hitCount > 0);
		// For example, 12 hits with 5 lives left gives 12 * 100 + 5 * 1000 = 6200.
		assertEquals(GameState.hitCount * 100 + GameState.lives * 1000, GameState.finalScore);
	}

	@Test
	public void aWalkThatStopsAndGoesOnScrollsTheWorldWithTheGroundToItsEnd() {
		GameLayer level = play(0, 0);
		walkAndFire(level, 3f);
		GameTestSupport.press(STICK_X + 40, STICK_Y);
		// Walks until the offset is within 100 of its end value, screenWidth - 5080. Invincibility
		// is renewed on each step so no death ends the walk.
		while (level.getWorldOffset().a > GameState.screenWidth + 100 - 5080) {
			level.player.setInvincible(true);
			GameTestSupport.run(0.5f);
		}
		// Soldiers still about when the ground ends keep the level going.
		for (int i = 0; i < 10; i++) {
			// Ten spawns right at the end keep soldiers on screen for the 3 s below.
			level.ccsenemyProduce(0);
		}
		GameTestSupport.run(3f);
		assertEquals(2, SceneSwitcher.currentScene);
		// Scrolling stops at screenWidth - 5080 even with the stick still held.
		assertEquals(GameState.screenWidth - 5080, level.getWorldOffset().a, 1);
	}

	/** On a landscape screen, as the manifest asks, a touch on the stick's centre row is exact. */
	@Test
	@Config(qualifiers = "land")
	public void theStickOwnsATouchBegunOnItsBaseAndPointsStraightUpDownAndLeft() {
		GameLayer level = play(0, 1);
		GameTestSupport.press(STICK_X, STICK_Y + 30);
		// The first touch begun on the base is recorded as pointer 0, and release turns it back to
		// -1 and MIDDLE.
		assertEquals(Direction.UP, level.joystick.getDirection());
		assertEquals(0, level.joystick.pointerIndex);
		GameTestSupport.release(STICK_X, STICK_Y + 30);
		assertEquals(Direction.MIDDLE, level.joystick.getDirection());
		assertEquals(-1, level.joystick.pointerIndex);
		GameTestSupport.press(STICK_X, STICK_Y - 30);
		assertEquals(Direction.DOWN, level.joystick.getDirection());
		GameTestSupport.release(STICK_X, STICK_Y - 30);
		GameTestSupport.press(STICK_X - 30, STICK_Y);
		assertEquals(Direction.LEFT, level.joystick.getDirection());
		float x = level.player.getPosition().a;
		GameTestSupport.run(0.5f);
		// While held left, the player moves more than 20 in 0.5 s.
		assertTrue(level.player.getPosition().a < x - 20);
		GameTestSupport.release(STICK_X - 30, STICK_Y);
		// A touch 100 right of the centre is outside the base, so the stick takes no pointer and
		// stays MIDDLE.
		GameTestSupport.press(STICK_X + 100, STICK_Y);
		assertEquals(-1, level.joystick.pointerIndex);
		assertEquals(Direction.MIDDLE, level.joystick.getDirection());
	}

	@Test
	public void groundIsFoundOnTheFourRowsBetweenSectionEnds() {
		GameLayer level = play(0, 0);
		// The player drops from above onto the ground below its x (100: only the bottom row).
		assertEquals(GameState.topRowY, level.player.getPosition().b, 1);
		// getPlatformOffset returns -1 where no ground is found for the point. For points below
		// the bottom row it returns the full 480.
		assertEquals(60, level.getPlatformOffset(pt(700, GameState.middleRowY + 30)), 0.01f);
		assertEquals(-1, level.getPlatformOffset(pt(640, GameState.middleRowY)), 0.01f);
		assertEquals(400, level.getPlatformOffset(pt(1040, GameState.middleRowY)), 0.01f);
		assertEquals(-1, level.getPlatformOffset(pt(700, GameState.middleRowY + 41)), 0.01f);
		assertEquals(50, level.getPlatformOffset(pt(1190, GameState.lowRowY)), 0.01f);
		assertEquals(10, level.getPlatformOffset(pt(2050, GameState.bottomRowY)), 0.01f);
		assertEquals(300, level.getPlatformOffset(pt(300, GameState.topRowY)), 0.01f);
		// Below the bottom row everything counts as ground (where a fall ends in death).
		assertEquals(480, level.getPlatformOffset(pt(300, GameState.topRowY - 75)), 0.01f);
	}

	private static org.cocos2d.k.d pt(float x, float y) {
		return org.cocos2d.k.d.c(x, y);
	}

	/**
	 * Forty spawn calls with the player at its start; all spawns appear at the right edge.
	 */
	@Test
	public void soldiersComeInAtTheRightEdgeOnARowWithGroundFromPoolsOfThree() {
		GameLayer level = play(0, 0);
		for (int i = 0; i < 40; i++) {
			level.ccsenemyProduce(0);
		}
		int spawned = level.activeMissiles.size();
		assertTrue(spawned > 0 && spawned <= 6);
		// Soldiers and ray shooters come from two pools that hold six between them, so active plus
		// pooled always adds up to 6. burstPool is never drawn from and keeps 3.
		assertEquals(6, spawned + level.soldierPool.size() + level.rayPool.size());
		assertEquals(3, level.burstPool.size());
		for (Object o : level.activeMissiles) {
			org.cocos2d.k.d at = ((Missile) o).getPosition();
			assertEquals(GameState.screenWidth + 50, at.a, 1);
			// At ground x 530 only the bottom row has ground.
			assertEquals(GameState.topRowY, at.b, 1);
		}
	}

	@Test
	public void eachDeathCostsOneLifeAndTheLastOneOpensTheResult() {
		// Stage 1, level 10 plays in scene 12, and its loss result is scene 14.
		GameLayer level = play(1, 10);
		int lives = level.lives;
		level.player.kill();
		GameTestSupport.run(1.5f);
		assertEquals(lives - 1, level.lives);
		assertEquals(lives - 1, GameState.lives);
		assertFalse(level.player.dead);
		assertTrue(level.player.reviving);
		assertEquals(12, SceneSwitcher.currentScene);

		level.lives = 0;
		level.player.kill();
		GameTestSupport.run(1.5f);
		assertEquals(14, SceneSwitcher.currentScene);
		assertFalse(GameState.lastGameWon);
	}
}
