/*
 * Second-stage play layer on RunnerBaseLayer: adds the gamesecond and gamesecondground plists,
 * builds a GameLayer from ResourcePaths.levelPath(pos) and makes it GameState.pausableScene;
 * onExit releases both pairs after the base ones.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.ResourcePaths;
import com.fendetra.game.fire.scene.GameLayer;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameSecondLayer extends RunnerBaseLayer {
	public GameSecondLayer(int pos) {
		super(pos);
		// Gamesecond
		this.frameCache.a("gamesecond.plist");
		// Ground
		this.frameCache.a("gamesecondground.plist");
		
		GameLayer levelView = new GameLayer(ResourcePaths.levelPath(pos));
		GameState.pausableScene = levelView;
		this.addChild(levelView);
	}
	
	public static GameSecondLayer create(int pos) {
        // Loading difficulty in create keeps it ahead of the GameLayer's construction; the bare
        // constructor does not do it.
        GameState.loadDifficulty();
		return new GameSecondLayer(pos);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// Gamesecond
		k.a().b("gamesecond.plist");
		m.a().b("gamesecond.png");
		// Ground
		k.a().b("gamesecondground.plist");
		m.a().b("gamesecondground.png");
	}
}
