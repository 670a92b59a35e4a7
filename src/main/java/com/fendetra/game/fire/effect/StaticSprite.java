/*
 * Plain engine sprite from a named image, anchored at its bottom-left corner.
 */
package com.fendetra.game.fire.effect;

public class StaticSprite extends org.cocos2d.f.i {
	public StaticSprite(String file) {
		super(org.cocos2d.f.k.a().c(file));
		setAnchorPoint(0, 0);
	}
}
