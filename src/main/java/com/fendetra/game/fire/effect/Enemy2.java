/*
 * An enemy actor of kind 1 that loses hp when a kind-4 bullet child finishes against it. Once hp
 * is zero or below it adds score and calls onHit, which marks it hit, and isDead reports that
 * flag.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.config.GameState;

public class Enemy2 extends Actor {

	protected boolean dying;
	protected boolean hit;
	public boolean invincible;

	public Enemy2(String file) {
		super(file);
		setKind(1);
	}

	protected void reset() {
		// Clears hit and invincible only; hp and dying keep their values.
		hit = false;
		invincible = false;
	}

	public void setPos(float x, float y) {
		// y is shifted by the bottom offset, -26 by default, so setPos(0, 100) places it at y 74.
		setPosition(x, getBottomOffset() + y);
	}

	protected void onHit(int dartType) {
		hit = true;
	}

	@Override
	public void onChildFinished(Sprite child) {
		// Only kind-4 children count. The bullet's damage is taken, and its type is
		// passed to onHit.
		if (child.getKind() == 4) {
			// The cast expects every kind-4 child to be a Bullet; any other class there throws
			// ClassCastException.
			int power = ((Bullet) child).getDamage();
			int dartType = ((Bullet) child).getType();
			takeDamage(power);
			if (hp <= 0) {
				GameState.pausableScene.addScore();
				onHit(dartType);
			}
		}
	}

	protected void loadFrames(String frameFileName, int frameCount,
			String aniName) {
		// Numbering starts at 0 here, so count 3 loads frameFileName0.png to frameFileName2.png;
		// the shared list is emptied after registering.
		for (int i = 0; i < frameCount; i++) {
			Object frame = textureCache.c(frameFileName + i
					+ ".png");
			frames.add(frame);
		}
		playFramesWithDelay(aniName, frames, 0.1f);
		frames.clear();
	}

	protected void takeDamage(int damage) {
		hp -= damage;
	}

	public boolean isDead() {
		return hit;
	}

	public boolean isDying() {
		return dying;
	}

}
