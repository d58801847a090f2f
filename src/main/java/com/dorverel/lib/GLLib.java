/*
 * Runs the game from a frame loop posted on a main-looper Handler. Init builds the runnable and
 * Resume posts the first frame. Each Game_Frame measures the time step, latches keys through
 * Key_Update, and calls the subclass's Game_Run and then Game_update on the shared back buffer. It
 * then paints the virtual keys and reposts itself about 50 ms later. Pause and Quit remove the
 * pending frame, so the loop runs only between Resume and Pause or Quit. The rest is static
 * helpers sharing static state: key queries, drawing on g, 24.8 fixed-point math, pack and text
 * loading, and file-backed saves.
 */
package com.dorverel.lib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Base class of the game and its library: frame loop, keys, drawing on the back buffer, math,
 * packs, texts and saves. The screen is a fixed 800x480 back buffer that persists between frames.
 * Everything runs on the UI thread: the frame loop is a Handler on the main looper, and key and
 * touch events arrive there between frames.
 */
public abstract class GLLib extends Canvas
{
	/** Graphics of the back buffer; every frame is painted through it. */
	public static Graphics g;
	/** Ms since the previous frame, measured, clamped to 1..200. */
	public static int s_game_frameDT;
	/**
	 * Counts frames run by Game_Frame; nothing here resets it, so it only grows.
	 */
	public static int s_game_currentFrameNB;
	/** True: a frame lasts about 50 ms. False: the next frame follows at once (loading). */
	public static boolean k_EnableFPSLimiter = true;
	/**
	 * Set by Pause and cleared by Resume; while true, Game_Frame returns at once and does not
	 * repost.
	 */
	public static boolean s_game_isPaused;
	/** Library state; the game's own state is cGame.s_stateCurrent. Stays 0. */
	public static int s_game_state;
	/**
	 * Set to 800x480 by the constructor, the same size given to the back buffer and to
	 * cTouch.InitVirtualKeys.
	 */
	public static int s_screenWidth, s_screenHeight;

	/**
	 * Quit calls notifyDestroyed on it only when it is a MIDlet that is not already finishing.
	 */
	private static Object s_app;
	/**
	 * Used only by Init, which casts it to Display to show this canvas.
	 */
	private static Object s_display;
	/**
	 * paint copies it to the screen whole, and PFX_ApplyFullScreenBlur reads its pixels back.
	 */
	private static Image s_backBuffer;
	/**
	 * Null until Init; until then Resume and Pause neither post nor remove frames.
	 */
	private static Handler s_loopHandler;
	/**
	 * A single runnable instance, so removeCallbacks in Resume, Pause and Quit cancels whichever
	 * frame is pending.
	 */
	private static Runnable s_frameRunnable;
	/**
	 * Uptime of the previous frame; 0 means no previous frame, which makes the next step 50 ms.
	 */
	private static long s_lastFrameTime;
	/**
	 * Once set, it stops the loop and makes later Quit calls return; only a new GLLib clears it.
	 */
	private static boolean s_hasQuit;
	/**
	 * Created on the first registration and reused, so unregisterListener removes the same
	 * instance that was registered.
	 */
	private static SensorEventListener s_sensorListener;
	/**
	 * Whether the accelerometer listener is registered; Sensor_Register returns early when asked
	 * for the state it is already in.
	 */
	private static boolean s_sensorOn;

	// ---------------------------------------------------------------------------------------------
	// Life cycle and frame loop
	// ---------------------------------------------------------------------------------------------

	protected GLLib(Object app, Object display)
	{
		super();
		s_app = app;
		s_display = display;
		// Static flag, so a new instance can run the loop again after an earlier Quit.
		s_hasQuit = false;
		s_screenWidth = 800;
		s_screenHeight = 480;
		// The back buffer and its Graphics are made once; g keeps its translation and clip between
		// frames, which Game_Frame resets before each paint.
		s_backBuffer = Image.createImage(800, 480);
		g = s_backBuffer.getGraphics();
		// The key map must exist before any key event, since Game_TranslateKeyCode returns 0 while
		// it is null.
		SetupDefaultKey();
		cTouch.InitVirtualKeys(this, 800, 480);
	}

	/** Shows the canvas and prepares the frame loop; the first frame is posted by Resume. */
	public void Init()
	{
		((Display)s_display).setCurrent(this);
		// Init must come before Resume, because Resume leaves the loop alone while this handler is
		// null.
		s_loopHandler = new Handler(Looper.getMainLooper());
		s_frameRunnable = new Runnable() {
			public void run() {
				Game_Frame();
			}
		};
	}

	/**
	 * Clears the pause flag and forgets the last frame time, so the first step is 50 ms rather
	 * than the whole pause clamped to 200. It then replaces any pending frame with one posted at
	 * once and turns the accelerometer on.
	 */
	protected void Resume()
	{
		s_game_isPaused = false;
		s_lastFrameTime = 0;
		if (s_loopHandler != null && !s_hasQuit)
		{
			// Removing first keeps a single frame chain even when Resume is called twice without
			// Pause.
			s_loopHandler.removeCallbacks(s_frameRunnable);
			s_loopHandler.post(s_frameRunnable);
		}
		Sensor_Register(true);
	}

	/**
	 * Stops the loop and the accelerometer, then drops pending and current key state.
	 */
	protected void Pause()
	{
		s_game_isPaused = true;
		if (s_loopHandler != null)
		{
			s_loopHandler.removeCallbacks(s_frameRunnable);
		}
		Sensor_Register(false);
		// A key held when the app leaves would otherwise stay down.
		for (int i = 0; i < 20; i++)
		{
			s_keyPressPending[i] = false;
			s_keyReleasePending[i] = false;
		}
		s_keyLastPressPending = -1;
		s_keyLastReleasePending = -1;
		// ResetKey also clears held flags and this frame's results, so queries report nothing
		// until a new press after resuming.
		ResetKey();
	}

	/** Ends the game and the app. Safe to call again (destroyApp calls it after finish()). */
	public static void Quit()
	{
		// A second call returns here without touching the loop, the sensor or the app.
		if (s_hasQuit)
		{
			return;
		}
		s_hasQuit = true;
		if (s_loopHandler != null)
		{
			s_loopHandler.removeCallbacks(s_frameRunnable);
		}
		Sensor_Register(false);
		Pack_Close();
		// isFinishing means the activity is already closing, so no second destroy request is made.
		if (s_app instanceof MIDlet && !((MIDlet)s_app).isFinishing())
		{
			((MIDlet)s_app).notifyDestroyed();
		}
	}

	/**
	 * Game logic of one frame, called after Key_Update so the key queries see this frame's input;
	 * an exception is logged and the frame still paints.
	 */
	public abstract void Game_Run() throws Exception;

	/** Paints the frame on g. */
	public abstract void Game_update() throws Exception;

	/** Drawn once per painted frame, over the virtual keys. */
	public void DrawUpVirtualPad()
	{
	}

	/**
	 * Copies the back buffer to the screen; the repaint call at the end of Game_Frame requests it.
	 */
	protected void paint(Graphics gr)
	{
		if (s_backBuffer != null)
		{
			gr.drawImage(s_backBuffer, 0, 0, 0);
		}
	}

	/** One frame: time, keys, update, paint, then the next frame is posted. */
	private void Game_Frame()
	{
		// A frame posted before Pause or Quit and not removed stops here instead of running once
		// more.
		if (s_game_isPaused || s_hasQuit)
		{
			return;
		}
		long now = SystemClock.uptimeMillis();
		// Example: frames at 1000 and 1063 ms give 63; a frame after a 5 s stall gives 200; the
		// first frame after Resume gives 50.
		long dt = (s_lastFrameTime == 0) ? 50 : now - s_lastFrameTime;
		if (dt < 1)
		{
			dt = 1;
		}
		if (dt > 200)
		{
			dt = 200;
		}
		s_lastFrameTime = now;
		s_game_frameDT = (int)dt;
		s_game_currentFrameNB++;

		// Must come before Game_Run, moving input latched since the last frame into this frame's
		// query arrays.
		Key_Update();

		try
		{
			Game_Run();
		}
		catch (Exception e)
		{
			Log.e("GLLib", "Game_Run", e);
		}

		// Undoes any translation and clip Game_Run left on g, so Game_update starts at the origin
		// with the full 800x480 clip.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, 800, 480);
		try
		{
			Game_update();
		}
		catch (Exception e)
		{
			Log.e("GLLib", "Game_update", e);
		}
		try
		{
			// Virtual keys are painted over the game image and DrawUpVirtualPad over them; a
			// failure here is logged and the loop goes on.
			if (cTouch.ShowTouchScreen)
			{
				cTouch.paintVirtualKeys(g);
			}
			DrawUpVirtualPad();
		}
		catch (Exception e)
		{
			Log.e("GLLib", "virtual keys", e);
		}
		repaint();

		// Game_Run may have paused or quit the game.
		if (!s_game_isPaused && !s_hasQuit)
		{
			// Without the limiter the next frame is posted 1 ms later.
			long delay = 1;
			if (k_EnableFPSLimiter)
			{
				// Time spent in this frame is subtracted. A frame that took 18 ms waits 32 ms, so
				// frames start about 50 ms apart, and a frame over 50 ms waits 1 ms.
				delay = 50 - (SystemClock.uptimeMillis() - now);
			}
			if (delay < 1)
			{
				delay = 1;
			}
			s_loopHandler.postDelayed(s_frameRunnable, delay);
		}
	}

	/** The accelerometer feeds cTouch (the balloon minigame aims by tilt). */
	private static void Sensor_Register(boolean on)
	{
		// Needs the MIDlet context; before it exists no sensor is touched and the flag stays as it
		// was.
		Context ctx = MIDlet.MIDletContext;
		if (ctx == null || on == s_sensorOn)
		{
			return;
		}
		SensorManager sm = (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
		if (sm == null)
		{
			return;
		}
		if (s_sensorListener == null)
		{
			s_sensorListener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent e) {
					// Passes the raw x, y and z acceleration to cTouch on every sensor event.
					cTouch.updateVirtualKeyShowMotionSensing(e.values[0], e.values[1], e.values[2]);
				}
				public void onAccuracyChanged(Sensor s, int accuracy) {
				}
			};
		}
		if (on)
		{
			Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (acc != null)
			{
				// The result of registerListener becomes the flag, so a failed registration is
				// tried again on the next Resume.
				s_sensorOn = sm.registerListener(s_sensorListener, acc, SensorManager.SENSOR_DELAY_GAME);
			}
		}
		else
		{
			sm.unregisterListener(s_sensorListener);
			s_sensorOn = false;
		}
	}

	public static void Gc()
	{
		System.gc();
	}

	public static void Dbg(String msg)
	{
		// Concatenating with "" turns a null msg into "null", so Log.d always gets a string.
		Log.d("GLLib", "" + msg);
	}

	/** Logs msg when cond is false; never throws. */
	public static void Assert(boolean cond, String msg)
	{
		if (!cond)
		{
			Log.e("GLLib", "Assert: " + msg);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Keys
	// Game key indices 0..19 (0 = unknown). Presses and releases are latched into the pending set
	// as they arrive; Key_Update moves them to the frame set at the start of each frame, so what
	// arrives during frame N is seen in frame N+1, and a press and release between two frames
	// still counts as a press.
	// ---------------------------------------------------------------------------------------------

	private static byte[] s_keyMap;                                  // raw code + 7 -> game key
	private static boolean[] s_keyHeld = new boolean[20];            // live held state
	/**
	 * Latched by Key_Event as events arrive and cleared by Key_Update at the start of each frame.
	 */
	private static boolean[] s_keyPressPending = new boolean[20];
	private static boolean[] s_keyReleasePending = new boolean[20];
	/**
	 * Game key of the most recent press since the last frame; with several presses only the last
	 * is kept.
	 */
	private static int s_keyLastPressPending = -1;
	private static int s_keyLastReleasePending = -1;
	/**
	 * Frame sets read by all key queries; they stay fixed through Game_Run and Game_update.
	 */
	private static boolean[] s_keyPressedFrame = new boolean[20];
	private static boolean[] s_keyReleasedFrame = new boolean[20];
	private static boolean[] s_keyDownFrame = new boolean[20];
	private static int s_keyLastPressedFrame = -1;
	private static int s_keyLastReleasedFrame = -1;
	/**
	 * Uptime in ms until which presses are dropped and queries report nothing; 0 never blocks.
	 */
	private static long s_keysDisabledUntil;

	public void keyPressed(int keyCode)
	{
		Key_Event(keyCode, true);
	}

	public void keyReleased(int keyCode)
	{
		Key_Event(keyCode, false);
	}

	/** Latches a raw key event. Presses are dropped while keys are disabled; releases still clear the held state. */
	static void Key_Event(int keyCode, boolean pressed)
	{
		// Codes outside the map give 0 and are ignored.
		int k = Game_TranslateKeyCode(keyCode);
		if (k <= 0)
		{
			return;
		}
		// Checked when the event arrives, so presses during DisableKeys are lost, not delayed.
		boolean disabled = SystemClock.uptimeMillis() < s_keysDisabledUntil;
		if (pressed)
		{
			if (disabled)
			{
				return;
			}
			s_keyHeld[k] = true;
			s_keyPressPending[k] = true;
			s_keyLastPressPending = k;
		}
		else
		{
			// Held is cleared even while keys are disabled, so a key pressed before DisableKeys
			// does not stay down.
			s_keyHeld[k] = false;
			if (disabled)
			{
				return;
			}
			s_keyReleasePending[k] = true;
			s_keyLastReleasePending = k;
		}
	}

	/** Start of a frame: the pending latches become this frame's. */
	static void Key_Update()
	{
		for (int i = 0; i < 20; i++)
		{
			s_keyPressedFrame[i] = s_keyPressPending[i];
			s_keyReleasedFrame[i] = s_keyReleasePending[i];
			// Down means held now or pressed since the last frame, so a tap released before the
			// frame still reads as down for one frame.
			s_keyDownFrame[i] = s_keyHeld[i] || s_keyPressPending[i];
			s_keyPressPending[i] = false;
			s_keyReleasePending[i] = false;
		}
		// The last-key values move with the arrays, so WasAnyKeyPressed agrees with the per-key
		// results of the same frame.
		s_keyLastPressedFrame = s_keyLastPressPending;
		s_keyLastReleasedFrame = s_keyLastReleasePending;
		s_keyLastPressPending = -1;
		s_keyLastReleasePending = -1;
	}

	/** J2ME raw code -> game key: -1..-5 -> 1..5, 48..57 -> 6..15, 42 -> 16, 35 -> 17, -6 -> 18, -7 -> 19. */
	public static void SetupDefaultKey()
	{
		// Indexed by raw code + 7, so codes -7..57 fit in 65 slots; unmapped codes stay 0.
		s_keyMap = new byte[65];
		for (int i = 1; i <= 5; i++)
		{
			// Example: raw -1 goes to index 6 and game key 1; raw -5 goes to index 2 and game key
			// 5.
			s_keyMap[-i + 7] = (byte)i;
		}
		for (int i = 0; i <= 9; i++)
		{
			// Raw '0'..'9' (48..57) go to indexes 55..64 and game keys 6..15.
			s_keyMap[48 + i + 7] = (byte)(6 + i);
		}
		s_keyMap[42 + 7] = 16;
		s_keyMap[35 + 7] = 17;
		s_keyMap[-6 + 7] = 18;
		s_keyMap[-7 + 7] = 19;
	}

	public static byte Game_TranslateKeyCode(int keyCode)
	{
		// The range check keeps keyCode + 7 inside 0..64.
		if (s_keyMap == null || keyCode < -7 || keyCode > 57)
		{
			return 0;
		}
		return s_keyMap[keyCode + 7];
	}

	private static boolean Key_Valid(int gameKey)
	{
		// Key 0 and keys outside 1..19 never report, and every query fails while keys are
		// disabled.
		return gameKey > 0 && gameKey < 20 && SystemClock.uptimeMillis() >= s_keysDisabledUntil;
	}

	public static boolean IsKeyDown(int gameKey)
	{
		return Key_Valid(gameKey) && s_keyDownFrame[gameKey];
	}

	/** Released this frame (same as WasKeyReleased). */
	public static boolean IsKeyUp(int gameKey)
	{
		return WasKeyReleased(gameKey);
	}

	public static boolean WasKeyPressed(int gameKey)
	{
		return Key_Valid(gameKey) && s_keyPressedFrame[gameKey];
	}

	public static boolean WasKeyReleased(int gameKey)
	{
		return Key_Valid(gameKey) && s_keyReleasedFrame[gameKey];
	}

	/** The last key pressed this frame, -1 if none. Does not consume the press. */
	public static int WasAnyKeyPressed()
	{
		if (SystemClock.uptimeMillis() < s_keysDisabledUntil)
		{
			return -1;
		}
		return s_keyLastPressedFrame;
	}

	/** The last key released this frame, -1 if none. */
	public static int WasAnyKeyReleased()
	{
		if (SystemClock.uptimeMillis() < s_keysDisabledUntil)
		{
			return -1;
		}
		return s_keyLastReleasedFrame;
	}

	/** Forgets this frame's presses and releases and every held key (a held key counts again after a new press). */
	public static void ResetKey()
	{
		for (int i = 0; i < 20; i++)
		{
			s_keyPressedFrame[i] = false;
			s_keyReleasedFrame[i] = false;
			s_keyDownFrame[i] = false;
			s_keyHeld[i] = false;
		}
		s_keyLastPressedFrame = -1;
		s_keyLastReleasedFrame = -1;
	}

	/** For ms ms presses are dropped and every key query reports nothing. */
	public static void DisableKeys(int ms)
	{
		// Counted from now; a later call replaces the earlier deadline, even with a shorter one.
		s_keysDisabledUntil = SystemClock.uptimeMillis() + ms;
	}

	// Touches from the view (already in 800x480) go to cTouch, which turns them into key events
	// and then calls the pointer hooks. The hooks themselves stay empty here.

	protected void touchPressed(int x, int y)
	{
		cTouch.pointerPressed(x, y);
	}

	protected void touchReleased(int x, int y)
	{
		cTouch.pointerReleased(x, y);
	}

	protected void touchDragged(int lastX, int lastY, int x, int y)
	{
		cTouch.pointerDragged(lastX, lastY, x, y);
	}

	// ---------------------------------------------------------------------------------------------
	// Drawing on g (colour, clip and translation live in g)
	// ---------------------------------------------------------------------------------------------

	public static int GetScreenWidth()
	{
		return s_screenWidth;
	}

	public static int GetScreenHeight()
	{
		return s_screenHeight;
	}

	public static Graphics GetScreenGraphics()
	{
		return g;
	}

	public static int GetTranslateX()
	{
		return g.getTranslateX();
	}

	public static int GetTranslateY()
	{
		return g.getTranslateY();
	}

	/** Opaque colour; the top byte is ignored. */
	public static void SetColor(int rgb)
	{
		g.setColor(rgb & 0xFFFFFF);
	}

	public static void SetClip(int x, int y, int w, int h)
	{
		g.setClip(x, y, w, h);
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		g.fillRect(x, y, w, h);
	}

	public static void DrawRect(int x, int y, int w, int h)
	{
		g.drawRect(x, y, w, h);
	}

	public static void DrawLine(int x1, int y1, int x2, int y2)
	{
		g.drawLine(x1, y1, x2, y2);
	}

	public static void FillArc(int x, int y, int w, int h, int startAngle, int arcAngle)
	{
		g.fillArc(x, y, w, h, startAngle, arcAngle);
	}

	public static void DrawImage(Image img, int x, int y, int anchor)
	{
		g.drawImage(img, x, y, anchor);
	}

	public static void DrawString(String s, int x, int y, int anchor)
	{
		g.drawString(s, x, y, anchor);
	}

	public static void DrawRGB(Graphics gr, int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha)
	{
		gr.drawRGB(rgb, offset, scanlength, x, y, w, h, processAlpha);
	}

	public static void GetRGB(Image img, int[] rgb, int offset, int scanlength, int x, int y, int w, int h)
	{
		img.getRGB(rgb, offset, scanlength, x, y, w, h);
	}

	/** Horizontal gradient, colorStart at the left edge to colorEnd at the right edge of w. */
	public static void DrawGradientRect(int x, int y, int w, int h, int colorStart, int colorEnd, int flags)
	{
		if (w <= 0 || h <= 0)
		{
			return;
		}
		int oldColor = g.getColor();
		int r1 = (colorStart >> 16) & 0xFF, g1 = (colorStart >> 8) & 0xFF, b1 = colorStart & 0xFF;
		int r2 = (colorEnd >> 16) & 0xFF, g2 = (colorEnd >> 8) & 0xFF, b2 = colorEnd & 0xFF;
		// Divisor of the interpolation; a 1-pixel rect uses 1 to avoid dividing by zero. Example:
		// w = 5 with red going from 0 to 200 gives 0, 50, 100, 150, 200.
		int last = (w > 1) ? w - 1 : 1;
		for (int i = 0; i < w; i++)
		{
			int r = r1 + (r2 - r1) * i / last;
			int gg = g1 + (g2 - g1) * i / last;
			int b = b1 + (b2 - b1) * i / last;
			g.setColor((r << 16) | (gg << 8) | b);
			g.fillRect(x + i, y, 1, h);
		}
		// The caller's colour is restored after the column fills.
		g.setColor(oldColor);
	}

	/**
	 * Kept between calls; an alpha byte of 0 makes AlphaRect_Draw draw nothing.
	 */
	private static int s_alphaRectColor;
	private static android.graphics.Paint s_alphaRectPaint;

	/** ARGB colour of the next AlphaRect_Draw; the top byte is the alpha. */
	public static void AlphaRect_SetColor(int argb)
	{
		s_alphaRectColor = argb;
	}

	/** Blends a rectangle of the AlphaRect colour onto gr, inside its clip and with its translation. */
	public static void AlphaRect_Draw(Graphics gr, int x, int y, int w, int h)
	{
		if ((s_alphaRectColor >>> 24) == 0 || w <= 0 || h <= 0)
		{
			return;
		}
		// The Paint is made once and reused.
		if (s_alphaRectPaint == null)
		{
			s_alphaRectPaint = new android.graphics.Paint();
		}
		s_alphaRectPaint.setColor(s_alphaRectColor);
		// The rectangle is moved by the Graphics translation before it is drawn on the Graphics'
		// canvas directly.
		x += gr.getTranslateX();
		y += gr.getTranslateY();
		gr.getCanvas().drawRect(x, y, x + w, y + h, s_alphaRectPaint);
	}

	// Post effect: a full-screen blur of the back buffer (4x downscale with averaging, then
	// bilinear upscale), applied by PFX_ApplyFullScreenBlur while enabled.

	private static boolean s_pfxBlurOn;
	/**
	 * 800x480 pixels read from the back buffer, then overwritten with the blurred result.
	 */
	private static int[] s_pfxScreen;
	/**
	 * 200x120 averages, one per 4x4 block of the screen.
	 */
	private static int[] s_pfxSmall;

	public static void PFX_Init()
	{
		s_pfxScreen = new int[800 * 480];
		s_pfxSmall = new int[200 * 120];
		s_pfxBlurOn = false;
	}

	/** effect 0 = blur (the only one). */
	public static void PFX_EnableEffect(int effect)
	{
		// Any effect number turns the blur on.
		s_pfxBlurOn = true;
	}

	/** The blur has a fixed strength; the parameters are not used. */
	public static void PFX_SetBlurEffect(int a, int b, int c)
	{
	}

	public static void PFX_DisableEffect(int effect)
	{
		s_pfxBlurOn = false;
	}

	/** The blur is not animated. */
	public static void PFX_Update(int dtMs)
	{
	}

	public static void PFX_ApplyFullScreenBlur(Graphics gr)
	{
		if (!s_pfxBlurOn)
		{
			return;
		}
		// Buffers are made on first use when PFX_Init was not called; PFX_Init clears the flag, so
		// it is set again.
		if (s_pfxScreen == null)
		{
			PFX_Init();
			s_pfxBlurOn = true;
		}
		int[] px = s_pfxScreen;
		int[] sm = s_pfxSmall;
		s_backBuffer.getRGB(px, 0, 800, 0, 0, 800, 480);
		// average every 4x4 block
		for (int sy = 0; sy < 120; sy++)
		{
			for (int sx = 0; sx < 200; sx++)
			{
				int r = 0, gg = 0, b = 0;
				for (int j = 0; j < 4; j++)
				{
					int p = (sy * 4 + j) * 800 + sx * 4;
					for (int i = 0; i < 4; i++)
					{
						int c = px[p + i];
						r += (c >> 16) & 0xFF;
						gg += (c >> 8) & 0xFF;
						b += c & 0xFF;
					}
				}
				// Each channel sum of 16 pixels shifted right by 4 is their average; alpha is
				// dropped.
				sm[sy * 200 + sx] = ((r >> 4) << 16) | ((gg >> 4) << 8) | (b >> 4);
			}
		}
		// bilinear back to 800x480; source coordinate in 24.8 = (x + 0.5) / 4 - 0.5
		for (int y = 0; y < 480; y++)
		{
			// Example: y = 0 gives 32 - 128 < 0, clamped to row 0. y = 2 gives 160 - 128 = 32,
			// which is row 0 with 32/256 of row 1. y = 6 gives 288, which is row 1 with weight 32.
			int fy = ((2 * y + 1) * 256) / 8 - 128;
			if (fy < 0)
			{
				fy = 0;
			}
			int y0 = fy >> 8, wy = fy & 0xFF;
			// The last row and column repeat at the edge, so y1 and x1 stay inside the 200x120
			// grid.
			int y1 = (y0 < 119) ? y0 + 1 : 119;
			for (int x = 0; x < 800; x++)
			{
				int fx = ((2 * x + 1) * 256) / 8 - 128;
				if (fx < 0)
				{
					fx = 0;
				}
				int x0 = fx >> 8, wx = fx & 0xFF;
				int x1 = (x0 < 199) ? x0 + 1 : 199;
				int c00 = sm[y0 * 200 + x0], c10 = sm[y0 * 200 + x1];
				int c01 = sm[y1 * 200 + x0], c11 = sm[y1 * 200 + x1];
				// The output pixel is fully opaque.
				int out = 0xFF000000;
				for (int shift = 0; shift <= 16; shift += 8)
				{
					int top = ((c00 >> shift) & 0xFF) * (256 - wx) + ((c10 >> shift) & 0xFF) * wx;
					int bot = ((c01 >> shift) & 0xFF) * (256 - wx) + ((c11 >> shift) & 0xFF) * wx;
					// Each channel is blended along x and then y, with weights summing to 256
					// each, so the shift by 16 brings the value back to 0..255.
					out |= ((top * (256 - wy) + bot * wy) >> 16) << shift;
				}
				px[y * 800 + x] = out;
			}
		}
		// Drawn at minus the translation, so the image covers the screen from its origin whatever
		// translation gr carries.
		gr.drawRGB(px, 0, 800, -gr.getTranslateX(), -gr.getTranslateY(), 800, 480, false);
	}

	// ---------------------------------------------------------------------------------------------
	// Math (24.8 fixed point; angles 256 per turn)
	// ---------------------------------------------------------------------------------------------

	private static Random s_rand = new Random();
	private static int[] s_mathCos;    // 256 x cos * 256
	private static int[] s_mathSqrt;   // 256 x sqrt(i) * 256

	/** Reads the cos and sqrt tables from the pack; a missing pack or entry is computed instead. */
	public static void Math_Init(String packName, int cosEntry, int sqrtEntry)
	{
		byte[] pack = Asset_Read(packName);
		byte[] cos = Pack_GetEntry(pack, cosEntry);
		byte[] sqrt = Pack_GetEntry(pack, sqrtEntry);
		int[] c = new int[256];
		int[] s = new int[256];
		for (int i = 0; i < 256; i++)
		{
			if (cos.length >= 512)
			{
				// Table values are little-endian signed 16-bit, so negative cosines keep their
				// sign.
				c[i] = (short)((cos[2 * i] & 0xFF) | (cos[2 * i + 1] << 8));
			}
			else
			{
				// Example: i = 64, a quarter turn, gives 0; i = 128 gives -256.
				c[i] = (int)Math.round(Math.cos(2 * Math.PI * i / 256) * 256);
			}
			if (sqrt.length >= 512)
			{
				s[i] = (sqrt[2 * i] & 0xFF) | ((sqrt[2 * i + 1] & 0xFF) << 8);
			}
			else
			{
				// Example: i = 2 gives floor(1.414 * 256) = 362.
				s[i] = (int)Math.floor(Math.sqrt(i) * 256);
			}
		}
		s_mathCos = c;
		s_mathSqrt = s;
	}

	public static void Math_RandSetSeed(long seed)
	{
		s_rand.setSeed(seed);
	}

	/** Uniform in [min, max). */
	public static int Math_Rand(int min, int max)
	{
		if (max <= min)
		{
			return min;
		}
		// Example: Math_Rand(3, 7) returns 3, 4, 5 or 6; an empty or reversed range returns min
		// without using the generator.
		return min + s_rand.nextInt(max - min);
	}

	/** Non-negative random int. */
	public static int Math_Rand()
	{
		// Masking the sign bit keeps the result in 0..2^31-1.
		return s_rand.nextInt() & 0x7FFFFFFF;
	}

	public static int Math_Abs(int a)
	{
		return (a < 0) ? -a : a;
	}

	public static int Math_Min(int a, int b)
	{
		return (a < b) ? a : b;
	}

	public static int Math_Max(int a, int b)
	{
		return (a > b) ? a : b;
	}

	public static int I2F(int i)
	{
		return i << 8;
	}

	public static int F2I(int f)
	{
		// The arithmetic shift rounds toward minus infinity: -1, meaning -1/256, gives -1.
		return f >> 8;
	}

	private static long Math_SqrtLong(long a)
	{
		if (a <= 0)
		{
			return 0;
		}
		// The double root can be off by one for large values; the two loops adjust it to the exact
		// floor.
		long r = (long)Math.sqrt((double)a);
		while (r * r > a)
		{
			r--;
		}
		while ((r + 1) * (r + 1) <= a)
		{
			r++;
		}
		return r;
	}

	/** Integer square root (floor). */
	public static int Math_Sqrt(int a)
	{
		// Values 0..255 use the table of sqrt * 256, so shifting by 8 gives the floor. Example: a
		// = 10 gives 809 >> 8 = 3.
		if (a < 256 && a >= 0 && s_mathSqrt != null)
		{
			return s_mathSqrt[a] >> 8;
		}
		return (int)Math_SqrtLong(a);
	}

	/** 24.8 in and out. */
	public static int Math_FixedPoint_Sqrt(int f)
	{
		// Shifting left by 8 before the integer root keeps 8 fraction bits. Example: 4.0 (1024)
		// gives sqrt(262144) = 512, which is 2.0.
		return (int)Math_SqrtLong((long)f << 8);
	}

	public static int Math_FixedPoint_Divide(int a, int b)
	{
		// The long keeps a << 8 from overflowing, and b = 0 throws ArithmeticException. Example:
		// 1.0 / 2.0 is (256 << 8) / 512 = 128, which is 0.5.
		return (int)(((long)a << 8) / b);
	}

	/** Angle of (x, y), y pointing up, 0..255 for a full turn (64 = straight up). */
	public static int Math_Atan(int x, int y)
	{
		if (s_mathCos == null)
		{
			// With no Math_Init, the tables are computed: a null name reads no pack, and both
			// entries come back empty.
			Math_Init(null, 0, 1);
		}
		long ax = Math_Abs(x), ay = Math_Abs(y);
		if (ax == 0 && ay == 0)
		{
			return 0;
		}
		// first quadrant: the first a with tan(a) >= ay/ax, i.e. sin(a)*ax >= cos(a)*ay
		int a = 64;
		for (int i = 0; i < 64; i++)
		{
			// The cosine table gives sin(i) as cos(64 - i), so sin*ax is compared with cos*ay
			// without dividing. Example: x = y stops at i = 32, the eighth of a turn.
			if (s_mathCos[64 - i] * ax >= s_mathCos[i] * ay)
			{
				a = i;
				break;
			}
		}
		if (x >= 0)
		{
			// Mirrors the angle into the other quadrants. Example: (1, -1) gives 224, (-1, 1)
			// gives 96, and (-1, -1) gives 160.
			return (y >= 0) ? a : (256 - a) & 0xFF;
		}
		return (y >= 0) ? 128 - a : 128 + a;
	}

	/** rect = {x, y, w, h, ...}; right and bottom edges excluded, so an empty rect never matches. */
	public static boolean Math_PointInRect(int x, int y, int[] rect)
	{
		// Example: rect {10, 10, 5, 5} contains x and y from 10 to 14.
		return x >= rect[0] && x < rect[0] + rect[2] && y >= rect[1] && y < rect[1] + rect[3];
	}

	/**
	 * Corners (left, top, right, bottom), the right and bottom ones inside the rectangle: the tank game builds its tile
	 * and tank boxes as x .. x + size - 1, and with them a tank could sink a pixel into a wall and shoot through it if
	 * rectangles sharing only their edge pixels did not intersect.
	 */
	public static boolean Math_RectIntersect(int l1, int t1, int r1, int b1, int l2, int t2, int r2, int b2)
	{
		// Example: boxes 0..15 and 15..30 on x intersect, since they share column 15.
		return l1 <= r2 && l2 <= r1 && t1 <= b2 && t2 <= b1;
	}

	public static boolean Math_RectIntersect(int[] a, int[] b)
	{
		return Math_RectIntersect(a[0], a[1], a[2], a[3], b[0], b[1], b[2], b[3]);
	}

	/** Two x, y, w, h rectangles. */
	public static boolean Math_Rect2PointXYWHIntersect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
	{
		// Turns w and h into inclusive right and bottom edges. Example: x = 0 with w = 16 spans
		// 0..15.
		return Math_RectIntersect(x1, y1, x1 + w1 - 1, y1 + h1 - 1, x2, y2, x2 + w2 - 1, y2 + h2 - 1);
	}

	/** Distance from (px, py) to the line through (x1, y1) and (x2, y2). */
	public static int Math_DistPointLine(int px, int py, int x1, int y1, int x2, int y2)
	{
		long dx = x2 - x1, dy = y2 - y1;
		// Long arithmetic keeps the squared lengths from overflowing for large coordinates.
		long len = Math_SqrtLong(dx * dx + dy * dy);
		if (len == 0)
		{
			// When both points are equal, the line is a point, so the distance to that point is
			// used.
			return Dist2Point(px, py, x1, y1);
		}
		// The cross product's magnitude divided by the base length is the distance, truncated.
		// Example: point (0, 5) against the line (0, 0)-(10, 0) gives cross -50, length 10, result
		// 5.
		long cross = dy * (px - x1) - dx * (py - y1);
		return (int)(((cross < 0) ? -cross : cross) / len);
	}

	public static int Dist2Point(int x1, int y1, int x2, int y2)
	{
		long dx = x2 - x1, dy = y2 - y1;
		return (int)Math_SqrtLong(dx * dx + dy * dy);
	}

	// ---------------------------------------------------------------------------------------------
	// Packs, resources, texts, saves
	// Pack: u16 count, (count+1) x u32 offset (relative to the end of the table), data. Little-endian.
	// ---------------------------------------------------------------------------------------------

	private static byte[] s_packData;
	/**
	 * Used only in the log message when Pack_ReadData is called with no pack open.
	 */
	private static String s_packName;

	/** Asset by MIDP path ("/x" == "x"); null when missing. */
	public static InputStream GetResourceAsStream(String name)
	{
		try
		{
			// Asset paths take no leading slash, so "/x" and "x" open the same asset.
			String path = name.startsWith("/") ? name.substring(1) : name;
			// Any exception, including a missing asset, a null name or no context, gives null.
			return MIDlet.MIDletContext.getAssets().open(path);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** The whole asset, or null. */
	private static byte[] Asset_Read(String name)
	{
		InputStream in = GetResourceAsStream(name);
		if (in == null)
		{
			Dbg("missing resource " + name);
			return null;
		}
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
		catch (Exception e)
		{
			Dbg("cannot read " + name + ": " + e);
			return null;
		}
		finally
		{
			try
			{
				// Close errors are ignored, so a read that succeeded still returns its bytes.
				in.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	private static int Pack_U32(byte[] d, int p)
	{
		return (d[p] & 0xFF) | ((d[p + 1] & 0xFF) << 8) | ((d[p + 2] & 0xFF) << 16) | ((d[p + 3] & 0xFF) << 24);
	}

	/** Entry i of a pack held in memory as a new array; byte[0] (logged) when it is not there. */
	static byte[] Pack_GetEntry(byte[] pack, int i)
	{
		if (pack == null || pack.length < 2)
		{
			return new byte[0];
		}
		int count = (pack[0] & 0xFF) | ((pack[1] & 0xFF) << 8);
		// Example: count 3 gives 4 offsets, so the data starts at byte 2 + 16 = 18; entry i runs
		// from offset i to offset i + 1.
		int base = 2 + (count + 1) * 4;
		if (i < 0 || i >= count || base > pack.length)
		{
			Dbg("pack entry " + i + " missing (count " + count + ")");
			return new byte[0];
		}
		int start = base + Pack_U32(pack, 2 + i * 4);
		int end = base + Pack_U32(pack, 2 + (i + 1) * 4);
		// Offsets are checked against the data, so a damaged table yields an empty entry rather
		// than an exception.
		if (start < base || end < start || end > pack.length)
		{
			Dbg("pack entry " + i + " out of bounds");
			return new byte[0];
		}
		// Returns a copy, so callers may change the entry without touching the pack.
		byte[] data = new byte[end - start];
		System.arraycopy(pack, start, data, 0, data.length);
		return data;
	}

	/** Makes packName the current pack (closing any other) until Pack_Close. */
	public static void Pack_Open(String packName)
	{
		// Only one pack is held. A missing asset leaves s_packData null, so Pack_ReadData logs and
		// returns an empty array.
		Pack_Close();
		s_packData = Asset_Read(packName);
		s_packName = packName;
	}

	public static byte[] Pack_ReadData(int index)
	{
		if (s_packData == null)
		{
			Dbg("Pack_ReadData(" + index + "): pack " + s_packName + " not open");
			return new byte[0];
		}
		return Pack_GetEntry(s_packData, index);
	}

	public static void Pack_Close()
	{
		s_packData = null;
		s_packName = null;
	}

	/** The active string table. */
	static String[] s_textStrings = new String[0];

	/** Text entry: u16 count, then count x { s16 len, len bytes UTF-8 }; len <= 0 gives "". */
	static String[] Text_Parse(byte[] d)
	{
		if (d.length < 2)
		{
			return new String[0];
		}
		int count = (d[0] & 0xFF) | ((d[1] & 0xFF) << 8);
		String[] strs = new String[count];
		int p = 2;
		for (int i = 0; i < count; i++)
		{
			strs[i] = "";
			// Once the data runs out, every remaining string stays "".
			if (p + 2 > d.length)
			{
				continue;
			}
			// The length is a little-endian signed 16-bit value. Example: bytes 03 00 'a' 'b' 'c'
			// give "abc" and advance p by 5.
			int len = (short)((d[p] & 0xFF) | (d[p + 1] << 8));
			p += 2;
			if (len > 0 && p + len <= d.length)
			{
				strs[i] = new String(d, p, len, java.nio.charset.StandardCharsets.UTF_8);
				p += len;
			}
		}
		return strs;
	}

	/** Loads string table index of the pack; the pack opened with Pack_Open stays current. */
	public static void Text_LoadTextFromPack(String packName, int index)
	{
		// Reads the whole pack again just for this entry, apart from the pack held by Pack_Open.
		s_textStrings = Text_Parse(Pack_GetEntry(Asset_Read(packName), index));
	}

	/** String id of the active table; "" when out of range. */
	public static String Text_GetString(int id)
	{
		String[] t = s_textStrings;
		if (id < 0 || id >= t.length)
		{
			Dbg("Text_GetString: no string " + id + " in a table of " + t.length);
			return "";
		}
		return t[id];
	}

	/** number in decimal, left-padded with zeros to minDigits digits. */
	public static String Text_FormatNumber(int number, int minDigits)
	{
		// Example: (-7, 3) gives "-007"; the minus sign is not counted in minDigits.
		String s = String.valueOf(Math_Abs(number));
		while (s.length() < minDigits)
		{
			s = "0" + s;
		}
		return (number < 0) ? "-" + s : s;
	}

	/** A file under the app's files dir. */
	private static File Rms_File(String name)
	{
		// Each save name maps to its own file, prefixed rms_, in the app's private files dir.
		return new File(MIDlet.MIDletContext.getFilesDir(), "rms_" + name);
	}

	/** The saved record, or null when nothing is saved. */
	public static byte[] Rms_Read(String name)
	{
		try
		{
			File f = Rms_File(name);
			if (!f.exists())
			{
				return null;
			}
			// Sized from the file length; the loop fills it chunk by chunk and stops at end of
			// stream.
			byte[] data = new byte[(int)f.length()];
			FileInputStream in = new FileInputStream(f);
			try
			{
				int p = 0, n;
				while (p < data.length && (n = in.read(data, p, data.length - p)) > 0)
				{
					p += n;
				}
			}
			finally
			{
				in.close();
			}
			return data;
		}
		catch (Exception e)
		{
			Dbg("Rms_Read " + name + ": " + e);
			return null;
		}
	}

	/** Replaces the record. */
	public static void Rms_Write(String name, byte[] data)
	{
		try
		{
			// FileOutputStream truncates the file, so the record is replaced whole; a failure is
			// only logged.
			FileOutputStream out = new FileOutputStream(Rms_File(name));
			try
			{
				out.write(data);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			Dbg("Rms_Write " + name + ": " + e);
		}
	}
}
