/*
 * Builds and shows modal confirm dialogs in the AlertDialogTheme style: a quit prompt and a rating
 * prompt. Each static method creates a new dialog and wires the caller's listener to the positive
 * button. It wires a dismissing listener to the negative button, shows the dialog, then whitens
 * both button labels.
 */
package com.fendetra.game.fire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class ConfirmDialog extends AlertDialog {
	protected ConfirmDialog(Context context) {
		super(context, R.style.AlertDialogTheme);
	}

	public static void showQuitConfirm(Context context,
			DialogInterface.OnClickListener listener) {
		ConfirmDialog alert = new ConfirmDialog(context);
		alert.setTitle("Confirm");
		alert.setMessage("Are you sure you want to quit the game?");
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "yes", listener);
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, "no",
				new DismissListener());
		alert.show();

		// getButton only returns the buttons once the dialog has been created, so the colours must
		// be set after show().
		alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				Color.WHITE);
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
				Color.WHITE);

	}

	public static void showRateDialog(Context context,
			DialogInterface.OnClickListener listener) {
		ConfirmDialog alert = new ConfirmDialog(context);
		alert.setTitle("Rate me in market");
		alert.setMessage("If you like Metal Gun - Blood War, "
				+ "please rating me in Android Market to support us. Thanks a lot.");
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "Rate me", listener);
		// Later dismisses through a listener holding this alert, not through the dialog passed to
		// onClick.
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, "Later",
				new DialogDismissListener(alert));
		alert.show();

		alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				Color.WHITE);
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
				Color.WHITE);
	}
}
