/*
 * A bullet of kind 3, anchored at its right-middle edge, whose flight time is maxDistance over
 * flightSpeed, 530 / 200 = 2.65 s, and whose rotation follows its Direction.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.level.Direction;

public class RotatingBullet extends Bullet {

	public RotatingBullet(String file) {
		super(file);
		setKind(3);
		setAnchorPoint(1, 0.5f);
		initMotion();
	}

	private void initMotion() {
		flightTime = maxDistance / flightSpeed;
		angle = 0;
		direction = Direction.LEFT;
	}

	@Override
	public void applyDirection(Direction direction) {
		// LEFT maps to 0 and RIGHT to 180, each diagonal sits halfway between its two axes, and
		// any other value falls back to 0.
		switch (direction) {
        case UP:
        	 angle = 90;
			break;
		case DOWN:
			angle = 270;
			break;
		case LEFT:
			angle = 0;
			break;
		case RIGHT:
			angle = 180;
			break;
		case LEFTONTHERAMP:
			angle = 45;
			break;
		case RIGHTONTHERAMP:
			angle = 135;
			break;
		case LEFTDOWNTHERAMP:
			angle = 315;
			break;
		case RIGHTDOWNTHERAMP:
			angle = 225;
			break;
		default:
			angle = 0;
			break;
		}
		setRotation(angle);
	}
}
