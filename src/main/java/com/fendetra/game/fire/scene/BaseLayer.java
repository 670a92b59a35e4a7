/*
 * Adds three things to the scene2 BaseLayer: a screen height copied from GameState at
 * construction, a one-call touch switch, and a sprite factory for subclasses.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.config.GameState;

/**
 * Base of the views in this package: the scene2 base with its frame cache, plus touch switching and a
 * sprite helper for frames of a sheet the owning layer has loaded.
 */
public class BaseLayer extends com.fendetra.game.fire.scene2.BaseLayer {
	/**
	 * Copied when the layer is built, so later changes to GameState.screenHeight don't reach it.
	 */
	protected float screenHeight = GameState.screenHeight;

	public void setActive(boolean active) {
		a(active);
	}

	/**
	 * A sprite of a loaded frame, anchored at (anchorX, anchorY) and placed at (x, y).
	 */
	protected org.cocos2d.f.i createSprite(String frame, int x, int y, float anchorX, float anchorY) {
		org.cocos2d.f.i sprite = org.cocos2d.f.i.a(frame, true);
		sprite.setAnchorPoint(anchorX, anchorY);
		sprite.setPosition(x, y);
		return sprite;
	}
}
