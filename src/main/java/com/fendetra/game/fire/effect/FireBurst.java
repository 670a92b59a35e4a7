/*
 * An Enemy set up only by its constructor: the tower01 frame, bullet pool 1 and 3 hp.
 */
package com.fendetra.game.fire.effect;

/**
 * Turret that fires tower fireballs (type 1). Level code T2, tmx tower 1.
 */
public class FireBurst extends Enemy {

	public FireBurst() {
		super("tower01.png");
		bulletType = 1;
		hp = 3;
	}
}
