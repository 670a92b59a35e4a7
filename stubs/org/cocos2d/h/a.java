// Stand-in for the engine (the key delegate); not the engine itself.
package org.cocos2d.h;

import android.view.KeyEvent;

/** Receives key presses from CCKeyDispatcher; returning true stops the dispatch. */
public interface a {
	boolean ccKeyDown(int keyCode, KeyEvent event);

	boolean ccKeyUp(int keyCode, KeyEvent event);
}
