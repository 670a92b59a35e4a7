package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.ResultBonus;
import com.fendetra.game.fire.scene.ResultButtons;
import com.fendetra.game.fire.scene.ResultPanel;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameThirdResultLayer extends GameOverLayer {
	/**
	 * The implicit super() passes gameoverlayer.plist before gamethirdover.plist.
	 */
	public GameThirdResultLayer() {
		// Frame cache
		this.frameCache.a("gamethirdover.plist");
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
	
	public static GameThirdResultLayer create() {
		return new GameThirdResultLayer();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// gamethirdover
    	k.a().b("gamethirdover.plist");
    	m.a().b("gamethirdover.png");
	}
}
