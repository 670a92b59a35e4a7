/*
 * Builds static labels once, at construction, from PreferenceStore: one per difficulty from the
 * key <difficulty>_passed, then the total of the per-level score keys. Nothing changes while the
 * screen is showing.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.audio.PreferenceStore;

import org.cocos2d.opengl.CCBitmapFontAtlas;

/**
 * Record screen (scene 11): the next level open in each difficulty and the sum of the stored high
 * scores.
 */
public class RecordLayer extends MenuLayer {
	public RecordLayer() {
		org.cocos2d.f.i bg = org.cocos2d.f.i.a("main_bg.jpg", true);
		bg.setAnchorPoint(0, 0);
		bg.setPosition(0, 0);
		this.addChild(bg, 1);

		PreferenceStore store = PreferenceStore.getInstance();
		this.addChild(createLabel("Record", 260), 2);
		String[] names = { "Easy", "Normal", "Hard" };
		for (int i = 0; i < 3; i++) {
			// A passed level p opens p + 1, shown as stage-level; after 28 every level is passed.
			int next = (Integer) store.get(names[i].toLowerCase() + "_passed", -1) + 1;
			String text = next > 28 ? "all passed" : "level " + (next / 10 + 1) + "-" + (next % 10 + 1);
			this.addChild(createLabel(names[i] + ": " + text, 200 - i * 40), 2);
		}
		// The score keys are the level indices 0..8, 10..18 and 20..28.
		int total = 0;
		// Keys 9 and 19 are read too and add 0 when absent.
		for (int level = 0; level < 29; level++) {
			total += (Integer) store.get(String.valueOf(level), 0);
		}
		this.addChild(createLabel("Total high score: " + total, 60), 2);
	}

	public static RecordLayer create() {
		return new RecordLayer();
	}

	/**
	 * Every label is centred at x 240; only y differs.
	 */
	private CCBitmapFontAtlas createLabel(String text, float y) {
		CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(text, "font1.fnt");
		label.setPosition(240, y);
		return label;
	}
}
