/*
 * An Enemy set up only by its constructor: the tower04 frame, arc bullets and 5 hp.
 */
package com.fendetra.game.fire.effect;

/**
 * Turret that lobs grenades on an arc (type 11). Level code T1, tmx tower 4.
 */
public class ExplosionSprite extends Enemy {

	public ExplosionSprite() {
		super("tower04.png");
		bulletType = 11;
		hp = 5;
	}
}
