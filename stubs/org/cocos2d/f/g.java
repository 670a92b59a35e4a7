// Stand-in for the engine (the node); not the engine itself.
package org.cocos2d.f;

import android.graphics.Canvas;

import org.cocos2d.a.Action;

import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A node of the scene tree: children in z order, a place in its parent (position, anchor, scale,
 * rotation), and the timers, per-frame callbacks and actions it runs while it is on stage.
 */
public class g {
	g parent;
	final ArrayList<g> children = new ArrayList<g>();
	private int zOrder;
	/** On stage: entered and not yet exited. Only running nodes are ticked. */
	boolean running;
	private boolean paused;

	private float x, y;
	private float anchorX, anchorY;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private float width, height;
	private final boolean ignoreAnchor;

	private final ArrayList<Timer> timers = new ArrayList<Timer>();
	private final ArrayList<org.cocos2d.a.h> callbacks = new ArrayList<org.cocos2d.a.h>();
	private final ArrayList<Action> actions = new ArrayList<Action>();

	public g() {
		this(false);
	}

	/** With ignoreAnchor (layers, scenes) the children are placed from the position, whatever the anchor. */
	protected g(boolean ignoreAnchor) {
		this.ignoreAnchor = ignoreAnchor;
	}

	/** A named timer: calls the node's public method sel(float) every interval seconds. */
	private static final class Timer {
		final String selector;
		final Method method;
		final float interval;
		float elapsed;

		Timer(String selector, Method method, float interval) {
			this.selector = selector;
			this.method = method;
			this.interval = interval;
		}
	}

	public g addChild(g child) {
		return addChild(child, 0);
	}

	/** Adds a child after those of the same or a lower z; it enters the stage if this node is on it. */
	public g addChild(g child, int z) {
		child.zOrder = z;
		int at = 0;
		while (at < children.size() && children.get(at).zOrder <= z) {
			at++;
		}
		children.add(at, child);
		child.parent = this;
		if (running) {
			child.onEnter();
		}
		return this;
	}

	/** Removes a child; with cleanup its actions and timers are dropped, else they wait for its return. */
	public void removeChild(g child, boolean cleanup) {
		if (!children.contains(child)) {
			return;
		}
		if (child.running) {
			child.onExit();
		}
		if (cleanup) {
			child.cleanup();
		}
		children.remove(child);
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (g child : children.toArray(new g[0])) {
			removeChild(child, cleanup);
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.removeChild(this, cleanup);
		}
	}

	public void removeSelf() {
		removeFromParentAndCleanup(true);
	}

	/** Stops every action and timer of this node and its children. */
	void cleanup() {
		stopAllActions();
		timers.clear();
		callbacks.clear();
		for (g child : children.toArray(new g[0])) {
			child.cleanup();
		}
	}

	public void onEnter() {
		for (g child : children.toArray(new g[0])) {
			child.onEnter();
		}
		paused = false;
		running = true;
	}

	public void onExit() {
		running = false;
		for (g child : children.toArray(new g[0])) {
			child.onExit();
		}
	}

	/** Runs one frame of this node's timers, callbacks and actions, then its children's. */
	void tick(float dt) {
		if (!paused) {
			if (!timers.isEmpty()) {
				for (Timer t : timers.toArray(new Timer[0])) {
					if (!timers.contains(t)) {
						continue;
					}
					t.elapsed += dt;
					if (t.elapsed >= t.interval) {
						float elapsed = t.elapsed;
						t.elapsed = 0;
						Action.invoke(this, t.method, elapsed);
					}
				}
			}
			if (!callbacks.isEmpty()) {
				for (org.cocos2d.a.h cb : callbacks.toArray(new org.cocos2d.a.h[0])) {
					if (callbacks.contains(cb)) {
						cb.a(dt);
					}
				}
			}
			if (!actions.isEmpty()) {
				for (Action act : actions.toArray(new Action[0])) {
					if (!actions.contains(act)) {
						continue;
					}
					int run = act.runs;
					// An action restarted from its own callback keeps running.
					if (act.advance(dt) >= 0 && act.runs == run) {
						actions.remove(act);
					}
				}
			}
		}
		for (g child : children.toArray(new g[0])) {
			if (child.parent == this && child.running) {
				child.tick(dt);
			}
		}
	}

	public void runAction(Action action) {
		actions.remove(action);
		actions.add(action);
		action.start(this);
	}

	public void stopAction(Action action) {
		if (actions.remove(action)) {
			action.stop();
		}
	}

	public void stopAllActions() {
		for (Action act : actions.toArray(new Action[0])) {
			stopAction(act);
		}
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	/** Calls this node's public method sel(float) every interval seconds, first after one interval. */
	public void schedule(String sel, float interval) {
		unschedule(sel);
		try {
			timers.add(new Timer(sel, getClass().getMethod(sel, float.class), interval));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void unschedule(String sel) {
		for (Timer t : timers.toArray(new Timer[0])) {
			if (t.selector.equals(sel)) {
				timers.remove(t);
			}
		}
	}

	/** Calls cb.a(dt) every frame while this node runs. */
	public void schedule(org.cocos2d.a.h cb) {
		if (!callbacks.contains(cb)) {
			callbacks.add(cb);
		}
	}

	public void unschedule(org.cocos2d.a.h cb) {
		callbacks.remove(cb);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(org.cocos2d.k.d p) {
		setPosition(p.a, p.b);
	}

	/** A copy of the position in the parent's space. */
	public org.cocos2d.k.d getPosition() {
		return org.cocos2d.k.d.c(x, y);
	}

	public void setAnchorPoint(float ax, float ay) {
		anchorX = ax;
		anchorY = ay;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(float deg) {
		rotation = deg;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public org.cocos2d.k.f getContentSize() {
		return org.cocos2d.k.f.a(width, height);
	}

	protected void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	/**
	 * This node's transform into its parent's space, {a, b, c, d, tx, ty}: x' = a*x + c*y + tx,
	 * y' = b*x + d*y + ty (y up; the local origin is the bottom-left of the content).
	 */
	private float[] toParent() {
		double r = Math.toRadians(rotation);
		float cos = (float) Math.cos(r);
		float sin = (float) Math.sin(r);
		float a = scaleX * cos, b = -scaleX * sin, c = scaleY * sin, d = scaleY * cos;
		float ox = ignoreAnchor ? 0 : -anchorX * width;
		float oy = ignoreAnchor ? 0 : -anchorY * height;
		return new float[] { a, b, c, d, x + a * ox + c * oy, y + b * ox + d * oy };
	}

	/** The transform into world space, through every parent. */
	private float[] toWorld() {
		float[] m = toParent();
		for (g p = parent; p != null; p = p.parent) {
			float[] q = p.toParent();
			m = new float[] { q[0] * m[0] + q[2] * m[1], q[1] * m[0] + q[3] * m[1],
					q[0] * m[2] + q[2] * m[3], q[1] * m[2] + q[3] * m[3],
					q[0] * m[4] + q[2] * m[5] + q[4], q[1] * m[4] + q[3] * m[5] + q[5] };
		}
		return m;
	}

	/** The content box in the parent's space (the box around it when rotated). */
	public org.cocos2d.k.e getBoundingBox() {
		float[] m = toParent();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < 4; i++) {
			float cx = (i & 1) == 0 ? 0 : width;
			float cy = (i & 2) == 0 ? 0 : height;
			float px = m[0] * cx + m[2] * cy + m[4];
			float py = m[1] * cx + m[3] * cy + m[5];
			minX = Math.min(minX, px);
			maxX = Math.max(maxX, px);
			minY = Math.min(minY, py);
			maxY = Math.max(maxY, py);
		}
		return org.cocos2d.k.e.a(minX, minY, maxX - minX, maxY - minY);
	}

	public org.cocos2d.k.d convertToWorldSpace(float px, float py) {
		float[] m = toWorld();
		return org.cocos2d.k.d.c(m[0] * px + m[2] * py + m[4], m[1] * px + m[3] * py + m[5]);
	}

	public org.cocos2d.k.d convertToNodeSpace(float px, float py) {
		float[] m = toWorld();
		float det = m[0] * m[3] - m[1] * m[2];
		float dx = px - m[4], dy = py - m[5];
		return org.cocos2d.k.d.c((m[3] * dx - m[2] * dy) / det, (m[0] * dy - m[1] * dx) / det);
	}

	/** GL drawing is not used; the view draws through visit(Canvas). */
	public void draw(GL10 gl) {
	}

	/**
	 * Draws this node and its children into a y-up canvas: children below z 0 first, then this
	 * node, then the rest.
	 */
	public void visit(Canvas canvas) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(-rotation);
		canvas.scale(scaleX, scaleY);
		if (!ignoreAnchor) {
			canvas.translate(-anchorX * width, -anchorY * height);
		}
		boolean drawn = false;
		for (g child : children.toArray(new g[0])) {
			if (!drawn && child.zOrder >= 0) {
				// Own content is drawn through drawCanvas here, whereas cocos2d-android's visit
				// calls draw(GL10), so a subclass that overrides only draw shows nothing.
				drawCanvas(canvas);
				drawn = true;
			}
			child.visit(canvas);
		}
		if (!drawn) {
			drawCanvas(canvas);
		}
		canvas.restore();
	}

	/** Draws this node's own content in its local space (0,0)-(width,height), y up. */
	protected void drawCanvas(Canvas canvas) {
	}
}
