package com.fendetra.game.fire.effect;

public class GroundTile extends Sprite {

	private GroundTile(String fname) {
		super(fname);
		// Top-left anchor: the strip hangs from its position, under the ground.
		setAnchorPoint(0, 1);
	}

	/**
	 * The only way to build one, since the constructor is private.
	 */
	public static GroundTile create(String fname) {
		GroundTile tile = new GroundTile(fname);
		return tile;
	}
}
