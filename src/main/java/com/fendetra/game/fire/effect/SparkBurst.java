/*
 * An Enemy set up only by its constructor: the tower03 frame, bullet pool 2 and 3 hp.
 */
package com.fendetra.game.fire.effect;

/**
 * Turret that fires lasers (type 2). Level code T3, tmx tower 3.
 */
public class SparkBurst extends Enemy {

	public SparkBurst() {
		super("tower03.png");
		bulletType = 2;
		hp = 3;
	}
}
