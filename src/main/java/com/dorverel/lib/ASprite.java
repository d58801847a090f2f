package com.dorverel.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Sprite made of modules (rects of a sheet image), frames (lists of placed modules) and
 * animations (lists of timed frames), loaded from the "AS" sprite format. The same class is
 * the game's font: LoadBitmapFont turns the object into a text renderer drawing glyphs of a
 * TrueType file at a fixed size, with palette pairs {fill, outline}.
 */
public class ASprite
{
	/** Paint and rect flags: mirror horizontally / vertically around the origin. */
	static final int FLIP_X = 1;
	static final int FLIP_Y = 2;

	/** Size of the last string measured by UpdateStringSize or drawn by DrawString/DrawPage. */
	public static int _text_w;
	public static int _text_h;

	// modules: rects in the sheet image
	int[] _modX, _modY, _modW, _modH;
	// frames: fmodules _frameStart[f] .. _frameStart[f+1]-1
	int[] _frameStart;
	int[] _fmModule, _fmOX, _fmOY, _fmFlags;
	// anims: aframes _animStart[a] .. _animStart[a+1]-1
	int[] _animStart;
	int[] _afFrame, _afTime, _afOX, _afOY, _afFlags;

	Image _img;

	// font
	Paint _fill, _outline;
	int _lineHeight;
	int _baseline;
	int _charSpacing = 1;
	int _lineSpacing = 3;
	int[] _pal;
	int _curPal;
	byte[] _charW;

	public ASprite()
	{
	}

	//////////////////////////////////////////////////////////////////////
	// Loading

	private static int _u8(byte[] d, int o)
	{
		return d[o] & 0xFF;
	}

	private static int _u16(byte[] d, int o)
	{
		return (d[o] & 0xFF) | ((d[o + 1] & 0xFF) << 8);
	}

	private static int _s16(byte[] d, int o)
	{
		return (short)_u16(d, o);
	}

	public void Load(byte[] data, int offset)
	{
		int o = offset + 4; // 'A', 'S', version, 0

		int n = _u16(data, o); o += 2;
		_modX = new int[n]; _modY = new int[n]; _modW = new int[n]; _modH = new int[n];
		for (int i = 0; i < n; i++)
		{
			_modX[i] = _u16(data, o);
			_modY[i] = _u16(data, o + 2);
			_modW[i] = _u16(data, o + 4);
			_modH[i] = _u16(data, o + 6);
			o += 8;
		}

		// frames: first pass counts the fmodules
		int nFrames = _u16(data, o); o += 2;
		int p = o, total = 0;
		for (int f = 0; f < nFrames; f++)
		{
			int nfm = _u16(data, p);
			total += nfm;
			p += 2 + nfm * 7;
		}
		_frameStart = new int[nFrames + 1];
		_fmModule = new int[total]; _fmOX = new int[total]; _fmOY = new int[total]; _fmFlags = new int[total];
		int k = 0;
		for (int f = 0; f < nFrames; f++)
		{
			_frameStart[f] = k;
			int nfm = _u16(data, o); o += 2;
			for (int i = 0; i < nfm; i++, k++)
			{
				_fmModule[k] = _u16(data, o);
				_fmOX[k] = _s16(data, o + 2);
				_fmOY[k] = _s16(data, o + 4);
				_fmFlags[k] = _u8(data, o + 6);
				o += 7;
			}
		}
		_frameStart[nFrames] = k;

		// anims
		int nAnims = _u16(data, o); o += 2;
		p = o; total = 0;
		for (int a = 0; a < nAnims; a++)
		{
			int naf = _u16(data, p);
			total += naf;
			p += 2 + naf * 9;
		}
		_animStart = new int[nAnims + 1];
		_afFrame = new int[total]; _afTime = new int[total]; _afOX = new int[total]; _afOY = new int[total]; _afFlags = new int[total];
		k = 0;
		for (int a = 0; a < nAnims; a++)
		{
			_animStart[a] = k;
			int naf = _u16(data, o); o += 2;
			for (int i = 0; i < naf; i++, k++)
			{
				_afFrame[k] = _u16(data, o);
				_afTime[k] = _u16(data, o + 2);
				_afOX[k] = _s16(data, o + 4);
				_afOY[k] = _s16(data, o + 6);
				_afFlags[k] = _u8(data, o + 8);
				o += 9;
			}
		}
		_animStart[nAnims] = k;
	}

	public void SetImage(int pal, Image img)
	{
		_img = img;
	}

	//////////////////////////////////////////////////////////////////////
	// Geometry

	/** Index of the aframe in the _af* arrays, or -1 when anim or aframe is out of range. */
	int _afIndex(int anim, int aframe)
	{
		if (_animStart == null || anim < 0 || anim >= _animStart.length - 1 || aframe < 0)
			return -1;
		int k = _animStart[anim] + aframe;
		return (k < _animStart[anim + 1]) ? k : -1;
	}

	boolean _validFrame(int frame)
	{
		return _frameStart != null && frame >= 0 && frame < _frameStart.length - 1;
	}

	/** Rect {x, y, w, h} of fmodule k, relative to the frame origin, with the flip flags applied. */
	void _fmRect(int k, int flags, int[] r)
	{
		int m = _fmModule[k];
		int w = (m < _modW.length) ? _modW[m] : 0;
		int h = (m < _modH.length) ? _modH[m] : 0;
		int x = _fmOX[k];
		int y = _fmOY[k];
		if ((flags & FLIP_X) != 0)
			x = -x - w;
		if ((flags & FLIP_Y) != 0)
			y = -y - h;
		r[0] = x; r[1] = y; r[2] = w; r[3] = h;
	}

	public int GetAnimFrame(int anim, int aframe)
	{
		int k = _afIndex(anim, aframe);
		return (k < 0) ? -1 : _afFrame[k];
	}

	public int GetAFrames(int anim)
	{
		if (_animStart == null || anim < 0 || anim >= _animStart.length - 1)
			return 0;
		return _animStart[anim + 1] - _animStart[anim];
	}

	public void GetFrameRect(int[] rect, int frame, int x, int y, int flags)
	{
		int l = 0, t = 0, r = 0, b = 0;
		if (_validFrame(frame))
		{
			int[] m = new int[4];
			boolean first = true;
			for (int k = _frameStart[frame]; k < _frameStart[frame + 1]; k++)
			{
				// the fmodule's own flip does not move its rect
				_fmRect(k, flags, m);
				if (first || m[0] < l) l = m[0];
				if (first || m[1] < t) t = m[1];
				if (first || m[0] + m[2] > r) r = m[0] + m[2];
				if (first || m[1] + m[3] > b) b = m[1] + m[3];
				first = false;
			}
		}
		rect[0] = l + x;
		rect[1] = t + y;
		rect[2] = r + x;
		rect[3] = b + y;
	}

	public int GetFrameWidth(int frame)
	{
		int[] r = new int[4];
		GetFrameRect(r, frame, 0, 0, 0);
		return r[2] - r[0];
	}

	public int GetFrameHeight(int frame)
	{
		int[] r = new int[4];
		GetFrameRect(r, frame, 0, 0, 0);
		return r[3] - r[1];
	}

	/** Bbox {left, top, right, bottom} of the aframe, flipped by flags, plus (x, y). */
	public void GetAFrameRect(int[] rect, int anim, int aframe, int x, int y, int flags)
	{
		int k = _afIndex(anim, aframe);
		if (k < 0)
		{
			rect[0] = rect[2] = x;
			rect[1] = rect[3] = y;
			return;
		}
		int ox = ((flags & FLIP_X) != 0) ? -_afOX[k] : _afOX[k];
		int oy = ((flags & FLIP_Y) != 0) ? -_afOY[k] : _afOY[k];
		GetFrameRect(rect, _afFrame[k], x + ox, y + oy, (_afFlags[k] ^ flags) & (FLIP_X | FLIP_Y));
	}

	/** Sub-rect {x, y, w, h} of part `part` (fmodule `part` of the aframe's frame), relative to the paint origin. */
	public void GetAFrameRect(int anim, int aframe, int part, int[] rect, int flags, boolean b)
	{
		int k = _afIndex(anim, aframe);
		int frame = (k < 0) ? -1 : _afFrame[k];
		if (!_validFrame(frame) || part < 0 || _frameStart[frame] + part >= _frameStart[frame + 1])
		{
			rect[0] = rect[1] = rect[2] = rect[3] = 0;
			return;
		}
		_fmRect(_frameStart[frame] + part, (_afFlags[k] ^ flags) & (FLIP_X | FLIP_Y), rect);
		rect[0] += ((flags & FLIP_X) != 0) ? -_afOX[k] : _afOX[k];
		rect[1] += ((flags & FLIP_Y) != 0) ? -_afOY[k] : _afOY[k];
	}

	//////////////////////////////////////////////////////////////////////
	// Painting

	public void PaintFrame(Graphics g, int frame, int x, int y, int flags)
	{
		if (_img == null || !_validFrame(frame))
			return;
		flags &= (FLIP_X | FLIP_Y);
		int[] r = new int[4];
		for (int k = _frameStart[frame]; k < _frameStart[frame + 1]; k++)
		{
			_fmRect(k, flags, r);
			int m = _fmModule[k];
			if (r[2] <= 0 || r[3] <= 0)
				continue;
			// MIDP transforms: 0 none, 2 mirror (flip X), 1 mirror + rot180 (flip Y), 3 rot180 (both)
			int f = (_fmFlags[k] ^ flags) & (FLIP_X | FLIP_Y);
			int trans = (f == FLIP_X) ? 2 : (f == FLIP_Y) ? 1 : (f == (FLIP_X | FLIP_Y)) ? 3 : 0;
			g.drawRegion(_img, _modX[m], _modY[m], r[2], r[3], trans, x + r[0], y + r[1], Graphics.TOP | Graphics.LEFT);
		}
	}

	/** hx, hy are always 0 in the game and are ignored. */
	public void PaintFrame(Graphics g, int frame, int x, int y, int flags, int hx, int hy)
	{
		PaintFrame(g, frame, x, y, flags);
	}

	public void PaintAFrame(Graphics g, int anim, int aframe, int x, int y, int flags)
	{
		int k = _afIndex(anim, aframe);
		if (k < 0)
			return;
		int ox = ((flags & FLIP_X) != 0) ? -_afOX[k] : _afOX[k];
		int oy = ((flags & FLIP_Y) != 0) ? -_afOY[k] : _afOY[k];
		PaintFrame(g, _afFrame[k], x + ox, y + oy, _afFlags[k] ^ flags);
	}

	//////////////////////////////////////////////////////////////////////
	// Font

	public void SetCurrentPalette(int pal)
	{
		_curPal = pal;
	}

	public int GetCurrentPalette()
	{
		return _curPal;
	}

	/**
	 * The font files are TrueType files under a .png name. /jy.png is the normal font (14 px,
	 * lines of 17 px), /jy_big.png the big one (24 px). Without a readable file the system
	 * default typeface is used at the same metrics.
	 */
	public void LoadBitmapFont(String path)
	{
		boolean big = path.endsWith("_big.png");
		Typeface tf = null;
		try
		{
			InputStream is = GLLib.GetResourceAsStream(path);
			if (is != null && MIDlet.MIDletContext != null)
			{
				File file = new File(MIDlet.MIDletContext.getCacheDir(), path.substring(path.lastIndexOf('/') + 1) + ".ttf");
				FileOutputStream os = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = is.read(buf)) > 0)
					os.write(buf, 0, n);
				os.close();
				tf = Typeface.createFromFile(file);
			}
			if (is != null)
				is.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (tf == null)
			tf = Typeface.DEFAULT;

		_fill = new Paint();
		_fill.setAntiAlias(true);
		_fill.setTypeface(tf);
		_fill.setTextSize(big ? 24 : 14);
		_fill.setStyle(Paint.Style.FILL);
		_outline = new Paint(_fill);
		_outline.setStyle(Paint.Style.STROKE);
		_outline.setStrokeWidth(2);
		_outline.setStrokeJoin(Paint.Join.ROUND);

		Paint.FontMetrics fm = _fill.getFontMetrics();
		_lineHeight = big ? 28 : 17;
		_baseline = (int)((_lineHeight - (fm.descent - fm.ascent)) / 2 - fm.ascent + 0.5f);
		_charW = new byte[65536];
	}

	/** Palette k is the pair {pal[2k] glyph fill, pal[2k+1] outline}; alpha bytes are ignored. */
	public void SetBitmapFontPalette(int[] pal)
	{
		_pal = pal;
	}

	public int GetFontHeight()
	{
		return _lineHeight;
	}

	public int GetLineHeight()
	{
		return _lineHeight;
	}

	public int GetLineSpacing()
	{
		return _lineSpacing;
	}

	public void SetLineSpacing(int s)
	{
		_lineSpacing = s;
	}

	public int GetCharSpacing()
	{
		return _charSpacing;
	}

	public int getCharSize(char c)
	{
		int w = _charW[c] & 0xFF;
		if (w == 0)
		{
			w = (int)(_fill.measureText(String.valueOf(c)) + 0.5f);
			if (w > 254)
				w = 254;
			_charW[c] = (byte)(w + 1);
			return w;
		}
		return w - 1;
	}

	/** Length of the line break starting at i ('\n' or backslash + 'n'), 0 if none. */
	private static int _breakLen(String s, int i)
	{
		char c = s.charAt(i);
		if (c == '\n')
			return 1;
		if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'n')
			return 2;
		return 0;
	}

	/** End of the line starting at i (index of its break or s.length()). Palette escapes are skipped whole. */
	private static int _lineEnd(String s, int i)
	{
		int len = s.length();
		while (i < len)
		{
			if (s.charAt(i) == '\u0001')
			{
				i += 2;
				continue;
			}
			if (_breakLen(s, i) > 0)
				return i;
			i++;
		}
		return len;
	}

	/** Width of s[start, end): glyph widths plus char spacing between glyphs; escapes have no width. */
	private int _lineWidth(String s, int start, int end)
	{
		int w = 0, n = 0;
		for (int i = start; i < end; i++)
		{
			char c = s.charAt(i);
			if (c == '\u0001')
			{
				i++;
				continue;
			}
			if (n > 0)
				w += _charSpacing;
			w += getCharSize(c);
			n++;
		}
		return w;
	}

	public void UpdateStringSize(String s)
	{
		int w = 0, lines = 0;
		int i = 0, len = s.length();
		while (true)
		{
			int e = _lineEnd(s, i);
			int lw = _lineWidth(s, i, e);
			if (lw > w)
				w = lw;
			lines++;
			if (e >= len)
				break;
			i = e + _breakLen(s, e);
		}
		_text_w = w;
		_text_h = lines * _lineHeight + (lines - 1) * _lineSpacing;
	}

	public static int GetCurrentStringWidth()
	{
		return _text_w;
	}

	public static int GetCurrentStringHeight()
	{
		return _text_h;
	}

	private static boolean _isCJK(char c)
	{
		return c >= 0x2E80;
	}

	/**
	 * Inserts '\n' so that no line is wider than width: Chinese text breaks between any two
	 * characters, Latin text at a space (the space is replaced by the break), a word longer than
	 * the line anywhere. Existing breaks are kept; a fitted string comes back unchanged.
	 */
	public String TextFitToFixedWidth(String s, int width)
	{
		StringBuffer out = new StringBuffer(s.length() + 8);
		int len = s.length();
		int i = 0;
		while (true)
		{
			int e = _lineEnd(s, i);
			int start = i;
			while (start < e)
			{
				int j = start, w = 0, n = 0, brk = -1;
				boolean brkSpace = false;
				char prev = 0;
				while (j < e)
				{
					char c = s.charAt(j);
					if (c == '\u0001')
					{
						j += 2;
						continue;
					}
					int nw = w + ((n > 0) ? _charSpacing : 0) + getCharSize(c);
					if (nw > width && n > 0)
						break;
					if (c == ' ')
					{
						brk = j;
						brkSpace = true;
					}
					else if (n > 0 && (_isCJK(c) || _isCJK(prev)))
					{
						brk = j;
						brkSpace = false;
					}
					w = nw;
					n++;
					prev = c;
					j++;
				}
				if (j >= e)
				{
					out.append(s.substring(start, e));
					break;
				}
				char c = s.charAt(j);
				if (c == ' ')
				{
					out.append(s.substring(start, j)).append('\n');
					start = j + 1;
				}
				else if (_isCJK(c) || _isCJK(prev) || brk <= start)
				{
					out.append(s.substring(start, j)).append('\n');
					start = j;
				}
				else
				{
					out.append(s.substring(start, brk)).append('\n');
					start = brkSpace ? brk + 1 : brk;
				}
			}
			if (e >= len)
				break;
			int bl = _breakLen(s, e);
			out.append(s.substring(e, e + bl));
			i = e + bl;
		}
		return out.toString();
	}

	public void DrawString(Graphics g, String s, int x, int y, int anchor)
	{
		DrawPage(g, s, x, y, anchor);
	}

	/**
	 * Draws s line by line: each line placed horizontally by the anchor (LEFT by default), the
	 * whole block vertically (TOP by default, VCENTER centred on y, BOTTOM ending at y).
	 * Sets _text_w/_text_h to the block size.
	 */
	public void DrawPage(Graphics g, String s, int x, int y, int anchor)
	{
		UpdateStringSize(s);
		if ((anchor & Graphics.VCENTER) != 0)
			y -= _text_h / 2;
		else if ((anchor & Graphics.BOTTOM) != 0)
			y -= _text_h;

		Canvas cv = g.getCanvas();
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		int startPal = _curPal;
		int pal = startPal;
		int len = s.length();
		int i = 0;
		while (true)
		{
			int e = _lineEnd(s, i);
			int lw = _lineWidth(s, i, e);
			int cx = x;
			if ((anchor & Graphics.HCENTER) != 0)
				cx -= lw / 2;
			else if ((anchor & Graphics.RIGHT) != 0)
				cx -= lw;
			int by = ty + y + _baseline;
			for (int k = i; k < e; k++)
			{
				char c = s.charAt(k);
				if (c == '\u0001')
				{
					k++;
					if (k < e)
						pal = (s.charAt(k) == 255) ? startPal : s.charAt(k);
					continue;
				}
				if (c != ' ')
				{
					int p = (_pal != null && pal * 2 + 1 < _pal.length) ? pal : 0;
					String str = String.valueOf(c);
					if (_pal != null)
					{
						_outline.setColor(0xFF000000 | _pal[p * 2 + 1]);
						_fill.setColor(0xFF000000 | _pal[p * 2]);
					}
					cv.drawText(str, tx + cx, by, _outline);
					cv.drawText(str, tx + cx, by, _fill);
				}
				cx += getCharSize(c) + _charSpacing;
			}
			if (e >= len)
				break;
			i = e + _breakLen(s, e);
			y += _lineHeight + _lineSpacing;
		}
	}
}
