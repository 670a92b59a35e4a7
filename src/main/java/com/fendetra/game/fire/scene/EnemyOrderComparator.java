/*
 * Sorts enemies by getPosition().a ascending using Float.compare, so equal values compare as 0.
 * The layer argument is not kept.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.effect.Enemy;

import java.util.Comparator;

/**
 * Orders the level's enemies by x, left first: GameLayer activates them in that order as the
 * world scrolls.
 */
public class EnemyOrderComparator implements Comparator<Enemy> {

	public EnemyOrderComparator(GameLayer layer) {
	}

	@Override
	public int compare(Enemy a, Enemy b) {
		return Float.compare(a.getPosition().a, b.getPosition().a);
	}
}
