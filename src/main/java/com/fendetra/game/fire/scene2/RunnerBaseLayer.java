/*
 * Shared base of the three stage play layers: the constructor adds ten plist names before any
 * subclass constructor adds its own, and onExit releases the same ten plist/png pairs. Because
 * subclasses call super.onExit() first, these base pairs are released before the stage-specific
 * ones.
 */
package com.fendetra.game.fire.scene2;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class RunnerBaseLayer extends BaseLayer {
	public RunnerBaseLayer(int pos) {
		// Runner
		this.frameCache.a("runner.plist");
		// Gamelayer
		this.frameCache.a("gamelayer.plist");
		// Runnerdie
		this.frameCache.a("runnerdie.plist");
		
		// Sprites
		this.frameCache.a("sprites.plist");
		// Robot
		this.frameCache.a("soldierrobot.plist");
		// Soldier man
		this.frameCache.a("soldierman.plist");
		// Gamesprites
		this.frameCache.a("gamesprites.plist");
		// Bezierboom
		this.frameCache.a("bezierboom.plist");
		// Tank
		this.frameCache.a("soldiertank.plist");
		
		// Gamelight
		this.frameCache.a("gamelight.plist");
	}
	
	@Override
	public void onExit() {
		// The release order differs from the load order, but every plist name added in the
		// constructor appears here with its png; adding a name to one list without the other
		// breaks that pairing.
		super.onExit();

		// Runner
		k.a().b("runner.plist");
		m.a().b("runner.png");
		// Gamelayer
    	k.a().b("gamelayer.plist");
    	m.a().b("gamelayer.png");
    	// Runnerdie
		k.a().b("runnerdie.plist");
		m.a().b("runnerdie.png");
		// Bezierboom
		k.a().b("bezierboom.plist");
		m.a().b("bezierboom.png");

		// Sprites
		k.a().b("sprites.plist");
		m.a().b("sprites.png");
		// Robot
		k.a().b("soldierrobot.plist");
		m.a().b("soldierrobot.png");
		// Soldier man
		k.a().b("soldierman.plist");
		m.a().b("soldierman.png");
		// Gamesprites
		k.a().b("gamesprites.plist");
		m.a().b("gamesprites.png");
		// Tank
		k.a().b("soldiertank.plist");
		m.a().b("soldiertank.png");
		// Gamelight
		k.a().b("gamelight.plist");
		m.a().b("gamelight.png");
	}
}
