/*
 * Sorts platforms by getPosition().b ascending using Float.compare, so ties compare as 0. The
 * layer argument is not kept.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.effect.Platform;

import java.util.Comparator;

/**
 * Orders moving platforms by map y, lowest first: updateRidingPlatform removes them from the head.
 */
public class PlatformComparator implements Comparator<Platform> {
	public PlatformComparator(GameLayer2 layer) {
	}

	@Override
	public int compare(Platform a, Platform b) {
		return Float.compare(a.getPosition().b, b.getPosition().b);
	}
}
