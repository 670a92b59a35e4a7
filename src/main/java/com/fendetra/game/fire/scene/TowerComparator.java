/*
 * Sorts towers by getPosition().b ascending using Float.compare, so ties compare as 0. The layer
 * argument is not kept.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.effect.Enemy;

import java.util.Comparator;

/**
 * Orders towers by map y, lowest first: dropTower activates the first one below the screen top.
 */
public class TowerComparator implements Comparator<Enemy> {
	public TowerComparator(GameLayer2 layer) {
	}

	@Override
	public int compare(Enemy a, Enemy b) {
		return Float.compare(a.getPosition().b, b.getPosition().b);
	}
}
