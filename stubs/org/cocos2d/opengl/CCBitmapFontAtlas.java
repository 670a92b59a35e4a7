// Stand-in for the engine (a text label); not the engine itself.
package org.cocos2d.opengl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A label: its text drawn in the typeface of its font file (a TTF under the .fnt name), sized by
 * that text, centred on its position.
 */
public class CCBitmapFontAtlas extends org.cocos2d.f.g {
	/** Glyph size in pixels before the node's scale. */
	private static final float TEXT_SIZE = 20;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	protected CCBitmapFontAtlas(CharSequence text, String fnt) {
		// The .fnt name is opened as a TTF at a fixed size here, while cocos2d-android parses a
		// bitmap-font description and draws glyphs from its texture.
		paint.setTypeface(Typeface.createFromAsset(org.cocos2d.f.c.e().b().getAssets(), fnt));
		paint.setTextSize(TEXT_SIZE);
		paint.setColor(Color.WHITE);
		setAnchorPoint(0.5f, 0.5f);
		setString(text);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(CharSequence text, String fnt) {
		return new CCBitmapFontAtlas(text, fnt);
	}

	/** Sets the text; the size follows it (the advance of the text by the font's line height). */
	public void setString(CharSequence s) {
		text = s.toString();
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		setContentSize(paint.measureText(text), metrics.descent - metrics.ascent);
	}

	public void setColor(org.cocos2d.k.i color) {
		paint.setColor(Color.rgb(color.a, color.b, color.c));
	}

	/** Draws the text upright in the y-up space, its baseline one ascent below the top. */
	@Override
	protected void drawCanvas(Canvas canvas) {
		canvas.save();
		canvas.translate(0, getContentSize().b);
		canvas.scale(1, -1);
		canvas.drawText(text, 0, -paint.getFontMetricsInt().ascent, paint);
		canvas.restore();
	}
}
