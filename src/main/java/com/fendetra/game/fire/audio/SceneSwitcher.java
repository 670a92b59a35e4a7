/*
 * Turns a scene number into a freshly built layer and tells the ad receiver whether ads may show
 * on it. switchScene records the old and new numbers in the static previousScene and currentScene,
 * builds the layer for that number through its create method, passes it to c.e().b, then
 * broadcasts the ad flag. goBack reads currentScene to choose where to return and gets there
 * through switchScene, so the same bookkeeping applies.
 */
package com.fendetra.game.fire.audio;

import android.content.Intent;
import android.util.Log;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene2.BossFirstLayer;
import com.fendetra.game.fire.scene2.BossSecondLayer;
import com.fendetra.game.fire.scene2.BossThirdLayer;
import com.fendetra.game.fire.scene2.ContinueLayer;
import com.fendetra.game.fire.scene2.GameFirstLayer;
import com.fendetra.game.fire.scene2.GameFirstResultLayer;
import com.fendetra.game.fire.scene2.GameSecondLayer;
import com.fendetra.game.fire.scene2.GameSecondResultLayer;
import com.fendetra.game.fire.scene2.GameThirdLayer;
import com.fendetra.game.fire.scene2.GameThirdResultLayer;
import com.fendetra.game.fire.scene2.InfoLayer;
import com.fendetra.game.fire.scene2.IntroEndLayer;
import com.fendetra.game.fire.scene2.IntroSecondEndLayer;
import com.fendetra.game.fire.scene2.IntroduceLayer;
import com.fendetra.game.fire.scene2.IntroduceSecondLayer;
import com.fendetra.game.fire.scene2.MainMenuScene;
import com.fendetra.game.fire.scene2.PauseLayer;
import com.fendetra.game.fire.scene2.RecordLayer;
import com.fendetra.game.fire.scene2.SelectLayer;
import com.fendetra.game.fire.scene2.ShopLayer;
import com.fendetra.game.fire.scene2.StartLayer;

import org.cocos2d.f.c;

public class SceneSwitcher {
	private static SceneSwitcher instance;
	/**
	 * Scene number in place before the latest switchScene call; both fields are static and shared
	 * by every caller.
	 */
	public static int previousScene = 0;
	public static int currentScene = 0; 
	
	public static SceneSwitcher getInstance() {
		if (null == instance) {
			instance = new SceneSwitcher();
		}
		return instance;
	}
	
	/**
	 * 切换场景
	 * @param scene
	 */
	public void switchScene(int scene) {
		// Both numbers are updated before the switch, so a number with no case still becomes
		// currentScene while no layer is built and no broadcast is sent.
		previousScene = currentScene;
		currentScene = scene;
		switch (scene) {
		case 0:
			c.e().b(StartLayer.create());
			// Only scenes 2, 6, 7, 8, 12, 13, 18 and 20 send false; every other case sends true.
			sendAdsBroadcast(true);
			break;
		case 1:
			c.e().b(SelectLayer.create());
			sendAdsBroadcast(true);
			break;
		case 2:
			// Game and boss layers read GameState.currentLevel at switch time, so it must be set
			// before switching to 2, 7, 12, 13, 18 or 20.
			Log.e("GameScene", GameState.currentLevel + "");
			c.e().b(GameFirstLayer.create(GameState.currentLevel));
			sendAdsBroadcast(false);
			break;
		case 3:
			c.e().b(GameFirstResultLayer.create());
			sendAdsBroadcast(true);
			break;
		case 4:
			c.e().b(InfoLayer.create());
			sendAdsBroadcast(true);
			break;
		case 5:
			c.e().b(MainMenuScene.create());
			sendAdsBroadcast(true);
			break;
		case 6:
			c.e().b(ContinueLayer.create());
			sendAdsBroadcast(false);
			break;
		case 7:
			c.e().b(BossFirstLayer.create(GameState.currentLevel));
			sendAdsBroadcast(false);
			break;
		case 8:
			c.e().b(PauseLayer.create());
			sendAdsBroadcast(false);
			break;
		case 9:
			c.e().b(IntroEndLayer.create());
			sendAdsBroadcast(true);
			break;
		case 10:
			c.e().b(IntroduceLayer.create());
			sendAdsBroadcast(true);
			break;
		case 11:
			c.e().b(RecordLayer.create());
			sendAdsBroadcast(true);
			break;
		case 12:
			c.e().b(GameSecondLayer.create(GameState.currentLevel));
			sendAdsBroadcast(false);
			break;
		case 13:
			c.e().b(BossSecondLayer.create(GameState.currentLevel));
			sendAdsBroadcast(false);
			break;
		case 14:
			c.e().b(GameSecondResultLayer.create());
			sendAdsBroadcast(true);
			break;
		case 15:
			c.e().b(IntroSecondEndLayer.create());
			sendAdsBroadcast(true);
			break;
		case 16:
			c.e().b(IntroduceSecondLayer.create());
			sendAdsBroadcast(true);
			break;
		case 17:
			c.e().b(ShopLayer.create());
			sendAdsBroadcast(true);
			break;
		case 18:
			c.e().b(GameThirdLayer.create(GameState.currentLevel));
			sendAdsBroadcast(false);
			break;
		case 19:
			c.e().b(GameThirdResultLayer.create());
			sendAdsBroadcast(true);
			break;
		case 20:
			c.e().b(BossThirdLayer.create(GameState.currentLevel));
			sendAdsBroadcast(false);
			break;
		}
	}
	
	/**
	 * The flag travels as the string extra "isShow", "1" or "0", not as a boolean, so a receiver
	 * must read it as a string. The intent is sent through the object returned by c.e().b().
	 */
	public void sendAdsBroadcast(boolean isShow) {
		Intent intent = new Intent("com.timel.game.ads");
		if (isShow) {
			intent.putExtra("isShow", "1");
		}
		else {
			intent.putExtra("isShow", "0");
		}
		c.e().b().sendBroadcast(intent);
	}
	
	/**
	 * 返回上一个场景
	 */
	public boolean goBack() {
		// Returns true when currentScene has a case below, even where no switch happens; any other
		// number, such as 0, returns false and changes nothing.
		boolean result = false;
		switch (currentScene) {
		case 4:
			this.switchScene(0);
			result = true;
			break;
		case 5:
			this.switchScene(0);
			result = true;
			break;
		// Play, boss and result scenes of all three stages return to scene 1, while scenes 1, 4,
		// 5, 10, 11, 16, 17 and 21 return to scene 0.
		case 2:
		case 12:
		case 18:
			this.switchScene(1);
			result = true;
			break;
		case 3:
		case 14:
		case 19:
			result = true;
			this.switchScene(1);
			break;
		case 1:
			result = true;
			this.switchScene(0);
			break;
		case 7:
		case 13:
		case 20:
			result = true;
			this.switchScene(1);
			break;
		// Scenes 6 and 8 consume the back press without switching, so the continue and pause
		// layers stay up.
		case 6:
			Log.e("###Back", "#######LOADING");
			result = true;
			break;
		case 8:
			Log.e("###Back", "#######LOADING");
			result = true;
			break;
		case 10:
			result = true;
			this.switchScene(0);
			break;
		case 11:
			result = true;
			this.switchScene(0);
			break;
		case 17:
			result = true;
			this.switchScene(0);
			break;
		// Intro-end scenes step back to a result scene: 9 goes to 3, 15 to 14 and 22 to 19.
		case 9:
			this.switchScene(3);
			result = true;
			break;
		case 16:
		case 21:
			result = true;
			this.switchScene(0);
			break;
		case 15:
			this.switchScene(14);
			result = true;
			break;
		case 22:
			this.switchScene(19);
			result = true;
			break;
		}
		return result;
	}
}
