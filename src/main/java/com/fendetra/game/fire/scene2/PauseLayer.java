/*
 * Inherits the loading frame and the timed callback from ContinueLayer and changes only where
 * ccsonLoaded goes: to the boss scene that matches the level scene just left, as read from
 * SceneSwitcher.previousScene.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.audio.SceneSwitcher;

/**
 * Loading screen between a won level and its boss (scene 8). The boss scene shares sheets with
 * the level, so it is built only after the level has left the stage and released them.
 */
public class PauseLayer extends ContinueLayer {
	public static PauseLayer create() {
		return new PauseLayer();
	}

	/**
	 * The boss of the level just won; currentLevel is left as it is, so it picks that level's boss.
	 */
	@Override
	public void ccsonLoaded() {
		// 2, 12 and 18 are the three level scenes. Any previous scene other than 2 or 12 leads to
		// boss scene 20.
		if (SceneSwitcher.previousScene == 2) {
			SceneSwitcher.getInstance().switchScene(7);
		} else if (SceneSwitcher.previousScene == 12) {
			SceneSwitcher.getInstance().switchScene(13);
		} else {
			SceneSwitcher.getInstance().switchScene(20);
		}
	}
}
