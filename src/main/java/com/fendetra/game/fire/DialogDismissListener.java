/*
 * Click listener that dismisses the dialog captured at construction, ignoring the dialog and
 * button passed to onClick.
 */
package com.fendetra.game.fire;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	private final ConfirmDialog dialog;

	DialogDismissListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int i) {
		this.dialog.dismiss();
	}
}
