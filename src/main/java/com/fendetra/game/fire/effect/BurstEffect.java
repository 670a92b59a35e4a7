/*
 * A one-shot sprite anchored at its corner that registers a shine animation at 0.15 s per frame
 * from its frame files and plays it once on construction.
 */
package com.fendetra.game.fire.effect;

import java.util.ArrayList;

public class BurstEffect extends Sprite {

	private org.cocos2d.f.k textureCache = org.cocos2d.f.k.a();

	private ArrayList frames = new ArrayList();

	

	public BurstEffect(String f, String frameFName, int count) {
		super(f);
		setAnchorPoint(0,0);
		loadFrames(frameFName, count, "shine");
		playOnce("shine");
	}
	
	
	private void loadFrames(String frameFileName, int frameCount, String aniName) {
		// Numbering starts at 1 and stops before frameCount, so count 6 loads five frames; the
		// list is emptied after registering.
		for (int i = 1; i < frameCount; i++) {
			Object frame = textureCache.c(frameFileName + i + ".png");
			frames.add(frame);
		}
		playFramesWithDelay(aniName, frames, 0.15f);
		frames.clear();
	}

	
}
