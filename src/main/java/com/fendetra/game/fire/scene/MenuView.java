/*
 * Builds the options screen from two toggle items whose selected index comes from PreferenceStore
 * before they are shown. A tap on a toggle calls ccsonSound or ccsonDifficulty by the names given
 * here; each plays click 11 and writes the toggle's new index back as a preference. DIFFICULTIES
 * maps between indices and the stored strings in both directions.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.PreferenceStore;
import com.fendetra.game.fire.audio.SoundManager;

import java.util.Arrays;
import java.util.List;

/**
 * Options (scene 5): a toggle for the sound and one for the difficulty, each showing and storing
 * its preference.
 */
public class MenuView extends BaseLayer {
	/**
	 * Its order must match the difficulty toggle's items: index i is stored as DIFFICULTIES.get(i)
	 * and read back with indexOf.
	 */
	private static final List<String> DIFFICULTIES = Arrays.asList("easy", "normal", "hard");

	public MenuView() {
		super();

		org.cocos2d.f.i bg = createSprite("main_bg.jpg", 0, 0, 0.0f, 0.0f);
		this.addChild(bg, 1);

		PreferenceStore store = PreferenceStore.getInstance();
		// Index 0 is on, 1 is off.
		org.cocos2d.e.e sound = org.cocos2d.e.e.a(this, "ccsonSound",
				item("menu_sound_on"), item("menu_sound_off"));
		// A missing sound preference counts as on, index 0.
		sound.a((Boolean) store.get("sound", true) ? 0 : 1);
		sound.setPosition(240, 200);
		// Index 0 easy, 1 normal, 2 hard.
		org.cocos2d.e.e difficulty = org.cocos2d.e.e.a(this, "ccsonDifficulty",
				item("menu_easy"), item("menu_normal"), item("menu_hard"));
		// A missing value reads as normal, index 1. A stored string not in the list gives indexOf
		// -1, which goes to the toggle as it is.
		difficulty.a(DIFFICULTIES.indexOf(store.get("difficulty", "normal")));
		difficulty.setPosition(240, 120);

		org.cocos2d.e.a menu = org.cocos2d.e.a.a(sound, difficulty);
		menu.setPosition(0, 0);
		this.addChild(menu, 2);
	}

	/**
	 * Each item has two frames, name01.png and name02.png, e.g. menu_easy01.png and
	 * menu_easy02.png.
	 */
	private org.cocos2d.e.d item(String name) {
		return org.cocos2d.e.d.a(org.cocos2d.f.i.a(name + "01.png", true),
				org.cocos2d.f.i.a(name + "02.png", true));
	}

	/**
	 * The toggle has already moved to its new index. pauseMusic does nothing once sound is off,
	 * so the music stops before the preference changes.
	 */
	public void ccsonSound(Object sender) {
		SoundManager.getInstance().playSound(11);
		if (((org.cocos2d.e.e) sender).e() == 0) {
			// The preference is written before the loop starts, the reverse of the off branch.
			PreferenceStore.getInstance().put("sound", true);
			SoundManager.getInstance().playSoundLoop(2, true);
		} else {
			SoundManager.getInstance().pauseMusic();
			PreferenceStore.getInstance().put("sound", false);
		}
	}

	public void ccsonDifficulty(Object sender) {
		SoundManager.getInstance().playSound(11);
		// The toggle's new index picks the stored name, e.g. index 2 stores hard.
		PreferenceStore.getInstance().put("difficulty",
				DIFFICULTIES.get(((org.cocos2d.e.e) sender).e()));
	}
}
