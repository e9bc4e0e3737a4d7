// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image under the graphics path, split into columns and rows of tiles; only its size is read.
 */
public class Texture {

	private final int width, height, columns, rows;

	public Texture(String file) {
		this(file, 1, 1);
	}

	public Texture(String file, int columns, int rows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = Rokon.getActivity().getAssets().open(RokonActivity.graphicsPath + file);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("No texture " + file, e);
		}
		this.width = options.outWidth;
		this.height = options.outHeight;
		this.columns = columns;
		this.rows = rows;
	}

	Texture(int width, int height) {
		this.width = width;
		this.height = height;
		this.columns = 1;
		this.rows = 1;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getTileWidth() {
		return width / columns;
	}

	public int getTileHeight() {
		return height / rows;
	}
}
