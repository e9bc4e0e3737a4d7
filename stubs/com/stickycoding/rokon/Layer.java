// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

import java.util.ArrayList;

/**
 * The sprites of one layer of a scene, in the order they were added.
 */
public class Layer {

	final ArrayList<Sprite> sprites = new ArrayList<Sprite>();

	public void clear() {
		sprites.clear();
	}
}
