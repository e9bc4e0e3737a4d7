// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	public Paint paint = new Paint();

	public Font(Typeface typeface) {
		paint.setTypeface(typeface);
	}

	/**
	 * A texture sized by the paint for the given string.
	 */
	public TextTexture createTexture(String text) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return new TextTexture((int) Math.ceil(paint.measureText(text)),
				(int) Math.ceil(metrics.descent - metrics.ascent));
	}
}
