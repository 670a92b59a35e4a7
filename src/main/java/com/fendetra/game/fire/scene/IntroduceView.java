/*
 * Shows the story intro's text and animated story art. Any touch lifted on the layer goes to the
 * start screen (scene 0), wherever it lands.
 */
package com.fendetra.game.fire.scene;

import android.view.MotionEvent;

import com.fendetra.game.fire.audio.SceneSwitcher;

/**
 * The story intro (scene 10, and the first run's first screen): a tap goes to the start screen.
 */
public class IntroduceView extends TitledLayer {
	public IntroduceView() {
		super();

		addTopAndBottomText("introduce_top.png", "introduce_bottom.png");
		addAnimatedTitle("introduce_story.png", org.cocos2d.k.d.c(240, 160));
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		SceneSwitcher.getInstance().switchScene(0);
		// True marks the touch as handled.
		return true;
	}
}
