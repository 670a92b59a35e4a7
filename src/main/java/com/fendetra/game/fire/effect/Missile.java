/*
 * A pooled walker whose cycle is reset, then launch, then optionally homeTo hops, each of which
 * ends in a walk. Finished actions report back through ccslanded, ccsstopped and ccstoRecycle,
 * which set the flags the layer polls. A kill runs onHit, which either schedules ccstoRecycle or
 * swaps in the wreck frame. reset must run before each reuse, because it restores the body frame,
 * hp and flags.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;

/**
 * A walking soldier, pooled by the layer: reset, then launched onto a platform. Homing kinds hop
 * to the platform the layer finds for them. A dart kill scores through Enemy2.
 */
public class Missile extends Enemy2 {

	/**
	 * The side it faces and walks to. GameLayer2 turns it toward the player before launch.
	 */
	public boolean facingRight;
	/**
	 * 1 SoldierA, 2 RayShot, 3 BurstShot: the pool it goes back to.
	 */
	protected int group;
	/**
	 * The hp each launch starts with.
	 */
	protected int life;
	protected boolean homing;
	protected int dieSound;
	/**
	 * Shown from the kill until recycled; without one it vanishes after the explosion.
	 */
	protected String wreckFrame;
	/**
	 * The frame given at construction, kept so reset can undo a wreck frame.
	 */
	private org.cocos2d.f.j bodyFrame;
	private boolean moving;
	private boolean jumping;
	private boolean arrived;
	private boolean finished;
	/**
	 * The walk that homeTo stores for ccslanded to run once the hop lands.
	 */
	private float walkDistance;

	public Missile(String file) {
		super(file);
		bodyFrame = textureCache.c(file);
		// Bottom-centre anchor: the position is the feet.
		setAnchorPoint(0.5f, 0);
		// Idle in its pool until launched.
		setVisible(false);
	}

	/**
	 * Places it at pos (its feet) and walks it -dist along x: GameLayer gives the distance back
	 * to the platform's start (left), GameLayer2 minus the distance to walk.
	 */
	public void launch(org.cocos2d.k.d pos, float dist) {
		setPosition(pos);
		setVisible(true);
		walk(dist);
	}

	/**
	 * Hops onto target (its feet), then walks -dist as launch does. Calls during the hop are
	 * ignored.
	 */
	public void homeTo(org.cocos2d.k.d target, float dist) {
		if (jumping) {
			return;
		}
		// Ends any walk in progress, so it doesn't keep moving the soldier during the arc.
		stopAllActions();
		jumping = true;
		moving = true;
		walkDistance = dist;
		org.cocos2d.k.d pos = getPosition();
		// The arc clears the higher of the two feet by 40. From (100, 50) to (180, 120), both
		// inner points sit at y 160.
		float top = Math.max(pos.b, target.b) + 40;
		org.cocos2d.k.a_2 arc = new org.cocos2d.k.a_2();
		arc.b = org.cocos2d.k.d.c(pos.a, top);
		arc.c = org.cocos2d.k.d.c(target.a, top);
		arc.a = org.cocos2d.k.d.c(target.a, target.b);
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.c.a(0.5f, arc),
				org.cocos2d.a.b.a.a(this, "ccslanded")));
	}

	public void ccslanded() {
		// jumping is cleared first, so homeTo accepts a new hop as soon as this one has landed.
		jumping = false;
		arrived = true;
		walk(walkDistance);
	}

	/**
	 * Walks -dist along x at GameState.enemySpeed.
	 */
	private void walk(float dist) {
		if (dist != 0) {
			// It moves by -dist, so a negative dist walks right. dist -50 sets facingRight and
			// moves it 50 to the right, while dist 0 keeps the old facing.
			facingRight = dist < 0;
		}
		moving = true;
		// The time is distance over speed: with an enemySpeed of 60, a dist of 120 takes 2 s.
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.h.a(Math.abs(dist) / GameState.enemySpeed,
				org.cocos2d.k.d.c(-dist, 0)), org.cocos2d.a.b.a.a(this, "ccsstopped")));
	}

	public void ccsstopped() {
		moving = false;
	}

	public boolean isHoming() {
		// False after a hit, whatever homing is set to.
		return homing && !hit;
	}

	/**
	 * True once a hop of homeTo has landed.
	 */
	public boolean hasArrived() {
		return arrived;
	}

	public boolean isMoving() {
		return moving;
	}

	/**
	 * Done: the layer resets it and returns it to its pool.
	 */
	public boolean isFinished() {
		return finished;
	}

	public void ccstoRecycle() {
		setVisible(false);
		finished = true;
	}

	public int getGroup() {
		return group;
	}

	/**
	 * The position is the feet, so the feet are 0 below it (GameLayer: feet = y - getYOffset()).
	 */
	public float getYOffset() {
		return 0;
	}

	/**
	 * The same, in GameLayer2's sign (y = ground - getFootOffset()).
	 */
	public float getFootOffset() {
		return -getYOffset();
	}

	/**
	 * How far ahead a homing hop lands.
	 */
	public float getXOffset() {
		// A 30 wide soldier lands 60 ahead.
		return baseWidth * 2;
	}

	public float getHalfWidth() {
		return baseWidth / 2;
	}

	@Override
	public void reset() {
		super.reset();
		stopAllActions();
		// Undoes the wreck frame that an earlier kill may have left.
		c(bodyFrame);
		setVisible(false);
		// Each launch starts at full life. walkDistance is not cleared, because homeTo sets it
		// before it is used.
		hp = life;
		moving = false;
		jumping = false;
		arrived = false;
		finished = false;
	}

	/**
	 * Killed: it stops, explodes with its sound, then vanishes or leaves its wreck.
	 */
	@Override
	protected void onHit(int dartType) {
		super.onHit(dartType);
		stopAllActions();
		moving = false;
		jumping = false;
		Enemy.explode(this);
		SoundManager.getInstance().playSound(dieSound);
		// With a wreck frame nothing here schedules ccstoRecycle, so finished stays false.
		if (wreckFrame != null) {
			c(textureCache.c(wreckFrame));
		} else {
			runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.d.d(1.25f),
					org.cocos2d.a.b.a.a(this, "ccstoRecycle")));
		}
	}
}
