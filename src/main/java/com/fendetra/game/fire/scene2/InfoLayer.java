/*
 * Menu-style screen holding one HighScoreLayer; switchScene builds it as scene 4, and back returns
 * to scene 0.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.scene.HighScoreLayer;

public class InfoLayer extends MenuLayer {
	public InfoLayer() {
		HighScoreLayer infoView = new HighScoreLayer();
		this.addChild(infoView);
	}
	
	public static InfoLayer create() {
		return new InfoLayer();
	}
}
