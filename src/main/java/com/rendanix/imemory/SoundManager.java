package com.rendanix.imemory;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Plays the short effects through a SoundPool and one looping background track through a
 * MediaPlayer. Effects are numbered in R.raw's order from 0: playSound(3) plays
 * R.raw.button_error.
 */
public class SoundManager {
	static SoundPool soundPool;
	private static int[] soundIds;
	private static Context context;
	static MediaPlayer bkgPlayer;
	private static int bkgRawId;

	public static void initialize(Context c) {
		context = c;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds = new int[R.raw.ticking - R.raw.age_analizer + 1];
		for (int i = 0; i < soundIds.length; i++)
			soundIds[i] = soundPool.load(c, R.raw.age_analizer + i, 1);
	}

	public static void playSound(int index) {
		if (Settings.isSoundEnabled())
			soundPool.play(soundIds[index], 1, 1, 0, 0, 1);
	}

	/**
	 * Loops rawId, resuming it where it was paused when it is the track already loaded.
	 */
	public static void playBkgSound(int rawId) {
		if (!Settings.isBKGSoundEnabled())
			return;
		if (bkgPlayer == null || bkgRawId != rawId) {
			if (bkgPlayer != null)
				bkgPlayer.release();
			bkgPlayer = MediaPlayer.create(context, rawId);
			bkgPlayer.setLooping(true);
			bkgRawId = rawId;
		}
		bkgPlayer.start();
	}

	public static void pauseBG() {
		if (bkgPlayer != null && bkgPlayer.isPlaying())
			bkgPlayer.pause();
	}
}
