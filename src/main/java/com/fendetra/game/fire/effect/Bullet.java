/*
 * Base pooled projectile. launch activates it through the scene, places it startDistance from its
 * current position along a Direction, shows it and runs a step toward a point maxDistance away
 * over flightTime, followed by ccsbulletMoveEnd. ccsbulletMoveEnd parks it at (-50,-50), resets it
 * and hands it to the scene's pool. reset clears flying and sets done, launch sets flying, and
 * subclasses hook in through applyDirection or by replacing launch or fire.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.level.Direction;

public class Bullet extends Sprite {
	public static int DEFAULT_DAMAGE = 1;

	public int getDamage() {
		return damage;
	}

	/**
	 * Offsets are added to the sprite's current position; diagonal directions scale the distance
	 * by 0.7 on each axis, so LEFTONTHERAMP with 100 from (10,10) gives (-60, 80). Any other
	 * direction value leaves the position unchanged.
	 */
	public org.cocos2d.k.d computePosition(Direction direction, float initialDistance) {

		float x = 0, y = 0, distance;
		org.cocos2d.k.d pos = getPosition();

		switch (direction) {
		case UP:
			x = 0;
			distance = initialDistance;
			y = distance;
			break;
		case DOWN:
			x = 0;
			distance = initialDistance;
			y = -distance;
			break;
		case LEFT:
			y = 0;
			distance = initialDistance;
			x = -distance;
			break;
		case RIGHT:
			y = 0;
			distance = initialDistance;
			x = distance;
			break;
		case LEFTONTHERAMP:
			distance = initialDistance * 0.7f;
			x = -distance;
			y = distance;
			break;
		case RIGHTONTHERAMP:
			distance = initialDistance * 0.7f;
			x = distance;
			y = distance;
			break;
		case LEFTDOWNTHERAMP:
			distance = initialDistance * 0.7f;
			x = -distance;
			y = -distance;
			break;
		case RIGHTDOWNTHERAMP:
			distance = initialDistance * 0.7f;
			x = distance;
			y = -distance;
			break;
		}

		return org.cocos2d.k.d.c(x + pos.a, y + pos.b);
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	protected int type;
	protected Direction direction;
	protected float angle;
	protected float flightTime;
	protected boolean done;
	/**
	 * maxDistance sets the end point of every launch and, in RotatingBullet, the flight time.
	 */
	protected final float maxDistance = 530f;
	protected boolean flying = false;
	protected int damage = DEFAULT_DAMAGE;
	protected float offset;

	protected float flightSpeed = 200;

	public Bullet(String file) {
		super(file);
		// offset is read once here; currentPosition overwrites it for types 6, 9 and 13.
		offset = r().b.a;
		reset();
		// Parks it at (-50,-50), the same spot ccsbulletMoveEnd uses.
		setPos(org.cocos2d.k.d.c(-50, -50));
	}

	protected void applyDirection(Direction direction) {

	}

	public void fire(Direction direction, float padding, boolean isPowerUp) {
		launch(direction, padding);
	}

	protected void recycle(Bullet bullet) {
		GameState.pausableScene.activateSprite(bullet);
	}

	@Override
	public void onChildFinished(Sprite child) {
		if (child != null) {
			// Types 3, 4 and 5 end their flight on any non-null child; other types ignore it.
			switch (getType()) {
			case 3:
			case 4:
			case 5:
				ccsbulletMoveEnd();
				break;
			}
		}
	}

	public void setPos(org.cocos2d.k.d pos) {
		setPosition(pos);
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void reset() {
		setVisible(false);
		flying = false;
		done = true;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void launch(Direction direction, float startDistance) {
		this.direction = direction;
		recycle(this);

		// Both points are measured from the position held before setPos, so the end lies
		// maxDistance from that old position, not from start.
		org.cocos2d.k.d start = computePosition(direction, startDistance);
		org.cocos2d.k.d end = computePosition(direction, maxDistance);
		applyDirection(direction);
		setPos(start);

		setVisible(true);
		setFlying(true);

		// ccsbulletMoveEnd is passed by name as a string, so it must stay public with that exact
		// name.
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.i.b(flightTime, end), org.cocos2d.a.b.a
				.a(this, "ccsbulletMoveEnd")));

	}

	public boolean isFlying() {
		return flying;
	}

	public void ccsbulletMoveEnd() {
		// Stops running actions before parking and resetting, so the bullet is idle when handed to
		// addPooledSprite.
		stopAllActions();
		setPos(org.cocos2d.k.d.c(-50, -50));
		reset();
		GameState.pausableScene.addPooledSprite(this);
	}

	public int getType() {
		return type;
	}

	public boolean isDone() {
		return done;
	}

	public org.cocos2d.k.d currentPosition() {
		// Types 6 and 13 use r().b.b() as the distance and type 9 its negation; other types keep
		// the last offset, from the constructor or an earlier call.
		if (type == 6 || type == 13) {
			offset = r()
					.b.b();
		} else if (type == 9) {
			offset = 0 - r().b.b();
		}
		return computePosition(direction, offset);
	}

	public void speedUp() {
		// With flightTime 2.65 this gives 1.06.
		flightTime = flightTime * 2 / 5;
	}

}
