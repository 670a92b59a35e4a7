/*
 * Holds a distance starting at -1 and a position starting at null until they are set; the public
 * fields and the setters write the same values.
 */
package com.fendetra.game.fire.level;

import org.cocos2d.k.d;

public class Target {
	public float distance = -1;
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public float getDistance() {
		return distance;
	}
	public d position = null;
	public void setPosition(d position) {
		this.position = position;
	}
	public d getPosition() {
		return position;
	}

}
