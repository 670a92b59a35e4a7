package com.fendetra.game.fire.level;

/**
 * getDirection returns MIDDLE for zero or sector-edge angles and never returns ORNULL.
 */
public enum Direction {

	LEFT, LEFTONTHERAMP, UP, RIGHTONTHERAMP, RIGHT, RIGHTDOWNTHERAMP, DOWN,
	LEFTDOWNTHERAMP , MIDDLE, ORNULL;

}
