// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon.device;

/**
 * The game never starts the accelerometer, so there is no listener to stop.
 */
public class Accelerometer {

	public static void stopListening() {
	}
}
