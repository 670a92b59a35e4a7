// Stand-in for the engine (the sprite); not the engine itself.
package org.cocos2d.f;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.HashMap;

/** A node that shows one frame (its size is the frame's) and keeps animations by name. */
public class i extends g {
	private j frame;
	private final HashMap<String, a> animations = new HashMap<String, a>();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	/** An empty sprite, a container of size 0. */
	public i() {
		setAnchorPoint(0.5f, 0.5f);
	}

	/** A sprite of a whole image file from the assets. */
	public i(String imageFile) {
		this(m.a().a(imageFile));
	}

	/** A sprite of a frame from the frame cache. */
	public i(String frameName, boolean isFrame) {
		this(k.a().c(frameName));
	}

	public i(j frame) {
		this();
		c(frame);
	}

	public static i a(j frame) {
		return new i(frame);
	}

	public static i a(String frameName, boolean isFrame) {
		return new i(frameName, isFrame);
	}

	/** Shows another frame; the size becomes the frame's. */
	public void c(j frame) {
		this.frame = frame;
		setContentSize(frame.width, frame.height);
	}

	public j displayFrame() {
		return frame;
	}

	/** Keeps an animation under its name. */
	public void a(a animation) {
		animations.put(animation.name, animation);
	}

	public a d(String name) {
		return animations.get(name);
	}

	/** The frame's rectangle: origin 0, the frame's size. */
	public org.cocos2d.k.e r() {
		org.cocos2d.k.f size = getContentSize();
		return org.cocos2d.k.e.a(0, 0, size.a, size.b);
	}

	@Override
	protected void drawCanvas(Canvas canvas) {
		if (frame == null) {
			return;
		}
		// The bitmap is y-down, the node space y-up.
		canvas.save();
		canvas.translate(0, frame.height);
		canvas.scale(1, -1);
		canvas.drawBitmap(frame.bitmap, null, new RectF(0, 0, frame.width, frame.height), paint);
		canvas.restore();
	}
}
