/*
 * Shows the ending's top and bottom text and its animated story art, then waits for a tap. Because
 * one class serves both endings, the next scene depends on SceneSwitcher.currentScene.
 */
package com.fendetra.game.fire.scene;

import android.view.MotionEvent;

import com.fendetra.game.fire.audio.SceneSwitcher;

/**
 * A stage's ending, shared by scenes 9 and 15: a tap after stage one goes to the stage-two intro (16),
 * after stage two to the level select.
 */
public class IntroEndView extends TitledLayer {
	public IntroEndView() {
		super();

		addTopAndBottomText("introend_top.png", "introend_bottom.png");
		addAnimatedTitle("introend_story.png", org.cocos2d.k.d.c(240, 160));
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Only scene 9 (stage one's ending) leads on to 16. Any other scene, such as 15, goes to
		// scene 1, and the tap's position is never checked.
		SceneSwitcher.getInstance().switchScene(SceneSwitcher.currentScene == 9 ? 16 : 1);
		return true;
	}
}
