/*
 * Handles broadcasts registered by HeroFireActivity: the ads action toggles the activity's ad
 * container, while screen-off and user-present events flip the shared GameState.screenOff flag
 * that gates resuming.
 */
package com.fendetra.game.fire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendetra.game.fire.config.GameState;

class GameEventReceiver extends BroadcastReceiver {
	final HeroFireActivity activity;

	GameEventReceiver(HeroFireActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equalsIgnoreCase("com.timel.game.ads")) {
			Bundle bundle = intent.getExtras();
			String isShowAd = bundle.getString("isShow");
			// Only the value "1" shows ads; any other value, or a missing isShow extra, hides the
			// container.
			if ("1".equals(isShowAd)) {
				activity.adContainer.setVisibility(View.VISIBLE);
			} else {
				activity.adContainer.setVisibility(View.GONE);
			}
		} else if (action.equalsIgnoreCase(Intent.ACTION_USER_PRESENT)) {
			GameState.screenOff = false;
			// Calls onResume again after unlock, now with screenOff cleared, so the game actually
			// resumes.
			activity.onResume();
		} else if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
			GameState.screenOff = true;
		}
	}
}
