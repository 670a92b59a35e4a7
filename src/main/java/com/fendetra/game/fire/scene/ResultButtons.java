/*
 * Builds the result menu from GameState.lastGameWon at construction, so that flag must be set
 * before the result screen is built. Each handler plays click 11 and then switches scene.
 * ccsonNext uses currentLevel and the current result scene to choose between loading the next
 * level and showing a stage's ending.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;

/**
 * Menu, Retry and, after a win, Next. Retry and Next go through the loading screen (6).
 */
public class ResultButtons extends BaseLayer {
	public ResultButtons() {
		super();

		org.cocos2d.e.a menu;
		// A win adds Next at the right. After a loss, Menu and Retry keep the same places.
		if (GameState.lastGameWon) {
			menu = org.cocos2d.e.a.a(button("result_menu", "ccsonMenu", 120, 60),
					button("result_retry", "ccsonRetry", 240, 60), button("result_next", "ccsonNext", 360, 60));
		} else {
			menu = org.cocos2d.e.a.a(button("result_menu", "ccsonMenu", 120, 60),
					button("result_retry", "ccsonRetry", 240, 60));
		}
		menu.setPosition(0, 0);
		this.addChild(menu, 2);
	}


	public void ccsonMenu(Object sender) {
		SoundManager.getInstance().playSound(11);
		SceneSwitcher.getInstance().switchScene(1);
	}

	public void ccsonRetry(Object sender) {
		SoundManager.getInstance().playSound(11);
		// Retry leaves currentLevel and currentStage alone, so the loading screen starts the same
		// level again.
		SceneSwitcher.getInstance().switchScene(6);
	}

	/**
	 * The next level of the stage; after a stage's last level (x8) its ending: 9 from stage one's
	 * result (3), 15 from stage two's (14), the select screen from stage three's.
	 */
	public void ccsonNext(Object sender) {
		SoundManager.getInstance().playSound(11);
		// Levels are numbered stage*10+n with n from 0 to 8, so a remainder of 8 marks a stage's
		// last level. For example, 18 % 10 = 8 ends stage two, while 17 goes on to 18.
		if (GameState.currentLevel % 10 == 8) {
			if (SceneSwitcher.currentScene == 3) {
				SceneSwitcher.getInstance().switchScene(9);
			} else if (SceneSwitcher.currentScene == 14) {
				SceneSwitcher.getInstance().switchScene(15);
			} else {
				SceneSwitcher.getInstance().switchScene(1);
			}
		} else {
			// Only currentLevel moves; currentStage stays, so the loading screen opens the same
			// stage's scene.
			GameState.currentLevel++;
			SceneSwitcher.getInstance().switchScene(6);
		}
	}
}
