package com.fendetra.game.fire.level;

import org.cocos2d.k.d;

public class Block extends LevelObject {
	/**
	 * Stores x and y as a new position, along with type and layer.
	 */
	public Block(float x, float y, int type, int layer) {
		position = d.c(x, y);
		this.type = type;
		this.layer = layer;
	}
}
