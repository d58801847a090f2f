/*
 * Lazily builds up to 13 JSR-135 WAV players, one per non-null ISoundList.SOUND_CFG entry, and
 * keeps them in one shared array. Play loads a sound on demand and starts it only when
 * cGame.s_isSoundEnabled is set and the sound is not already playing. Stop halts a player but
 * keeps it loaded, while Free closes it and empties the slot.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

class cSound {
	// one player per sound id
	static Player[] s_sndPlayer = null;

	// preload the sound file named in the sound config
	public static void LoadFromFile(int id) {

		if (s_sndPlayer == null) {
			s_sndPlayer = new Player[13];
		}
		if (id >= 0 && id < 13) {
			if (s_sndPlayer[id] == null) {
				if (ISoundList.SOUND_CFG[id] != null) {

					Player player = null;

					try {
						InputStream is = GLLib.GetResourceAsStream("/"
								+ ISoundList.SOUND_CFG[id]);

						// If any step throws, the trace is printed and whatever player was
						// created, possibly null, is still stored.
						player = Manager.createPlayer(is, "audio/x-wav");
						player.realize();
						player.prefetch();
						// Play sets the loop count again before every start, so this value only
						// holds until then.
						player.setLoopCount(-1);

						is.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					s_sndPlayer[id] = player;
				}
			}
		}
	}

	public static void FreeAll() {
		for (int i = 0; i < 13; i++) {
			Free(i);
		}
	}

	private static void Free(int id) {
		if (s_sndPlayer != null && s_sndPlayer[id] != null) {

			Player player = s_sndPlayer[id];

			// Errors from stopping are ignored so the player is still released.
			try {
				if (player.getState() == Player.STARTED) {
					player.stop();
				}
			} catch (Exception e) {
			}

			// State 0 is Player.CLOSED, so an already closed player is not closed again.
			if (player.getState() != 0) {
				player.deallocate();
				player.close();
			}
			// A freed player is dropped, so the next Play loads the sound again.
			s_sndPlayer[id] = null;
		}
	}

	public static void PlaySfx(int id) {
		Play(id, 1);
	}

	public static void PlayBGM(int id) {
		Play(id, -1);
	}

	public static void Play(int id, int loopCount) {
		if (cGame.s_isSoundEnabled) {
			if (id >= 0 && id < 13) {
				if (s_sndPlayer == null || s_sndPlayer[id] == null) {
					LoadFromFile(id);
				}

				// A sound that is already STARTED is left running rather than restarted.
				if (s_sndPlayer[id] != null
						&& s_sndPlayer[id].getState() != Player.STARTED) {
					try {
						s_sndPlayer[id].setLoopCount(loopCount);
						s_sndPlayer[id].start();
					} catch (Exception ioe) {
						ioe.printStackTrace();
					}
				}
			}
		}
	}

	public static void StopAll() {
		for (int i = 0; i < 13; i++) {
			Stop(i);
		}
	}

	public static void Stop(int id) {
		if (id >= 0 && id < 13) {
			if (s_sndPlayer != null && s_sndPlayer[id] != null) {

				Player player = s_sndPlayer[id];

				try {
					player.stop();
				} catch (MediaException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean IsPlaying(int id) {
		return s_sndPlayer != null && s_sndPlayer[id] != null
				&& s_sndPlayer[id].getState() == Player.STARTED;
	}

	public static boolean IsPlaying() {
		if (s_sndPlayer != null) {
			for (int i = 0; i < s_sndPlayer.length; i++) {
				if (s_sndPlayer[i] != null) {
					if (s_sndPlayer[i].getState() == Player.STARTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean Sound_IsEnable() {
		// Always true, since Play checks cGame.s_isSoundEnabled instead.
		return true;
	}
}
