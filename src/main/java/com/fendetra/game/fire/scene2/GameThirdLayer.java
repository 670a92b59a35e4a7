/*
 * Third-stage play layer: reuses the gamefirst plist and builds a GameLayer2 with no path, so pos
 * reaches only RunnerBaseLayer, then makes that view GameState.pausableScene.
 */
package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.GameLayer2;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameThirdLayer extends RunnerBaseLayer {
	public GameThirdLayer(int pos) {
		super(pos);
		// gamefirst plist
		this.frameCache.a("gamefirst.plist");
		
		GameLayer2 levelView = new GameLayer2();
		GameState.pausableScene = levelView;
		this.addChild(levelView);
	}
	
	public static GameThirdLayer create(int pos) {
        // As in the other stages, create loads difficulty before building.
        GameState.loadDifficulty();
		return new GameThirdLayer(pos);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// gamefirst plist
		k.a().b("gamefirst.plist");
		m.a().b("gamefirst.png");
	}
}
