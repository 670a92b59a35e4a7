package com.fendetra.game.fire.level;

/**
 * type defaults to 2 and x to 0 until set.
 */
public class Wave {
	public int type = 2;
	public float x = 0.0f;
	
	public int getType() {
		return type;
	}

	public void setX(float x) {
		this.x = x;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public float getX() {
		return x;
	}
	
}
