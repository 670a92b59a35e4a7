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
}
