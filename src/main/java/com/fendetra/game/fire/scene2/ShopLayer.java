/*
 * Shows a single button. Its handler plays click 11 and starts an ACTION_VIEW intent for
 * GameState.marketSearchUrl through c.e().b(). If no app can handle it, the exception is logged
 * and the screen stays as it is.
 */
package com.fendetra.game.fire.scene2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.Logger;

import org.cocos2d.f.c;

/**
 * Shop screen (scene 17): one button that opens the maker's games in the store app.
 */
public class ShopLayer extends MenuLayer {
	public ShopLayer() {
		org.cocos2d.f.i bg = org.cocos2d.f.i.a("main_bg.jpg", true);
		bg.setAnchorPoint(0, 0);
		bg.setPosition(0, 0);
		this.addChild(bg, 1);

		org.cocos2d.e.a menu = org.cocos2d.e.a.a(button("menu_moregames", "ccsonMoreGames", 240, 160));
		menu.setPosition(0, 0);
		this.addChild(menu, 2);
	}

	public static ShopLayer create() {
		return new ShopLayer();
	}

	public void ccsonMoreGames(Object sender) {
		SoundManager.getInstance().playSound(11);
		// A device without a store app has nothing to open the market link.
		try {
			c.e().b().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameState.marketSearchUrl)));
		}
		catch (ActivityNotFoundException e) {
			// Only this exception is caught; the tap then does nothing visible.
			Logger.log("ShopLayer", e);
		}
	}
}
