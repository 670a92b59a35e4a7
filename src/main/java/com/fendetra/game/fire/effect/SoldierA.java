/*
 * A Missile set up only by its constructor: group 1, one-hit life, homing and die sound 25.
 */
package com.fendetra.game.fire.effect;

/**
 * Foot soldier: one hit, hops after the player.
 */
public class SoldierA extends Missile {

	public SoldierA() {
		super("soldierman01.png");
		group = 1;
		life = 1;
		homing = true;
		dieSound = 25;
	}
}
