/*
 * Positive-button handler for the quit prompt: after two engine calls it finishes the activity and
 * ends the process with System.exit(0).
 */
package com.fendetra.game.fire;

import android.content.DialogInterface;

import org.cocos2d.f.k;
import org.cocos2d.f.m;

class QuitConfirmListener implements DialogInterface.OnClickListener {
	final QuitPromptRunnable owner;

	QuitConfirmListener(QuitPromptRunnable owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		m.b();
		k.b();
		owner.activity.finish();
		System.exit(0);
	}
}
