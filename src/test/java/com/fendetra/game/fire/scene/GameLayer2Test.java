package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.GameTestSupport;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameLayer2Test {
	@Test
	public void probe() {
		GameTestSupport.launchToStart();
		GameState.posIndexY = 2;
		GameState.posIndexX = 20;
		GameTestSupport.switchTo(18);
		GameTestSupport.run(1f);
		GameLayer2 l = (GameLayer2) GameState.pausableScene;
		for (int i = 0; i < 40 && SceneSwitcher.currentScene == 18; i++) {
			l.player.setInvincible(true);
			GameTestSupport.press(370, 30);
			GameTestSupport.run(0.05f);
			GameTestSupport.release(370, 30);
			for (int f = 0; f < 32; f++) {
				if (f % 2 == 0) System.out.printf("   f%d y %.1f map %.1f j %b d %b%n", f, l.player.getPosition().b, l.map.getPosition().b, l.player.isJumping(), l.player.descending);
				boolean was = l.player.dead;
				GameTestSupport.run(0.05f);
				if (l.player.dead && !was) {
					System.out.printf("DIED at %.1f,%.1f map %.1f%n", l.player.getPosition().a, l.player.getPosition().b, l.map.getPosition().b);
					for (Object o : l.activeBullets) { com.fendetra.game.fire.effect.Bullet b = (com.fendetra.game.fire.effect.Bullet) o; System.out.printf("  bullet type %d at %s vis %b done %b%n", b.getType(), b.getPosition().a + "," + b.getPosition().b, b.getVisible(), b.isDone()); }
					for (Object o : l.activeMissiles) { org.cocos2d.f.g b = (org.cocos2d.f.g) o; System.out.printf("  missile at %.1f,%.1f%n", b.getPosition().a, b.getPosition().b); }
					for (Object o : l.activeEnemies) { org.cocos2d.f.g b = (org.cocos2d.f.g) o; System.out.printf("  enemy %s at %.1f,%.1f%n", o.getClass().getSimpleName(), b.getPosition().a, b.getPosition().b); }
				}
			}
			System.out.printf("%d scene %d player %.1f,%.1f map %.1f dead %b lives %d missiles %d jumping %b%n", i,
					SceneSwitcher.currentScene, l.player.getPosition().a, l.player.getPosition().b,
					l.map.getPosition().b, l.player.dead, l.lives, l.activeMissiles.size(), l.player.isJumping());
		}
	}
}
