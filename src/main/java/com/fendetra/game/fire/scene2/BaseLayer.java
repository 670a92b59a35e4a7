package com.fendetra.game.fire.scene2;

import org.cocos2d.d.b;
import org.cocos2d.f.k;

/**
 * Every layer takes frameCache from k.a() before any subclass constructor body runs.
 */
public class BaseLayer extends b {
	protected k frameCache;
	
	public BaseLayer() {
		this.frameCache = k.a();
	}

	/**
	 * A one-item toggle used as a button at (x, y): frame name + "01.png" normally, + "02.png"
	 * pressed. Its tap calls selector on this layer.
	 */
	protected org.cocos2d.e.e button(String name, String selector, float x, float y) {
		org.cocos2d.e.e item = org.cocos2d.e.e.a(this, selector, org.cocos2d.e.d.a(
				org.cocos2d.f.i.a(name + "01.png", true), org.cocos2d.f.i.a(name + "02.png", true)));
		item.setPosition(x, y);
		return item;
	}
}
