/*
 * First-stage play layer on RunnerBaseLayer: adds gamefirst.plist, builds a GameLayer from
 * ResourcePaths.levelPath(pos) and stores it as GameState.pausableScene.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.ResourcePaths;
import com.fendetra.game.fire.scene.GameLayer;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameFirstLayer extends RunnerBaseLayer {
	public GameFirstLayer(int pos) {
		super(pos);

		// gamefirst plist
		this.frameCache.a("gamefirst.plist");
		
		GameLayer levelView = new GameLayer(ResourcePaths.levelPath(pos));
		GameState.pausableScene = levelView;
		this.addChild(levelView);
	}
	
	public static GameFirstLayer create(int pos) {
        // Difficulty is loaded here so that it happens before the GameLayer is built; calling the
        // constructor directly skips this step.
        GameState.loadDifficulty();
		return new GameFirstLayer(pos);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// gamefirst plist
		k.a().b("gamefirst.plist");
		m.a().b("gamefirst.png");
	}
}
