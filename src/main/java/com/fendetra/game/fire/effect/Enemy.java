/*
 * Shared turret behaviour. The layer checks canShoot, then calls fire with the enemy's point and
 * the player's point, and fire takes a bullet of bulletType from the layer's pool and sends it
 * from getMuzzle. Subclasses change only the art, hp, bulletType and sometimes the muzzle height.
 * GameState.pausableScene must be a BaseLayer2 whenever fire or getMuzzle runs, since both cast
 * it.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.level.DirectionUtil;
import com.fendetra.game.fire.scene.BaseLayer2;

/**
 * A turret or hazard of the level. It waits until the layer activates it, then fires a pooled
 * bullet at the player on each fire tick until darts take its hp to 0.
 */
public class Enemy extends Enemy2 {

	/**
	 * 3 is a flame, which the layer bursts with FlameSprite.moveTo instead of fire. Turrets are 1.
	 */
	protected int type = 1;
	/**
	 * The pool fire takes from: 1 tower, 2 laser, 3 sman, 11 bezier, 12 gun5, 13 flame bullets.
	 */
	protected int bulletType = 1;
	protected int variant;
	protected boolean facingRight;
	/**
	 * Set by activate and never cleared in this class, so canShoot stays true from activation
	 * until the hit.
	 */
	private boolean activated;

	public Enemy(String file) {
		super(file);
		// Bottom-centre anchor: the position is the base, and getYOffset is measured up from it.
		setAnchorPoint(0.5f, 0);
		// The art stands on its row (setPos would sink it 26 into the ground, below the darts).
		bottomOffset = 0;
	}

	public void activate() {
		activated = true;
	}

	public boolean isActivated() {
		return activated;
	}

	public boolean canShoot() {
		return activated && !hit;
	}

	/**
	 * Height of the muzzle above the position.
	 */
	public float getYOffset() {
		return baseHeight * 0.7f;
	}

	public float getHalfWidth() {
		return baseWidth / 2;
	}

	public int getType() {
		return type;
	}

	/**
	 * FlameSprite's direction: 10 up, 11 left, 12 right.
	 */
	public void setVariant(int variant) {
		this.variant = variant;
	}

	public void setFacingRight(boolean facingRight) {
		this.facingRight = facingRight;
	}

	/**
	 * Fires at target, unless target is behind the side it faces. x, y and target are in the
	 * layer's own space (GameLayer: the screen, GameLayer2: the map), so only target - (x, y) is
	 * used, as the aim. The bullet starts at this enemy's muzzle, in the bullets' parent space.
	 */
	public void fire(float x, float y, org.cocos2d.k.d target) {
		// A target at exactly the same x is never skipped by this check, whichever way the enemy
		// faces.
		if ((target.a > x && !facingRight) || (target.a < x && facingRight)) {
			return;
		}
		Bullet bullet = ((BaseLayer2) GameState.pausableScene).takeBullet(bulletType);
		// The pool is empty while all its bullets fly.
		if (bullet == null) {
			return;
		}
		org.cocos2d.k.d start = getMuzzle();
		bullet.setPos(start);
		// Pool 11 must hold BezierBullet instances for the cast below. The arc's end is the muzzle
		// moved by the aim: muzzle (400, 100), x, y (380, 90) and target (200, 90) give an end at
		// (220, 100).
		if (bulletType == 11) {
			// The arc ends 50 below its end point, at the player's feet.
			((BezierBullet) bullet).flyBezierArc(start, org.cocos2d.k.d.c(start.a + target.a - x,
					start.b + target.b - y), 0);
		} else {
			// The direction is taken from (x, y) to target, not from the muzzle, so those two
			// points must be in the same space.
			bullet.fire(DirectionUtil.getDirection(org.cocos2d.k.d.c(x, y), target), 0, false);
		}
	}

	/**
	 * The muzzle in the bullets' parent space: through world space, less the parent's offset
	 * (worldLayer in GameLayer, the map in GameLayer2).
	 */
	protected org.cocos2d.k.d getMuzzle() {
		org.cocos2d.k.d world = convertToWorldSpace(baseWidth / 2, getYOffset());
		org.cocos2d.k.d offset = ((BaseLayer2) GameState.pausableScene).getWorldOffset();
		// For example, a muzzle at world (300, 150) with the parent at (-200, 0) comes out at
		// (500, 150) in the parent's space.
		return org.cocos2d.k.d.c(world.a - offset.a, world.b - offset.b);
	}

	/**
	 * Killed: it stops firing, explodes with sound 30, then disappears.
	 */
	@Override
	protected void onHit(int dartType) {
		super.onHit(dartType);
		// Ends the actions still running, so the vanish timer below is the only one left.
		stopAllActions();
		explode(this);
		SoundManager.getInstance().playSound(30);
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.d.d(1.25f),
				org.cocos2d.a.b.a.a(this, "ccsvanish")));
	}

	public void ccsvanish() {
		setVisible(false);
	}

	/**
	 * An explosion over the sprite: ShineEffect plays bezierboom1..8 in 1.2s (sound 29) and
	 * removes itself.
	 */
	static void explode(Sprite sprite) {
		ShineEffect boom = new ShineEffect("bezierboom1.png", "bezierboom", 9);
		// Centred in the sprite's own space, because the effect is added as the sprite's child and
		// so moves with it.
		boom.setPosition(sprite.baseWidth / 2, sprite.baseHeight / 2);
		sprite.addChild(boom, 1);
		boom.showAfterDelay(0);
	}
}
