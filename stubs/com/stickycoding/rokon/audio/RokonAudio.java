// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.stickycoding.rokon.Rokon;

import java.io.IOException;

/**
 * Sound effects on Android's SoundPool; no sound plays while mute is set.
 */
public class RokonAudio {

	public static boolean mute;

	final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	float volume = 1;

	public void setMasterVolume(float volume) {
		this.volume = volume;
	}

	public SoundFile createSoundFile(String asset) {
		try {
			AssetFileDescriptor fd = Rokon.getActivity().getAssets().openFd(asset);
			int id = pool.load(fd, 1);
			fd.close();
			return new SoundFile(this, id);
		} catch (IOException e) {
			throw new IllegalArgumentException("No sound " + asset, e);
		}
	}

	public void destroy() {
		pool.release();
	}
}
