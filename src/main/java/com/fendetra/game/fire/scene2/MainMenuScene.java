/*
 * Menu layer with a single MenuView child; switchScene builds it as scene 5.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.scene.MenuView;

public class MainMenuScene extends MenuLayer {
	public MainMenuScene() {
		this.addChild(new MenuView());
	}
	
	public static MainMenuScene create() {
		return new MainMenuScene();
	}
}
