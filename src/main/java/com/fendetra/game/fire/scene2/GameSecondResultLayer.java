package com.fendetra.game.fire.scene2;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene.ResultBonus;
import com.fendetra.game.fire.scene.ResultButtons;
import com.fendetra.game.fire.scene.ResultPanel;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameSecondResultLayer extends GameOverLayer {
	/**
	 * The implicit super() passes gameoverlayer.plist before gamesecondover.plist.
	 */
	public GameSecondResultLayer() {
		// Frame cache
		this.frameCache.a("gamesecondover.plist");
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
	
	public static GameSecondResultLayer create() {
		return new GameSecondResultLayer();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// gamesecondover
    	k.a().b("gamesecondover.plist");
    	m.a().b("gamesecondover.png");
	}
}
