/*
 * Shows the stage-two intro's text and animated story art. Any touch lifted on the layer goes to
 * the level select (scene 1), wherever it lands.
 */
package com.fendetra.game.fire.scene;

import android.view.MotionEvent;

import com.fendetra.game.fire.audio.SceneSwitcher;

/**
 * The stage-two intro (scene 16): a tap goes to the level select.
 */
public class IntroduceSecondView extends TitledLayer {
	public IntroduceSecondView() {
		super();

		addTopAndBottomText("introducesecond_top.png", "introducesecond_bottom.png");
		addAnimatedTitle("introducesecond_story.png", org.cocos2d.k.d.c(240, 160));
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		SceneSwitcher.getInstance().switchScene(1);
		// True marks the touch as handled.
		return true;
	}
}
