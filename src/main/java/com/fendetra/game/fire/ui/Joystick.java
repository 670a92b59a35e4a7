/*
 * Turns multi-touch events into a thumb position. ccTouchesBegan claims the stick for a touch that
 * lands inside the base circle, ccTouchesMoved follows that pointer, and ccTouchesEnded releases
 * it or keeps the stored index in step as other pointers lift. Touch points are scaled by
 * GameState.scaleX and scaleY and flipped with screenHeight into the layer's y-up space. Callers
 * poll getDirection, which compares the thumb with centre.
 */
package com.fendetra.game.fire.ui;

import android.view.MotionEvent;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.level.Direction;
import com.fendetra.game.fire.level.DirectionUtil;

/**
 * The on-screen stick: a touch that begins on the base owns it and drags the thumb within the
 * base's radius; lifting it returns the thumb to the centre. The direction is the thumb's offset
 * from the centre, MIDDLE at rest.
 */
public class Joystick extends org.cocos2d.d.b {
	/**
	 * Action index of the touch that owns the stick, or -1 when none does.
	 */
	public int pointerIndex = -1;
	private org.cocos2d.k.d centre;
	private org.cocos2d.f.i thumb;
	/**
	 * Taken from the base's bounding box at construction; both the hit test and the thumb's clamp
	 * use it.
	 */
	private float radius;

	public Joystick(org.cocos2d.k.d centre, org.cocos2d.f.j baseFrame,
			org.cocos2d.f.j thumbFrame) {
		this.centre = centre;
		org.cocos2d.f.i base = org.cocos2d.f.i.a(baseFrame);
		base.setPosition(centre.a, centre.b);
		addChild(base, 0);
		radius = base.getBoundingBox().b.a / 2.0f;
		thumb = org.cocos2d.f.i.a(thumbFrame);
		thumb.setPosition(centre.a, centre.b);
		addChild(thumb, 1);
	}

	public void start() {
		a(true);
	}

	public Direction getDirection() {
		return DirectionUtil.getDirection(centre, thumb.getPosition());
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		final int index = event.getActionIndex();
		// A second touch is ignored while one owns the stick, even inside the base.
		if (pointerIndex == -1) {
			final float dx = event.getX(index) * GameState.scaleX - centre.a;
			final float dy = GameState.screenHeight - event.getY(index) * GameState.scaleY
					- centre.b;
			// Squared distances avoid a square root. For example, radius 50 accepts dx 30, dy 40,
			// since 900 + 1600 = 2500.
			if (dx * dx + dy * dy <= radius * radius) {
				pointerIndex = index;
				moveThumb(dx, dy);
			}
		}
		// Returns true for every touch, not only the ones it claims.
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (pointerIndex != -1) {
			moveThumb(event.getX(pointerIndex) * GameState.scaleX - centre.a,
					GameState.screenHeight - event.getY(pointerIndex) * GameState.scaleY - centre.b);
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		final int index = event.getActionIndex();
		// The last touch lifting frees the stick too; a lower touch lifting shifts its index down.
		if (index == pointerIndex || event.getActionMasked() == MotionEvent.ACTION_UP) {
			pointerIndex = -1;
			thumb.setPosition(centre.a, centre.b);
		} else if (index < pointerIndex) {
			// For example, with the owner at index 2, a lift at index 0 makes the owner index 1 in
			// later events.
			--pointerIndex;
		}
		return true;
	}

	/**
	 * Places the thumb at the offset from the centre, pulled back onto the rim when beyond it.
	 */
	private void moveThumb(float dx, float dy) {
		final float length = (float) Math.sqrt(dx * dx + dy * dy);
		if (length > radius) {
			// Scaling both parts by radius / length keeps the direction. For example, radius 50
			// and offset (60, 80), of length 100, become (30, 40).
			dx = dx * radius / length;
			dy = dy * radius / length;
		}
		thumb.setPosition(centre.a + dx, centre.b + dy);
	}
}
