// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

/**
 * A texture made from a string by a Font.
 */
public class TextTexture extends Texture {

	TextTexture(int width, int height) {
		super(width, height);
	}
}
