/*
 * Only sets the given type on a Dart built with the given frame.
 */
package com.fendetra.game.fire.effect;

/**
 * The shell of guns 4 and 5 (types 7 and 8), which pierces.
 */
public class Cannon extends Dart {

	public Cannon(String frame, int type) {
		super(frame);
		setType(type);
	}
}
