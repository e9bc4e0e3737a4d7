// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

public class Rokon {

	static RokonActivity activity;

	/**
	 * The running RokonActivity.
	 */
	public static RokonActivity getActivity() {
		return activity;
	}
}
