// Stand-in for the engine (the toggle menu item); not the engine itself.
package org.cocos2d.e;

/** A menu item that shows one of its items; a tap moves to the next one, then calls the target. */
public class e extends c {
	private final c[] items;
	private int index = -1;

	private e(Object target, String sel, c[] items) {
		super(target, sel);
		this.items = items;
		a(0);
	}

	public static e a(Object target, String sel, c... items) {
		return new e(target, sel, items);
	}

	/** The index of the item shown. */
	public int e() {
		return index;
	}

	/** Shows the item at i; the toggle takes its size. */
	public void a(int i) {
		if (i == index) {
			return;
		}
		if (index >= 0) {
			removeChild(items[index], false);
		}
		index = i;
		c item = items[i];
		org.cocos2d.k.f size = item.getContentSize();
		setContentSize(size.a, size.b);
		item.setPosition(size.a / 2, size.b / 2);
		addChild(item);
	}

	@Override
	public void selected() {
		items[index].selected();
	}

	@Override
	public void unselected() {
		items[index].unselected();
	}

	@Override
	public void activate() {
		if (isEnabled()) {
			a((index + 1) % items.length);
		}
		super.activate();
	}
}
