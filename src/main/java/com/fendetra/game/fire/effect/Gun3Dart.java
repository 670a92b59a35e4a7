/*
 * Adds nothing to Dart here; only its class sets it apart.
 */
package com.fendetra.game.fire.effect;

/**
 * The third gun's shot (type 6): it pierces, and Bullet.currentPosition takes its tip at its frame
 * height.
 */
public class Gun3Dart extends Dart {

	public Gun3Dart(String frame) {
		super(frame);
	}
}
