package com.fendetra.game.fire.level;

import org.cocos2d.k.d;

public class Block extends LevelObject {
	/**
	 * Stores x and y as a new position, along with count and type.
	 */
	public Block(float x, float y, int count, int type) {
		position = d.c(x, y);
		this.count = count;
		this.type = type;
	}
}
