package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst
{
	
	private static String[] _TempSplitedString;
	private static int _TempSplitedStringCount;
	static boolean s_isInGame = false;
    
    public static int s_softkeyLeft;
    public static int s_softkeyRight;
    public static boolean s_softkeyDrawBar;
	
	static GLLibPlayer s_playerFocus;
	
	public static GLLibPlayer s_menuSelBarPlayer;
	public static GLLibPlayer s_playerPress;
	public static int s_stateCurrent;
	
	public static ASprite[] s_gameSprites;
	public static ASprite s_font;
	
	////////////////////////////////////////////////////////////////////////////////
	// OVERLAY
	////////////////////////////////////////////////////////////////////////////////
	public static int s_overlayType;
	public static int s_overlayStatus;
	public static String s_genericStringBuffer;
	public static boolean s_overlayAllowBack;
	public static int s_overlayTextHeight;
	static int[] s_curOverlayMessageFocusRect;
	
	public static void Overlay_Paint()
	{
		int size = GetScreenWidth();
		SetClip((GetScreenWidth() - size) >> 1, 0, size, GetScreenHeight());
		int startY = 240, height = s_overlayTextHeight + 22;
		if (s_overlayType == 0)
		{
			if (s_curOverlayMessageFocusRect != null)
			{
				int fx = s_curOverlayMessageFocusRect[0] + s_curOverlayMessageFocusRect[2] / 2;
				int fy = s_curOverlayMessageFocusRect[1] + s_curOverlayMessageFocusRect[3] / 2;
				
				int fRect[] = new int[4];
				s_playerFocus.sprite.GetAFrameRect(fRect, 0, 0, 0, 0, 0);
				if (fx + fRect[2] - fRect[0] > 800)
				{
					s_playerFocus.SetTransform(2);
				}
				else
				{
					s_playerFocus.SetTransform(0);
				}
				s_playerFocus.SetPos(fx, fy);
				s_playerFocus.Update(s_game_frameDT);
				s_playerFocus.Render();
				
				int fx2 = s_curOverlayMessageFocusRect[1] + s_curOverlayMessageFocusRect[3];
				if (Math_RectIntersect(s_curOverlayMessageFocusRect[0], s_curOverlayMessageFocusRect[1], s_curOverlayMessageFocusRect[0] + s_curOverlayMessageFocusRect[2], fx2, 22, startY - (height >> 1), 777, startY + (height >> 1)))
				{
					if (fx2 > 240)
					{
						startY = height >> 1;
					}
					else
					{
						startY = 480 - height;
					}
				}
			}
			AlphaRect_SetColor(0xD0000000);
			AlphaRect_Draw(g, 22, startY - (height >> 1), 755, height);
			
			SetColor(0xFFFFFFFF);
			DrawRect(22, startY - (height >> 1), 755, height);
			
			s_font.SetCurrentPalette(0);
			s_font.DrawPage(g, s_genericStringBuffer, GetScreenWidth() >> 1, startY, 3);
			s_playerPress.SetPos(777, height / 2 + startY);
		}
		else if (s_overlayType == 1)
		{
			height += 128;
			AlphaRect_SetColor(0xD0000000);
			AlphaRect_Draw(g, 22, 240 - (height >> 1), 755, height);
			
			SetColor(0xFFFFFFFF);
			DrawRect(22, 240 - (height >> 1), 755, height);

			// line 1
			startY = startY - (height >> 1) + 11 + (s_overlayTextHeight >> 1);
			s_font.SetCurrentPalette(0);
			s_font.DrawPage(g, s_genericStringBuffer, GetScreenWidth() >> 1, startY, 3);
			
			// buttons space
			startY += (s_overlayTextHeight >> 1) + 12 + 34;
			
			s_font.UpdateStringSize(GetString(6));
			ASprite.GetCurrentStringHeight();
			
			int LKey, RKey;
			if (s_stateCurrent < 10)
			{
				LKey		= 6;
				RKey		= 7;
			}
			else
			{
				LKey		= 70;
				RKey		= 71;
			}
			
			int selY = startY;
			if (s_gameSprites[9] == null)
			{
				
				s_font.SetCurrentPalette((s_overlayStatus == 1) ? 0x04 : 0x00);
				s_font.DrawString(g, GetString(LKey), GetScreenWidth() >> 1, startY, 3);
				
			}
			else
			{
				
				s_gameSprites[9].PaintAFrame(g, 81, (s_overlayStatus == 1) ? 0 : 1, 400, startY, 0x00);
			}

			startY += 52;

			if (s_overlayStatus == 0)
			{
				selY = startY;
			}
			
			if (s_gameSprites[9] == null)
			{
				s_font.SetCurrentPalette((s_overlayStatus == 0) ? 0x04 : 0x00);
				s_font.DrawString(g, GetString(RKey), GetScreenWidth() >> 1, startY, 3);
			}
			else
			{
				s_gameSprites[9].PaintAFrame(g, 80, (s_overlayStatus == 0) ? 0 : 1, 400, startY, 0x00);
				// Selección (simulando un menú "vertical")
				s_menuSelBarPlayer.SetPos(400, selY);
				s_menuSelBarPlayer.Render();
				s_menuSelBarPlayer.Update(s_game_frameDT);
			}
			s_playerPress.SetPos(777, height / 2 + 240);
		}
		
		if (s_isInGame)
		{
			s_playerPress.Render();
		}
		
		SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
	}
	
	public static void Overlay_PaintSoftkeys()
	{
		// Backup & change softkeys
        int softkeyLeft = s_softkeyLeft;
        int softkeyRight = s_softkeyRight;
        boolean softkeyBar = s_softkeyDrawBar;
        
        int LKey, RKey;
        if (s_stateCurrent < 10)
        {
            LKey = 0;
            RKey = 2;
        }
        else
        {
            LKey = 67;
            RKey = 68;
        }
        if (s_overlayType == 1)
        {
            if (s_overlayAllowBack)
            {
                Softkeys_Init(LKey, RKey, true);
            }
            else
            {
                Softkeys_Init(LKey, -1, true);
            }
        }
        else
        {
            Softkeys_Init(LKey, -1, true);
        }
        Softkeys_Paint();
        Softkeys_Init(softkeyLeft, softkeyRight, softkeyBar);
	}
	
	public final static String GetString(int index)
	{
		return Text_GetString(index);
	}
	
	public static int[] getFocusRect(String str)
	{
		int kh = str.indexOf('}');
		int[] focus = null;
		if (kh != -1)
		{
			focus = SplitInt(str.substring(1, kh), 0, ",", 4);
		}
		return focus;
	}

	public static String getFocusString(String str)
	{
		String tip = str;
		int kh = str.indexOf('}');
		if (kh != -1)
		{

			tip = str.substring(kh + 1);
		}
		return tip;
	}

	public static int[] SplitInt(String str, int startidx, String divStr, int maxsize)
	{
		String dat[] = Split(str, startidx, divStr);
		if (maxsize > dat.length)
		{

			maxsize = dat.length;
		}
		int RetVal[] = new int[maxsize];
		for (int i=0 ; i<maxsize ; i++)
		{

			RetVal[i] = Integer.parseInt(dat[i]);
		}
		return RetVal;
	}

	public static String[] Split(String str, int startidx, String divStr)
	{
		_TempSplitedStringCount = 0;
		if (str == null || divStr == null)
		{
			return null;
		}

		int offset;
		int srcLen		= str.length();
		int divLen		= divStr.length();

		if (str.length() == 0)
		{
			return null;
		}
		if (divStr.length() == 0)
		{
			_TempSplitedString[_TempSplitedStringCount] = str;
			_TempSplitedStringCount++;
		}
		else
		{
			int start	= 0;
			split:
			{
				do
				{
					if (start > srcLen)
					{
						break split;
					}

					offset = str.indexOf(divStr, start);
					if (offset < 0)
					{
						offset	= srcLen;
					}

					_TempSplitedString[_TempSplitedStringCount] = str.substring(start, offset);

					_TempSplitedStringCount++;
					start = offset + divLen;

				} while (_TempSplitedStringCount < 32);

				// piece limit reached: the rest, from the last divider on, is kept as one piece
				_TempSplitedString[_TempSplitedStringCount] = str.substring(offset, srcLen);

				_TempSplitedStringCount++;
			}
		}
		String[] ret = new String[_TempSplitedStringCount-startidx];

		for (int i=0 ; i<startidx ; i++)
		{
			_TempSplitedString[i] = null;
		}
		for (int i=startidx ; i<_TempSplitedStringCount ; i++)
		{
			ret[i-startidx] = _TempSplitedString[i];
			_TempSplitedString[i] = null;
		}
		return ret;
	}

	static String ReplaceString(String oldStr, String oldRep, String newRep)
	{
		String newStr;
		if (oldStr == null)
		{
			newStr = null;
		}
		else
		{
			if (oldRep == null || newRep == null)
			{
				newStr = oldStr;
			}
			else
			{
				newStr = "";
				String[] strs = Split(oldStr, 0, oldRep);
				// Split gives null for an empty string
				if (strs != null)
				{
					for (int i = 0; i < strs.length; i++)
					{
						newStr = newStr + strs[i];
						if (i < strs.length - 1)
						{
							newStr += newRep;
						}
					}
				}
			}
		}
		return newStr;
	}
	
	public final static String FormatNumber(int number)
	{
		return Text_FormatNumber(number, 8);
	}
	
	public final static String GetChangePalStr(String str, int newPal, int resetPal)
	{
		newPal = (newPal < 0) ? 255 : newPal;
		resetPal = (resetPal < 0) ? 255 : resetPal;
		return "\u0001" + (char)newPal + str + "\u0001" + (char)resetPal;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// DATA
	///////////////////////////////////////////////////////////////////////////
	public static int Data_GetUInt8(byte[] data, int offset)
	{
		return data[offset++] & 0xFF;
	}

	public static int Data_GetUInt16(byte[] data, int offset)
	{
		return	(data[offset++] & 0xFF)			|
			(((data[offset++]) & 0xFF) << 8);
	}

	public static byte Data_GetByte(byte[] data, int offset)
	{
		return (byte)(data[offset++]);
	}

	public static short Data_GetShort(byte[] data, int offset)
	{
		return (short)((data[offset++] & 0xFF)		|
					   (((data[offset++] & 0xFF) << 8)));
	}

	public static boolean Data_GetBoolean(byte[] data, int offset)
	{
		return data[offset++] != 0;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// COLLISIONS
	///////////////////////////////////////////////////////////////////////////
	public static boolean IsRectIntersect(int[] rect1, int[] rect2)
	{
		return Math_RectIntersect(rect1[0], rect1[1], rect1[0] + rect1[2], rect1[1] + rect1[3], rect2[0], rect2[1], rect2[0] + rect2[2], rect2[1] + rect2[3]);
	}
	
	public static boolean IsRectIntersect(int[] rect1, cActor actor1, int[] rect2, cActor actor2)
	{
		int Ax1 = rect1[0];
		int Ay1 = rect1[1];
		if (actor1 != null)
		{
			Ax1 += actor1.GetPosX();
			Ay1 += actor1.GetPosY();
		}
		int Ax2 = Ax1 + rect1[2];
		int Ay2 = Ay1 + rect1[3];
		int Bx1 = rect2[0];
		int By1 = rect2[1];
		if (actor2 != null)
		{
			Bx1 += actor2.GetPosX();
			By1 += actor2.GetPosY();
		}
		int Bx2 = Bx1 + rect2[2];
		int By2 = By1 + rect2[3];
		
		return Math_RectIntersect(Ax1, Ay1, Ax2, Ay2, Bx1, By1, Bx2, By2);
	}
	
	public static boolean IsPointInRect(int x, int y, int[] rect)
	{
		return (x >= rect[0]) && (x <= (rect[0] + rect[2])) && (y >= rect[1]) && (y <= (rect[1] + rect[3]));
	}
	
	public static boolean IsPointInRect(int x, int y, int[] rect, cActor actor)
	{
		if (actor != null)
		{
			return (x >= actor.GetPosX() + rect[0]) && (x <= actor.GetPosX() + rect[0] + rect[2]) && (y >= actor.GetPosY() + rect[1]) && (y <= actor.GetPosY() + rect[1] + rect[3]);
		}
		else
		{
			return (x >= rect[0]) && (x <= rect[0] + rect[2]) && (y >= rect[1]) && (y <= rect[1] + rect[3]);
		}
	}
	
	public static boolean IsInAttackRange(cActor src, cActor dst, int dir, int x_range, int y_range)
	{
		boolean isInAttackRange = false;
		if (Math_Abs(src.GetPosY() - dst.GetPosY()) <= y_range)
		{
			if (Math_Abs(src.GetPosX() - dst.GetPosX()) < 3 && Math_Abs(src.GetPosY() - dst.GetPosY()) < 3)
			{
				isInAttackRange = true;
			}
			else if ((dir & 0x1010)  != 0)
			{
				if (((src.GetPosX() - dst.GetPosX()) >= -3) && ((src.GetPosX() - dst.GetPosX()) <= x_range))
				{
					isInAttackRange = true;
				}
			}
			else if ((dir & 0x2040) != 0 || (dir & 0x404) != 0 || (dir & 0x900) != 0)
			{
				if ((src.GetPosX() - dst.GetPosX()) >= -x_range && (src.GetPosX() - dst.GetPosX()) <= 3)
				{
					isInAttackRange = true;
				}
			}
			else
			{
				if (((src.GetPosX() - dst.GetPosX()) >= -x_range) && ((src.GetPosX() - dst.GetPosX()) <= 0))
				{
					isInAttackRange = true;
				}
			}
		}
		return isInAttackRange;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// MATH
	///////////////////////////////////////////////////////////////////////////
	static int m_GU_vector[];
	
	static int[] GU_GetDirectorVector(int x0, int y0, int x1, int y1, boolean applyPrecision)
	{
		m_GU_vector[0] = 0;
		m_GU_vector[1] = 0;
		
		if (applyPrecision)
		{
			x0 = I2F(x0);
			y0 = I2F(y0);
			x1 = I2F(x1);
			y1 = I2F(y1);
		}

		int ux = F2I(x1 - x0);
		int uy = F2I(y1 - y0);
		
		int m = ux * ux + uy * uy;
		
		int module = Math_FixedPoint_Sqrt(I2F(m));
		if (module == 0)
		{
			m_GU_vector[0] = 0;
			m_GU_vector[1] = 0;
		}
		else
		{
			m_GU_vector[0] = Math_FixedPoint_Divide(I2F(ux), module);
			m_GU_vector[1] = Math_FixedPoint_Divide(I2F(uy), module);
		}
		return m_GU_vector;
	}
	
	public static int GU_GetAngle(int centerX, int centerY, int pointX, int pointY)
	{
		return GU_GetAngle(centerX, centerY, pointX, pointY, true);
	}

	static int GU_GetAngle(int centerX, int centerY, int pointX, int pointY, boolean apply)
	{
		int objX = pointX - centerX;
		int objY = -(pointY - centerY);
		if (apply)
		{
			objX = I2F(objX);
			objY = I2F(objY);
		}
		int angle = Math_Atan(objX, objY);
		return angle;
	}
	
	static int GU_CalculeSQDistancePointAndPoint(int pointA_x, int pointA_y, int pointB_x, int pointB_y)
	{
		int x = (pointA_x) - pointB_x;
		int y = pointA_y - pointB_y;
		return (x * x + y * y);
	}
	
	/** Aproximate distance between two points (not very accurate) */
	public static int GU_GetDistance(int dx, int dy)
	{
		if (dx < 0)
		{
			dx = -dx;
		}
		if (dy < 0)
		{
			dy = -dy;
		}

		int min, max;

		if (dx < dy)
		{
			min = dx;
			max = dy;
		}
		else
		{
			min = dy;
			max = dx;
		}

		return (((max << 8) + (max << 3) - (max << 4) - (max << 1) +
				 (min << 7) - (min << 5) + (min << 3) - (min << 1)) >> 8);
	}
	
	////////////////////////////////////////////////////////////////////////////////
	// COLOR
	////////////////////////////////////////////////////////////////////////////////
	public static int GetColorByPercent(int colStart, int colEnds, int percent)
	{
		int as = (colStart >> 24) & 0xFF;
		int rs = (colStart >> 16) & 0xFF;
		int gs = (colStart >> 8) & 0xFF;
		int bs = (colStart >> 0) & 0xFF;
		
		int ae = (colEnds >> 24) & 0xFF;
		int re = (colEnds >> 16) & 0xFF;
		int ge = (colEnds >> 8) & 0xFF;
		int be = (colEnds >> 0) & 0xFF;
		
		int a = ((((ae - as) * percent) / 100) + as) & 0xFF;
		int r = ((((re - rs) * percent) / 100) + rs) & 0xFF;
		int g = ((((ge - gs) * percent) / 100) + gs) & 0xFF;
		int b = ((((be - bs) * percent) / 100) + bs) & 0xFF;
		
		int c = (a << 24) | (r << 16) | (g << 8) | (b << 0);
		
		return c;
	}
	
	static int Clamp(int x , int min, int max)
	{
		return x < min ? min : (x > max ? max : x);
	}
	
	static boolean IsCollidingPoly(int x, int y, int[] p)
	{
		int length = p.length;
		for (int i = 0; i < length; i += 2)
		{
			// full test (also tests last corner)
			int px0 = p[i];
			int py0 = p[i + 1];
			int px1 = p[(i + 2) % length];
			int py1 = p[(i + 3) % length];
			if ((y - py0)*(px1 - px0)-(py1 - py0) * (x - px0)< 0)
			{
				return false;
			}
		}
		return true;
	}
	
}
