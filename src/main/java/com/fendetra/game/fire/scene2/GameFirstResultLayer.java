package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.ResultBonus;
import com.fendetra.game.fire.scene.ResultButtons;
import com.fendetra.game.fire.scene.ResultPanel;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameFirstResultLayer extends GameOverLayer {
	/**
	 * The implicit super() passes gameoverlayer.plist before gamefirstover.plist.
	 */
	public GameFirstResultLayer() {
		// frame cache
		this.frameCache.a("gamefirstover.plist");
		// result
		long bonus = GameState.lastGameWon ? GameState.finalScore : 0;
		
		// bonus is GameState.finalScore after a game over and 0 otherwise. The panel and the bonus
		// view get the same value.
		ResultPanel resultPanel = new ResultPanel(bonus);
		this.addChild(resultPanel);
		ResultBonus resultBonus = new ResultBonus(bonus);
		this.addChild(resultBonus);
		ResultButtons resultButtons = new ResultButtons();
		this.addChild(resultButtons);
	}
	
	public static GameFirstResultLayer create() {
		return new GameFirstResultLayer();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// gamefirstover
    	k.a().b("gamefirstover.plist");
    	m.a().b("gamefirstover.png");
	}
}
