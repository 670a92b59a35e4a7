/*
 * Static game settings and runtime state shared across the app. resetLayout, called from
 * HeroFireActivity.onCreate, sets the logical screen size, the row positions and the level
 * counters. loadDifficulty resets per-game counters and copies the stored difficulty's tuning into
 * the tuning fields, which keep their declared values until it runs. HeroFireActivity and
 * GameEventReceiver write screenOff, inBackground and the scale factors.
 */
package com.fendetra.game.fire.config;

import com.fendetra.game.fire.HeroFireActivity;
import com.fendetra.game.fire.audio.PreferenceStore;
import com.fendetra.game.fire.scene.GameListener;

public class GameState {
	public static int currentLevel;
	public static int currentStage;

	public static float screenWidth;
	public static float screenHeight;

	public static float bottomRowY;
	public static float lowRowY;
	public static float middleRowY;
	public static float topRowY;

	public static boolean screenOff;
	
	public static boolean lastGameWon;

	
	
	public static int hitCount;

	/**
	 * Logical size divided by the real display size, set in HeroFireActivity.onCreate.
	 */
	public static float scaleX;
	public static float scaleY;

	public static int finalScore;

	public static float tickInterval;
	public static boolean inBackground;
	public static int lives = 8;

	public static float spawnSpacing = 115.0F;
	public static float enemySpeed = 120.0F;
	public static float fireInterval = 3.0F;
	
	/**
	 * Difficulty rank, smaller is harder.<br/>
	 * 3: easy, 2: normal, 1: hard
	 * 
	 */
	public static int difficultyRank = 1;
	public static int startLevel = 1;
	public static float spawnDistance = 120.0F;
	/**
	 * HeroFireActivity.onPause calls pauseGame on this when a runner scene is current; it may be
	 * null.
	 */
	public static GameListener pausableScene;

	public static float moveSpeed;
	
	public static String marketSearchUrl = "market://search?q=pub:Example Studio";
	public static String marketDetailUrl = "market://details?id="
			+ HeroFireActivity.class.getPackage().getName();

	public static boolean rateShown = false;
	public static String samsungDetailUrl = "samsungapps://ProductDetail/"
			+ HeroFireActivity.class.getPackage().getName();
	public static String samsungStoreUrl = "samsungapps://ProductDetail/"
			+ HeroFireActivity.class.getPackage().getName();

	public static void resetLayout() {
		screenOff = false;
		inBackground = false;
		tickInterval = 0.05f;

		GameState.screenWidth = 480;
		GameState.screenHeight = 320;

		// With the 320-high logical screen the rows are 75 apart: top 40, middle 115, low 190,
		// bottom 265.
		GameState.middleRowY = GameState.screenHeight / 2 - 45;
		GameState.topRowY = GameState.middleRowY - 75;

		GameState.lowRowY = GameState.middleRowY + 75;
		GameState.bottomRowY = GameState.lowRowY + 75;

		GameState.currentLevel = 0;
		GameState.currentStage = 0;
	}

	/**
	 * Resets the counters and sets the walk speed to 100, then tunes by the stored difficulty,
	 * defaulting to normal.
	 */
	public static void loadDifficulty() {
		finalScore = 0;
		hitCount = 0;
		lastGameWon = false;

		moveSpeed = 100;
		String difficulty = (String) PreferenceStore.getInstance().get(
				"difficulty", "normal");

		if ("easy".equals(difficulty)) {
			difficultyRank = 3;
			fireInterval = 3.5f;
			enemySpeed = 160;
			spawnSpacing = 100;
			lives = 10;
			startLevel = 1;
		} else if ("normal".equals(difficulty)) {
			difficultyRank = 2;
			fireInterval = 3.2f;
			enemySpeed = 140;
			spawnSpacing = 105;
			lives = 8;
			startLevel = 1;

		} else if ("hard".equals(difficulty)) {
			difficultyRank = 1;
			fireInterval = 3.0f;
			enemySpeed = 120;
			spawnSpacing = 115;
			lives = 5;
			startLevel = 1;
		}
	}
}
