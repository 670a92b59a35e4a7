/*
 * Sorts weapon spawns by position.b ascending using Float.compare, so ties compare as 0. The layer
 * argument is not kept.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.level.MapSprite;

import java.util.Comparator;

/**
 * Orders weapon spawns by map y, lowest first: updateWeapons removes them from the head.
 */
public class WeaponSpawnComparator implements Comparator<MapSprite> {
	public WeaponSpawnComparator(GameLayer2 layer) {
	}

	@Override
	public int compare(MapSprite a, MapSprite b) {
		return Float.compare(a.position.b, b.position.b);
	}
}
