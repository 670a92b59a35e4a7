// Stand-in for the engine (the call-back action); not the engine itself.
package org.cocos2d.a.b;

import org.cocos2d.a.Action;

/** Calls a public no-argument method, by name, on its target object. */
public class a extends Action {
	private final Object receiver;
	private final String selector;

	private a(Object receiver, String selector) {
		this.receiver = receiver;
		this.selector = selector;
	}

	public static a a(Object target, String sel) {
		return new a(target, sel);
	}

	@Override
	public float advance(float dt) {
		try {
			invoke(receiver, receiver.getClass().getMethod(selector));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
		return dt;
	}
}
