// Stand-in for the engine (the menu item); not the engine itself.
package org.cocos2d.e;

import org.cocos2d.a.Action;

import java.lang.reflect.Method;

/** A menu item: when activated it calls target.sel(Object sender) by name, if it has a target. */
public class c extends org.cocos2d.f.g {
	private final Object receiver;
	private final Method method;
	private boolean enabled = true;

	protected c(Object target, String sel) {
		setAnchorPoint(0.5f, 0.5f);
		receiver = target;
		try {
			method = target == null ? null : target.getClass().getMethod(sel, Object.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Turns the item on or off; an item that is off ignores touches. */
	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void selected() {
	}

	public void unselected() {
	}

	public void activate() {
		if (enabled && receiver != null) {
			Action.invoke(receiver, method, this);
		}
	}
}
