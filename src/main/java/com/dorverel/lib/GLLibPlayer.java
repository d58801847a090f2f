/*
 * Plays a sprite animation over time and draws its current frame. It also holds a static tile map
 * that is shared by all callers. For the player, SetAnim or SetSprite reset the anim, aframe, time
 * and loop count. Update adds the elapsed ms to curTime and wraps it or ends it by the loop count.
 * _syncFrame then maps the time to an aframe, which Render paints at posX/posY with the flip flags
 * and optional opacity. The map state is kept in static arrays indexed by layer 0..3. Tileset_Init
 * sets the view and cell size, Tileset_LoadLayer fills a layer, Tileset_SetCamera scrolls it, and
 * Tileset_Draw paints only the cells the view covers.
 */
package com.dorverel.lib;

import javax.microedition.lcdui.Graphics;

import android.graphics.Canvas;

/**
 * Plays one animation of an ASprite (time in ms, loop count, flip flags, blend), and holds the
 * static tile-map engine (Tileset_*): up to four layers of 16x16 cells, each cell a frame of
 * the layer's sprite.
 */
public class GLLibPlayer
{
	/**
	 * While null, Update and Render do nothing and GetNbFrame returns 0.
	 */
	public ASprite sprite;
	/** Ms since the start of the current loop of the anim; callers may change it. */
	public int curTime;
	/**
	 * Flip flags passed to PaintAFrame; SetTransform replaces them with FLIP_X or 0.
	 */
	public int curFlags;
	public int posX;
	public int posY;

	/**
	 * -1 means no anim: IsAnimOver is true, GetNbFrame is 0 and Update and Render return at once.
	 */
	int anim = -1;
	int aframe;
	/**
	 * Plays left, or -1 for endless; Update decrements it at each end of the anim, so nLoops 2
	 * plays the anim twice and nLoops 1 or 0 plays it once.
	 */
	int loops;
	/**
	 * Set when a finite anim runs out; Update then stops advancing until SetAnim or a new sprite
	 * clears it.
	 */
	boolean over;
	int blend = 255;
	/** curTime as left by Update/SetFrame: Render recomputes the aframe when it differs. */
	int syncTime;

	public GLLibPlayer()
	{
	}

	public GLLibPlayer(ASprite spr, int x, int y)
	{
		sprite = spr;
		posX = x;
		posY = y;
	}

	/** A different sprite stops the current anim; the same sprite keeps playing. */
	public void SetSprite(ASprite spr)
	{
		// Compared by reference, so passing the sprite already held changes nothing.
		if (spr != sprite)
		{
			sprite = spr;
			anim = -1;
			aframe = 0;
			curTime = syncTime = 0;
			over = false;
		}
	}

	public ASprite GetSprite()
	{
		return sprite;
	}

	public void SetAnim(int a)
	{
		SetAnim(a, -1, true);
	}

	public void SetAnim(int a, int nLoops)
	{
		SetAnim(a, nLoops, true);
	}

	/** Starts anim a from its first aframe (nLoops -1 = endless); with restart false the anim already playing goes on. */
	public void SetAnim(int a, int nLoops, boolean restart)
	{
		// With restart false and the same anim, time, loops and the over flag are all kept.
		if (!restart && a == anim)
			return;
		anim = a;
		aframe = 0;
		curTime = syncTime = 0;
		loops = nLoops;
		over = false;
	}

	public int GetAnim()
	{
		return anim;
	}

	public int GetFrame()
	{
		return aframe;
	}

	public int GetNbFrame()
	{
		if (sprite == null || anim < 0)
			return 0;
		return sprite.GetAFrames(anim);
	}

	/** Jumps to aframe f (clamped to the anim's aframes); curTime becomes the aframe's start. */
	public void SetFrame(int f)
	{
		int nb = GetNbFrame();
		if (nb <= 0)
			return;
		if (f >= nb)
			f = nb - 1;
		if (f < 0)
			f = 0;
		aframe = f;
		int t = 0;
		// _animStart gives the anim's first index into _afTime. With aframe times 100, 150, 200
		// and f 2, t is 100+150 = 250.
		int k = sprite._animStart[anim];
		for (int i = 0; i < f; i++)
			t += sprite._afTime[k + i];
		// syncTime is set too, so Render keeps f instead of recomputing it. With times 100, 0, 200
		// and f 1, t is 100, and _syncFrame would land on aframe 2.
		curTime = syncTime = t;
	}

	/** Total ms of the current anim. */
	public int GetDuration()
	{
		int nb = GetNbFrame();
		if (nb <= 0)
			return 0;
		int t = 0;
		int k = sprite._animStart[anim];
		for (int i = 0; i < nb; i++)
			t += sprite._afTime[k + i];
		return t;
	}

	public boolean IsAnimOver()
	{
		return over || anim < 0;
	}

	public void SetPos(int x, int y)
	{
		posX = x;
		posY = y;
	}

	/** 0 = as drawn, 2 = mirrored horizontally (MIDP TRANS_MIRROR). */
	public void SetTransform(int t)
	{
		curFlags = (t == 2) ? ASprite.FLIP_X : 0;
	}

	/** Opacity of Render, 0 (invisible) .. 255 (opaque). */
	public void SetBlend(int b)
	{
		blend = b;
	}

	public void Update()
	{
		// Advances by the global per-frame delta in ms.
		Update(GLLib.s_game_frameDT);
	}

	public void Update(int dt)
	{
		if (sprite == null || anim < 0 || over)
			return;
		int nb = GetNbFrame();
		if (nb <= 0)
			return;
		int duration = GetDuration();
		curTime += dt;
		// A zero-length anim pins time to 0. A finite one ends at once on its last aframe; an
		// endless one keeps its aframe.
		if (duration <= 0)
		{
			curTime = 0;
			if (loops != -1)
			{
				over = true;
				aframe = nb - 1;
			}
			syncTime = curTime;
			return;
		}
		// A loop, because one dt may span several plays. With duration 300, loops 3 and curTime
		// 700, the first pass gives loops 2 and time 400, and the second gives loops 1 and time
		// 100.
		while (curTime >= duration)
		{
			if (loops == -1)
			{
				// An endless anim wraps in one pass; the modulo leaves curTime below duration, so
				// the loop exits.
				curTime %= duration;
			}
			else if (--loops > 0)
			{
				curTime -= duration;
			}
			else
			{
				// Clamped to duration, so _syncFrame walks to the last aframe and the anim rests
				// on it.
				curTime = duration;
				over = true;
				break;
			}
		}
		_syncFrame(nb);
	}

	/** aframe = the one whose time window holds curTime (the last one from the anim's end on). */
	void _syncFrame(int nb)
	{
		int k = sprite._animStart[anim];
		int t = 0;
		int f = 0;
		// Stops before the last aframe, so any time past the earlier windows falls on the last
		// one. With times 100, 150, 200 and curTime 120, the first sum 100 is passed and the
		// second sum 250 breaks at aframe 1.
		for (; f < nb - 1; f++)
		{
			t += sprite._afTime[k + f];
			if (curTime < t)
				break;
		}
		aframe = f;
		syncTime = curTime;
	}

	public void Render()
	{
		if (sprite == null || anim < 0)
			return;
		int nb = GetNbFrame();
		if (nb <= 0 || blend <= 0)
			return;
		// curTime is public, so a change made from outside is caught here before painting.
		if (curTime != syncTime)
			_syncFrame(nb);
		Graphics g = GLLib.g;
		// Below full opacity, the frame is painted into an offscreen layer that restoreToCount
		// composites at the blend alpha; at 255 it is drawn straight.
		if (blend < 255)
		{
			Canvas c = g.getCanvas();
			int save = c.saveLayerAlpha(null, blend);
			sprite.PaintAFrame(g, anim, aframe, posX, posY, curFlags);
			c.restoreToCount(save);
		}
		else
		{
			sprite.PaintAFrame(g, anim, aframe, posX, posY, curFlags);
		}
	}

	//////////////////////////////////////////////////////////////////////
	// Tile map

	static final int TILESET_LAYERS = 4;

	/**
	 * View size in pixels, set by Tileset_Init; it bounds which cells Tileset_Draw visits.
	 */
	static int s_tsViewW, s_tsViewH;
	static int s_tsTileW = 16, s_tsTileH = 16;
	/**
	 * Layer size in tiles, 0 while the layer is not loaded.
	 */
	static int[] s_tsW = new int[TILESET_LAYERS];
	static int[] s_tsH = new int[TILESET_LAYERS];
	/**
	 * Row-major: cell (tx, ty) is at ty*w+tx in both tiles and flags.
	 */
	static short[][] s_tsTiles = new short[TILESET_LAYERS][];
	static byte[][] s_tsFlags = new byte[TILESET_LAYERS][];
	static ASprite[] s_tsSprite = new ASprite[TILESET_LAYERS];
	/**
	 * Pixel position of the view's top-left corner within the layer.
	 */
	static int[] s_tsCamX = new int[TILESET_LAYERS];
	static int[] s_tsCamY = new int[TILESET_LAYERS];
	/** Layer drawn on GLLib.g by Tileset_Draw(null, layer) and not yet asked for with a Graphics. */
	static boolean[] s_tsDrawn = new boolean[TILESET_LAYERS];

	public static void Tileset_Init(int viewW, int viewH, int tileW, int tileH)
	{
		s_tsViewW = viewW;
		s_tsViewH = viewH;
		s_tsTileW = tileW;
		s_tsTileH = tileH;
	}

	/**
	 * size: u16 width, u16 height (tiles); data: width*height s16 tile ids, row-major, -1 empty;
	 * flip: width*height u8 flags (1 flip X, 2 flip Y). a5..a8 (0, 16, 0, 0) are not used.
	 */
	public static void Tileset_LoadLayer(int layer, byte[] size, byte[] data, byte[] flip, ASprite spr, int a5, int a6, int a7, int a8)
	{
		// Little-endian u16: bytes 0x28, 0x00 give 40.
		int w = (size[0] & 0xFF) | ((size[1] & 0xFF) << 8);
		int h = (size[2] & 0xFF) | ((size[3] & 0xFF) << 8);
		short[] tiles = new short[w * h];
		byte[] flags = new byte[w * h];
		for (int i = 0; i < w * h; i++)
		{
			// Little-endian, cast to signed, so bytes 0xFF, 0xFF give -1, an empty cell. data must
			// hold at least 2*w*h bytes. A missing or short flip array leaves the remaining flags
			// 0.
			tiles[i] = (short)((data[i * 2] & 0xFF) | ((data[i * 2 + 1] & 0xFF) << 8));
			flags[i] = (flip != null && i < flip.length) ? flip[i] : 0;
		}
		s_tsW[layer] = w;
		s_tsH[layer] = h;
		s_tsTiles[layer] = tiles;
		s_tsFlags[layer] = flags;
		s_tsSprite[layer] = spr;
		// Loading a layer resets its camera to the origin and clears its drawn mark.
		s_tsCamX[layer] = 0;
		s_tsCamY[layer] = 0;
		s_tsDrawn[layer] = false;
	}

	public static void Tileset_Destroy(int layer)
	{
		s_tsW[layer] = 0;
		s_tsH[layer] = 0;
		s_tsTiles[layer] = null;
		s_tsFlags[layer] = null;
		s_tsSprite[layer] = null;
		s_tsCamX[layer] = 0;
		s_tsCamY[layer] = 0;
		s_tsDrawn[layer] = false;
	}

	/** Tile id of cell (tx, ty); -1 when empty, outside the layer or the layer is not loaded. */
	public static int Tileset_GetTile(int layer, int tx, int ty)
	{
		// Checked before indexing, so out-of-range cells never wrap into the next row.
		if (s_tsTiles[layer] == null || tx < 0 || ty < 0 || tx >= s_tsW[layer] || ty >= s_tsH[layer])
			return -1;
		int t = s_tsTiles[layer][ty * s_tsW[layer] + tx];
		// Any negative id is reported as -1.
		return (t < 0) ? -1 : t;
	}

	public static int Tileset_GetLayerWidth(int layer)
	{
		// Pixels: 40 tiles of 16 give 640.
		return s_tsW[layer] * s_tsTileW;
	}

	public static int Tileset_GetLayerHeight(int layer)
	{
		return s_tsH[layer] * s_tsTileH;
	}

	public static int Tileset_GetLayerTileCountWidth(int layer)
	{
		return s_tsW[layer];
	}

	public static int Tileset_GetLayerTileCountHeight(int layer)
	{
		return s_tsH[layer];
	}

	public static void Tileset_SetCamera(int layer, int x, int y)
	{
		// Ignored for an unloaded layer, so its camera stays 0.
		if (s_tsTiles[layer] == null)
			return;
		s_tsCamX[layer] = x;
		s_tsCamY[layer] = y;
	}

	public static int Tileset_GetCameraX(int layer)
	{
		return s_tsCamX[layer];
	}

	public static int Tileset_GetCameraY(int layer)
	{
		return s_tsCamY[layer];
	}

	/**
	 * Draws the visible cells of the layer, camera applied. g == null draws on GLLib.g; the map
	 * code draws layers 0, 1, 2 that way and then asks for layer 0 on GLLib.g again, which is
	 * already on screen under the other two and is not drawn a second time.
	 */
	public static void Tileset_Draw(Graphics g, int layer)
	{
		if (g == null)
		{
			g = GLLib.g;
			// Marks the layer so that a later request for it on GLLib.g itself is skipped.
			s_tsDrawn[layer] = true;
		}
		else if (g == GLLib.g && s_tsDrawn[layer])
		{
			// The skip clears every layer's mark, not just this one, and draws nothing.
			for (int i = 0; i < TILESET_LAYERS; i++)
				s_tsDrawn[i] = false;
			return;
		}
		short[] tiles = s_tsTiles[layer];
		ASprite spr = s_tsSprite[layer];
		if (tiles == null || spr == null)
			return;
		int w = s_tsW[layer];
		int h = s_tsH[layer];
		int camX = s_tsCamX[layer];
		int camY = s_tsCamY[layer];
		// Integer division picks the cells under the view. With camX 40, tile 16 and view 320, tx0
		// is 2 and tx1 is 359/16 = 22, capped at w-1. A negative camera is clamped to cell 0.
		int tx0 = Math.max(0, camX / s_tsTileW);
		int ty0 = Math.max(0, camY / s_tsTileH);
		int tx1 = Math.min(w - 1, (camX + s_tsViewW - 1) / s_tsTileW);
		int ty1 = Math.min(h - 1, (camY + s_tsViewH - 1) / s_tsTileH);
		for (int ty = ty0; ty <= ty1; ty++)
		{
			for (int tx = tx0; tx <= tx1; tx++)
			{
				int t = tiles[ty * w + tx];
				// Empty cells are skipped.
				if (t < 0)
					continue;
				// Only the two flip bits reach PaintFrame; any other bits in the flag byte are
				// dropped.
				int f = s_tsFlags[layer][ty * w + tx] & (ASprite.FLIP_X | ASprite.FLIP_Y);
				// a flipped tile frame is mirrored around its origin: shift it back into its cell
				int x = tx * s_tsTileW - camX + (((f & ASprite.FLIP_X) != 0) ? s_tsTileW : 0);
				int y = ty * s_tsTileH - camY + (((f & ASprite.FLIP_Y) != 0) ? s_tsTileH : 0);
				spr.PaintFrame(g, t, x, y, f);
			}
		}
	}
}
