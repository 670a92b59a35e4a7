/*
 * Adds menucomm.plist for its subclasses, InfoLayer and MainMenuScene among them.
 */
package com.fendetra.game.fire.scene2;

public class MenuLayer extends BaseLayer {
	public MenuLayer() {
		this.frameCache.a("menucomm.plist");
	}
}
