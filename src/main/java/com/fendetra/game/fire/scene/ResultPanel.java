/*
 * Builds the result view from GameState.lastGameWon and hitCount. On a win it also updates the
 * stored records: the bonus replaces the level's high score only when strictly greater, and the
 * passed level is saved when currentLevel is past it.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.PreferenceStore;
import com.fendetra.game.fire.config.GameState;

import org.cocos2d.opengl.CCBitmapFontAtlas;

/**
 * The result of a level or boss fight: won or lost, and the hits. A win stores the level's high
 * score with its hits, and the progress.
 */
public class ResultPanel extends BaseLayer {
	public ResultPanel(long bonus) {
		super();

		org.cocos2d.f.i bg = createSprite("result_bg.jpg", 0, 0, 0.0f, 0.0f);
		this.addChild(bg, 0);
		org.cocos2d.f.i title = createSprite(GameState.lastGameWon ? "result_win.png" : "result_lose.png",
				240, 250, 0.5f, 0.5f);
		this.addChild(title, 1);
		CCBitmapFontAtlas hits = CCBitmapFontAtlas.bitmapFontAtlas("Hits: " + GameState.hitCount, "font2.fnt");
		hits.setPosition(240, 180);
		this.addChild(hits, 1);

		if (GameState.lastGameWon) {
			// HighScoreLayer reads these keys as Integers: "<level>" and "<level>enemyHit".
			PreferenceStore store = PreferenceStore.getInstance();
			String key = String.valueOf(GameState.currentLevel);
			// A tie changes nothing, e.g. stored 500 and bonus 500 keep the old score and its hit
			// count.
			if (bonus > (Integer) store.get(key, 0)) {
				store.put(key, (int) bonus);
				store.put(key + "enemyHit", GameState.hitCount);
			}
			// Progress only moves forward, so replaying an earlier level never lowers the passed
			// level.
			if (GameState.currentLevel > store.getPassedLevel()) {
				store.savePassedLevel();
			}
		}
	}
}
