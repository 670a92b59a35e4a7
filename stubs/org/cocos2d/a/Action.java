// Stand-in for the engine (the base of all actions); not the engine itself.
package org.cocos2d.a;

import org.cocos2d.f.g;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** An action a node runs: started on the node, then advanced by it every frame. */
public abstract class Action {
	protected g target;
	/** Counts the starts, so a node or container sees a restart from inside a callback. */
	public int runs;

	/** Starts, or starts again from the beginning, on a node. */
	public void start(g node) {
		target = node;
		runs++;
	}

	public void stop() {
		target = null;
	}

	/** Advances by dt seconds; returns the time left over once finished, or -1 while running. */
	public abstract float advance(float dt);

	/** Calls a method found by name, passing on what it throws. */
	public static void invoke(Object receiver, Method method, Object... args) {
		try {
			method.invoke(receiver, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
