package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.BaseLayer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerProbeTest {
	static void p(String s) {
		Player pl = ((BaseLayer2) GameState.pausableScene).player;
		System.out.println(s + " scene=" + SceneSwitcher.currentScene + " pos=" + pl.getPosition().a + "," + pl.getPosition().b
				+ " jump=" + pl.isJumping() + " desc=" + pl.descending + " dead=" + pl.dead + " rev=" + pl.reviving);
	}

	@Test
	public void boss() {
		GameTestSupport.launchToStart();
		GameState.posIndexX = 0; GameState.posIndexY = 0; GameState.spawnLimit = 9;
		GameTestSupport.switchTo(7);
		for (int i = 0; i < 6; i++) { GameTestSupport.run(0.25f); p("t" + i); }
		GameTestSupport.press(120, 70);
		for (int i = 0; i < 6; i++) { GameTestSupport.run(0.25f); p("R" + i); }
		GameTestSupport.tap(370, 30);
		for (int i = 0; i < 12; i++) { GameTestSupport.run(0.05f); p("J" + i); }
		GameTestSupport.release(120, 70);
		GameTestSupport.run(0.5f); p("rel");
		GameTestSupport.press(70, 120);
		GameTestSupport.run(0.3f);
		GameTestSupport.tap(370, 30);
		for (int i = 0; i < 12; i++) { GameTestSupport.run(0.05f); p("U" + i); }
	}

	@Test
	public void climb() {
		GameTestSupport.launchToStart();
		GameState.posIndexX = 20; GameState.posIndexY = 2; GameState.spawnLimit = 9;
		GameTestSupport.switchTo(18);
		for (int i = 0; i < 6; i++) { GameTestSupport.run(0.25f); p("t" + i); }
		GameTestSupport.press(120, 70);
		for (int i = 0; i < 6; i++) { GameTestSupport.run(0.25f); p("R" + i); }
		GameTestSupport.tap(370, 30);
		for (int i = 0; i < 30; i++) { GameTestSupport.run(0.05f); p("J" + i); }
		GameTestSupport.release(120, 70);
		GameTestSupport.press(70, 120);
		GameTestSupport.run(0.3f);
		GameTestSupport.tap(370, 30);
		for (int i = 0; i < 30; i++) { GameTestSupport.run(0.05f); p("U" + i); }
	}
}
