// Stand-in for the engine (a sprite frame); not the engine itself.
package org.cocos2d.f;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** A frame: a named image and its size in pixels. */
public class j {
	public final String name;
	public final Bitmap bitmap;
	public final float width, height;

	public j(String name, Bitmap bitmap) {
		this.name = name;
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	/** Reads the image file of that name from the assets; a missing or unreadable file throws. */
	static j load(String name) {
		try {
			InputStream in = c.e().b().getAssets().open(name);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null) {
					throw new IllegalArgumentException("not an image: " + name);
				}
				return new j(name, bitmap);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("no image file: " + name, e);
		}
	}
}
