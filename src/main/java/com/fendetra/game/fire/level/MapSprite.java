/*
 * Level object with the given point and type, always on layer 1.
 */
package com.fendetra.game.fire.level;

public class MapSprite extends LevelObject {
	public MapSprite(org.cocos2d.k.d point, int type) {
		super();
		this.type = type;
		this.position = point;
		this.layer = 1;
	}
}
