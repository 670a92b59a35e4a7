package com.fendetra.game.fire.level;

import org.cocos2d.k.d;

/**
 * Base for placed objects: draw layer, position, type code and count.
 */
public abstract class LevelObject {
	public int layer;
	public d position;
	public int type;
	public int count;

}
