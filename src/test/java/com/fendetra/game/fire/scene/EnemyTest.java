/*
 * Tests turrets in the first side-scrolling level. startLevel() switches to scene 2 with level 0
 * and returns GameState.pausableScene as a GameLayer. place() sets a turret 150 ahead of the
 * player's feet, adds it to the layer and makes it the only entry in activeEnemies before
 * activating it, so darts and ccsenemyTrigger act on that turret alone. The tests then read hp
 * results through isDead, canShoot and GameState.hitCount, and shot positions through
 * activeBullets and getWorldOffset.
 */
package com.fendetra.game.fire.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.Bullet;
import com.fendetra.game.fire.effect.Enemy;
import com.fendetra.game.fire.effect.FireBurst;
import com.fendetra.game.fire.effect.SparkBurst;

import org.cocos2d.k.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turrets in a side-scrolling level: dart damage and kills, and where their shots start. */
@RunWith(RobolectricTestRunner.class)
public class EnemyTest {

	/** Stage one in play, the player landed. */
	private static GameLayer startLevel() {
		GameTestSupport.launchToStart();
		GameState.currentLevel = 0;
		GameTestSupport.switchTo(2);
		GameTestSupport.run(2);
		return (GameLayer) GameState.pausableScene;
	}

	/** Makes turret the only active enemy, 150 ahead on the player's row, placed as a level does. */
	private static void place(GameLayer level, Enemy turret) {
		d feet = level.player.getPosition();
		turret.setPos(feet.a + 150, feet.b);
		level.addChild(turret);
		// Clearing activeEnemies drops any level enemy, so no other target can absorb darts or
		// fire.
		level.activeEnemies.clear();
		level.activeEnemies.add(turret);
		turret.activate();
	}

	@Test
	public void dartsKillATurretOnlyAtZeroHpAndTheKillScoresOnce() {
		GameLayer level = startLevel();
		FireBurst turret = new FireBurst();
		place(level, turret);
		int score = GameState.hitCount;
		// Gun-1 darts do 1 damage; a FireBurst has 3 hp.
		level.fireWeapon();
		level.fireWeapon();
		// After two 1-damage darts the turret has 1 of its 3 hp left: it is alive, can still
		// shoot, and no kill is scored.
		GameTestSupport.run(0.5f);
		assertFalse(turret.isDead());
		assertTrue(turret.canShoot());
		assertEquals(score, GameState.hitCount);
		level.fireWeapon();
		level.fireWeapon();
		GameTestSupport.run(0.5f);
		// The third dart brings hp to zero. The fourth then finds a dead turret, so hitCount rises
		// by exactly 1.
		assertTrue(turret.isDead());
		assertFalse(turret.canShoot());
		assertEquals(score + 1, GameState.hitCount);
	}

	@Test
	public void aTurretFiresFromItsMuzzleInTheBulletsSpaceOnlyToTheSideItFaces() {
		GameLayer level = startLevel();
		// Walks right past triggerX, so the world scrolls and the bullets' parent moves.
		level.player.setInvincible(true);
		GameTestSupport.press(100, 70);
		GameTestSupport.run(2.2f);
		GameTestSupport.release(100, 70);
		GameTestSupport.run(0.1f);
		// An offset below -40 proves the world scrolled, so the check below must add the offset to
		// go from the bullets' space to world space.
		assertTrue(level.getWorldOffset().a < -40);
		// Set again just before the turret fires, so its shots cannot hurt the player.
		level.player.setInvincible(true);
		level.activeMissiles.clear();
		SparkBurst turret = new SparkBurst();
		place(level, turret);
		// Emptied after place, so the emptiness check and get(0) below see only this turret's
		// shots.
		level.activeBullets.clear();
		turret.setFacingRight(true);
		level.ccsenemyTrigger(0);
		// The turret faces right, away from the player behind it, so the trigger adds no bullet.
		assertTrue(level.activeBullets.isEmpty());

		turret.setFacingRight(false);
		level.ccsenemyTrigger(0);
		Bullet laser = (Bullet) level.activeBullets.get(0);
		// The muzzle is at half width and getYOffset in the turret's own space, converted to world
		// space for the comparison.
		d muzzle = turret.convertToWorldSpace(turret.getHalfWidth(), turret.getYOffset());
		d offset = level.getWorldOffset();
		assertEquals(muzzle.a, laser.getPosition().a + offset.a, 2);
		assertEquals(muzzle.b, laser.getPosition().b + offset.b, 2);
		GameTestSupport.run(0.5f);
		// Lasers cross 530 px in 2.65 s: 100 px to the left, toward the player.
		assertEquals(muzzle.a - 100, laser.getPosition().a + offset.a, 10);
		assertEquals(muzzle.b, laser.getPosition().b + offset.b, 2);
	}
}
