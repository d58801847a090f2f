/*
 * Turns touch input into key events for a game canvas by drawing an on-screen direction pad, two
 * soft keys, a fire key and seven skill keys, and mapping pointer hits on them to number-key and
 * soft-key codes. InitVirtualKeys (after loadVirtualKeys fills the image arrays) computes every
 * key's position and builds a four-int {x, y, w, h} hit rectangle per key. The pointer handlers
 * hit-test those rectangles in a fixed priority order, record per-key update state, and call
 * keyPressed/keyReleased on TargetCanvas before forwarding the raw event. paintVirtualKeys reads
 * the same update and paint state to pick which images and frames to draw.
 */
package com.dorverel.lib;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class cTouch
{
	/**
	 * Receives every synthesized key and pointer event; each pointer handler does nothing while it
	 * is null, so events are dropped until InitVirtualKeys(Canvas, ...) sets it.
	 */
	public static Canvas TargetCanvas = null;

	/**
	 * Return values of checkRegionInImage, naming which diagonal quarter of the direction image a
	 * point falls in.
	 */
	static final int IMAGERG_INVALID = -1,

	IMAGERG_TOP = 1,

	IMAGERG_BOTTOM = 2,

	IMAGERG_LEFT = 3,

	IMAGERG_RIGHT = 4;

	/**
	 * Used both as indices into sDirectionKeyBitmap and as values of s_directionUpdateState, so a
	 * pressed direction paints its matching image ("pup.png" for UP, and so on) and 0 paints the
	 * neutral pad.
	 */
	private static final int DIRECTION_KEY_NORMAL = 0,

	DIRECTION_KEY_UP = 1,
	        DIRECTION_KEY_DOWN = 2,
	        DIRECTION_KEY_LEFT = 3,
	        DIRECTION_KEY_RIGHT = 4,
	        DIRECTION_KEY_MAX = 5;

	private static final int SOFT_KEY_LEFT_NORMAL = 0,

	SOFT_KEY_LEFT_DOWN = 1,
	        SOFT_KEY_RIGHT_NORMAL = 2,
	        SOFT_KEY_RIGHT_DOWN = 3,
	        SOFT_KEY_MAX = 4;

	/**
	 * Indices into sSkillKeyBitmap; KEY_SKILL_MAX is 12 because sSkillKeyName holds twelve images,
	 * the last seven being the skill icons at the public indices that follow.
	 */
	private static final int KEY_SKILL_FRAME_NORMAL = 0,

	KEY_SKILL_FRAME_DOWN = 1,
	        KEY_SKILL_FIRE_FRAME_NORMAL = 2,
	        KEY_SKILL_FIRE_FRAME_DOWN = 3,
	        KEY_SKILL_FIRE = 4,
	        KEY_SKILL_MAX = 12;

	/**
	 * Public image indices for the skill icons, meant as the keyFunction argument of
	 * InitKeysSequence so paintVirtualKeys can look the icon up directly in sSkillKeyBitmap.
	 */
	public static final int KEY_SKILL_ONE = 5,

	KEY_SKILL_THREE = 6,
	        KEY_SKILL_SEVEN = 7,
	        KEY_SKILL_NINE = 8,
	        KEY_SKILL_ZERO = 9,
	        KEY_SKILL_STAR = 10,
	        KEY_SKILL_POUND = 11;

	/**指針系顯示**/
	public static boolean ShowTouchScreen = true;
	public static void setShowTouchScreen() {
		ShowTouchScreen = true;
	}
	public static void setHideTouchScreen() {
		ShowTouchScreen = false;
	}

	/** 实体键技能排列  **/
	public final static int SKILL_1 = 1,

	SKILL_2 = 2,
	        SKILL_3 = 3,
	        SKILL_4 = 4,
	        SKILL_5 = 5,
	        SKILL_6 = 6,
	        SKILL_7 = 7;

	/**
	 * Eight slots: slot 0 is the fire key and slots 1 to 7 are the skill keys, for the
	 * skillX/skillY and state arrays alike.
	 */
	public static final int SKILLNUM = 8;
	/**
	 * Maps a zero-based skill position to an icon index in sSkillKeyBitmap; paintVirtualKeys reads
	 * entry i-1 for skill slot i, so only entries 0 to 6 are ever drawn.
	 */
	private static final int[] sSkillSequence = new int[SKILLNUM];
	/**
	 * keyID must be 0 to 7 or the array store throws; keyFunction should be a KEY_SKILL_* icon
	 * index, or -1 to leave that skill undrawn.
	 */
	public static void InitKeysSequence(int keyID,int keyFunction)
	{
		sSkillSequence[keyID] =keyFunction;
	}

	/**
	 * Writes -1, which equals STATE_OUT, into entries 0 to 6, the range paintVirtualKeys reads, so
	 * every skill icon stays hidden until InitKeysSequence assigns it.
	 */
	public static void InitKeysState()
	{
		for(int i = 0;  i<SKILLNUM-1; i++)
		{
			sSkillSequence[i] = -1;
		}
	}

	/** 按键状态   **/
	public final static int STATE_NORMAL = 0,
			                STATE_UP = 1,
			                STATE_DOWN = 2,
			                STATE_LEFT = 3,
			                STATE_RIGHT = 4,
			                STATE_KEY_UP = 0,
                            STATE_KEY_DOWN = 1,
			                STATE_OUT = -1;

	/**
	 * Null until loadVirtualKeys runs; InitVirtualKeys loads them only if one of the three arrays
	 * is still null.
	 */
	private static Image sDirectionKeyBitmap[] = null;
	private static final String[] sDirectionKeyName = {
			"pnormal.png",
			"pup.png",
			"pdown.png",
			"pleft.png",
			"pright.png"
	};

	private static Image sSoftKeyBitmap[] = null;
	private static final String[] sSoftKeyName = {
			"sleft.png",
			"sleft_down.png",
			"sright.png",
			"sright_down.png"
	};

	private static Image sSkillKeyBitmap[] = null;
	private static final String[] sSkillKeyName = {
			"skill_frame_normal.png",
			"skill_frame_down.png",
			"skill_fire_frame_normal.png",
			"skill_fire_frame_down.png",
			"skill_fire.png",
			"skill_one.png",
			"skill_three.png",
			"skill_seven.png",
			"skill_nine.png",
			"skill_zero.png",
			"skill_star.png",
			"skill_pound.png"
	};

	/**
	 * Image sizes and screen positions below are all filled in by InitVirtualKeys; they stay 0
	 * before it runs.
	 */
	public static int fireFrameW =0,fireFrameH=0;
	public static int fireW = 0,fireH=0;
	public static int skillFrameW =0,skillFrameH=0;
	public static int skillW = 0,skillH=0;
	public static int directionW = 0,directionH=0;

	/**
	 * Size of each of the four direction hit rectangles, set independently of the pad image size.
	 */
	public static int directionTouchW = 0,directionTouchH=0;
	private static int s_screenW = 0,s_screenH=0;
	public static int skillOffX = 0,skillOffY=0;
	public static int directionOffX = 0,directionOffY=0;
	public static int leftSoftW =0,leftSoftH=0;
	public static int leftSoftOffX = 0,leftSoftOffY=0;
	public static int rightSoftW =0,rightSoftH=0;
	public static int rightSoftOffX = 0,rightSoftOffY=0;

	public  static int directionX = 0,directionY=0;
	public static int leftSoftX = 0,leftSoftY=0;
	public static int rightSoftX = 0,rightSoftY=0;
	public static int fireFrameX = 0,fireFrameY=0;

	/**
	 * Only stored by updateVirtualKeyShowMotionSensing; nothing else in this class reads them.
	 */
	public static float m_sensorAX = 0,m_sensorAY = 0,m_sensorAZ = 0;

	/**
	 * Slot 0 holds the top-left of the fire icon, centred inside its frame; slots 1 to 7 hold the
	 * top-left of each skill frame.
	 */
	public static int[] skillX = new int[SKILLNUM];
	public static int[] skillY = new int[SKILLNUM];

	/**
	 * Update state tracks input (STATE_OUT means the key ignores touches) and paint state tracks
	 * visibility. They are set separately, so a key can be live but hidden, or drawn but inert.
	 */
	public static int  s_directionUpdateState = STATE_OUT,
			                    s_directionPaintState = STATE_OUT;

	public static int s_softLeftUpdateState = STATE_OUT,
			                  s_softLeftPaintState = STATE_OUT;
	public static int s_softRightUpdateState = STATE_OUT,
			                   s_softRightPaintState = STATE_OUT;
	/**
	 * Indexed like skillX: 0 is fire and 1 to 7 are skills, matching the flag order of
	 * setVirtualKeysUpdateState and setVirtualKeysPaintState.
	 */
	public static int[] s_skillUpdateState = new int[SKILLNUM];
	public static int[] s_skillPaintState = new int[SKILLNUM];


	/**
	 * Each is a four-int {x, y, w, h} hit rectangle, null until InitVirtualKeys builds it;
	 * freeVirtualKeys replaces them with zeroed arrays rather than null.
	 */
	public static int[] s_touchUpKey = null,
			                    s_touchDownKey = null,
			                    s_touchLeftKey = null,
			                    s_touchRightKey = null,
			                    s_touchLeftSoftKey = null,
			                    s_touchRightSoftKey = null,
			                    s_touchFireKey = null,
			                    s_touchSkillKey_1 = null,
			                    s_touchSkillKey_2 = null,
			                    s_touchSkillKey_3 = null,
			                    s_touchSkillKey_4 = null,
			                    s_touchSkillKey_5 = null,
			                    s_touchSkillKey_6 = null,
			                    s_touchSkillKey_7 = null;
	/**
	 * When true, pointerDragged turns each drag step into a release at the old point plus a press
	 * at the new one, so sliding a finger across keys switches the held key.
	 */
	public static boolean s_enableReleaseAndPressWhileDrag = true;
	/**
	 * Reused by checkTouchDir as its return value, so a result is only valid until the next call.
	 */
	public static int[] s_touchDirTempData = new int[2];

	/**
	 * Constant false here, so paintVirtualKeyRect draws nothing.
	 */
	private static boolean DEBUG_TOUCHSCREEN = false;

	public static boolean s_isdrag = false;

	public static boolean s_isPress = false;

	public static boolean s_isRelease = false;

	public static boolean touch_isDialogOver = false;

	public static long DialogOver_delayTime = -1;

	public static boolean s_isdragging = false;

	/**
	 * After this call TargetCanvas is always c, whatever it held before.
	 */
	public static void InitVirtualKeys(Canvas c, int screenW, int screenH) {
		if (TargetCanvas == null || TargetCanvas!=c) {
			TargetCanvas = c;
		}
		InitVirtualKeys(screenW, screenH);
	}

	/**
	 * Lays out every key for the given screen size and rebuilds all fourteen hit rectangles as new
	 * arrays, discarding any overrides made through the setVirtual* methods.
	 */
	public static void InitVirtualKeys(int screenW, int screenH) {
		if (sDirectionKeyBitmap == null || sSoftKeyBitmap == null || sSkillKeyBitmap == null) {
			loadVirtualKeys();
		}
		s_screenW = screenW;
		s_screenH = screenH;

		directionW = sDirectionKeyBitmap[0].getWidth();
		directionH = sDirectionKeyBitmap[0].getHeight();
		// The touch areas are fixed at 100x100 no matter how large the pad image is; the four
		// rectangles below are placed along its edges.
		directionTouchW = 100;
		directionTouchH = 100;
		directionOffX = 15;
		directionOffY = 35;

		directionX = directionOffX;
		// The pad is anchored bottom-left. For example, a 200-pixel pad on a 480-pixel-high screen
		// sits at y = 480 - 200 - 35 = 245.
		directionY = s_screenH - directionH - directionOffY;

		// The soft keys have fixed sizes and positions and no images of their own here; only their
		// hit rectangles and the debug outline use these values.
		leftSoftW = 160;
		leftSoftH = 40;
		leftSoftOffX = 1;
		leftSoftOffY = 115;

		leftSoftX = leftSoftOffX;
		leftSoftY = leftSoftOffY;

		rightSoftW = 105;
		rightSoftH = 105;
		rightSoftOffX = 1;
		rightSoftOffY = 1;
		rightSoftX = rightSoftOffX;
		rightSoftY = rightSoftOffY;

		skillFrameW = sSkillKeyBitmap[KEY_SKILL_FRAME_NORMAL].getWidth();
		skillFrameH = sSkillKeyBitmap[KEY_SKILL_FRAME_NORMAL].getHeight();
		skillW = sSkillKeyBitmap[KEY_SKILL_ZERO].getWidth();
		skillH = sSkillKeyBitmap[KEY_SKILL_ZERO].getHeight();
		// The gap between skill frames is one eighth of the frame size; with a 64-pixel frame that
		// is 8.
		skillOffX = skillFrameW >> 3;
		skillOffY = skillFrameH >> 3;

		// Skills 1 and 2 form the top row at the right edge, skills 3 and 4 form a column below,
		// and skills 5 to 7 extend left along skill 4's row. With an 800x480 screen and 64x64
		// frames: skill 1 at (728, 238), skill 2 at (664, 238), skill 3 at (616, 302), skill 4 at
		// (616, 366), and skills 5 to 7 at x = 544, 472 and 400 on y = 366.
		skillX[SKILL_1] = s_screenW - skillFrameW - skillOffX;
		skillY[SKILL_1] = s_screenH - skillFrameH * 3 - 50;

		skillX[SKILL_2] = skillX[SKILL_1] - skillFrameW;
		skillY[SKILL_2] = skillY[SKILL_1];

		// The quarter-frame term shifts skill 3 right, so it overlaps skill 2's column by a
		// quarter width instead of sitting flush to its left.
		skillX[SKILL_3] = skillX[SKILL_2] - skillFrameW + (skillFrameW>>2);
		skillY[SKILL_3] = skillY[SKILL_2] + skillFrameH;

		skillX[SKILL_4] = skillX[SKILL_3];
		skillY[SKILL_4] = skillY[SKILL_3] + skillFrameH;

		skillX[SKILL_5] = skillX[SKILL_4] - skillFrameW - skillOffX;
		skillY[SKILL_5] = skillY[SKILL_4];

		skillX[SKILL_6] = skillX[SKILL_5] - skillFrameW - skillOffX;
		skillY[SKILL_6] = skillY[SKILL_4];

		skillX[SKILL_7] = skillX[SKILL_6] - skillFrameW - skillOffX;
		skillY[SKILL_7] = skillY[SKILL_4];

		//fire
		fireFrameW = sSkillKeyBitmap[KEY_SKILL_FIRE_FRAME_NORMAL].getWidth();
		fireFrameH = sSkillKeyBitmap[KEY_SKILL_FIRE_FRAME_NORMAL].getHeight();
		fireW = sSkillKeyBitmap[KEY_SKILL_FIRE].getWidth();
		fireH = sSkillKeyBitmap[KEY_SKILL_FIRE].getHeight();
		// The fire frame hugs the right edge and is centred vertically in the space between skill
		// 3's top and the screen bottom. With skill 3 at y = 302, a 120-pixel frame and a
		// 480-pixel screen: 302 + ((480 - 302 - 120) >> 1) = 331.
		fireFrameX = s_screenW - fireFrameW;
		fireFrameY = skillY[SKILL_3] + ((s_screenH - skillY[SKILL_3] - fireFrameH)>>1);
		// Slot 0 of skillX/skillY gets the fire icon position, centred inside the fire frame;
		// paintVirtualKeys draws the icon there and the frame over it.
		skillX[0] = fireFrameX + ((fireFrameW - fireW)>>1);
		skillY[0] = fireFrameY + ((fireFrameH - fireH)>>1);

		// Up and down are centred horizontally on the pad at its top and bottom; left and right
		// are centred vertically at its sides. With the pad at (15, 245), 200x200, and 100x100
		// touch areas: up (65, 245), down (65, 345), left (15, 295), right (115, 295). The four
		// rectangles overlap near the centre, where checkTouchDir's test order decides the result.
		s_touchUpKey = new int[] {
				directionX + ((directionW - directionTouchW) >> 1) ,
				directionY,
				directionTouchW,
				directionTouchH
		};
		s_touchDownKey = new int[] {
				directionX + ((directionW - directionTouchW) >> 1),
				directionY + directionH - directionTouchH,
				directionTouchW,
				directionTouchH
		};
		s_touchLeftKey = new int[] {
				directionX,
				directionY + ((directionH - directionTouchH) >> 1),
				directionTouchW,
				directionTouchH
		};
		s_touchRightKey = new int[] {
				directionX + directionW - directionTouchW,
				directionY + ((directionH - directionTouchH) >> 1),
				directionTouchW,
				directionTouchH
		};
		s_touchLeftSoftKey = new int[] {
				leftSoftX,
				leftSoftY,
				leftSoftW,
				leftSoftH
		};
		s_touchRightSoftKey = new int[] { 
				rightSoftX,
				rightSoftY,
				rightSoftW,
				rightSoftH
		};
		s_touchFireKey = new int[] {
				fireFrameX,
				fireFrameY,
				fireFrameW, 
				fireFrameH
		};
		// Skill rectangles cover the whole frame, not just the smaller icon drawn inside it.
		s_touchSkillKey_1 = new int[] {
				skillX[SKILL_1],
				skillY[SKILL_1],
				skillFrameW, 
				skillFrameH
		};
		s_touchSkillKey_2 = new int[] {
				skillX[SKILL_2], 
				skillY[SKILL_2],
				skillFrameW, 
				skillFrameH
		};
		s_touchSkillKey_3 = new int[] {
				skillX[SKILL_3],
				skillY[SKILL_3],
				skillFrameW, 
				skillFrameH
		};
		s_touchSkillKey_4 = new int[] {
				skillX[SKILL_4],
				skillY[SKILL_4],
				skillFrameW, 
				skillFrameH
		};

		s_touchSkillKey_5 = new int[] {
				skillX[SKILL_5],
				skillY[SKILL_5],
				skillFrameW, 
				skillFrameH
		};
		s_touchSkillKey_6 = new int[] {
				skillX[SKILL_6],
				skillY[SKILL_6],
				skillFrameW, 
				skillFrameH
		};
		s_touchSkillKey_7 = new int[] {
				skillX[SKILL_7],
				skillY[SKILL_7],
				skillFrameW, 
				skillFrameH
		};
	}
	/**
	 * Zeroes every hit rectangle and switches every key off for both input and painting, but keeps
	 * the loaded images. Because the arrays are replaced rather than nulled, the setVirtual*
	 * methods can still write into them afterwards.
	 */
	public static void freeVirtualKeys() {
		s_touchUpKey = new int[4];
		s_touchDownKey = new int[4];
		s_touchLeftKey = new int[4];
		s_touchRightKey = new int[4];
		s_touchLeftSoftKey = new int[4];
		s_touchRightSoftKey = new int[4];
		s_touchFireKey = new int[4];
		s_touchSkillKey_1 = new int[4];
		s_touchSkillKey_2 = new int[4];
		s_touchSkillKey_3 = new int[4];
		s_touchSkillKey_4 = new int[4];
		s_touchSkillKey_5 = new int[4];
		s_touchSkillKey_6 = new int[4];
		s_touchSkillKey_7 = new int[4];

		s_directionUpdateState = STATE_OUT;
		s_directionPaintState = STATE_OUT;
		s_softLeftUpdateState = STATE_OUT;
		s_softLeftPaintState = STATE_OUT;
		s_softRightUpdateState = STATE_OUT;
		s_softRightPaintState = STATE_OUT;
		for(int i=0;i< SKILLNUM;i++) {
			s_skillUpdateState[i] = STATE_OUT;
			s_skillPaintState[i] = STATE_OUT;
		}
	}
	
	/**
	 * Each setter writes into the existing array in place, so it needs InitVirtualKeys or
	 * freeVirtualKeys to have created that array first; the layout fields used for painting are
	 * not changed.
	 */
	public static void setVirtualUpKey(int x, int y, int w, int h) {
		s_touchUpKey[0] = x;
		s_touchUpKey[1] = y;
		s_touchUpKey[2] = w;
		s_touchUpKey[3] = h;
	}
	
	public static void setVirtualDownKey(int x, int y, int w, int h) {
		s_touchDownKey[0] = x;
		s_touchDownKey[1] = y;
		s_touchDownKey[2] = w;
		s_touchDownKey[3] = h;
	}
	
	public static void setVirtualLeftKey(int x, int y, int w, int h) {
		s_touchLeftKey[0] = x;
		s_touchLeftKey[1] = y;
		s_touchLeftKey[2] = w;
		s_touchLeftKey[3] = h;
	}
	
	public static void setVirtualRightKey(int x, int y, int w, int h) {
		s_touchRightKey[0] = x;
		s_touchRightKey[1] = y;
		s_touchRightKey[2] = w;
		s_touchRightKey[3] = h;
	}
	
	/**
	 * Sets the fire key's hit rectangle.
	 */
	public static void setVirtualSelect(int x, int y, int w, int h) {
		s_touchFireKey[0] = x;
		s_touchFireKey[1] = y;
		s_touchFireKey[2] = w;
		s_touchFireKey[3] = h;
	}
	
	/**
	 * Sets the right soft key's hit rectangle.
	 */
	public static void setVirtualBack(int x, int y, int w, int h) {
		s_touchRightSoftKey[0] = x;
		s_touchRightSoftKey[1] = y;
		s_touchRightSoftKey[2] = w;
		s_touchRightSoftKey[3] = h;
	}
	
	/**
	 * skillIndex is zero-based (0 means skill key 1, 6 means skill key 7), unlike the one-based
	 * slots of s_skillUpdateState; any other value changes nothing.
	 */
	public static void setVirtualSkillKey(int x, int y, int w, int h, int skillIndex) {
		int temp[] = null;
		switch (skillIndex) {
		case 0:
			temp = s_touchSkillKey_1;
			break;
		case 1:
			temp = s_touchSkillKey_2;
			break;
		case 2:
			temp = s_touchSkillKey_3;
			break;
		case 3:
			temp = s_touchSkillKey_4;
			break;
		case 4:
			temp = s_touchSkillKey_5;
			break;
		case 5:
			temp = s_touchSkillKey_6;
			break;
		case 6:
			temp = s_touchSkillKey_7;
			break;
		default :
			return;
		}
		temp[0] = x;
		temp[1] = y;
		temp[2] = w;
		temp[3] = h;
	}

	/**
	 * Rebuilds the four direction rectangles from the current layout fields with the same formulas
	 * as InitVirtualKeys, undoing setVirtual*Key overrides.
	 */
	public static void resetVirtualDirKeys() {

		s_touchUpKey = new int[] {
				directionX + ((directionW - directionTouchW) >> 1) ,
				directionY,
				directionTouchW,
				directionTouchH
		};
		s_touchDownKey = new int[] {
				directionX + ((directionW - directionTouchW) >> 1),
				directionY + directionH - directionTouchH,
				directionTouchW,
				directionTouchH
		};
		s_touchLeftKey = new int[] {
				directionX,
				directionY + ((directionH - directionTouchH) >> 1),
				directionTouchW,
				directionTouchH
		};
		s_touchRightKey = new int[] {
				directionX + directionW - directionTouchW,
				directionY + ((directionH - directionTouchH) >> 1),
				directionTouchW,
				directionTouchH
		};
	}


	/**
	 * Rebuilds both soft-key rectangles from the layout fields, undoing setVirtualBack.
	 */
	public static void resetVirtualSoftKey() {
		s_touchLeftSoftKey = new int[] {
				leftSoftX,
				leftSoftY,
				leftSoftW,
				leftSoftH
		};
		s_touchRightSoftKey = new int[] { 
				rightSoftX,
				rightSoftY,
				rightSoftW,
				rightSoftH
		};
	}


	/**
	 * Rebuilds the fire rectangle from the layout fields, undoing setVirtualSelect.
	 */
	public static void resetVirtualFireKey() {
		s_touchFireKey = new int[] {
                fireFrameX,
                fireFrameY,
                fireFrameW,
                fireFrameH
        };
	}

	/**
	 * Each flag turns a key's input on (STATE_NORMAL) or off (STATE_OUT); isKeySelect is the fire
	 * key. Calling this also drops any pressed state.
	 */
	public static void setVirtualKeysUpdateState(
			boolean isDirectionKeys,
			boolean isKeySelect,
			boolean isKey1,
			boolean isKey2,
			boolean isKey3,
			boolean isKey4,
			boolean isKey5,
			boolean isKey6,
			boolean isKey7,
			boolean isLeftSoft,
			boolean isRightSoft
			) {
		s_directionUpdateState = isDirectionKeys ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[0] = isKeySelect ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[1] = isKey1 ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[2] = isKey2 ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[3] = isKey3 ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[4] = isKey4 ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[5] = isKey5 ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[6] = isKey6 ? STATE_NORMAL : STATE_OUT;
		s_skillUpdateState[7] = isKey7 ? STATE_NORMAL : STATE_OUT;
		s_softLeftUpdateState = isLeftSoft ? STATE_NORMAL : STATE_OUT;
		s_softRightUpdateState = isRightSoft ? STATE_NORMAL : STATE_OUT;
	}

	/**
	 * Same flag order as setVirtualKeysUpdateState, but it only decides what paintVirtualKeys
	 * draws and leaves pressed state alone.
	 */
	public static void setVirtualKeysPaintState(
			boolean paintDirectionKeys,
			boolean paintKeySelect,
			boolean paintKey1,
			boolean paintKey2,
			boolean paintKey3,
			boolean paintKey4,
			boolean paintKey5,
			boolean paintKey6,
			boolean paintKey7,
			boolean paintLeftSoft,
			boolean paintRightSoft
			) {
		s_directionPaintState = paintDirectionKeys ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[0] = paintKeySelect ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[1] = paintKey1 ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[2] = paintKey2 ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[3] = paintKey3 ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[4] = paintKey4 ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[5] = paintKey5 ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[6] = paintKey6 ? STATE_NORMAL : STATE_OUT;
		s_skillPaintState[7] = paintKey7 ? STATE_NORMAL : STATE_OUT;
		s_softLeftPaintState = paintLeftSoft ? STATE_NORMAL : STATE_OUT;
		s_softRightPaintState = paintRightSoft ? STATE_NORMAL : STATE_OUT;
	}

	/**
	 * The soft keys, fire key and skills are outlined from the layout fields rather than from the
	 * hit-rectangle arrays, so setVirtual* overrides for them do not show here.
	 */
	public static void paintVirtualKeyRect(Graphics g) {
		if (DEBUG_TOUCHSCREEN) {
			g.setColor(0xff0000);
			g.drawRect(s_touchUpKey[0],
					s_touchUpKey[1],
					s_touchUpKey[2],
					s_touchUpKey[3]);
			g.drawRect(s_touchDownKey[0],
					s_touchDownKey[1],
					s_touchDownKey[2],
					s_touchDownKey[3]);
			g.drawRect(s_touchLeftKey[0],
					s_touchLeftKey[1],
					s_touchLeftKey[2],
					s_touchLeftKey[3]);
			g.drawRect(s_touchRightKey[0],
					s_touchRightKey[1],
					s_touchRightKey[2],
					s_touchRightKey[3]);
			g.drawRect(leftSoftX,
					leftSoftY,
					leftSoftW,
					leftSoftH);
			g.drawRect(rightSoftX,
					rightSoftY,
					rightSoftW,
					rightSoftH);

			g.drawRect(fireFrameX,
					fireFrameY,
					fireFrameW,
					fireFrameH
			);
			for (int i = 1; i < SKILLNUM; i++) {
				g.drawRect(skillX[i],
						skillY[i],
						skillFrameW,
						skillFrameH
				);
			}
		}
	}

	/**
	 * Draws in a fixed order: the pad, then the fire icon with its frame on top, then each visible
	 * skill icon with its frame on top. A key with a state other than STATE_NORMAL or
	 * STATE_KEY_DOWN gets no frame.
	 */
	public static void paintVirtualKeys(Graphics g) {
		if (s_directionPaintState != STATE_OUT) {
			// The update state doubles as the image index: 0 is the neutral pad and
			// DIRECTION_KEY_UP to DIRECTION_KEY_RIGHT pick the pressed images.
			g.drawImage(sDirectionKeyBitmap[s_directionUpdateState], directionX, directionY, 0);
		}
		if (s_skillPaintState[0] != STATE_OUT) {
			g.drawImage(sSkillKeyBitmap[KEY_SKILL_FIRE], skillX[0], skillY[0], 0);
			if(s_skillUpdateState[0] ==STATE_NORMAL)
				g.drawImage(sSkillKeyBitmap[KEY_SKILL_FIRE_FRAME_NORMAL], fireFrameX,fireFrameY, 0);
			else if(s_skillUpdateState[0]==STATE_KEY_DOWN) {
				g.drawImage(sSkillKeyBitmap[KEY_SKILL_FIRE_FRAME_DOWN], fireFrameX, fireFrameY, 0);
			}
		}
		for (int i = 1; i < SKILLNUM; i++) {
			// A skill is drawn only if an icon was assigned to its position and its paint state is
			// on; the icon is centred in the frame using the difference between the frame and icon
			// sizes.
			if (sSkillSequence[i-1]!=STATE_OUT && s_skillPaintState[i] != STATE_OUT) {
				g.drawImage(sSkillKeyBitmap[sSkillSequence[i-1]],
						skillX[i] + ((skillFrameW - skillW)>>1),
						skillY[i] + ((skillFrameH - skillH)>>1),
						0);
				if(s_skillUpdateState[i] ==STATE_NORMAL) {
					g.drawImage(sSkillKeyBitmap[KEY_SKILL_FRAME_NORMAL], skillX[i], skillY[i], 0);
				}
				else if(s_skillUpdateState[i]==STATE_KEY_DOWN) {
					g.drawImage(sSkillKeyBitmap[KEY_SKILL_FRAME_DOWN], skillX[i], skillY[i], 0);
				}
			}
		}
	}
	
	/**
	 * Loads each image from the jar root by prefixing "/". The arrays are allocated before loading
	 * starts, so if a load throws, the error is only printed and InitVirtualKeys will not try to
	 * reload on its next call.
	 */
	public static void loadVirtualKeys() {
		try {
			sDirectionKeyBitmap = new Image[DIRECTION_KEY_MAX];
			sSoftKeyBitmap = new Image[SOFT_KEY_MAX];
			sSkillKeyBitmap = new Image[KEY_SKILL_MAX];
			for (int i = 0; i < DIRECTION_KEY_MAX; i++) {
				sDirectionKeyBitmap[i] = Image.createImage("/" + sDirectionKeyName[i]);
			}
			for (int i = 0; i < SOFT_KEY_MAX; i++) {
				sSoftKeyBitmap[i] = Image.createImage("/" + sSoftKeyName[i]);
			}
			for (int i = 0; i < KEY_SKILL_MAX; i++) {
				sSkillKeyBitmap[i] = Image.createImage("/" + sSkillKeyName[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	public static void enableReleaseAndPressWhileDrag(boolean set) {
		s_enableReleaseAndPressWhileDrag = set;
	}
	/**
	 * The synthesized release runs before the press, so the press sets the final state; s_isdrag
	 * is set only afterwards because pointerPressed and pointerReleased reset it to false.
	 */
	public static void pointerDragged(int tmpLastX, int tmpLastY, int x, int y) {
		if (TargetCanvas != null) {
			if (s_enableReleaseAndPressWhileDrag) {
				pointerReleased(tmpLastX, tmpLastY);
				pointerPressed(x, y);
			}
			s_isdrag = true;
			TargetCanvas.publicPointerDragged(tmpLastX, tmpLastY, x, y);
		}
	}
	
	/**
	 * True when both points fall inside the same hit rectangle of any key, checked key by key, or
	 * unconditionally when TargetCanvas is null.
	 */
	public static boolean checkTouchSameRegion(int lastX, int lastY, int x, int y) {
		return TargetCanvas == null
				|| (GLLib.Math_PointInRect(x, y, s_touchFireKey) && GLLib.Math_PointInRect(lastX, lastY, s_touchFireKey))
				|| (GLLib.Math_PointInRect(x, y, s_touchUpKey) && GLLib.Math_PointInRect(lastX, lastY, s_touchUpKey))
				|| (GLLib.Math_PointInRect(x, y, s_touchDownKey) && GLLib.Math_PointInRect(lastX, lastY, s_touchDownKey))
				|| (GLLib.Math_PointInRect(x, y, s_touchLeftKey) && GLLib.Math_PointInRect(lastX, lastY, s_touchLeftKey))
				|| (GLLib.Math_PointInRect(x, y, s_touchRightKey) && GLLib.Math_PointInRect(lastX, lastY, s_touchRightKey))
				|| (GLLib.Math_PointInRect(x, y, s_touchSkillKey_1) && GLLib.Math_PointInRect(lastX, lastY, s_touchSkillKey_1))
				|| (GLLib.Math_PointInRect(x, y, s_touchSkillKey_2) && GLLib.Math_PointInRect(lastX, lastY, s_touchSkillKey_2))
				|| (GLLib.Math_PointInRect(x, y, s_touchSkillKey_3) && GLLib.Math_PointInRect(lastX, lastY, s_touchSkillKey_3))
				|| (GLLib.Math_PointInRect(x, y, s_touchSkillKey_4) && GLLib.Math_PointInRect(lastX, lastY, s_touchSkillKey_4))
				|| (GLLib.Math_PointInRect(x, y, s_touchSkillKey_5) && GLLib.Math_PointInRect(lastX, lastY, s_touchSkillKey_5))
				|| (GLLib.Math_PointInRect(x, y, s_touchSkillKey_6) && GLLib.Math_PointInRect(lastX, lastY, s_touchSkillKey_6))
				|| (GLLib.Math_PointInRect(x, y, s_touchSkillKey_7) && GLLib.Math_PointInRect(lastX, lastY, s_touchSkillKey_7))
				|| (GLLib.Math_PointInRect(x, y, s_touchLeftSoftKey) && GLLib.Math_PointInRect(lastX, lastY, s_touchLeftSoftKey))
				|| (GLLib.Math_PointInRect(x, y, s_touchRightSoftKey) && GLLib.Math_PointInRect(lastX, lastY, s_touchRightSoftKey)
						);
	}
	
	/**
	 * Returns {direction, key code} in the shared s_touchDirTempData, or null when the pad ignores
	 * input or no direction is hit. A hidden pad is tested against the four rectangles, first
	 * match winning. A drawn pad is tested by diagonal quarter of its image, so a touch anywhere
	 * on the visible pad picks exactly one direction.
	 */
	public static int[] checkTouchDir(int x, int y) {
		int[] retVal = null;
		if (s_directionUpdateState != STATE_OUT) {
			// key codes 50/56/52/54 are the number keys 2/8/4/6
			if (s_directionPaintState == STATE_OUT) {
				if (GLLib.Math_PointInRect(x, y, s_touchUpKey)) {					
					s_touchDirTempData[0] = DIRECTION_KEY_UP;
					s_touchDirTempData[1] = 50;
					retVal = s_touchDirTempData;
				} else if (GLLib.Math_PointInRect(x, y, s_touchDownKey)) {
					s_touchDirTempData[0] = DIRECTION_KEY_DOWN;
					s_touchDirTempData[1] = 56;
					retVal = s_touchDirTempData;
				} else if (GLLib.Math_PointInRect(x, y, s_touchLeftKey)) {
					s_touchDirTempData[0] = DIRECTION_KEY_LEFT;
					s_touchDirTempData[1] = 52;
					retVal = s_touchDirTempData;
				} else if (GLLib.Math_PointInRect(x, y, s_touchRightKey)) {
					s_touchDirTempData[0] = DIRECTION_KEY_RIGHT;
					s_touchDirTempData[1] = 54;
					retVal = s_touchDirTempData;
				}
			} else {
				// Converts to coordinates relative to the pad image's top-left corner, as
				// checkRegionInImage expects.
				int flag = checkRegionInImage(x - directionX, y - directionY);
				if (flag == IMAGERG_TOP) {
					s_touchDirTempData[0] = DIRECTION_KEY_UP;
					s_touchDirTempData[1] = 50;
					retVal = s_touchDirTempData;
				} else if (flag == IMAGERG_BOTTOM) {
					s_touchDirTempData[0] = DIRECTION_KEY_DOWN;
					s_touchDirTempData[1] = 56;
					retVal = s_touchDirTempData;
				} else if (flag == IMAGERG_LEFT) {
					s_touchDirTempData[0] = DIRECTION_KEY_LEFT;
					s_touchDirTempData[1] = 52;
					retVal = s_touchDirTempData;
				} else if (flag == IMAGERG_RIGHT) {
					s_touchDirTempData[0] = DIRECTION_KEY_RIGHT;
					s_touchDirTempData[1] = 54;
					retVal = s_touchDirTempData;
				}
			}
		}

		return retVal;
	}
	
	/**
	 * Splits the image along both diagonals. x > y puts the point above the main diagonal, and w -
	 * x > y puts it above the other one. With a 100x100 image: (70, 20) gives TOP, (90, 40) gives
	 * RIGHT, (10, 50) gives LEFT, and (50, 90) gives BOTTOM. Points outside the image give
	 * IMAGERG_INVALID.
	 */
	public static int checkRegionInImage(int x, int y) {
		int w = directionW;
		int h = directionH;
		if (x < 0 || y < 0 || x >= w || y >= h) {
			return IMAGERG_INVALID;
		}
		if (x > y) {
			if (w - x > y) {
				return IMAGERG_TOP;
			} else {
				return IMAGERG_RIGHT;
			}
		} else {
			if (h - y > x) {
				return IMAGERG_LEFT;
			} else {
				return IMAGERG_BOTTOM;
			}
		}
	}

	/**
	 * Checks keys in priority order (left soft, right soft, fire, direction, then skills 1 to 7)
	 * and presses only the first enabled key hit. The raw pointer event is forwarded afterwards
	 * whether or not a key matched.
	 */
	public static void pointerPressed(int x, int y) {
		if (TargetCanvas != null) {
			s_isdrag = false;
			s_isPress = true;
			s_isRelease = false;
			if (GLLib.Math_PointInRect(x, y, s_touchLeftSoftKey)
					&& s_softLeftUpdateState != STATE_OUT) {
				s_softLeftUpdateState = STATE_KEY_DOWN;
				TargetCanvas.keyPressed(-6); // left soft key
			} else if (GLLib.Math_PointInRect(x, y, s_touchRightSoftKey)
					&& s_softRightUpdateState != STATE_OUT) {
				s_softRightUpdateState = STATE_KEY_DOWN;
				TargetCanvas.keyPressed(-7); // right soft key
			} else if (GLLib.Math_PointInRect(x, y, s_touchFireKey)
					&& s_skillUpdateState[0]!=STATE_OUT) {
				s_skillUpdateState[0] = STATE_KEY_DOWN;
				TargetCanvas.keyPressed(53); // number key 5
			}else {
				int[] tmpData = checkTouchDir(x, y);
				if (tmpData != null) {
					// Stores the DIRECTION_KEY_* value, which paintVirtualKeys uses to show the
					// pressed direction image.
					s_directionUpdateState = tmpData[0];
					TargetCanvas.keyPressed(tmpData[1]);
				}
				else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_1)
						&& s_skillUpdateState[1]!=STATE_OUT) {
					s_skillUpdateState[1] = STATE_KEY_DOWN;
					// The skill keys send the number-key codes 1, 3, 7, 9 and 0, then star and
					// pound.
					TargetCanvas.keyPressed(49);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_2)
						&& s_skillUpdateState[2]!=STATE_OUT) {
					s_skillUpdateState[2] = STATE_KEY_DOWN;
					TargetCanvas.keyPressed(51);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_3)
						&& s_skillUpdateState[3]!=STATE_OUT) {
					s_skillUpdateState[3] = STATE_KEY_DOWN;
					TargetCanvas.keyPressed(55);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_4)
						&& s_skillUpdateState[4]!=STATE_OUT) {
					s_skillUpdateState[4] = STATE_KEY_DOWN;
					TargetCanvas.keyPressed(57);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_5)
						&& s_skillUpdateState[5]!=STATE_OUT) {
					s_skillUpdateState[5] = STATE_KEY_DOWN;
					TargetCanvas.keyPressed(48);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_6)
						&& s_skillUpdateState[6]!=STATE_OUT) {
					s_skillUpdateState[6] = STATE_KEY_DOWN;
					TargetCanvas.keyPressed(42);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_7)
						&& s_skillUpdateState[7]!=STATE_OUT) {
					s_skillUpdateState[7] = STATE_KEY_DOWN;
					TargetCanvas.keyPressed(35);
				}
			}

			TargetCanvas.publicPointerPressed(x, y);
		}
	}
	
	/**
	 * Releases the key under the release point, using the same priority order and codes as
	 * pointerPressed. The state written in each branch is replaced below by STATE_KEY_UP, so after
	 * a release every enabled key is back to STATE_KEY_UP and every disabled key stays STATE_OUT.
	 */
	public static void pointerReleased(int x, int y) {
		if (TargetCanvas != null) {
			s_isdrag = false;
			s_isPress = false;
			s_isRelease = true;
			if (GLLib.Math_PointInRect(x, y, s_touchLeftSoftKey)
					&& s_softLeftUpdateState != STATE_OUT ) {
				s_softLeftUpdateState  = STATE_KEY_DOWN;
				TargetCanvas.keyReleased(-6);
			}  else if (GLLib.Math_PointInRect(x, y, s_touchRightSoftKey)
					&& s_softRightUpdateState  != STATE_OUT ) {
				s_softRightUpdateState  = STATE_KEY_DOWN;
				TargetCanvas.keyReleased(-7);
			} else if (GLLib.Math_PointInRect(x, y, s_touchFireKey)
					&& s_skillUpdateState[0]!=STATE_OUT) {
				s_skillUpdateState[0] = STATE_KEY_DOWN;
				TargetCanvas.keyReleased(53);
			}else {
				int[] tmpData = checkTouchDir(x,y);
				if (tmpData != null) {
					s_directionUpdateState = tmpData[0];
					TargetCanvas.keyReleased(tmpData[1]);
				}
				else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_1)
						&& s_skillUpdateState[1]!=STATE_OUT) {
					s_skillUpdateState[1] = STATE_KEY_DOWN;
					TargetCanvas.keyReleased(49);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_2)
						&& s_skillUpdateState[2]!=STATE_OUT) {
					s_skillUpdateState[2] = STATE_KEY_DOWN;
					TargetCanvas.keyReleased(51);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_3)
						&& s_skillUpdateState[3] !=STATE_OUT) {
					s_skillUpdateState[3] = STATE_KEY_DOWN;
					TargetCanvas.keyReleased(55);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_4)
						&& s_skillUpdateState[4]!=STATE_OUT) {
					s_skillUpdateState[4] = STATE_KEY_DOWN;
					TargetCanvas.keyReleased(57);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_5)
						&& s_skillUpdateState[5]!=STATE_OUT) {
					s_skillUpdateState[5] = STATE_KEY_DOWN;
					TargetCanvas.keyReleased(48);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_6)
						&& s_skillUpdateState[6] !=STATE_OUT) {
					s_skillUpdateState[6] = STATE_KEY_DOWN;
					TargetCanvas.keyReleased(42);
				} else if (GLLib.Math_PointInRect(x, y, s_touchSkillKey_7)
						&& s_skillUpdateState[7]!=STATE_OUT) {
					s_skillUpdateState[7] = STATE_KEY_DOWN;
					TargetCanvas.keyReleased(35);
				}
			}

			// Resetting every enabled key, not just the one released here, clears a pressed look
			// left by a key whose release landed elsewhere on the screen.
			if (s_directionUpdateState != STATE_OUT) {
				s_directionUpdateState = STATE_KEY_UP;
			}
			if (s_softLeftUpdateState != STATE_OUT) {
				s_softLeftUpdateState = STATE_KEY_UP;
			}
			if (s_softRightUpdateState != STATE_OUT) {
				s_softRightUpdateState = STATE_KEY_UP;
			}
			for(int i=0;i<SKILLNUM;i++) {
				if (s_skillUpdateState[i] != STATE_OUT) {
					s_skillUpdateState[i] = STATE_KEY_UP;
				}
			}

			TargetCanvas.publicPointerReleased(x, y);
		}
	}	
	
	/**
	 * Sends keyReleased for each listed code in turn, whatever is pressed. Unlike the pointer
	 * handlers it does not check TargetCanvas, so it must only be called once a canvas is set.
	 */
	public static void keyReleasedAll() {
		// number keys 0-9, star and pound
		TargetCanvas.keyReleased(48);
		TargetCanvas.keyReleased(49);
		TargetCanvas.keyReleased(50);
		TargetCanvas.keyReleased(51);
		TargetCanvas.keyReleased(52);
		TargetCanvas.keyReleased(53);
		TargetCanvas.keyReleased(54);
		TargetCanvas.keyReleased(55);
		TargetCanvas.keyReleased(56);
		TargetCanvas.keyReleased(57);
		TargetCanvas.keyReleased(42);
		TargetCanvas.keyReleased(35);
		TargetCanvas.keyReleased(4);
		TargetCanvas.keyReleased(19);
		TargetCanvas.keyReleased(20);
		TargetCanvas.keyReleased(21);
		TargetCanvas.keyReleased(22);
		TargetCanvas.keyReleased(23);
		TargetCanvas.keyReleased(9);
		TargetCanvas.keyReleased(10);
		TargetCanvas.keyReleased(11);
		TargetCanvas.keyReleased(12);
	}
	
	/**
	 * point holds the three corners as x, y pairs. The point counts as inside when the three
	 * sub-triangle areas it forms add up to the whole triangle's area within 1.0. A null array, or
	 * one without exactly six entries, gives false.
	 */
	public static boolean Math_PointInTriangle(int pX, int pY, int[] point) {
		boolean retVal = false;
		if (point != null && point.length == 6) {
			double abc = triangleArea(point[0], point[1],
					                          point[2], point[3],
					                          point[4], point[5]);
			double abp = triangleArea(point[0], point[1],
					                          point[2], point[3],
					                          pX, pY);
			double acp = triangleArea(point[0], point[1],
					                          pX, pY,
					                          point[4], point[5]);
			double bcp = triangleArea(point[2], point[3],
					                          point[4], point[5],
					                          pX, pY);
			retVal = Math.abs(abc - (abp + acp + bcp)) < 1.0;
		}
		return retVal;
	}
	
	/**
	 * The area is the value from GLLib.Math_DistPointLine for these three points times
	 * GLLib.Dist2Point between b and c, halved.
	 */
	private static double triangleArea(int aX, int aY, int bX, int bY, int cX, int cY) {
		int dist = GLLib.Math_DistPointLine(aX, aY,
				             bX, bY,
				             cX, cY);
		// Halved after the multiply, so an odd dist keeps its half unit.
		return dist * GLLib.Dist2Point(bX, bY, cX, cY) / 2.0;
	}

	/**
	 * Returns true when the point is not over the key that is currently held: over a key whose
	 * state is not pressed, or over a direction rectangle other than the active direction, or over
	 * no key at all. The first matching rectangle in the chain decides, and the result is false
	 * while TargetCanvas is null. The floats are truncated to int first.
	 */
	public static boolean isOutRect(float fx,float fy)
	{
        boolean ret =false;
        if (TargetCanvas!=null)
        {
            int x=(int)fx;
            int y=(int)fy;
            if(GLLib.Math_PointInRect(x, y,s_touchFireKey))//攻击技能
            {
                if(s_skillUpdateState[0]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchUpKey))//十字键
            {
                if(s_directionUpdateState  !=DIRECTION_KEY_UP)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchDownKey))
            {
                if(s_directionUpdateState  !=DIRECTION_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchLeftKey))
            {
                if(s_directionUpdateState!=DIRECTION_KEY_LEFT)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchRightKey))
            {
                if(s_directionUpdateState  !=DIRECTION_KEY_RIGHT)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchSkillKey_1))//技能1
            {
                if(s_skillUpdateState[1]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchSkillKey_2))//技能3
            {
                if(s_skillUpdateState[2]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchSkillKey_3))//技能7
            {
                if(s_skillUpdateState[3]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchSkillKey_4))//技能9
            {
                if(s_skillUpdateState[4]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchSkillKey_5))//技能0
            {
                if(s_skillUpdateState[5]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchSkillKey_6))//技能*
            {
                if(s_skillUpdateState[6]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchSkillKey_7))//技能＃
            {
                if(s_skillUpdateState[7]  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchLeftSoftKey))//软键1
            {
                if(s_softLeftUpdateState  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else if(GLLib.Math_PointInRect(x, y,s_touchRightSoftKey))//软键2
            {
                if(s_softRightUpdateState  !=STATE_KEY_DOWN)
                    ret = true;
            }
            else
            {
                // outside every virtual key
                ret = true;
            }

        }

        return  ret ;

    }

    /**
     * Stores the three sensor readings without using them in this class.
     */
    public static void updateVirtualKeyShowMotionSensing(float xx, float yy,
			float zz) {
		m_sensorAX = xx;
		m_sensorAY = yy;
		m_sensorAZ = zz;
	}
}
