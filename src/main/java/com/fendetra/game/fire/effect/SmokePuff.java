/*
 * An Enemy set up only by its constructor: the tower02 frame, bullet pool 12 and 4 hp.
 */
package com.fendetra.game.fire.effect;

/**
 * Turret that fires shells (type 12). Level code T4, tmx tower 2.
 */
public class SmokePuff extends Enemy {

	public SmokePuff() {
		super("tower02.png");
		bulletType = 12;
		hp = 4;
	}
}
