/*
 * Base of the three boss layers, adding five plist names: runner, gamelayer, runnerdie and
 * bezierboom, which RunnerBaseLayer also uses, plus bossboom. onExit releases the same five
 * plist/png pairs after super.onExit(), before the boss subclass releases its own.
 */
package com.fendetra.game.fire.scene2;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class RunnerLayer extends BaseLayer {
	public RunnerLayer(int pos) {
		this.frameCache.a("runner.plist");
		this.frameCache.a("gamelayer.plist");
		this.frameCache.a("runnerdie.plist");
		this.frameCache.a("bezierboom.plist");
		this.frameCache.a("bossboom.plist");
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// runner
		k.a().b("runner.plist");
		m.a().b("runner.png");
		// gamelayer
		k.a().b("gamelayer.plist");
		m.a().b("gamelayer.png");
		// runnerdie
		k.a().b("runnerdie.plist");
		m.a().b("runnerdie.png");
		// bezierboom
		k.a().b("bezierboom.plist");
		m.a().b("bezierboom.png");
		// bossboom
		k.a().b("bossboom.plist");
		m.a().b("bossboom.png");
	}
}
