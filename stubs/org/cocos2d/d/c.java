// Stand-in for the engine (a TMX tile layer); not the engine itself.
package org.cocos2d.d;

import android.graphics.Canvas;
import android.graphics.RectF;

/** A tile layer of a TMX map: the gid of each tile, row 0 at the top as in the file. */
public class c extends org.cocos2d.f.g {
	private final int cols, rows;
	private final int[] gids;
	private final int tileWidth, tileHeight;
	private final org.cocos2d.f.j tiles;

	c(int cols, int rows, int[] gids, int tileWidth, int tileHeight, org.cocos2d.f.j tiles) {
		this.cols = cols;
		this.rows = rows;
		this.gids = gids;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.tiles = tiles;
		setContentSize(cols * tileWidth, rows * tileHeight);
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

	/** Each tile (gid not 0) as the tileset's image, in the y-down order of the file. */
	@Override
	protected void drawCanvas(Canvas canvas) {
		canvas.save();
		canvas.translate(0, rows * tileHeight);
		canvas.scale(1, -1);
		RectF cell = new RectF();
		for (int i = 0; i < gids.length; i++) {
			if (gids[i] != 0) {
				float x = i % cols * tileWidth, y = i / cols * tileHeight;
				cell.set(x, y, x + tileWidth, y + tileHeight);
				// Every tile here draws the whole tileset image, unlike the engine, which draws
				// only the region of the tileset that the gid picks.
				canvas.drawBitmap(tiles.bitmap, null, cell, null);
			}
		}
		canvas.restore();
	}
}
