// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

import java.util.ArrayList;

/**
 * Collects textures; with no renderer there is nothing to pack.
 */
public class TextureAtlas {

	private final ArrayList<Texture> textures = new ArrayList<Texture>();

	public void insert(Texture texture) {
		textures.add(texture);
	}

	public void complete() {
	}
}
