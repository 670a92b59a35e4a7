/*
 * Builds one stage's page of the select screen. initLayer reads the stage from
 * GameState.currentStage and lets the subclass add its art. It then creates a toggle button for
 * each open level and a lock sprite for each closed one, with all the buttons in one menu.
 * ccsonLevel maps the pressed button back to its index to set currentLevel and open the loading
 * screen, while the arrows change currentStage and rebuild the select scene.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.PreferenceStore;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;

/**
 * One page of the level select: the nine levels of the stage in GameState.currentStage. Subclasses
 * write currentStage, then call initLayer and configureControls.
 */
public abstract class StageSelectLayer extends BaseLayer {
	protected int stage;
	/** The arrow to the previous stage's page. */
	protected org.cocos2d.e.a previousArrow;
	/**
	 * Index n holds level n's button, or null while it is locked; ccsonLevel matches the sender
	 * against these entries.
	 */
	private org.cocos2d.e.e[] levelButtons = new org.cocos2d.e.e[9];

	protected abstract void addSprites();

	/**
	 * Adds the page art and the level buttons in rows of three. Level stage*10+n is open when it
	 * is at most one past the passed level of the current difficulty; a locked one is only a sprite.
	 */
	protected void initLayer() {
		stage = GameState.currentStage;
		addSprites();

		int passed = PreferenceStore.getInstance().getPassedLevel();
		java.util.ArrayList<org.cocos2d.e.e> open = new java.util.ArrayList<org.cocos2d.e.e>();
		for (int n = 0; n < 9; n++) {
			// Column n % 3 and row n / 3. For example, n = 5 sits at x 160 + 2*80 = 320, y 240 -
			// 1*70 = 170.
			int x = 160 + (n % 3) * 80;
			int y = 240 - (n / 3) * 70;
			// For example, stage 1 with passed level 13 opens levels 10 to 14 (n 0 to 4) and locks
			// n 5 to 8.
			if (stage * 10 + n <= passed + 1) {
				levelButtons[n] = org.cocos2d.e.e.a(this, "ccsonLevel", org.cocos2d.e.d.a(
						org.cocos2d.f.i.a("level" + (n + 1) + "_01.png", true),
						org.cocos2d.f.i.a("level" + (n + 1) + "_02.png", true)));
				levelButtons[n].setPosition(x, y);
				open.add(levelButtons[n]);
			} else {
				this.addChild(createSprite("level" + (n + 1) + "_lock.png", x, y, 0.5f, 0.5f), 2);
			}
		}
		// Only open buttons go into the menu, so a locked level takes no taps.
		org.cocos2d.e.a menu = org.cocos2d.e.a.a(open.toArray(new org.cocos2d.e.e[open.size()]));
		menu.setPosition(0, 0);
		this.addChild(menu, 3);
	}

	/**
	 * Adds the arrows between the pages: previousArrow to the previous stage, and one to the next
	 * stage while there is one.
	 */
	protected void configureControls() {
		previousArrow = org.cocos2d.e.a.a(button("select_prev", "ccsonPrevious", 40, 170));
		previousArrow.setPosition(0, 0);
		this.addChild(previousArrow, 3);
		// Stage 2 is the last page, so only pages 0 and 1 get a next arrow.
		if (stage < 2) {
			org.cocos2d.e.a next = org.cocos2d.e.a.a(button("select_next", "ccsonNext", 440, 170));
			next.setPosition(0, 0);
			this.addChild(next, 3);
		}
	}


	public void ccsonLevel(Object sender) {
		for (int n = 0; n < 9; n++) {
			// Matched by identity. The loop does not stop at a match, but only one entry can be
			// the sender.
			if (levelButtons[n] == sender) {
				SoundManager.getInstance().playSound(11);
				// currentStage is written as well because the loading screen picks its scene by
				// currentStage.
				GameState.currentStage = stage;
				// For example, stage 2 with n = 3 gives level 23.
				GameState.currentLevel = stage * 10 + n;
				SceneSwitcher.getInstance().switchScene(6);
			}
		}
	}

	/**
	 * The select screen shows the page of currentStage, so an arrow sets it and opens the screen anew.
	 */
	public void ccsonPrevious(Object sender) {
		showStage(stage - 1);
	}

	public void ccsonNext(Object sender) {
		showStage(stage + 1);
	}

	private void showStage(int page) {
		SoundManager.getInstance().playSound(11);
		GameState.currentStage = page;
		SceneSwitcher.getInstance().switchScene(1);
	}
}
