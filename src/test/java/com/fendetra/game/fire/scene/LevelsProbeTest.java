package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsProbeTest {
	@Test
	public void probe() {
		GameTestSupport.launchToStart();
		GameState.posIndexY = 0;
		GameState.posIndexX = 0;
		GameTestSupport.switchTo(2);
		GameTestSupport.run(1f);
		GameLayer l = (GameLayer) GameState.pausableScene;
		System.out.println("player " + l.player.getPosition().a + "," + l.player.getPosition().b + " lives " + l.lives);
		long t0 = System.currentTimeMillis();
		GameTestSupport.press(110, 70);
		for (int i = 0; i < 70 && SceneSwitcher.currentScene == 2; i++) {
			GameTestSupport.run(1f);
			System.out.println(i + "s player " + l.player.getPosition().a + "," + l.player.getPosition().b + " lives " + l.lives
					+ " world " + l.getWorldOffset().a + " dead " + l.player.dead + " missiles " + l.activeMissiles.size()
					+ " enemies " + l.activeEnemies.size() + " idx " + l.enemyIndex + " score " + GameState.stageIndex + " dir " + l.joystick.getDirection());
		}
		System.out.println("scene " + SceneSwitcher.currentScene + " won " + GameState.gameOver + " boss " + GameState.bossCount
				+ " ms " + (System.currentTimeMillis() - t0));
	}
}
