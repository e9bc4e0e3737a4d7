// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon.background;

import com.stickycoding.rokon.Texture;

/**
 * One texture behind the whole scene.
 */
public class FixedBackground extends Background {

	private final Texture texture;

	public FixedBackground(Texture texture) {
		this.texture = texture;
	}
}
