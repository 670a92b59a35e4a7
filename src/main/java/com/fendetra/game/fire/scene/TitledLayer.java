/*
 * Base layer that places top and bottom frame images and adds a title sprite animated by a
 * computed distance at a fixed speed. The layer is switched active when it enters and inactive
 * when it exits.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.config.GameState;

public class TitledLayer extends BaseLayer {

	protected org.cocos2d.k.e startPoint, endPoint;
	protected org.cocos2d.f.i titleSprite;
	protected org.cocos2d.a.c.h titleAction;
	protected org.cocos2d.k.d zeroPoint;
	private float actionSpeed;

	public TitledLayer() {
		super();

		initFields();
	}

	private void initFields() {
		startPoint = org.cocos2d.k.e.a();
		endPoint = org.cocos2d.k.e.a();
		zeroPoint = org.cocos2d.k.d.b();
		actionSpeed = 30.0f;
	}

	protected void addTopAndBottomText(String topFrame, String bottomFrame) {

		org.cocos2d.f.i topText = org.cocos2d.f.i.a(topFrame, true);
		// The top frame hangs from the screen's top-left corner at z 2, while the bottom frame
		// sits at the origin at z 0, behind the title at z 1.
		topText.setAnchorPoint(0, 1.0f);
		topText.setPosition(0, GameState.screenHeight);
		addChild(topText, 2);

		org.cocos2d.f.i bottomText = org.cocos2d.f.i.a(bottomFrame, true);
		bottomText.setAnchorPoint(0, 0);
		bottomText.setPosition(0, 0);
		addChild(bottomText, 0);
	}

	protected void addAnimatedTitle(String title, org.cocos2d.k.d point) {
		titleSprite = org.cocos2d.f.i.a(title, true);
		titleSprite.setAnchorPoint(0.5f, 1.0f);
		titleSprite.setPosition(point);
		float moveHeight = titleSprite.getBoundingBox().b.b - point.b + GameState.screenHeight;
		// The duration is moveHeight divided by actionSpeed (30), so a moveHeight of 300 lasts 10.
		titleAction = org.cocos2d.a.c.h.a(moveHeight / actionSpeed, org.cocos2d.k.d.c(0, moveHeight));
		titleSprite.runAction(titleAction);
		addChild(titleSprite, 1);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		setActive(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		setActive(false);
	}
}
