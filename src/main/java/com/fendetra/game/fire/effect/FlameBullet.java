/*
 * A rotating bullet that does not travel: launch places and rotates it as Bullet does, then plays
 * a ten-frame flame animation (tfire1 to tfire9, then kong.png) and calls ccsbulletMoveEnd to pool
 * it.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.level.Direction;
import java.util.ArrayList;

public class FlameBullet extends RotatingBullet {
	private org.cocos2d.f.k textureCache = org.cocos2d.f.k
			.a();
	private ArrayList frames = new ArrayList();

	public FlameBullet(String f) {
		super(f);
		loadFrames();
	}

	private void loadFrames() {
		frames.clear();
		for (int i = 0; i < 9; i++) {
			Object frame = textureCache.c(String.format(
					"tfire%d.png", i + 1));
			frames.add(frame);
		}
		Object frame = textureCache.c("kong.png");
		frames.add(frame);
		playFramesWithDelay("flameaniFire", frames, GameState.tickInterval);
	}

	@Override
	public void launch(Direction direction, float padding) {
		this.direction = direction;
		recycle(this);

		// No end point or move is built; the animation length alone decides how long it stays
		// visible.
		org.cocos2d.k.d start = computePosition(direction, padding);
		applyDirection(direction);
		setPos(start);

		setVisible(true);
		setFlying(true);

		playThenCall("flameaniFire", this, "ccsbulletMoveEnd");
	}
}
