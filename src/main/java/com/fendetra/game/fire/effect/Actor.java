/*
 * Base for sprites with hit points: it adds an hp counter, a bottom offset of -26 and frame-list
 * fields for subclasses to fill.
 */
package com.fendetra.game.fire.effect;

import java.util.ArrayList;

public class Actor extends Sprite {

	protected int hp;

	protected float bottomOffset = -26;
	protected org.cocos2d.f.k textureCache = org.cocos2d.f.k.a();
	protected ArrayList frames = new ArrayList();

	public float getBottomOffset() {
		return bottomOffset;
	}

	public Actor(String file) {
		super(file);
	}

}
