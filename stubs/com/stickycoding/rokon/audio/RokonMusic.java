// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.stickycoding.rokon.Rokon;

import java.io.IOException;

/**
 * One music track at a time on Android's MediaPlayer; a stopped track plays again only when it
 * is played by name.
 */
public class RokonMusic {

	private static MediaPlayer player;
	private static boolean prepared;

	public static void play(String asset, boolean loop) {
		stop();
		if (player != null)
			player.release();
		player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = Rokon.getActivity().getAssets().openFd(asset);
			try {
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			} finally {
				fd.close();
			}
			player.prepare();
			prepared = true;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot play " + asset, e);
		}
		player.setLooping(loop);
		player.start();
	}

	public static void play() {
		if (prepared)
			player.start();
	}

	public static void pause() {
		if (prepared && player.isPlaying())
			player.pause();
	}

	public static void stop() {
		if (prepared)
			player.stop();
		prepared = false;
	}

	public static MediaPlayer getMediaPlayer() {
		return player;
	}
}
