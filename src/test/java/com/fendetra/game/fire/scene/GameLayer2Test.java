package com.fendetra.game.fire.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.RayShot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The climbing level (scene 18) on tmx_up1.tmx: 15 x 31 tiles, the player on the floor at x 432. */
@RunWith(RobolectricTestRunner.class)
public class GameLayer2Test {

	/** Starts the first stage-three level from the activity, as the select page does. */
	private static GameLayer2 start() {
		GameTestSupport.launchToStart();
		GameState.posIndexY = 2;
		GameState.posIndexX = 20;
		GameTestSupport.switchTo(18);
		GameTestSupport.run(1f);
		return (GameLayer2) GameState.pausableScene;
	}

	private static void jump() {
		GameTestSupport.press(370, 30);
		GameTestSupport.run(0.05f);
		GameTestSupport.release(370, 30);
	}

	@Test
	public void jumpingUpTheLedgesScrollsTheMapToTheTopAndWins() {
		GameLayer2 layer = start();
		assertEquals(41, layer.player.getPosition().b, 0.01);
		boolean towerFired = false;
		boolean dartFlew = false;
		for (int i = 0; i < 600 && SceneSwitcher.currentScene == 18; i++) {
			if (!layer.player.isJumping() && !layer.player.dead) {
				jump();
				if (i % 10 == 0) {
					GameTestSupport.press(440, 60);
					GameTestSupport.release(440, 60);
					dartFlew |= !layer.activeDarts.isEmpty();
				}
			}
			GameTestSupport.run(0.1f);
			towerFired |= !layer.activeBullets.isEmpty();
		}
		assertEquals(8, SceneSwitcher.currentScene);
		assertTrue(GameState.gameOver);
		// The map went down until its top came within 360 of the screen bottom.
		assertTrue(layer.map.getPosition().b <= 360 - 31 * 32);
		assertTrue(towerFired);
		assertTrue(dartFlew);
		assertTrue(layer.activeMissiles.isEmpty());
	}

	@Test
	public void theFirstJumpLandsOnTheLedgeAndWalkingOffItFallsToTheFloor() {
		GameLayer2 layer = start();
		org.cocos2d.d.c block = layer.map.b("block");
		// Rows count from the top: y 9 is in the floor row 30, which is solid; y 41 is above it.
		assertEquals(30, layer.toTileCoord(org.cocos2d.k.d.c(432, 9)).b, 0);
		assertTrue(block.a(layer.toTileCoord(org.cocos2d.k.d.c(432, 9))) != 0);
		assertEquals(0, block.a(layer.toTileCoord(org.cocos2d.k.d.c(432, 41))));
		assertEquals(0, block.a(org.cocos2d.k.d.c(-1, 30)));

		jump();
		GameTestSupport.run(1f);
		// The ledge of row 28 (cols 8 to 13) tops at 96; the landing snaps 8 above it.
		assertFalse(layer.player.isJumping());
		assertEquals(104, layer.player.getPosition().b, 0.01);
		assertEquals(0, layer.map.getPosition().b, 0.01);

		// Walking right off column 13 falls onto the floor, which tops at 32.
		GameTestSupport.press(108, 76);
		GameTestSupport.run(1.5f);
		GameTestSupport.release(108, 76);
		GameTestSupport.run(0.5f);
		assertTrue(layer.player.getPosition().a >= 448);
		assertEquals(40, layer.player.getPosition().b, 0.01);
	}

	@Test
	public void aSoldierSpawnSpawnsItsNumberOnceThePlayerComesNear() {
		GameLayer2 layer = start();
		// tmx_up1's only spawn: two soldiers of kind 2 (RayShot) at map (144, 352).
		layer.ccsenemyProduce(1.5f);
		assertTrue(layer.activeMissiles.isEmpty());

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
		layer.lives = 1;
		layer.player.kill();
		GameTestSupport.run(2f);
		assertEquals(0, layer.lives);
		assertEquals(0, GameState.spawnLimit);
		assertFalse(layer.player.dead);
		assertTrue(layer.player.reviving);
		assertEquals(18, SceneSwitcher.currentScene);

		layer.player.kill();
		GameTestSupport.run(2f);
		assertEquals(19, SceneSwitcher.currentScene);
		assertFalse(GameState.gameOver);
	}
}
