/*
 * BossFirstView swaps gameF for gameM around a jump to cancel its forward step.
 */
package com.fendetra.game.fire.scene;

/**
 * The player's move state, from the joystick: forward, back, up, middle (at rest) and down.
 */
public enum PlayerState {
	gameF, gameB, gameU, gameM, gameD
}
