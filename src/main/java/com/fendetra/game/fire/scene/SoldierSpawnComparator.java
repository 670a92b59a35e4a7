/*
 * Sorts spawn blocks by position.b ascending using Float.compare, so ties compare as 0. The layer
 * argument is not kept.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.level.Block;

import java.util.Comparator;

/**
 * Orders soldier spawns by map y, lowest first: produceEnemies stops at the first one too far above.
 */
public class SoldierSpawnComparator implements Comparator<Block> {
	public SoldierSpawnComparator(GameLayer2 layer) {
	}

	@Override
	public int compare(Block a, Block b) {
		return Float.compare(a.position.b, b.position.b);
	}
}
