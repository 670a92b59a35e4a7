/*
 * A hidden sprite that registers a shine animation at 0.15 s per frame from frameFileName1.png up
 * to frameFileName(frameCount-1).png. showAfterDelay runs org.cocos2d.a.c.d.d(seconds) followed by
 * ccstoSetVisible, which shows it, plays sound 29 and the animation, after which ccstoClear
 * removes it from its parent.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.audio.SoundManager;
import java.util.ArrayList;

public class ShineEffect extends Sprite {

	private org.cocos2d.f.k textureCache = org.cocos2d.f.k.a();

	private ArrayList frames = new ArrayList();

	public ShineEffect(String f, String frameFileName, int frameCount) {
		super(f);
		loadFrames(frameFileName, frameCount, "shine");
		setVisible(false);
	}

	private void loadFrames(String frameFileName, int frameCount, String aniName) {
		// Starts at 1 and stops before frameCount, so count 6 loads five frames; the list is
		// emptied after registering.
		for (int i = 1; i < frameCount; i++) {
			Object frame = textureCache.c(frameFileName + i + ".png");
			frames.add(frame);
		}
		playFramesWithDelay(aniName, frames, 0.15f);
		frames.clear();
	}



	public void showAfterDelay(float seconds) {
		org.cocos2d.a.c.k action = org.cocos2d.a.c.k.a(org.cocos2d.a.c.d.d(seconds),
				org.cocos2d.a.b.a.a(this, "ccstoSetVisible"));
		runAction(action);
	}

	public void ccstoClear() {
		this.removeFromParentAndCleanup(true);
	}

	public void ccstoSetVisible() {
		setVisible(true);
		SoundManager.getInstance().playSound(29);
		playThenCall("shine", this, "ccstoClear");
	}
}
