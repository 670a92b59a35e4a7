/*
 * Click listener that dismisses whichever dialog delivered the click.
 */
package com.fendetra.game.fire;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
