/*
 * A strike effect hanging from near the top of the screen: anchored at its top centre at baseY, it
 * registers frames lightning3_1 to lightning3_4 at 0.1 s each. strike moves it to x, shows it,
 * marks it active and plays the frames, then ccsinitLight resets it to hidden and inactive at x 0.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.config.GameState;
import java.util.ArrayList;

public class Lightning extends Sprite {

	private final String animName = "lighting";
	private ArrayList frames = new ArrayList();
	private org.cocos2d.f.k textureCache = org.cocos2d.f.k.a();
	/**
	 * Read from GameState.screenHeight when the object is built, so a later change to screenHeight
	 * does not move it.
	 */
	private float baseY = GameState.screenHeight - 20;
	private boolean active;

	public Lightning(String file) {
		super(file);
		setAnchorPoint(0.5f, 1);
		loadFrames();
		reset();
	}

	private void reset() {
		setVisible(false);
		active = false;
		setPosition(0, baseY);
	}

	private void loadFrames() {
		for (int i = 0; i < 4; i++) {
			Object frame = textureCache.c(String.format(
					"lightning3_%d.png", i + 1));
			frames.add(frame);
		}
		playFramesWithDelay(animName, frames, 0.1f);
		frames.clear();
	}

	public void strike(float x) {
		setPosition(x, baseY);
		setVisible(true);
		active = true;
		playThenCall(animName, this, "ccsinitLight");
	}

	public boolean isActive() {
		return active;
	}

	public void ccsinitLight() {
		reset();
	}


}
