/*
 * A pickup sprite the layer drives in order: reset hides it, setType picks its art, and launch
 * drops it. isHookReady turns true only once the fall has finished, so a touch during the fall
 * can't take it.
 */
package com.fendetra.game.fire.effect;

/**
 * The weapon a hit carrier drops: it falls to the ground, then waits there until the player on
 * the ground touches it.
 */
public class Aimer extends Sprite {

	/**
	 * Fall speed in px/s.
	 */
	private static final float SPEED = 200;

	private int type;
	private boolean ready;

	public Aimer() {
		super("weaponbox_2.png");
		// Bottom-centre anchor: the position is where it lies on the ground.
		setAnchorPoint(0.5f, 0);
	}

	/**
	 * Hidden and not collectable.
	 */
	public void reset() {
		stopAllActions();
		setVisible(false);
		ready = false;
	}

	/**
	 * The weapon type, 2 to 4, and its box.
	 */
	public void setType(int type) {
		this.type = type;
		c(org.cocos2d.f.k.a().c("weaponbox_" + type + ".png"));
	}

	public int getType() {
		return type;
	}

	/**
	 * Shows it at from and drops it to to (both in its parent's space); then it can be taken.
	 */
	public void launch(org.cocos2d.k.d from, org.cocos2d.k.d to) {
		setPosition(from);
		setVisible(true);
		// Only the height counts, so a drop from y 300 to y 100 takes 200 / 200 = 1 s, and equal
		// heights give 0 s.
		float time = Math.abs(from.b - to.b) / SPEED;
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.i.b(time, to),
				org.cocos2d.a.b.a.a(this, "ccslanded")));
	}

	public void ccslanded() {
		ready = true;
	}

	public boolean isHookReady() {
		return ready;
	}

	/**
	 * Taken by the player: it disappears.
	 */
	public void attach(Player player) {
		// The player argument is unused. reset also stops a fall that is still running, so its
		// ccslanded can't set ready again.
		reset();
	}
}
