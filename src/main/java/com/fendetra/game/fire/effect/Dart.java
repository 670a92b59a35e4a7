/*
 * Every player shot goes through this constructor, so kind 4 and the faster speed also hold for
 * Cannon and Gun3Dart.
 */
package com.fendetra.game.fire.effect;

/**
 * The player's shot. Kind 4 routes it to the layer's darts and makes it count as damage on
 * enemies (Enemy2.onChildFinished). It turns to its direction like the enemy bullets.
 */
public class Dart extends RotatingBullet {

	public Dart(String frame) {
		super(frame);
		setKind(4);
		// 530 px in 1.06s instead of 2.65s.
		speedUp();
	}
}
