/*
 * Builds the second boss stage on top of RunnerLayer: after the base plist names it adds four of
 * its own, including gamesecond and gamesecondground, which GameSecondLayer also uses. The
 * BossSecondView built from ResourcePaths.bossPath(pos) becomes both the child and
 * GameState.pausableScene, and onExit releases the four plist/png pairs after super.onExit().
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.ResourcePaths;
import com.fendetra.game.fire.scene.BossSecondView;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class BossSecondLayer extends RunnerLayer {
	public BossSecondLayer(int pos) {
		super(pos);
		// Boss second
		this.frameCache.a("bosssecondf.plist");
		this.frameCache.a("bossseconds.plist");
		// Gamesecond
		this.frameCache.a("gamesecond.plist");
		// Ground
		this.frameCache.a("gamesecondground.plist");
		
		// Boss view
		BossSecondView bossSecondView = new BossSecondView(ResourcePaths.bossPath(pos));
		GameState.pausableScene = bossSecondView;
		this.addChild(bossSecondView);
	}
	
	public static BossSecondLayer create(int pos) {
		return new BossSecondLayer(pos);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// Boss second
		k.a().b("bosssecondf.plist");
		m.a().b("bosssecondf.png");
		k.a().b("bossseconds.plist");
		m.a().b("bossseconds.png");
		// Gamesecond
		k.a().b("gamesecond.plist");
		m.a().b("gamesecond.png");
		// Ground
		k.a().b("gamesecondground.plist");
		m.a().b("gamesecondground.png");
	}
}
