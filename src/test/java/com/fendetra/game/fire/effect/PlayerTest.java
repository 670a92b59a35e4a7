/*
 * Checks Player rules inside a running level: the height of a jump, and how hits behave during and
 * after revival. play() launches, sets GameState level and stage, loads difficulty, switches
 * scenes and waits 1.5 s for the hero to land, then takes the player from GameState.pausableScene
 * cast to BaseLayer2. jump() taps the jump area and samples the b coordinate every 0.02 s until
 * isJumping turns false.
 */
package com.fendetra.game.fire.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.R;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.BaseLayer2;

import org.cocos2d.i.a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hero's own rules: jump arcs, and dying only when not reviving. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/** Plays the level of scene (currentLevel, currentStage) until the hero stands. */
	private static Player play(int scene, int currentLevel, int currentStage) {
		GameTestSupport.launchToStart();
		GameState.currentLevel = currentLevel;
		GameState.currentStage = currentStage;
		// Called after level and stage are set and before the switch that builds the level.
		GameState.loadDifficulty();
		GameTestSupport.switchTo(scene);
		GameTestSupport.run(1.5f);
		// The cast assumes the scene switched to sets a BaseLayer2 as pausableScene; other scenes
		// would throw ClassCastException here.
		return ((BaseLayer2) GameState.pausableScene).player;
	}

	/** Taps jump and returns the highest y reached before it stands again. */
	private static float jump(Player player) {
		GameTestSupport.tap(370, 30);
		float top = 0;
		// Forty steps of 0.02 s cap the sampling at 0.8 s, so a jump that never ends fails the
		// assertion below instead of looping forever.
		for (int i = 0; i < 40 && player.isJumping(); i++) {
			top = Math.max(top, player.getPosition().b);
			GameTestSupport.run(0.02f);
		}
		assertFalse(player.isJumping());
		return top;
	}

	@Test
	public void aJumpInPlaceTopsOut95OverTheFeetAndLandsOnTheRow() {
		// Side-scrolling: the arc tops out 95 over the feet and ends on the row.
		Player player = play(7, 0, 0);
		player.setInvincible(true);
		assertEquals(GameState.topRowY, player.getPosition().b, 0.01f);
		// The tolerance of 4 covers a peak that falls between two 0.02 s samples.
		assertEquals(GameState.topRowY + 95, jump(player), 4);
		assertEquals(GameState.topRowY, player.getPosition().b, 0.01f);
	}

	@Test
	public void hitsWhileRevivingAreHarmlessAndRepeatedHitsKillOnce() {
		Player player = play(18, 20, 2);
		player.setInvincible(true);
		// With setInvincible(true) the player is reviving, so these hits, even with null
		// arguments, leave dead false.
		player.collideEnemy(null);
		player.collideBullet(null);
		assertFalse(player.dead);
		// After 2.5 s the revival is over, the player is visible again, and the next hits count.
		GameTestSupport.run(2.5f);
		assertFalse(player.reviving);
		assertTrue(player.getVisible());

		// Clearing playedEffects first means the count below covers only these two hits, so a
		// second missile on an already dead player must not replay herodie.
		a.a().playedEffects.clear();
		player.collideMissile(null);
		player.collideMissile(null);
		assertTrue(player.dead);
		assertEquals(1, a.a().playedEffects.stream().filter(id -> id == R.raw.herodie).count());
	}
}
