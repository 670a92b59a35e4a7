// Stand-in for the engine (the menu); not the engine itself.
package org.cocos2d.e;

import android.view.MotionEvent;

/**
 * A layer of menu items that finds the touched item itself: pressed on touch down, followed while
 * the touch moves, activated when it lifts.
 */
public class a extends org.cocos2d.d.b {
	private final c[] items;
	private c selected;
	private int pointerId = -1;

	private a(c[] items) {
		this.items = items;
		a(true);
		for (int n = 0; n < items.length; n++) {
			addChild(items[n], n);
		}
		org.cocos2d.k.f size = org.cocos2d.f.c.e().f();
		setPosition(size.a / 2, size.b / 2);
	}

	public static a a(c... items) {
		return new a(items);
	}

	/** The visible, enabled item under a pointer of the event, or null (always null while the menu is hidden). */
	private c itemAt(MotionEvent event, int pointerIndex) {
		org.cocos2d.k.d p = org.cocos2d.f.c.e().convertToGL(event.getX(pointerIndex), event.getY(pointerIndex));
		org.cocos2d.k.d local = convertToNodeSpace(p.a, p.b);
		for (c item : items) {
			if (getVisible() && item.getVisible() && item.isEnabled() && org.cocos2d.k.e.a(item.getBoundingBox(), local)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (pointerId >= 0) {
			return false;
		}
		int index = event.getActionIndex();
		selected = itemAt(event, index);
		if (selected == null) {
			return false;
		}
		pointerId = event.getPointerId(index);
		selected.selected();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		int index = pointerId < 0 ? -1 : event.findPointerIndex(pointerId);
		if (index < 0) {
			return false;
		}
		c item = itemAt(event, index);
		if (item != selected) {
			if (selected != null) {
				selected.unselected();
			}
			selected = item;
			if (item != null) {
				item.selected();
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (pointerId < 0 || event.getPointerId(event.getActionIndex()) != pointerId) {
			return false;
		}
		pointerId = -1;
		c item = selected;
		selected = null;
		if (item != null) {
			item.unselected();
			item.activate();
		}
		return true;
	}
}
