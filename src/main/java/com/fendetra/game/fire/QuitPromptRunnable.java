/*
 * Posted to the UI thread to show the quit confirmation for the activity.
 */
package com.fendetra.game.fire;

class QuitPromptRunnable implements Runnable {
	final HeroFireActivity activity;

	QuitPromptRunnable(HeroFireActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ConfirmDialog.showQuitConfirm(activity, new QuitConfirmListener(this));
	}
}
