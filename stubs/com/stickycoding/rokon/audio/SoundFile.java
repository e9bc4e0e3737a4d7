// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon.audio;

/**
 * One sound loaded into a RokonAudio's pool.
 */
public class SoundFile {

	private final RokonAudio audio;
	private final int id;

	SoundFile(RokonAudio audio, int id) {
		this.audio = audio;
		this.id = id;
	}

	public void play() {
		play(0);
	}

	public void playContinuous() {
		play(-1);
	}

	private void play(int loop) {
		if (!RokonAudio.mute)
			audio.pool.play(id, audio.volume, audio.volume, 1, loop, 1);
	}
}
