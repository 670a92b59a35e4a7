/*
 * Built only through create, then given a path by setPath, which repeats the round trip at a fixed
 * speed. endPoint is public for the layer to read.
 */
package com.fendetra.game.fire.effect;

/**
 * A moving platform of the climbing map. It goes back and forth on its path for ever and
 * carries the player, who is made its child while riding.
 */
public class Platform extends Sprite {

	/**
	 * Speed along the path, in px/s: GameLayer2 follows a ridden platform by scrolling at the
	 * same speed.
	 */
	private static final float SPEED = 100;

	/**
	 * The far end of the path, in the map's space.
	 */
	public org.cocos2d.k.d endPoint;

	private Platform(String fname) {
		super(fname);
		// Bottom-left anchor: the position is the corner of the map object.
		setAnchorPoint(0, 0);
	}

	/**
	 * The only way to build one: art "mpstone_<kind>.png", at pos in the map's space.
	 */
	public static Platform create(int kind, org.cocos2d.k.d pos) {
		Platform platform = new Platform("mpstone_" + kind + ".png");
		platform.setPosition(pos);
		return platform;
	}

	/**
	 * Moves from start to end and back, for ever.
	 */
	public void setPath(org.cocos2d.k.d start, org.cocos2d.k.d end) {
		endPoint = end;
		// Each leg takes its length / 100 s. Start (0, 0) to end (300, 400) is 500 px, so 5 s each
		// way and 10 s for a round trip.
		float time = (float) Math.hypot(end.a - start.a, end.b - start.b) / SPEED;
		runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.c.k.a(org.cocos2d.a.c.i.b(time, end),
				org.cocos2d.a.c.i.b(time, start))));
	}

	public org.cocos2d.k.e getBounds() {
		return getBoundingBox();
	}
}
