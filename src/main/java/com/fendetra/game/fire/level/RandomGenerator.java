/*
 * Picks random level values from one shared Random: a row height from GameState, and a gap count
 * of 3 or 4.
 */
package com.fendetra.game.fire.level;

import com.fendetra.game.fire.config.GameState;

import java.util.Random;

public class RandomGenerator {

	private Random random = new Random();

	public float randomHeight() {
		// Values 0-1 pick the bottom row (2 in 15), 2-3 the low row, 4-8 the middle row (5 in 15)
		// and 9-14 the top row (6 in 15).
		int value = random.nextInt(15);
		float floor = 0;
		if (value < 2) {
			floor = GameState.bottomRowY;
		} else if (value < 4) {
			floor = GameState.lowRowY;
		} else if (value < 9) {
			floor = GameState.middleRowY;
		} else {
			floor = GameState.topRowY;
		}
		return floor;
	}

	private int pickGapCount(int value) {
		// Fed nextInt(10), values 0-4 give 4 and 5-9 give 3, so each count has even odds.
		return value < 5 ? 4 : 3;
	}

	public int randomGapCount() {
		return pickGapCount(random.nextInt(10));
	}

	
}
