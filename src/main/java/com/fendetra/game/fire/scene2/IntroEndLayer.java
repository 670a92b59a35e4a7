/*
 * Adds gameintroend.plist, then shows an IntroEndView; onExit releases that plist/png pair.
 * switchScene builds it as scene 9, and back goes to scene 3.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.scene.IntroEndView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class IntroEndLayer extends BaseLayer {
	public IntroEndLayer() {
		this.frameCache.a("gameintroend.plist");
		IntroEndView introView = new IntroEndView();
		this.addChild(introView);
	}
	
	public static IntroEndLayer create() {
		return new IntroEndLayer();
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("gameintroend.plist");
		m.a().b("gameintroend.png");
	}
}
