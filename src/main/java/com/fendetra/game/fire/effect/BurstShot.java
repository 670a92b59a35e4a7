/*
 * Differs from Missile only in its constructor values: group 3, hp 3 per launch, die sound 4 and a
 * wreck frame.
 */
package com.fendetra.game.fire.effect;

/**
 * Tank: three hits, keeps to its platform. Its wreck stays as the weapon-5 pickup until the layer
 * recycles it.
 */
public class BurstShot extends Missile {

	public BurstShot() {
		super("soldiertank01.png");
		group = 3;
		life = 3;
		dieSound = 4;
		wreckFrame = "soldiertank02.png";
	}
}
