// Stand-in for the engine (the sound engine); not the engine itself.
package org.cocos2d.i;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Effects through a SoundPool, music through one MediaPlayer per raw resource. Never throws: a
 * sound that cannot be loaded or played is skipped, while the state below still follows the calls.
 */
public class a {
	private static a shared;

	/** Res id of the current music, or null. */
	public Integer currentMusic;
	/** Whether the current music plays (not paused). */
	public boolean musicPlaying;
	/** Res ids of the effects played, in order. */
	public List<Integer> playedEffects = new ArrayList<Integer>();

	private final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private final HashMap<Integer, MediaPlayer> music = new HashMap<Integer, MediaPlayer>();

	public static a a() {
		if (shared == null) {
			shared = new a();
		}
		return shared;
	}

	/** Preloads an effect. */
	public void a(Context ctx, int resId) {
		try {
			effects.put(resId, pool.load(ctx, resId, 1));
		} catch (RuntimeException e) {
			// Left unloaded; playing it tries again.
		}
	}

	/** Preloads a piece of music. */
	public void c(Context ctx, int resId) {
		player(ctx, resId);
	}

	/** Plays an effect once, loading it first if needed. */
	public void b(Context ctx, int resId) {
		playedEffects.add(resId);
		if (!effects.containsKey(resId)) {
			a(ctx, resId);
		}
		Integer soundId = effects.get(resId);
		if (soundId == null) {
			return;
		}
		try {
			pool.play(soundId, 1, 1, 0, 0, 1);
		} catch (RuntimeException e) {
			// Not played.
		}
	}

	/** Pauses the current music, then plays this one from where it was, and makes it current. */
	public void a(Context ctx, int resId, boolean loop) {
		b();
		currentMusic = resId;
		musicPlaying = true;
		MediaPlayer player = player(ctx, resId);
		if (player == null) {
			return;
		}
		try {
			player.setLooping(loop);
			player.start();
		} catch (RuntimeException e) {
			// Not played.
		}
	}

	/** Pauses the current music. */
	public void b() {
		musicPlaying = false;
		MediaPlayer player = currentMusic == null ? null : music.get(currentMusic);
		if (player == null) {
			return;
		}
		try {
			player.pause();
		} catch (RuntimeException e) {
			// Not playing.
		}
	}

	/** Resumes the current music, if any. */
	public void c() {
		if (currentMusic == null) {
			return;
		}
		musicPlaying = true;
		MediaPlayer player = music.get(currentMusic);
		if (player == null) {
			return;
		}
		try {
			player.start();
		} catch (RuntimeException e) {
			// Not played.
		}
	}

	/** The player of that resource, created on first use; null when it cannot be created. */
	private MediaPlayer player(Context ctx, int resId) {
		MediaPlayer player = music.get(resId);
		if (player == null) {
			try {
				player = MediaPlayer.create(ctx, resId);
			} catch (RuntimeException e) {
				// Left without a player.
			}
			if (player != null) {
				music.put(resId, player);
			}
		}
		return player;
	}
}
