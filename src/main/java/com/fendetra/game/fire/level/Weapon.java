package com.fendetra.game.fire.level;

public class Weapon {
	public int type;
	public float power;

	/**
	 * Defaults apply until the setters run: type 2, power 0.
	 */
	public Weapon() {
		type = 2;
		power = 0;
	}

	public int getType() {
		return type;
	}

	public void setPower(float power) {
		this.power = power;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getPower() {
		return this.power;
	}
}
