/*
 * A Missile set up only by its constructor: the robot frame, group 2, two-hit life, homing and die
 * sound 23.
 */
package com.fendetra.game.fire.effect;

/**
 * Robot soldier: two hits, hops after the player.
 */
public class RayShot extends Missile {

	public RayShot() {
		super("soldierrobot01.png");
		group = 2;
		life = 2;
		homing = true;
		dieSound = 23;
	}
}
