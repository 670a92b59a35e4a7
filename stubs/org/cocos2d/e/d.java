// Stand-in for the engine (the sprite menu item); not the engine itself.
package org.cocos2d.e;

import org.cocos2d.f.g;

/** A menu item drawn by a node, with another node shown while pressed. */
public class d extends c {
	private final g normal;
	private final g selected;

	private d(g normal, g selected) {
		super(null, null);
		this.normal = normal;
		this.selected = selected;
		normal.setAnchorPoint(0, 0);
		normal.setPosition(0, 0);
		addChild(normal);
		// The game passes one sprite for both; a node is a child only once.
		if (selected != normal) {
			selected.setAnchorPoint(0, 0);
			selected.setPosition(0, 0);
			selected.setVisible(false);
			addChild(selected);
		}
		org.cocos2d.k.f size = normal.getContentSize();
		setContentSize(size.a, size.b);
	}

	public static d a(g normal, g selected) {
		return new d(normal, selected);
	}

	@Override
	public void selected() {
		if (selected != normal) {
			normal.setVisible(false);
			selected.setVisible(true);
		}
	}

	@Override
	public void unselected() {
		if (selected != normal) {
			selected.setVisible(false);
			normal.setVisible(true);
		}
	}
}
