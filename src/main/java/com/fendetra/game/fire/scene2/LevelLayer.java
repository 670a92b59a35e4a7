/*
 * Passes levellayer.plist to frameCache.a when constructed and adds nothing else.
 */
package com.fendetra.game.fire.scene2;

public class LevelLayer extends BaseLayer {
	public LevelLayer() {
		this.frameCache.a("levellayer.plist");
	}
}
