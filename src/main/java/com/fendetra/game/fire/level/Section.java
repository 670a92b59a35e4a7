/*
 * Describes one stretch of a level: a type code, x and width read by SceneBuilder.buildLevel, plus
 * spawn events kept in the order added.
 */
package com.fendetra.game.fire.level;

import java.util.ArrayList;

public class Section {
	public int type;
	public float width;
	public float x;

	private ArrayList spawnEvents = new ArrayList();

	public ArrayList getSpawnEvents() {
		return spawnEvents;
	}

	public void addSpawnEvent(SpawnEvent event) {
		spawnEvents.add(event);
	}

}
