/*
 * Shows a single loading frame. onEnter runs an action that calls ccsonLoaded by its name as a
 * string, so the string must keep matching that public, parameterless method. ccsonLoaded picks
 * the level scene from GameState.currentStage. PauseLayer reuses this timing and overrides only
 * ccsonLoaded.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.config.GameState;

/**
 * Loading screen before a level (scene 6). It loads none of the level's sheets and goes on from a
 * callback once it is on stage, so the scene before it is gone and has released its sheets.
 */
public class ContinueLayer extends BaseLayer {
	public ContinueLayer() {
		// menucomm is never released, so its loading frame is always there.
		org.cocos2d.f.i loading = org.cocos2d.f.i.a("menu_loading.png", true);
		loading.setPosition(240, 160);
		this.addChild(loading);
	}

	public static ContinueLayer create() {
		return new ContinueLayer();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Started from onEnter rather than the constructor, so the countdown begins only once this
		// screen is on stage.
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.d.d(1.0f),
				org.cocos2d.a.b.a.a(this, "ccsonLoaded")));
	}

	/**
	 * The stage picked on the select screen: 0 side-scrolling stage one, 1 stage two, 2 climbing.
	 */
	public void ccsonLoaded() {
		if (GameState.currentStage == 0) {
			SceneSwitcher.getInstance().switchScene(2);
		} else if (GameState.currentStage == 1) {
			SceneSwitcher.getInstance().switchScene(12);
		} else {
			// Any value other than 0 or 1 goes to the climbing scene 18.
			SceneSwitcher.getInstance().switchScene(18);
		}
	}
}
