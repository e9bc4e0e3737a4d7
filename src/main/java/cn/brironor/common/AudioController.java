/*
 * Plays sound effects and background music through Rokon using static state, and saves the mute
 * flags and volumes to a private SharedPreferences file. The constructor must run before the
 * static methods: it creates the shared RokonAudio and restores the saved settings. loadSounds
 * then maps caller ids to sound files for playSound. The music methods drive the static RokonMusic
 * player and remember the last track so unmuting can restart it, while dealloc releases the audio
 * and player and clears the static references.
 */
package cn.brironor.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.stickycoding.rokon.Rokon;
import com.stickycoding.rokon.audio.RokonAudio;
import com.stickycoding.rokon.audio.RokonMusic;
import com.stickycoding.rokon.audio.SoundFile;

import java.util.HashMap;

public class AudioController {

	/**
	 * Keyed by the ids passed to loadSounds and replaced on each load, so playSound expects an id
	 * from the latest load.
	 */
	private static HashMap<Integer, SoundFile> soundMap;
	private static RokonAudio audio;

	private static boolean isMusicMute;

	private static float musicVolume;

	/**
	 * The last track given to playMusic, recorded even while music is muted so muteMusic(false)
	 * has something to start.
	 */
	private static String musicFile;

	private static final String settingFile = "soundSettings";

	public AudioController() {
		audio = new RokonAudio();

		SharedPreferences sharedPref = Rokon.getActivity().getSharedPreferences(
				settingFile, Context.MODE_PRIVATE);
		RokonAudio.mute = sharedPref.getBoolean("soundMute", false);// 音效静音
		isMusicMute = sharedPref.getBoolean("musicMute", false);// 音乐静音

		// Both volumes default to full when nothing has been saved yet.
		audio.setMasterVolume(sharedPref.getFloat("soundVolume", 1f));
		musicVolume = sharedPref.getFloat("musicVolume", 1f);
	}

	/**
	 * soundId and soundName are parallel arrays, read at each index of soundId; names resolve
	 * under "audio/", so "hit.ogg" becomes "audio/hit.ogg".
	 */
	public void loadSounds(int[] soundId, String[] soundName) {
		int length = soundId.length;
		soundMap = new HashMap<Integer, SoundFile>(length);
		for (int i = 0; i < length; i++) {
			soundMap.put(soundId[i], audio.createSoundFile("audio/"
					+ soundName[i]));
		}
	}

	public static void playSound(int which, boolean isRepeat) {
		SoundFile sound = soundMap.get(which);

		if (isRepeat) {
			sound.playContinuous();
		} else
			sound.play();
	}

	public static void playMusic(String musicName, boolean isRepeat) {

		musicFile = musicName;

		// While music is muted only the track name is stored; nothing plays until
		// muteMusic(false).
		if (!isMusicMute) {
			// Stopping first lets the new track replace the current one, and volume is applied
			// after play to the player RokonMusic then holds.
			RokonMusic.stop();// 停止播放
			RokonMusic.play(musicName, isRepeat);
			RokonMusic.getMediaPlayer().setVolume(musicVolume, musicVolume);
		}
	}

	public static void pauseMusic() {
		RokonMusic.pause();
	}

	public static void resumeMusic() {
		RokonMusic.play();
	}

	public static void muteSound(boolean mute) {
		RokonAudio.mute = mute;

		SharedPreferences sharedPref = Rokon.getActivity()
				.getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		sharedPref.edit().putBoolean("soundMute", mute).commit();
	}

	public static void muteMusic(boolean mute) {
		try {
			if (mute) {
				isMusicMute = true;
				RokonMusic.stop();// 停止播放
			} else {
				isMusicMute = false;
				// Unmuting always restarts the last track looping, whatever isRepeat playMusic was
				// given; player exceptions are swallowed so the preference below is still written.
				RokonMusic.play(musicFile, true);// 开始播放
				RokonMusic.getMediaPlayer().setVolume(musicVolume, musicVolume);
			}
		} catch (Exception e) {
		}

		SharedPreferences sharedPref = Rokon.getActivity()
				.getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		sharedPref.edit().putBoolean("musicMute", mute).commit();
	}

	public static void setSoundVolume(float volume) {
		audio.setMasterVolume(volume);

		SharedPreferences sharedPref = Rokon.getActivity()
				.getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		sharedPref.edit().putFloat("soundVolume", volume).commit();
	}

	public static void setMusicVolume(float volume) {

		// Stored as well as applied, so later playMusic and unmute calls reuse this level.
		musicVolume = volume;
		RokonMusic.getMediaPlayer().setVolume(volume, volume);

		SharedPreferences sharedPref = Rokon.getActivity()
				.getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		sharedPref.edit().putFloat("musicVolume", volume).commit();
	}

	public static void dealloc() {
		// Catching NullPointerException lets a repeat call, after the fields below are nulled,
		// return quietly.
		try {
			// 停止以及释放声音
			audio.destroy();
			RokonMusic.stop();
			RokonMusic.getMediaPlayer().release();

			// 释放hashMap
			soundMap.clear();

			audio = null;
			soundMap = null;
			musicFile = null;
		} catch (NullPointerException e) {
		}
	}

	public static boolean getMusicMute() {
		return isMusicMute;
	}

	public static boolean getSoundMute() {
		return RokonAudio.mute;
	}

}
