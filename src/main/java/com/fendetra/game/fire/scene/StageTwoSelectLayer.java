package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.config.GameState;

public class StageTwoSelectLayer extends StageSelectLayer {
	public StageTwoSelectLayer() {
		super();

		// Stage two writes 1 into the shared index before building the layer.
		GameState.currentStage = 1;
		initLayer();
		configureControls();

	}

	@Override
	protected void addSprites() {
		// Main background.
		org.cocos2d.f.i bg = createSprite("menu_bg_2.jpg", 0, 0, 0.0f, 0.0f);
		this.addChild(bg, 1);

		org.cocos2d.f.i stage = createSprite("image_select_2.png", 240, 43, 0.5f, 1.0f);
		this.addChild(stage, 2);

	}

	@Override
	protected void configureControls() {
		// Adds nothing to the base setup, so previousArrow stays as the base leaves it.
		super.configureControls();

	}
}
