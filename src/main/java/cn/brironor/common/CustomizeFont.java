/*
 * Builds a static Rokon Font from the bundled Eurostib typeface with anti-aliasing and renders
 * strings to textures with it. Because the font is static, each constructor call replaces it for
 * every instance, and the colour setters affect only textures created after them.
 */
package cn.brironor.common;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.stickycoding.rokon.Font;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.TextTexture;

public class CustomizeFont {

	private static Font myFont;

	public CustomizeFont(RokonActivity activity) {
		Typeface fontFace = Typeface.createFromAsset(activity.getAssets(),
				"fonts/Eurostib.TTF");
		myFont = new Font(fontFace);
		myFont.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		myFont.paint.setAntiAlias(true);
		myFont.paint.setTypeface(fontFace);
	}

	public TextTexture createTextTexture(String string) {
		return myFont.createTexture(string);
	}

	public void setTextColorWhite() {
		myFont.paint.setARGB(255, 255, 255, 255);
	}

	public void setTextColor(int a, int r, int b, int g) {
		myFont.paint.setARGB(a, r, b, g);
	}
}
