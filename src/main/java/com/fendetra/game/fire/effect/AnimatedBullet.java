/*
 * A rotating bullet that also plays a frame animation registered under animName. Each constructor
 * fills the frame list from frameFileName1.png through frameFileNameN.png and registers it at one
 * tick per frame, or at scale ticks per frame in the scaled form. fire goes through Bullet's
 * launch and then plays the animation with playLoop, while the launch override plays it with
 * playOnce.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.level.Direction;
import java.util.ArrayList;

public class AnimatedBullet extends RotatingBullet {

	protected String animName = "aniFire";
	private org.cocos2d.f.k textureCache = org.cocos2d.f.k
			.a();
	private ArrayList frames = new ArrayList();

	public AnimatedBullet(String f, String frameFileName, int frameCount) {
		super(f);
		loadAnimation(animName, frameFileName, frameCount);
	}

	public AnimatedBullet(String f, String frameFileName, int frameCount,
			int scale) {
		super(f);
		loadAnimationScaled(animName, frameFileName, frameCount, scale);
	}

	/**
	 * Calls Bullet's launch directly, skipping this class's override, so the playOnce in that
	 * override is not also started.
	 */
	@Override
	public void fire(Direction direction, float padding, boolean isPowerUp) {
		super.launch(direction, padding);
		playLoop(animName);
	}

	protected void loadAnimation(String aniName, String frameFileName,
			int frameCount) {
		// The list is emptied first, so a second load, as BezierBullet does for its boom, starts
		// from an empty list.
		frames.clear();
		for (int i = 0; i < frameCount; i++) {
			Object frame = textureCache.c(frameFileName
					+ (i + 1) + ".png");
			frames.add(frame);
		}
		playFramesWithDelay(aniName, frames,  GameState.tickInterval);
	}

	protected void loadAnimationScaled(String aniName, String frameFileName,
			int frameCount, int scale) {
		frames.clear();
		for (int i = 0; i < frameCount; i++) {
			Object frame = textureCache.c(frameFileName
					+ (i + 1) + ".png");
			frames.add(frame);
		}
		playFramesWithDelay(aniName, frames,  GameState.tickInterval * scale);
	}

	@Override
	public void launch(Direction direction, float padding) {
		super.launch(direction, padding);
		playOnce(animName);
	}

}
