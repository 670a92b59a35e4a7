package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.BossThirdView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class BossThirdLayer extends RunnerLayer {
	public BossThirdLayer(int pos) {
		// pos reaches only RunnerLayer, because BossThirdView takes no path.
		super(pos);
		// Boss third
		this.frameCache.a("bossthirdf.plist");
		this.frameCache.a("bossthirds.plist");
		
		// Boss view
		BossThirdView bossThirdView = new BossThirdView();
		// The boss view becomes GameState.pausableScene, replacing any earlier view.
		GameState.pausableScene = bossThirdView;
		this.addChild(bossThirdView);
	}
	
	/**
	 * create does not call GameState.loadDifficulty.
	 */
	public static BossThirdLayer create(int pos) {
		return new BossThirdLayer(pos);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// bossfirstf
		k.a().b("bossfirstf.plist");
		m.a().b("bossfirstf.png");
		// bossfirsts
		k.a().b("bossfirsts.plist");
		m.a().b("bossfirsts.png");
		// gamefirst
		k.a().b("gamefirst.plist");
		m.a().b("gamefirst.png");
	}
}
