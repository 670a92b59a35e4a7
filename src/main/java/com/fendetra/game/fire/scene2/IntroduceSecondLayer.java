/*
 * Adds gameintroducesecond.plist, then builds an IntroduceSecondView as its only child; onExit
 * releases the gameintroducesecond plist/png pair. switchScene builds it for scene 16, and back
 * from there goes to scene 0.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.scene.IntroduceSecondView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class IntroduceSecondLayer extends BaseLayer {
	public IntroduceSecondLayer() {
		this.frameCache.a("gameintroducesecond.plist");
		IntroduceSecondView introView = new IntroduceSecondView();
		this.addChild(introView);
	}
	
	public static IntroduceSecondLayer create() {
		return new IntroduceSecondLayer();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		k.a().b("gameintroducesecond.plist");
		m.a().b("gameintroducesecond.png");
	}
}
