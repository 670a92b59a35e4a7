/*
 * Builds a static table of per-stage best scores and hit counts, read from PreferenceStore and
 * laid out as two column groups over one background. Each row's y is screenHeight times a fraction
 * of 13, with the headers at 12/13.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.PreferenceStore;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class HighScoreLayer extends TableLayer {

	public HighScoreLayer() {
		super();

		//Main background.
		org.cocos2d.f.i bg = createSprite("main_bg.jpg", 0, 0, 0.0f, 0.0f);
		this.addChild( bg, 1);

		addChild(createLabel("Stage", 45 , screenHeight*12f/13f, 34),2);
		// Index i is shown as stage i+1 and drawn at (11-i)/13 of the height, so index 0 sits at
		// 11/13 and index 8 at 3/13.
		for(int i=0;i<9;i++)
		{
			addChild(createLabel(String.valueOf(i+1), 45 , screenHeight*(11-i)/13f, 30),2);
		}

		addChild(createLabel("HighScore", 145 , screenHeight*12f/13f, 34),2);
		addChild(createLabel("Hit", 220 , screenHeight*12f/13f, 34),2);
		for(int i=0;i<9;i++)
		{
			addChild(createLabel(String.valueOf(getSavedScore(i)), 145 , screenHeight*(11-i)/13f, 30),2);
		}
		for(int i=0;i<9;i++){
			addChild(createLabel(String.valueOf((long)getSavedEnemyHits(i)), 220 , screenHeight*(11-i)/13f, 30),2);
		}

		addChild(createLabel("Stage", 285 , screenHeight*12f/13f, 34),2);
		// The right group uses indices 10 to 18 with (21-i)/13, so index 10 lines up with index 0
		// on the 11/13 row.
		for(int i=10;i<19;i++)
		{
			addChild(createLabel(String.valueOf(i+1), 285 , screenHeight*(21-i)/13f, 30),2);
		}

		addChild(createLabel("HighScore", 385 , screenHeight*12f/13f, 34),2);
		addChild(createLabel("Hit", 460 , screenHeight*12f/13f, 34),2);
		for(int i=10;i<19;i++)
		{
			addChild(createLabel(String.valueOf(getSavedScore(i)), 385 , screenHeight*(21-i)/13f, 30),2);
		}
		for(int i=10;i<19;i++){
			addChild(createLabel(String.valueOf((long)getSavedEnemyHits(i)), 460 , screenHeight*(21-i)/13f, 30),2);
		}
		
		
		
	}

	/**
	 * Scores are stored under the stage index and hits under the index plus enemyHit. A missing
	 * key yields 0, and a stored value that is not an Integer fails the cast.
	 */
	private int getSavedScore(int level) {
		return (Integer)PreferenceStore.getInstance().get(String.valueOf(level),0);
	}

	private CCBitmapFontAtlas createLabel(String text, float x, float y,int size) {
		CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(text, "font1.fnt");
		label.setScale(0.7f);
		label.setPosition(x, y);
		label.setColor(org.cocos2d.k.i.a(46, 119,136));
		return label;
	}

	private int getSavedEnemyHits(int level) {
	return (Integer)PreferenceStore.getInstance().get(String.valueOf(level)+"enemyHit",0);
	}

	

}
