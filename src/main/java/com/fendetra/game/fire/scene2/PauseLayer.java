package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.audio.SceneSwitcher;

/**
 * Loading screen between a won level and its boss (scene 8). The boss scene shares sheets with
 * the level, so it is built only after the level has left the stage and released them.
 */
public class PauseLayer extends BaseLayer {
	public PauseLayer() {
		org.cocos2d.f.i loading = org.cocos2d.f.i.a("menu_loading.png", true);
		loading.setPosition(240, 160);
		this.addChild(loading);
	}

	public static PauseLayer create() {
		return new PauseLayer();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.d.d(1.0f),
				org.cocos2d.a.b.a.a(this, "ccsonLoaded")));
	}

	/**
	 * The boss of the level just won; posIndexX is left as it is, so it picks that level's boss.
	 */
	public void ccsonLoaded() {
		if (SceneSwitcher.previousScene == 2) {
			SceneSwitcher.getInstance().switchScene(7);
		} else if (SceneSwitcher.previousScene == 12) {
			SceneSwitcher.getInstance().switchScene(13);
		} else {
			SceneSwitcher.getInstance().switchScene(20);
		}
	}
}
