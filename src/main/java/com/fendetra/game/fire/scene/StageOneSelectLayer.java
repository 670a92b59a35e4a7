/*
 * Stage-select screen for stage index 0. It sets GameState.currentStage before the base setup
 * runs, shows its own background and stage image, and hides the previous arrow.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.config.GameState;

public class StageOneSelectLayer extends StageSelectLayer {

	public StageOneSelectLayer() {
		super();

		GameState.currentStage = 0;

		initLayer();
		configureControls();

	}

	@Override
	protected void addSprites() {
		org.cocos2d.f.i bg = createSprite("menu_bg_1.jpg", 0, 0, 0.0f, 0.0f);
		this.addChild(bg, 1);

		org.cocos2d.f.i stage = createSprite("image_select_1.png", 240, 43, 0.5f, 1.0f);
		this.addChild(stage, 2);
	}

	@Override
	protected void configureControls() {
		super.configureControls();
		previousArrow.setVisible(false);
	}

}
