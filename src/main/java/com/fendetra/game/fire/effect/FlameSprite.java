/*
 * A vent built on Enemy whose periodic action is moveTo rather than fire. The variant set by the
 * layer chooses the side its bullet leaves from.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.level.Direction;
import com.fendetra.game.fire.scene.BaseLayer2;

/**
 * A flame vent (level codes FU, FL, FR): deadly to touch, and it bursts on each fire tick.
 */
public class FlameSprite extends Enemy {

	/**
	 * Frames are prefix0.png to prefix3.png, firstFrame being the first.
	 */
	public FlameSprite(String firstFrame, String prefix) {
		super(firstFrame);
		type = 3;
		bulletType = 13;
		hp = 8;
		loadFrames(prefix, 4, "burst");
	}

	/**
	 * The burst starts from the middle.
	 */
	@Override
	public float getYOffset() {
		return baseHeight / 2;
	}

	/**
	 * The periodic burst, called instead of fire. x, y is this flame's point in the layer's space;
	 * the burst starts from the flame itself. It flares through its frames and, where the layer
	 * pools flame bullets (not on the first stage), sends one out the way the variant points.
	 */
	public void moveTo(float x, float y) {
		// The flare runs even when no bullet is pooled, so vents still animate where flamePool is
		// absent.
		runAction(org.cocos2d.a.c.a.a(d("burst")));
		Bullet bullet = ((BaseLayer2) GameState.pausableScene).takeBullet(bulletType);
		if (bullet == null) {
			return;
		}
		bullet.setPos(getMuzzle());
		// Any variant other than 10 or 11, the unset 0 included, fires RIGHT.
		if (variant == 10) {
			// The second argument is half the flame's size along the way it fires: half its height
			// upward, half its width sideways.
			bullet.fire(Direction.UP, baseHeight / 2, false);
		} else if (variant == 11) {
			bullet.fire(Direction.LEFT, baseWidth / 2, false);
		} else {
			bullet.fire(Direction.RIGHT, baseWidth / 2, false);
		}
	}
}
