/*
 * Builds the main menu of six buttons. Each handler goes through open, which plays click 11 and
 * switches scene: play 1, options 5, scores 4, record 11, shop 17, story 10. onEnter shows the
 * rating dialog once per run, guarded by the static GameState.rateShown.
 */
package com.fendetra.game.fire.scene2;

import android.app.Activity;

import com.fendetra.game.fire.ConfirmDialog;
import com.fendetra.game.fire.RateListener;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;

import org.cocos2d.f.c;

/**
 * Start screen (scene 0): one button for each screen reached from here. Its first enter in a run
 * asks for a rating.
 */
public class StartLayer extends MenuLayer {
	public StartLayer() {
		org.cocos2d.f.i bg = org.cocos2d.f.i.a("main_bg.jpg", true);
		bg.setAnchorPoint(0, 0);
		bg.setPosition(0, 0);
		this.addChild(bg, 1);

		// Two columns of three; each button goes to its scene.
		org.cocos2d.e.a menu = org.cocos2d.e.a.a(
				button("menu_play", "ccsonPlay", 160, 230),
				button("menu_options", "ccsonOptions", 320, 230),
				button("menu_scores", "ccsonScores", 160, 160),
				button("menu_record", "ccsonRecord", 320, 160),
				button("menu_shop", "ccsonShop", 160, 90),
				button("menu_story", "ccsonStory", 320, 90));
		menu.setPosition(0, 0);
		this.addChild(menu, 2);
	}

	public static StartLayer create() {
		return new StartLayer();
	}


	public void ccsonPlay(Object sender) {
		open(1);
	}

	public void ccsonOptions(Object sender) {
		open(5);
	}

	public void ccsonScores(Object sender) {
		open(4);
	}

	public void ccsonRecord(Object sender) {
		open(11);
	}

	public void ccsonShop(Object sender) {
		open(17);
	}

	public void ccsonStory(Object sender) {
		open(10);
	}

	private void open(int scene) {
		SoundManager.getInstance().playSound(11);
		SceneSwitcher.getInstance().switchScene(scene);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Once per run. Dialogs must be built on the UI thread.
		if (!GameState.rateShown) {
			// The flag is set before posting, so a second enter before the dialog appears does not
			// post it again.
			GameState.rateShown = true;
			// Final so the Runnable can use it on the UI thread.
			final Activity activity = c.e().b();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					ConfirmDialog.showRateDialog(activity, new RateListener(activity));
				}
			});
		}
	}
}
