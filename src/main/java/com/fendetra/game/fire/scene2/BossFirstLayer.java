/*
 * Builds the first boss stage: RunnerLayer's constructor adds its plist names first, this one adds
 * three more, then a BossFirstView built from ResourcePaths.bossPath(pos) becomes the child and
 * GameState.pausableScene. onExit releases the same three plist/png pairs after super.onExit().
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.ResourcePaths;
import com.fendetra.game.fire.scene.BossFirstView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class BossFirstLayer extends RunnerLayer {
	public BossFirstLayer(int pos) {
		super(pos);
		
		this.frameCache.a("bossfirstf.plist");
		this.frameCache.a("bossfirsts.plist");
		// gamefirst
		this.frameCache.a("gamefirst.plist");

		BossFirstView bossFirstView = new BossFirstView(ResourcePaths.bossPath(pos));
		GameState.pausableScene = bossFirstView;
		this.addChild(bossFirstView);
	}
	
	public static BossFirstLayer create(int pos) {
		return new BossFirstLayer(pos);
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
