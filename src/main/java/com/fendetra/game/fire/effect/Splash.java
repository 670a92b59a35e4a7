/*
 * Sprite anchored at its top-left corner, built only through create.
 */
package com.fendetra.game.fire.effect;

public class Splash extends Sprite {

	private Splash(String fname) {
		super(fname);
		setAnchorPoint(0, 1);
	}

	public static Splash create(String fname) {
		return new Splash(fname);
	}
}
