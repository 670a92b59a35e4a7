/*
 * Runs the launched game as a loop of 1/60 s steps and prints a line each time c.e().d() returns a
 * different object from the one printed last. It runs under the Robolectric runner only so the
 * activity and engine can be driven off a device.
 */
package com.fendetra.game.fire;

import com.fendetra.game.fire.audio.SceneSwitcher;

import org.cocos2d.d.b;
import org.cocos2d.f.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README), not part of the test run: launches the game, optionally switches
 * to -Dscene, runs -Dseconds of game time frame by frame and prints each scene the director shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void play() {
		float seconds = Float.parseFloat(System.getProperty("seconds", "10"));
		String scene = System.getProperty("scene", "");
		GameTestSupport.launch();
		b shown = null;
		// The bound is inclusive, so the default of 10 seconds gives 601 iterations, printed from
		// 0.00s to 10.00s.
		for (int frame = 0; frame <= seconds * 60; frame++) {
			b running = c.e().d();
			// Compares by identity, so a new instance of the same layer class also gets a line.
			if (running != shown) {
				shown = running;
				System.out.printf("%7.2fs  scene %d  %s%n", frame / 60f, SceneSwitcher.currentScene,
						running == null ? "none" : running.getClass().getSimpleName());
			}
			// The switch is issued after frame 0 has been printed, so the log starts with the
			// launch scene and shows the requested one at a later frame.
			if (frame == 0 && !scene.isEmpty()) {
				SceneSwitcher.getInstance().switchScene(Integer.parseInt(scene));
			}
			GameTestSupport.run(1 / 60f);
		}
	}
}
