/*
 * Precomputed trigonometry lookups: 8192-entry sine and cosine tables sampled at bucket midpoints
 * over a full turn, and a 128 by 128 atan2 grid for fastAtan2. Static blocks and initialisers run
 * in textual order, so the sine loop relies on the arrays declared above it.
 */
package com.game.math.table;

public class TrigTable {
	private static final int tableSize;

	static {
		tableSize = (int) Math.sqrt(16384);
		step = 1 / (tableSize - 1.0f);

		atan2Table = new float[16384];
		for (int i = 0, y = 0; y < tableSize; y++)
			for (int x = 0; x < tableSize; x++)
				TrigTable.atan2Table[i++] = (float) Math.atan2(y / (float) tableSize, x
						/ (float) tableSize);
	}

	public static final float[] sinTable = new float[8192];

	public static final float[] cosTable = new float[8192];

	private static final float step;

	private static final float[] atan2Table;

	private static int startTime = 0;

	static {
		for (int i = 0; i < 8192; i++) {
			float radians = (i + 0.5f) / 8192.0F * 6.2831855F;
			sinTable[i] = ((float) Math.sin(radians));
			cosTable[i] = ((float) Math.cos(radians));
		}

		startTime = (int) System.currentTimeMillis();
	}

	public static final float fastAtan2(float y, float x) {
		float add, mul;
		if (x < 0.f) {
			if (y < 0.f) {
				y = -y;
				mul = 1.f;
			} else
				mul = -1.f;

			x = -x;
			add = -3.141592653589793f;
		} else {
			if (y < 0.f) {
				y = -y;
				mul = -1.f;
			} else
				mul = 1.f;

			add = 0.f;
		}

		// The larger coordinate maps to index 127; for (1, 1) both indices are 127, giving entry
		// 16383, pi/4. If both are zero, the index is 0 and the result is 0.
		float invDiv = 1.f / (((x < y) ? y : x) * step);

		int xi = (int) (x * invDiv);
		int yi = (int) (y * invDiv);

		return (atan2Table[yi * tableSize + xi] + add) * mul;
	}

}
