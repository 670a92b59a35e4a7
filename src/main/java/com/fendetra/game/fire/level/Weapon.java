package com.fendetra.game.fire.level;

public class Weapon {
	public int type;
	public float x;

	/**
	 * Defaults apply until the setters run: type 2, x 0.
	 */
	public Weapon() {
		type = 2;
		x = 0;
	}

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
		return this.x;
	}
}
