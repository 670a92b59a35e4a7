/*
 * Turns a tap on the rate dialog's button into an ACTION_VIEW intent for
 * GameState.marketDetailUrl, started from the activity given at construction. The dialog and the
 * button index are ignored.
 */
package com.fendetra.game.fire;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.Logger;

/**
 * "Rate me" in the rate dialog: opens the game's page in the store app.
 */
public class RateListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public RateListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int i) {
		// A device without a store app has nothing to open the market link.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameState.marketDetailUrl)));
		}
		catch (ActivityNotFoundException e) {
			// Logging is the only handling here, so on such a device the tap simply does nothing.
			Logger.log("RateListener", e);
		}
	}
}
