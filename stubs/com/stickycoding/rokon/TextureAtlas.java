// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

/**
 * With no renderer there is nothing to pack: a texture is whole once it is made.
 */
public class TextureAtlas {

	public void insert(Texture texture) {
	}

	public void complete() {
	}
}
