// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

import android.os.SystemClock;

/**
 * Loop ticks in milliseconds on System.currentTimeMillis()'s scale: the wall clock taken when the
 * engine starts, advanced by SystemClock.uptimeMillis().
 */
public class Time {

	private static long wallAtStart, uptimeAtStart, ticks;
	static long frameMillis;

	static void start() {
		wallAtStart = System.currentTimeMillis();
		uptimeAtStart = SystemClock.uptimeMillis();
		ticks = wallAtStart;
		frameMillis = 0;
	}

	static void update() {
		long now = wallAtStart + SystemClock.uptimeMillis() - uptimeAtStart;
		frameMillis = now - ticks;
		ticks = now;
	}

	public static long getLoopTicks() {
		return ticks;
	}
}
