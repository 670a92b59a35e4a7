/*
 * Plays the climbing level, scene 18, through touches and checks its map logic: ledge landings,
 * falls, the moving platform and map scrolling, weapon drops, soldier spawns and lives. start()
 * sets stage 2, level 20 and returns GameState.pausableScene as a GameLayer2. play() turns
 * invincibility on again on every call, so the long loops never lose lives. field() reads private
 * fields such as platforms and ridingPlatform by reflection, so renaming those fields breaks these
 * tests. Heights are checked as player b minus map b, which is the player's height in the map even
 * after the map has scrolled.
 */
package com.fendetra.game.fire.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.Platform;
import com.fendetra.game.fire.effect.RayShot;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The climbing level (scene 18) on tmx_up1.tmx: 15 x 31 tiles, the player on the floor at x 328. */
@RunWith(RobolectricTestRunner.class)
public class GameLayer2Test {

	/** Starts the first stage-three level from the activity, as the select page does. */
	private static GameLayer2 start() {
		GameTestSupport.launchToStart();
		GameState.currentStage = 2;
		GameState.currentLevel = 20;
		GameTestSupport.switchTo(18);
		GameTestSupport.run(1f);
		return (GameLayer2) GameState.pausableScene;
	}

	private static void jump() {
		GameTestSupport.press(370, 30);
		GameTestSupport.run(0.05f);
		// A 0.05 s press is enough to start a jump; the caller then waits for the landing.
		GameTestSupport.release(370, 30);
	}

	/** Runs the game with the player kept reviving, so nothing spawns or hurts it. */
	private static void play(GameLayer2 layer, float seconds) {
		layer.player.setInvincible(true);
		GameTestSupport.run(seconds);
	}

	/** Holds the stick: left of its centre at x 32, right at 108, up at y 108. */
	private static void stick(GameLayer2 layer, float x, float y, float seconds) {
		GameTestSupport.press(x, y);
		play(layer, seconds);
		GameTestSupport.release(x, y);
	}

	/**
	 * getDeclaredField looks only in GameLayer2 itself, not in superclasses, so the field must be
	 * declared there.
	 */
	private static Object field(GameLayer2 layer, String name) throws Exception {
		Field f = GameLayer2.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(layer);
	}

	@Test
	public void aPressALedgeAndThePlatformUpTheGapTakeThePlayerToTheTopToWin() throws Exception {
		GameLayer2 layer = start();
		// A pause and a resume on the pause button first; the map must scroll after them.
		GameTestSupport.tap(30, 309);
		GameTestSupport.tap(30, 309);
		for (int i = 0; i < 5; i++) {
			jump();
			play(layer, 1.4f);
		}
		// Five presses up five ledges, to the one of row 20 (map y 352) below a gap of six rows.
		assertEquals(360, layer.player.getPosition().b - layer.map.getPosition().b, 0.01);
		// The platform beside it goes between map y 256 and 528: step on from the edge when low.
		Platform p = (Platform) ((List) field(layer, "platforms")).get(0);
		// 0.56 s left brings the player to the ledge edge next to the platform's path.
		stick(layer, 32, 76, 0.56f);
		// Waits at most 120 steps of 0.05 s, 6 s, for the platform to come near its low end of
		// 256.
		for (int i = 0; i < 120 && p.getPosition().b > 270; i++) {
			play(layer, 0.05f);
		}
		stick(layer, 32, 76, 0.6f);
		assertSame(p, field(layer, "ridingPlatform"));
		float mapY = layer.map.getPosition().b;
		// Rides up for at most 6 s, until the platform's b reaches 460.
		for (int i = 0; i < 120 && p.getPosition().b < 460; i++) {
			play(layer, 0.05f);
		}
		// The map follows it down; a jump right leaves it for the ledge of row 14 (map y 544).
		assertTrue(layer.map.getPosition().b < mapY - 150);
		stick(layer, 108, 76, 0.02f);
		jump();
		play(layer, 1.4f);
		assertNull(field(layer, "ridingPlatform"));
		// The row 14 ledge tops at map y 544, and 544 + 8 = 552 after the landing.
		assertEquals(552, layer.player.getPosition().b - layer.map.getPosition().b, 0.01);

		GameTestSupport.press(108, 76);
		// Walks right for at most 1 s, until the player's a reaches 416.
		for (int i = 0; i < 20 && layer.player.getPosition().a < 416; i++) {
			play(layer, 0.05f);
		}
		GameTestSupport.release(108, 76);
		boolean towerFired = false;
		// Jumps again each time it lands, for at most 200 steps of 0.1 s, 20 s. towerFired records
		// whether any bullet appeared on the way up.
		for (int i = 0; i < 200 && SceneSwitcher.currentScene == 18; i++) {
			if (!layer.player.isJumping()) {
				jump();
			}
			play(layer, 0.1f);
			towerFired |= !layer.activeBullets.isEmpty();
		}
		assertEquals(8, SceneSwitcher.currentScene);
		assertTrue(GameState.lastGameWon);
		// The map went down until its top came within 360 of the screen bottom.
		assertTrue(layer.map.getPosition().b <= 360 - 31 * 32);
		assertTrue(towerFired);
	}

	@Test
	public void aShotDownCarrierDropsItsWeaponOnTheGroundBelowForThePlayerToTake() {
		GameLayer2 layer = start();
		// tmx_up1's weapon 2 sends the carrier right, 50 below the screen top, at once.
		for (int i = 0; i < 60 && layer.specialWeapon.isReady(); i++) {
			if (layer.specialWeapon.convertToWorldSpace(0, 0).a > 186) {
				stick(layer, 70, 108, 0.03f);
				GameTestSupport.press(440, 60);
				GameTestSupport.release(440, 60);
			}
			play(layer, 0.05f);
		}
		assertFalse(layer.specialWeapon.isReady());
		play(layer, 0.5f);
		// The pickup lies on the ledge of row 22 (map y 288) found below the hit, 16 above it.
		assertTrue(layer.aimer.isHookReady());
		assertEquals(2, layer.aimer.getType());
		// The row 22 ledge is at map y 288, and the pickup rests 16 above it: 288 + 16 = 304.
		assertEquals(304, layer.aimer.getPosition().b, 0.01);
		for (int i = 0; i < 4; i++) {
			jump();
			play(layer, 1.4f);
		}
		GameTestSupport.press(32, 76);
		// Walks left for at most 1 s, until the player's weapon type changes from 1.
		for (int i = 0; i < 20 && layer.player.getWeaponType() == 1; i++) {
			play(layer, 0.05f);
		}
		GameTestSupport.release(32, 76);
		assertEquals(2, layer.player.getWeaponType());
		// Taking the pickup both changes the player's weapon and clears the hook.
		assertFalse(layer.aimer.isHookReady());
	}

	@Test
	public void theFirstJumpLandsOnTheLedgeAndWalkingOffItFallsToTheFloor() {
		GameLayer2 layer = start();
		org.cocos2d.d.c block = layer.map.b("block");
		// Rows count from the top: y 9 is in the floor row 30, which is solid; y 41 is above it.
		assertEquals(30, layer.toTileCoord(org.cocos2d.k.d.c(432, 9)).b, 0);
		assertTrue(block.a(layer.toTileCoord(org.cocos2d.k.d.c(432, 9))) != 0);
		assertEquals(0, block.a(layer.toTileCoord(org.cocos2d.k.d.c(432, 41))));

		jump();
		GameTestSupport.run(1f);
		// The ledge of row 28 (cols 8 to 13) tops at 96; the landing snaps 8 above it.
		assertFalse(layer.player.isJumping());
		// The ledge top is 96, and 96 + 8 = 104. The map b stays 0 because this low jump does not
		// scroll.
		assertEquals(104, layer.player.getPosition().b, 0.01);
		assertEquals(0, layer.map.getPosition().b, 0.01);

		// Walking right off column 13 falls onto the floor, which tops at 32.
		GameTestSupport.press(108, 76);
		GameTestSupport.run(1.5f);
		GameTestSupport.release(108, 76);
		GameTestSupport.run(0.5f);
		// Column 13 ends at x 14 * 32 = 448, so at 448 or more the player has left the ledge.
		assertTrue(layer.player.getPosition().a >= 448);
		// The floor tops at 32, so the player stands at 32 + 8 = 40.
		assertEquals(40, layer.player.getPosition().b, 0.01);
	}

	@Test
	public void aSoldierSpawnSpawnsItsNumberOnceThePlayerComesNear() {
		GameLayer2 layer = start();
		// tmx_up1's only spawn: two soldiers of kind 2 (RayShot) at map (144, 352).
		layer.ccsenemyProduce(1.5f);
		assertTrue(layer.activeMissiles.isEmpty());

		// Puts the player near the spawn. The four calls then give exactly the spawn's two
		// soldiers, and further calls add none.
		layer.player.setPosition(432, 300);
		for (int i = 0; i < 4; i++) {
			layer.ccsenemyProduce(1.5f);
		}
		assertEquals(2, layer.activeMissiles.size());
		assertTrue(layer.activeMissiles.get(1) instanceof RayShot);
	}

	@Test
	public void eachDeathCostsALifeAndLosingTheLastOpensTheLossResult() {
		GameLayer2 layer = start();
		// With one life, the first death takes it to 0 in both the layer and GameState, but the
		// player revives and the level goes on.
		layer.lives = 1;
		layer.player.kill();
		GameTestSupport.run(2f);
		assertEquals(0, layer.lives);
		assertEquals(0, GameState.lives);
		assertFalse(layer.player.dead);
		assertTrue(layer.player.reviving);
		assertEquals(18, SceneSwitcher.currentScene);

		// A death with no lives left opens the loss result, scene 19, and records lastGameWon
		// false.
		layer.player.kill();
		GameTestSupport.run(2f);
		assertEquals(19, SceneSwitcher.currentScene);
		assertFalse(GameState.lastGameWon);
	}
}
