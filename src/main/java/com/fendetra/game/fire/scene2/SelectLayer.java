/*
 * Adds exactly one page layer according to GameState.currentStage: 1 and 2 pick stages two and
 * three, and any other value picks stage one.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.StageOneSelectLayer;
import com.fendetra.game.fire.scene.StageThreeSelectLayer;
import com.fendetra.game.fire.scene.StageTwoSelectLayer;

/**
 * Level select (scene 1): shows the page of the stage in GameState.currentStage. Only one page is
 * built, because each page writes currentStage; a page's arrows come back here for another page.
 */
public class SelectLayer extends LevelLayer {
	public SelectLayer() {
		// levellayer.plist is passed before the page is built.
		switch (GameState.currentStage) {
		case 1:
			this.addChild(new StageTwoSelectLayer());
			break;
		case 2:
			this.addChild(new StageThreeSelectLayer());
			break;
		// Covers 0 and any unexpected value.
		default:
			this.addChild(new StageOneSelectLayer());
			break;
		}
	}

	public static SelectLayer create() {
		return new SelectLayer();
	}
}
