/*
 * Builds a backdrop from three copies of background.jpg scaled to the screen height and laid side
 * by side at x -tileWidth, 0 and tileWidth, all hanging from the top edge. startScroll runs a
 * stored action built from 20 s and (-tileWidth, 0) followed by ccsactionFowardDone, which puts
 * the node back at (0,0) and runs the same action again.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.config.GameState;

public class ScrollingBackground extends org.cocos2d.f.i {
	private org.cocos2d.a.c.k scrollAction;
	private float tileWidth;

	public ScrollingBackground() {
		super("kong.png", true);
		initScroll();
	}

	public static ScrollingBackground create() {
		return new ScrollingBackground();
	}

	private void initScroll() {
		org.cocos2d.f.k cache = org.cocos2d.f.k.a();
		org.cocos2d.f.i back1 = org.cocos2d.f.i.a(cache.c("background.jpg"));
		org.cocos2d.f.i back2 = org.cocos2d.f.i.a(cache.c("background.jpg"));
		org.cocos2d.f.i back3 = org.cocos2d.f.i.a(cache.c("background.jpg"));
		back1.setAnchorPoint(0, 1);
		back2.setAnchorPoint(0, 1);
		back3.setAnchorPoint(0, 1);

		org.cocos2d.k.f size = back1.getContentSize();
		// Scale fits the image to the screen height: a 960-high image on a 480-high screen gives
		// 0.5, and a 1600-wide image then has tileWidth 800.
		float scale = GameState.screenHeight / size.b;

		tileWidth = size.a * scale;
		float posY = GameState.screenHeight;
		back1.setPosition(0, posY);
		back2.setPosition(tileWidth, posY);
		back3.setPosition(-tileWidth, posY);

		back1.setScale(scale);
		back2.setScale(scale);
		back3.setScale(scale);

		addChild(back1);
		addChild(back2);
		addChild(back3);

		// Built once and reused on every restart; ccsactionFowardDone is passed by name and must
		// keep that spelling.
		scrollAction = org.cocos2d.a.c.k.a(org.cocos2d.a.c.i.b(20f, org.cocos2d.k.d.c(-tileWidth, 0)),
				org.cocos2d.a.b.a.a(this, "ccsactionFowardDone"));

	}

	public void startScroll() {
		runAction(scrollAction);
	}

	public void ccsactionFowardDone() {
		// Actions are stopped before the position jumps back and the stored action restarts.
		stopAllActions();
		setPosition(0, 0);
		runAction(scrollAction);
	}

}
