/*
 * Builds the third boss stage on RunnerLayer's plist names plus two boss ones, adds a
 * BossThirdView, which takes no path, and records it as GameState.pausableScene. onExit releases
 * the two pairs after super.onExit().
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.BossThirdView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class BossThirdLayer extends RunnerLayer {
	public BossThirdLayer(int pos) {
		super(pos);
		// Boss third
		this.frameCache.a("bossthirdf.plist");
		this.frameCache.a("bossthirds.plist");
		
		// Boss view
		BossThirdView bossThirdView = new BossThirdView();
		GameState.pausableScene = bossThirdView;
		this.addChild(bossThirdView);
	}
	
	public static BossThirdLayer create(int pos) {
		return new BossThirdLayer(pos);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// bossthirdf
		k.a().b("bossthirdf.plist");
		m.a().b("bossthirdf.png");
		// bossthirds
		k.a().b("bossthirds.plist");
		m.a().b("bossthirds.png");
	}
}
