/*
 * Adds gameintroduce.plist and shows an IntroduceView; onExit releases the matching plist/png
 * pair. Built for scene 10, whose back target is scene 0.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.scene.IntroduceView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class IntroduceLayer extends BaseLayer {
	public IntroduceLayer() {
		this.frameCache.a("gameintroduce.plist");
		IntroduceView introView = new IntroduceView();
		this.addChild(introView);
	}
	
	public static IntroduceLayer create() {
		return new IntroduceLayer();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		k.a().b("gameintroduce.plist");
		m.a().b("gameintroduce.png");
	}
}
