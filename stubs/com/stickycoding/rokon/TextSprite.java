// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

public class TextSprite extends Sprite {

	public TextSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
