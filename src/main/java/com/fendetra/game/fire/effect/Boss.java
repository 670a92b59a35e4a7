/*
 * A scripted enemy built on Enemy. activate starts a walk in which each ccswalk schedules the next
 * one. The layer's fire ticks reach fire, which picks the bullet type before Enemy.fire takes a
 * bullet from the pool. onHit replaces the turret death with a burn-out that ends by calling the
 * scene, and setting hit there makes canShoot refuse further ticks.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;

/**
 * The boss of a boss fight. Once activated it walks back and forth at the right of the arena and,
 * on each fire tick, fires a shot (type 9) at the player, every third time a grenade (type 11)
 * instead. Darts take its hit points; at 0 it explodes, and a second later the scene's
 * ccswinGame ends the fight.
 */
public class Boss extends Enemy {
	/**
	 * Counts fire calls, including those Enemy.fire drops for facing or an empty pool, so the
	 * grenade rhythm follows calls and not shots that actually left.
	 */
	private int attacks;

	/**
	 * stage 1 to 3 picks the art (frames boss1_0 to boss3_1) and the hit points (20, 30, 40).
	 */
	public Boss(int stage) {
		super("boss" + stage + "_0.png");
		// Stage 2 gives 10 + 2 * 10 = 30.
		hp = 10 + stage * 10;
		loadFrames("boss" + stage + "_", 2, "walk");
		loadFrames("bossboom_", 4, "boom");
	}

	/**
	 * Starts the walk.
	 */
	@Override
	public void activate() {
		super.activate();
		playOnce("walk");
		ccswalk();
	}

	/**
	 * One leg of the walk, 2s to the other end of its beat (screenWidth - 180 to screenWidth - 60),
	 * then a 1s halt, and the next leg.
	 */
	public void ccswalk() {
		SoundManager.getInstance().playSound(10);
		final org.cocos2d.k.d pos = getPosition();
		// The middle of the beat, screenWidth - 120, picks the leg. On a 480 wide screen a boss at
		// x 420 heads to 300, and one at 300 heads back to 420.
		final float x = pos.a > GameState.screenWidth - 120.0f ? GameState.screenWidth - 180.0f
				: GameState.screenWidth - 60.0f;
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.i.b(2.0f, org.cocos2d.k.d.c(x, pos.b)),
				org.cocos2d.a.c.d.d(1.0f), org.cocos2d.a.b.a.a(this, "ccswalk")));
	}

	/**
	 * The gun is at chest height, where the player stands.
	 */
	@Override
	public float getYOffset() {
		return baseHeight * 0.4f;
	}

	@Override
	public void fire(float x, float y, org.cocos2d.k.d target) {
		// The count goes up first: calls 1 and 2 give 9, call 3 gives 11, and then it repeats.
		bulletType = ++attacks % 3 == 0 ? 11 : 9;
		super.fire(x, y, target);
	}

	@Override
	protected void takeDamage(int damage) {
		super.takeDamage(damage);
		// hp is read after the damage, so the killing dart plays no hurt sound.
		if (hp > 0) {
			SoundManager.getInstance().playSound(6);
		}
	}

	/**
	 * Killed. The boss does not die as a turret: it burns out (sound 7, then 9 as it bursts), and
	 * a second later the scene wins.
	 */
	@Override
	protected void onHit(int dartType) {
		// hit is set here because super.onHit is not called, and canShoot reads it.
		hit = true;
		// Ends the walk loop, which would otherwise keep rescheduling ccswalk during the burn-out.
		stopAllActions();
		SoundManager.getInstance().playSound(7);
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.a.a(d("boom"), false),
				org.cocos2d.a.b.a.a(this, "ccsexplode"), org.cocos2d.a.c.d.d(1.0f),
				org.cocos2d.a.b.a.a(GameState.pausableScene, "ccswinGame")));
	}

	public void ccsexplode() {
		SoundManager.getInstance().playSound(9);
		setVisible(false);
	}
}
