// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

public class MathHelper {

	public static boolean pointInRect(float px, float py, float x, float y, float width, float height) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}
}
