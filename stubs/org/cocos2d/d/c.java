// Stand-in for the engine (a TMX tile layer); not the engine itself.
package org.cocos2d.d;

/** A tile layer of a TMX map: the gid of each tile, row 0 at the top as in the file. */
public class c extends org.cocos2d.f.g {
	private final int cols, rows;
	private final int[] gids;

	c(int cols, int rows, int[] gids) {
		this.cols = cols;
		this.rows = rows;
		this.gids = gids;
	}

	/** The gid at (column, row), 0 (no tile) outside the layer. */
	public int a(org.cocos2d.k.d tileCoord) {
		int col = (int) tileCoord.a;
		int row = (int) tileCoord.b;
		if (tileCoord.a < 0 || tileCoord.b < 0 || col >= cols || row >= rows) {
			return 0;
		}
		return gids[row * cols + col];
	}
}
