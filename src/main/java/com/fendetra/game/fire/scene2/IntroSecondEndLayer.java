/*
 * Same IntroEndView as IntroEndLayer but with gameintrosecondend.plist added first; onExit
 * releases that pair. It is reached as scene 15, from which back goes to scene 14.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.scene.IntroEndView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class IntroSecondEndLayer extends BaseLayer {
	public IntroSecondEndLayer() {
		this.frameCache.a("gameintrosecondend.plist");
		IntroEndView introView = new IntroEndView();
		this.addChild(introView);
	}
	
	public static IntroSecondEndLayer create() {
		return new IntroSecondEndLayer();
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("gameintrosecondend.plist");
		m.a().b("gameintrosecondend.png");
	}
}
