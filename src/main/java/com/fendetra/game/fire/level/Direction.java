package com.fendetra.game.fire.level;

/**
 * getDirection returns MIDDLE for a zero offset or a sector-edge angle and never returns ORNULL.
 */
public enum Direction {

	LEFT, LEFTONTHERAMP, UP, RIGHTONTHERAMP, RIGHT, RIGHTDOWNTHERAMP, DOWN,
	LEFTDOWNTHERAMP , MIDDLE, ORNULL;

}
