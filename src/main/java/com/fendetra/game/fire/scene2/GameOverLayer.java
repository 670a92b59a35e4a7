/*
 * Base of the three result layers: adds gameoverlayer.plist when built and releases that pair
 * after super.onExit().
 */
package com.fendetra.game.fire.scene2;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameOverLayer extends BaseLayer {
	protected GameOverLayer() {
		this.frameCache.a("gameoverlayer.plist");
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// gameoverlayer
    	k.a().b("gameoverlayer.plist");
    	m.a().b("gameoverlayer.png");
	}
}
