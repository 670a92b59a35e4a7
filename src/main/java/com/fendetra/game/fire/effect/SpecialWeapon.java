/*
 * A carrier the layer cycles through reset, setType and fire. isReady gates dart hits and hitBy
 * clears it, while isFiring stays true through a hit until the next reset.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;

/**
 * The weapon carrier: it flies across the top of the screen from left to right, and a dart hit
 * makes it drop its weapon, which the layer launches as an Aimer. The layer resets it once it is
 * past the right edge.
 */
public class SpecialWeapon extends Sprite {

	/**
	 * Flight speed in its parent's space. GameLayer's world scrolls left at 100 px/s under it.
	 */
	private static final float SPEED = 240;

	private int type;
	private boolean firing;
	private boolean ready;

	public SpecialWeapon() {
		super("weaponcarrier.png");
		// Bottom-left anchor: the position is the corner the layer converts to world space.
		setAnchorPoint(0, 0);
	}

	/**
	 * Hidden, idle and out of the way.
	 */
	public void reset() {
		setVisible(false);
		firing = false;
		ready = false;
		setPosition(-baseWidth, 0);
	}

	/**
	 * The weapon type it carries, 2 to 4.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * Sets off from just left of the screen, 50 below its top, and flies two screen widths right,
	 * with sound 31. Its parent may be scrolled, so the screen start is moved into its space.
	 */
	public void fire() {
		org.cocos2d.k.d screen = convertToWorldSpace(0, 0);
		org.cocos2d.k.d pos = getPosition();
		// Subtracting its own world corner cancels the parent's offset. With the parent at x -300
		// and pos x 500, the world corner is 200, so x becomes 300 - baseWidth, which is
		// -baseWidth on screen. y likewise lands at screenHeight - 50. This holds while the
		// parents are unscaled.
		setPosition(pos.a - screen.a - baseWidth, pos.b - screen.b + GameState.screenHeight - 50);
		setVisible(true);
		firing = true;
		ready = true;
		SoundManager.getInstance().playSound(31);
		float distance = GameState.screenWidth * 2;
		// On a 480 wide screen it flies 960 px in 960 / 240 = 4 s.
		runAction(org.cocos2d.a.c.h.a(distance / SPEED, org.cocos2d.k.d.c(distance, 0)));
	}

	public boolean isFiring() {
		return firing;
	}

	/**
	 * Whether a dart can hit it: in flight and not hit yet.
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * Hit: it explodes and flies on empty.
	 */
	public void hitBy(Dart dart) {
		// The dart is unused and the flight goes on. Only ready drops, so a second dart can't hit
		// it.
		ready = false;
		Enemy.explode(this);
	}
}
