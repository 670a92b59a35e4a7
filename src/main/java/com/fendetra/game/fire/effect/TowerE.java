/*
 * An Enemy set up only by its constructor: the tower05 frame, bullet pool 3 and 6 hp.
 */
package com.fendetra.game.fire.effect;

/**
 * Turret that fires soldier bullets (type 3). Only on climbing maps, tmx tower 5.
 */
public class TowerE extends Enemy {

	public TowerE() {
		super("tower05.png");
		bulletType = 3;
		hp = 6;
	}
}
