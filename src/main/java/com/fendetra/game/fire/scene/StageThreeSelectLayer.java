/*
 * Fills in stage three's page. The constructor sets the stage index and then runs the base class's
 * two build steps in order; addSprites, called from initLayer, lays down this stage's background
 * and title image.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.config.GameState;

public class StageThreeSelectLayer extends StageSelectLayer {
	public StageThreeSelectLayer() {
		super();

		// Stage three writes 2 into the shared index before building the layer.
		GameState.currentStage = 2;
		initLayer();
		configureControls();

	}

	@Override
	protected void addSprites() {
		org.cocos2d.f.i bg = createSprite("menu_bg_3.jpg", 0, 0, 0.0f, 0.0f);
		this.addChild(bg, 1);

		org.cocos2d.f.i stage = createSprite("image_select_3.png", 240, 43, 0.5f, 1.0f);
		this.addChild(stage, 2);

	}
}
