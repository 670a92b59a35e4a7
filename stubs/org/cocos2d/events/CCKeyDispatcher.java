// Stand-in for the engine (the key dispatcher); not the engine itself.
package org.cocos2d.events;

import android.view.KeyEvent;

import org.cocos2d.h.a;

import java.util.ArrayList;

/** Hands key presses from the view to its delegates, lowest priority number first. */
public class CCKeyDispatcher {
	private static final CCKeyDispatcher instance = new CCKeyDispatcher();

	private final ArrayList<a> delegates = new ArrayList<a>();
	private final ArrayList<Integer> priorities = new ArrayList<Integer>();

	public static CCKeyDispatcher sharedDispatcher() {
		return instance;
	}

	/** Adds a delegate after those of the same or a lower priority number. */
	public void addDelegate(a delegate, int priority) {
		int at = 0;
		while (at < priorities.size() && priorities.get(at) <= priority) {
			at++;
		}
		delegates.add(at, delegate);
		priorities.add(at, priority);
	}

	/** Forgets every delegate (the director does this when a new view is attached). */
	public void removeAllDelegates() {
		delegates.clear();
		priorities.clear();
	}

	public boolean dispatchKeyDown(int keyCode, KeyEvent e) {
		for (a delegate : new ArrayList<a>(delegates)) {
			if (delegate.ccKeyDown(keyCode, e)) {
				return true;
			}
		}
		return false;
	}

	public boolean dispatchKeyUp(int keyCode, KeyEvent e) {
		for (a delegate : new ArrayList<a>(delegates)) {
			if (delegate.ccKeyUp(keyCode, e)) {
				return true;
			}
		}
		return false;
	}
}
