/*
 * Shows a single line, Bonus: followed by the value, in font2.fnt at (240, 140). A bonus of 0
 * shows Bonus: 0.
 */
package com.fendetra.game.fire.scene;

import org.cocos2d.opengl.CCBitmapFontAtlas;

/**
 * The bonus of a result: the level's score after a win, 0 after a loss.
 */
public class ResultBonus extends BaseLayer {
	public ResultBonus(long bonus) {
		super();

		CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas("Bonus: " + bonus, "font2.fnt");
		label.setPosition(240, 140);
		this.addChild(label);
	}
}
