package com.dorverel.app;

import android.app.AlertDialog;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import java.io.IOException;
import com.dorverel.lib.cTouch;
import java.io.InputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.lcdui.Graphics;
import java.util.Random;
import java.util.Calendar;
import android.telephony.gsm.SmsManager;
import android.content.DialogInterface;

/**
 * Every field is static, so one copy is shared by the whole process and any class in the package
 * can read or write it. Values survive until reassigned, so each mode must reset what it uses on
 * entry rather than rely on defaults.
 */
public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst {

	// SMS send status
	public static final int SMS_SEND_NONE = -1;
	/**
	 * The send states 0 to 2 are contiguous, with -1 kept outside that range to mean no request.
	 */
	public static final int SMS_SENDING = 0;
	public static final int SMS_SEND_FAIL = 1;
	public static final int SMS_SEND_SUCCESS = 2;
	/**
	 * A static int starts at 0, which equals SMS_SENDING rather than SMS_SEND_NONE, so the idle
	 * value -1 has to be assigned explicitly before the first status check.
	 */
	public static int s_smsSendStatus;
	static String s_MessengerPhoneNum;
	/**
	 * An AlertDialog must be built, shown and dismissed on the Android UI thread. A static
	 * reference also keeps the dialog's Context reachable while it is held.
	 */
	private static AlertDialog s_pauseAlertDialog;

	public static final int RMB_SHOP_MONEY = 1000;

	public static int m_currentTextWidth;
	public static int m_currentTextHeight;
	// Some general global purpose variables
	public static long s_genericTimer;
	public static int s_genericCounter;

	// State machine stuff
	public static boolean s_stateExitCurrent;
	public static boolean s_stateEnterNext;
	public static int s_stateFrameCounter;
	public static int s_stateTime;
	public static int s_stateLast;
	public static int s_stateCurrent;
	public static int s_stateNext;
	/**
	 * This is a separate field from s_stateCurrent. Writing one does not change the other, so code
	 * comparing states must read the one its writer uses.
	 */
	public static int s_CurrentState;

	// Current substates
	public static int s_subState;

	// Current loading status
	public static int s_loadingType;// Loading Type
	public static boolean s_loadingIsStarted;// Loading has started
	public static boolean s_loadingIsFinished;// Loading has finished
	public static int s_loadingNextState;// State after loading
	public static int s_loadingCurrentStep;// Helps to keep track of the loading state
	public static int s_loadingTotalSteps;// Helps draw the loading bar
	static GLLibPlayer s_playerLoading;
	// Menu state info
	public static int s_menuSubState;
	public static int s_menuTransition;
	public static int s_menuStartIndex;
	public static int s_menuNumItems;
	public static int s_menuMaxItemsShown;
	public static int s_menuSelection;
	public static int s_menuAnimStart;
	public static GLLibPlayer s_menuSelBarPlayer;
	public static int s_ListStart;
	public static int s_ListEnd;
	public static int s_ListItemSelect;
	public static int[] s_ListItem;
	public static int s_ListX;
	public static int s_ListY;
	public static boolean s_NeedDrawList;
	public static int s_menuGeneric;

	// Events management
	public static int[][] s_TouchData;

	// Overlay control variables
	public static boolean s_overlayAllowBack;
	public static int s_overlayType;
	public static int s_overlayID;
	public static int s_overlayStatus;
	public static String s_overlayMessage;
	public static int s_overlayTextHeight;
	public static int s_overlaySafeChoice;

	// MC data
	public static int[] s_MCData;
	public static int[] s_MCItems;

	// MC Player
	public static cActorMC s_playerMC;

	// Misc. sprites
	public static Image s_mapBGSprite;
	public static int s_mapBGOffX;
	public static int s_mapBGOffY;
	public static ASprite s_fontBig;
	private static int _TempSplitedStringCount;

	/** 用于表示相机所在的位置 */
	static int m_cameraPosX;
	static int m_cameraPosY;
	static int m_cameraPosX0;
	static int m_cameraPosY0;
	static int m_cameraState;
	static int m_cameraOffsetX;
	static int m_cameraOffsetY;
	static cActor m_cameraTarget;
	static int m_targetOffsetX;
	static int m_targetOffsetY;
	static int m_cameraTimeCounter;
	static int m_cameraTimeTotal;
	static int s_cameraVelX;
	static int s_cameraVelY;
	static int s_cameraAccelerationY;
	static int s_cameraReplayOffsetY;
	static byte[][] m_COL_collisionMap;

	static int s_scrollTipX;
	static int s_scrollTipY;
	static String s_strScrollTip;
	static int s_scrollTipLoopCount;
	static int s_scrollTipTimeOut;
	static int s_curScrollTipLoopCount;
	static int s_curScrollTipTime;
	// MINIGAME
	static int s_minigameScore;

	public static int s_curBallonBreakType;// for minigame
	public static int s_curBallonBreakX;
	public static int s_curBallonBreakY;
	public static int s_curBallonBreakID;
	public static boolean s_ballonBreakStart;
	public static GLLibPlayer s_ballonBreakPlayer;

	public static int s_minigameAimX;
	public static int s_minigameAimY;

	public static GLLibPlayer s_playerIcon; // for update on minigame
	static GLLibPlayer s_playerMinigameEffect;

	static String s_curMinigameTalk;
	static int s_curMinigameTalkInter;

	final static int SLING_SHOOT_MAX_READY_DISTANCE = 240;
	final static int SLING_SHOOT_VALID_POWER = 80;
	final static int FLING_VALID_DISTANCE = 100;
	static int[] s_slingShootPointerData;
	static int s_slingShootPower;
	static int s_slingState;

	// if true, touch to shoot will shoot direct, otherwise wait till touch released
	public final static boolean SHOOT_USE_TOUCH_BOOM = false;

	public static int[] s_menuRef;

	public static boolean s_refreshAll;
	public static boolean s_showBG;

	static int s_GameHint;
	public static int s_TipTimer;
	static int s_TipOffset;
	static int s_TipOffsetMax;
	public static String s_HintMsg;
	public static String[] s_Hint;
	public static int s_HintTimer;
	public static boolean s_ShouldShowHint;
	public static boolean s_ShowedHint;
	public static int s_HintIndex;
	public static final String MAP_BG_SPRITE_NAME = "map_bg_sprite.png";
	public static final int MAP_BG_COL = 0xBFF3;
	public static final int MAP_BG_SPR_DIST = 200;
	public static final int MAP_BG_SPR_SPEED = 2;
	static boolean s_isAutoTrigger;
	static int s_autoGetWhere;

	static int[] s_curOverlayMessageFocusRect;
	static int s_curTankStageEndTime;
	static int s_curTankCurtainH;

	static int s_curTankStage;
	static boolean s_tankIsEnterGame;
	static int s_proIndex;
	static int s_proType;
	public static int s_curSlingShotTimeLeft;

	static boolean s_shootShooted;
	static int s_slingScore;

	public static int s_curShootTimeLeft;

	static int s_proCGX;

	static int s_proCGY;

	static int s_proTextX;

	static int s_proTextY;

	static int s_proTextAnchor;

	static int s_proCGImageW;

	static int s_proCGImageH;

	static Image s_imgPrologue;

	static Image s_imgSplash;

	static Image s_imgTouchScreen;

	static Image s_imgCopyright;

	static GLLibPlayer s_playerPrologue;

	static GLLibPlayer s_playerUncleWang;

	static int s_curCurtainType;

	static int s_proTime;

	static int s_proTotalTime;

	static int s_proEffectType;

	static int s_proCGGrayTime;

	static boolean s_isMinigameWin;

	static boolean s_isEnterMinigameFromMenu;

	static String s_finaleSuggestion;

	static boolean s_isFinaleSuccess;

	static int s_finaleGirl;

	static int s_curFinaleEndingPage;

	static int s_finaleEndingPageEnd;

	static int s_curSuggestionCurtainTime;

	/**
	 * There is one entry per mission, with three missions here. A mission index outside 0..2
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int MISSION_PAGE_ID[] = { 8, 9, 10 };

	static boolean s_isInGame = false;

	public static int s_CurrentSelect;

	public static String s_genericStringBuffer;
	public static short[] s_genericStringFormat;
	private static Image s_loading;

	private static ASprite s_loading_spr;

	public static int s_CurrentFrame;
	public static long s_BarTimer;
	public static boolean s_UpdateBar;
	public static boolean s_UpdateFan;
	public static int s_FanMode;

	public static int s_loadingOffset;

	public static int s_oldLoadingOffset;

	// Current minigame type
	public static int s_curMinigameType;

	static boolean s_isMaxPower;

	public static final int CHEAT_ENTER_AUGUST_CODE[];
	public static boolean s_cheatEnterAugust;

	/**
	 * The cheat identifiers are the consecutive values 0 through 6, so they can serve directly as
	 * indices into a seven-row table. Adding a cheat means taking the next value, 7.
	 */
	final static public int CHEAT_UNLOCK_ALL_MINIGAME = 0;

	final static public int CHEAT_SHOW_FPS = 1;

	final static public int CHEAT_WIN_LEVEL = 2;

	final static public int CHEAT_ADD_MONEY = 3;

	final static public int CHEAT_ADD_HP = 4;

	final static public int CHEAT_FULL_ATTRIB = 5;

	final static public int CHEAT_ENTER_AUGUST = 6;

	/**
	 * This is a blank final, so the array reference cannot be replaced after class initialization,
	 * although its rows and elements are still writable.
	 */
	public final static int CHEAT_CODE[][];

	public static int[] s_CheatCount;

	public static String m_strLastText;

	public static int scrollTextX, scrollTextY;

	public static boolean is_MENU_ITEM_IGP;

	static boolean s_isCreateEnemyLeft;

	static int s_curEnemyNum;

	static int s_curEnemyInScreen;

	static int s_curPlayerLife;
	static boolean s_tankBonusLifeGiven;

	static int s_curCountDownFrame;

	static GLLibPlayer s_playerBottle;

	public static GLLibPlayer s_playerShootAim;

	public static int[] s_ballonXs;

	public static int[] s_ballonYs;

	public static int[] s_ballonTypes;

	public static int s_curBallonLeft;

	public static int s_flingPDDistance;

	static int s_shootPPX;

	static int s_shootPPY;

	static GLLibPlayer s_playerAim;

	static int s_curAimX;

	static int s_curAimY;

	static boolean s_aimMoveRight;

	static boolean s_breakReplayArea;

	static cActorTank s_playerTank;

	static boolean s_tankIsStageWin;

	static boolean s_tankIsGameOver;

	static boolean s_tankIsPlayerAlive;

	static byte[] s_battleCityMap;

	private static int s_curAIValueLeft;

	private static int s_curValueLeft;

	public static int s_Power;

	public static int s_PCTimer;

	public static int s_MCTimer;

	public static boolean s_ShouldUpdate;

	static boolean s_lusterFade;

	static int s_lusterAlpha;

	public static boolean s_npcFocus;

	public static boolean s_playDlgFocus;

	public static GLLibPlayer s_playerDlgPress;

	public static GLLibPlayer s_playerPress;

	static GLLibPlayer s_playerFocus;

	public static GLLibPlayer s_ShopListIconSel;

	public static GLLibPlayer s_PackageListIconSel;

	public static String s_PackageDesc;

	public static GLLibPlayer s_PlayUp;

	public static GLLibPlayer s_PlayDown;

	public static GLLibPlayer s_PlayPress;

	public static GLLibPlayer s_PlayMiniGame;

	static int s_shopCurSelItemNum;

	static boolean s_isShopSelItemNum;

	static boolean s_shopCanBuyThisNum;

	static boolean s_isStartSelNum;

	static boolean s_isSelNumTimeOver;

	static int s_msgCurNum;

	static int s_mosaicImageW;

	static int s_mosaicImageH;

	static int s_mosaicMaxTileSize;

	static boolean s_isMosaicOver;

	static final String[][] MSG_VKEY_STRS;

	static int s_msgVKeyV;

	static int s_msgVKeyH;

	public static int[] s_MenuIngameOptions;

	public static int s_MenuOptionToState;

	public static String s_OptionsHint;

	static int s_Helppage;

	static int s_Aboutpage;

	public static int s_OptionsSelected;

	static int s_curMapItemSel;

	static GLLibPlayer s_playMap;

	static boolean s_bFadeIn;

	static boolean s_isMosaicTurnClear;

	static boolean s_tutorLock[];

	static int s_fadeFrameCount;

	// Curtain state
	static int s_curCurtainFrame;

	static int s_curCurtainKeepFrame;

	static boolean s_isCurtainStart;

	static boolean s_isCurtainFinish;

	static int s_curCurtainStatus;

	static boolean[] s_curtainKeepEvent;

	static int s_curSelTime;

	public static cActorNPC s_curTalker;

	static TalkBlock s_curTalkBlock;

	static int s_HudLXOffset, s_HudLYOffset;

	static int s_HudRXOffset, s_HudRYOffset;

	static int s_HudLWOffsetMax, s_HudLHOffsetMax;

	static int s_HudRWOffsetMax, s_HudRHOffsetMax;

	static int s_HudOffSpeed;

	static boolean s_HudOff;

	public static boolean s_isSaveInHomeActive, s_isSelSave;

	public static long s_fpsLastTime;
	public static int s_fpsLastFPS, s_fpsFrameCount;

	/**
	 * This is private and a blank final, so only this class can assign it, and only once, during
	 * static initialization.
	 */
	private final static int FONT_PAL[];



    public static final int[] MISSION_GIRL = {0, 1, 2};
    static final int[] TO_NEW_WHERE = {15, 15, 15, 15, 15, 10, 15, 15, 15, 15,
            10, 8};

    static final int[] MON_DOUBLE_BONUS_MINIGAMES = {7, 4, 6, 7, 4, 2, 5, 7, 3,
            4, 7, 7};

    static final int SPLASH_OPTIONS[] = {25};
    static final int SPLASH_OPTIONS_X[] = {400},
            SPLASH_OPTIONS_Y[] = {240};

    static final int SOUND_QUESTION_OPTIONS[] = {6, 7};
    static final int SOUND_QUESTION_OPTIONS_X[] = {105, 150},
            SOUND_QUESTION_OPTIONS_Y[] = {146, 146};

    public static final int MC_ATTRIB[] = {87, 88, 89, 90};

    public static final int MC_ATTRIB_DESC[] = {92, 93, 94, 95};

    /* INGAME_OPTIONS_PAGE */
    static final int MENU_INGAME_OPTIONS_X[] = {400, 260};
    /**
     * Parallel to MENU_INGAME_OPTIONS_X; entry i holds the y coordinate for option i.
     */
    static final int MENU_INGAME_OPTIONS_Y[] = {26, 200};

    /* Map Street Items */
    static final int mapStreetItem[] = {0, 1, 2, 3, 4};

    /* Map Item */
    static final int mapItem[] = {0, 1, 2, 3};

    /* Home Item */
    static final int mapHomeItem[] = {0, 1, 2, 3};

    /* Girl sprites and animations */
    static final int GIRL_NAME_TO_SPRITE[] = {SPR_HMM, SPR_LUCY, SPR_KATE};
    /**
     * The GIRL_NAME_TO_* arrays are parallel, with one column per girl. They must all keep the
     * same length as MISSION_GIRL, which is 3.
     */
    static final int GIRL_NAME_TO_FACE[] = {8, 8, 8};
    static final int GIRL_NAME_TO_STAND[] = {6, 6, 2};
    static final int GIRL_NAME_TO_GO[] = {0, 0, 4};


    /* NPC ITEM */
    static final int NPC_NAME_TO_SPRITE[] = {SPR_MISSGAO, SPR_UNCLEWANG, SPR_JIM, SPR_LINFENG, SPR_MALILI, SPR_POLLY, SPR_LILY, SPR_OBJECTS_SCHOOL};
    /**
     * Parallel to NPC_NAME_TO_SPRITE, with 8 entries each.
     */
    static final int NPC_NAME_TO_STAND[] = {2, 2, 3, 3, 3, 7, 3, 13};

    public static String s_loadingMessage = "";

    private static Image[] s_images = new Image[SPR_NUM];

    static String[] s_tilesetNames = new String[]{"tileset_Shadow.png", "tileset_School_Ground.png",
            "tileset_School_Cover.png", "tileset_Home_Ground.png",
            "tileset_Home_Cover.png", "tileset_Park_Ground.png",
            "tileset_Park_Cover.png", "tileset_Street_Ground.png",
            "tileset_Street_Cover.png"};
    public static byte s_loadingData[] = null,
            s_oldLoadingData[] = null;
    public static final int MENU_MAIN_DEF[] = {45, 35, 82, 36, 37, 39, 40};
    public static final int MENU_MINI_GAME_DEF[] = {88, 86, 89, 87, 85, 90};
    public static final int MENU_INGAME_DEF[] = {57, 59, 60, 61, 62, 63, 64};
    public static final int MENU_ON_OFF_DEF[] = {19, 20};
    public static final int MENU_CONFIRM_DEF[] = {6, 7};
    public static final int MENU_GAME_SHOP_DEF[] = {370};
    public static final int MENU_BUY_DICT_DEF[] = {372, 373};

    /* Menu last state subState */
    public static int s_menuLastIndex[] = new int[8],
            s_menuCurrent[] = new int[20];

    /* Function Control */
    public static boolean s_isSoundEnabled = false;
    static Player s_sndPlayer = null;

    /* Softkey */
    public static int s_softkeyLeft = -1, s_softkeyRight = -1;
    public static boolean s_softkeyDrawBar = false;

    /* Control setup */
    public static int s_overlayBackDirState[] = new int[2],
            s_overlayBackLeftKey[] = new int[4],
            s_overlayBackRightKey[] = new int[4],
            s_overlayBackRSKState[] = new int[2];
    public static int[] s_overlayBackRSK = null;

    /* overlay message queue */
    static String[] s_overlayMessageQueue = new String[30];

    /**
     * Parallel to s_overlayMessageQueue, with the same capacity of 30 and a shared index.
     */
    static int[][] s_overlayMessageFocusRectQueue = new int[30][];
    static int s_overlayMessageQueueIndex = 0;
    static boolean s_isOverlayMessageQueueBlocking = false;

    /* Internal Variable */
    private static String[] _TempSplitedString = new String[32];

    static int[] m_GU_vector = new int[2];

    public static int alpha_mask[] = null;

    static int m_CAMERA_viewPortOffset[] = new int[4];

    static int m_CAMERA_lastRoom = -1, alter_x = 0, alter_y = 0;

    /* phone choose */
    static boolean s_isPhoneChooseGirl = false,
            s_phoneGirlIsChoosen = false;
    static int s_curGirlChoose = 0;

    /* cgplayer */
    static Image s_CGImage = null;
    static GLLibPlayer s_CGPlayer = null;

    /* shop */
    public static boolean s_isShopActive = false;
    public static int s_curShopID = -1;
    public static boolean s_ShopNeedInit = true,
            s_wasShopActive = false;

    /* weather */
    private static int[] s_snowX = new int[50], s_snowY = new int[50],
            s_snowSpeedY = new int[50], s_snowSpeedX = new int[50];
    /**
     * All snow arrays hold 50 entries, one per flake, indexed together.
     */
    private static byte[] s_snowBulk = new byte[50];
    private static boolean s_isInitSnow = false, s_isInitRain = false;

    static GLLibPlayer s_lusterPlayer = null;

    /* Mission active */
    public static boolean s_isMissionActive = false;
    public static int s_curMissionID = 0;
    public static int s_ListItemID[] = null;
    public static boolean s_MissionNeedInit = true,
            s_wasMissionActive = false;

    static boolean s_missionNoteStatus[] = new boolean[3];

    /* Mosaic */
    static int s_mosaicRGB[] = null, s_initMosaicRGB[] = null;
    static int s_curMosaicTileSize = 0;

    /* Tutorial */
    public static boolean[] s_tutorialStatus = new boolean[12];

    /** Dict status */
    public static boolean s_dictUnlock[] = new boolean[3];

    /** Task status */
    public static final int s_taskStatus[] = new int[24];
    public static boolean s_Saved = false;
    public static boolean s_todayReceivedMoney = false;

    /* Cheat key sequences */
    public static final int[] CHEAT_UNLOCK_ALL_MINIGAME_CODE = {16, 17, 7, 9, 7, 9, 17};
    public static final int[] CHEAT_SHOW_FPS_CODE = {16, 17, 7, 15, 12, 15, 17};
    public static boolean s_cheatShowFPS = false;
    public static final int[] CHEAT_WIN_LEVEL_CODE = {16, 17, 7, 15, 13, 15, 17};
    public static final int[] CHEAT_ADD_MONEY_CODE = {16, 17, 7, 9, 7, 15, 17};
    public static final int[] CHEAT_ADD_HP_CODE = {16, 17, 7, 9, 7, 13, 17};
    public static final int[] CHEAT_FULL_ATTRIB_CODE = {16, 17, 7, 9, 15, 9, 17};

    /* Defaults for the remaining shared game state */
    static {
        // This must be assigned before CHEAT_CODE is built on the next line, or that entry would
        // be null. Every sequence is 7 keys, starting 16, 17, 7 and ending 17.
        CHEAT_ENTER_AUGUST_CODE = new int[]{16, 17, 7, 9, 15, 13, 17};
        s_cheatEnterAugust = false;
        // The row order is the cheat index, and s_CheatCount holds one progress counter per row.
        // Adding a sequence here resizes the counters automatically.
        CHEAT_CODE = new int[][]{CHEAT_UNLOCK_ALL_MINIGAME_CODE,
                CHEAT_SHOW_FPS_CODE, CHEAT_WIN_LEVEL_CODE, CHEAT_ADD_MONEY_CODE,
                CHEAT_ADD_HP_CODE, CHEAT_FULL_ATTRIB_CODE, CHEAT_ENTER_AUGUST_CODE};
        s_CheatCount = new int[CHEAT_CODE.length];
        m_strLastText = "";
        scrollTextX = 5;
        scrollTextY = 25;
        is_MENU_ITEM_IGP = false;
        s_scrollOff = false;
        s_GameHint = 341;
        s_TipTimer = 12000;
        s_tutorLock = new boolean[10];
        s_tutorIGMPackage = 0;
        s_autoGetWhere = -1;
        s_HintIndex = 0;
        s_playerLoading = null;
        s_curMinigameType = -1;
        s_isMinigameWin = false;
        s_flingPDDistance = 0;
        s_ballonXs = null;
        s_ballonYs = null;
        s_ballonTypes = null;
        s_shootShooted = false;
        s_slingScore = 0;
        s_battleCityMap = null;
        s_Power = 0;
        s_PCTimer = 0;
        s_MCTimer = 0;
        s_ShouldUpdate = true;
        s_CurrentFrame = 0;
        s_BarTimer = 0L;
        s_UpdateBar = true;
        s_UpdateFan = false;
        s_FanMode = 2;
        // A 4x3 key grid indexed [row][column], for example row 2, column 1 is "8". s_msgVKeyV and
        // s_msgVKeyH start at -1.
        MSG_VKEY_STRS = new String[][]{{"1", "2", "3"},
                {"4", "5", "6"}, {"7", "8", "9"},
                {"\u56de\u5220", "0", "\u53d1\u9001"}};
        s_msgVKeyV = -1;
        s_msgVKeyH = -1;
        s_MenuIngameOptions = new int[]{61, 77};
        s_MenuOptionToState = STATE_MENU_INGAME;
        s_OptionsHint = "";
        s_Helppage = 1;
        s_Aboutpage = 1;
        s_OptionsSelected = 0;
        s_curMapItemSel = 0;
        s_playMap = null;
        s_bFadeIn = false;
        s_fadeFrameCount = -1;
        s_curCurtainFrame = 0;
        s_curCurtainKeepFrame = 0;
        s_isCurtainStart = false;
        s_isCurtainFinish = false;
        s_curCurtainStatus = 0;
        s_curtainKeepEvent = new boolean[2];
        s_curTalker = null;
        s_curTalkBlock = null;
        s_TipOffset = 0;
        s_TipOffsetMax = 0;
        s_HudLXOffset = 0;
        s_HudLYOffset = 0;
        s_HudRXOffset = 0;
        s_HudRYOffset = 0;
        s_HudLWOffsetMax = 0;
        s_HudLHOffsetMax = 0;
        s_HudRWOffsetMax = 0;
        s_HudRHOffsetMax = 0;
        s_HudOffSpeed = 15;
        s_HudOff = false;
        s_isSaveInHomeActive = false;
        s_isSelSave = false;
        s_refreshAll = false;
        s_showBG = true;
        s_font = null;
        s_fontBig = null;
        FONT_PAL = new int[]{0xFFFFFF, 0, 0xFF0000,
                0, 0x00FF00, 0, 0x888888,
                0xFFFFFFFF, 0xFF0000, 0xFFFFFF,
                0, 0xFFFFFFFF, 0x98D8FF,
                0xFFFFFFFF, 0x800080, 0xFFFFFFFF,
                0xC04000, 0xFFFFFFFF, 0x808000,
                0xFFFFFFFF};
        s_fpsFrameCount = 0;
        s_fpsLastTime = 0L;
        s_fpsLastFPS = 0;
    }

    public static void StateMachine_Init() {
        s_stateCurrent = STATE_INIT;
        s_stateLast = -1;
        s_stateNext = -1;
        s_stateExitCurrent = false;
        // With s_stateEnterNext already true, the first update sends enter to state 1 without any
        // exit.
        s_stateEnterNext = true;
        s_stateFrameCounter = 0;
        s_stateTime = 0;
        s_subState = 0;
    }

    /**
     * Only requests a change. The exit/enter sequence runs on the next StateMachine_Update.
     */
    public static void SwitchState(int p_stateID) {
        s_stateNext = p_stateID;
        s_stateExitCurrent = true;
        // Input is blocked for 500 ms, so a key held across the switch does not act in the new
        // state.
        DisableKeys(500);
    }

    /**
     * Message ids as used here are 0 enter, 1 update, 2 paint and 3 exit. Dispatch follows
     * s_stateCurrent, which changes only inside StateMachine_Update.
     */
    public static void StateMachine_SendMessage(int message)
            throws Exception {
        switch (s_stateCurrent) {
            case STATE_INIT:
                game_handleMessage_STATE_INIT(message);
                break;
            case STATE_LOGO:
                game_handleMessage_STATE_LOGO(message);
                break;
            case STATE_SOUND_QUESTION:
                game_handleMessage_STATE_SOUND_QUESTION(message);
                break;
            case STATE_SPLASH:
                game_handleMessage_STATE_SPLASH(message);
                break;
            case STATE_MENU_MAIN:
                game_handleMessage_STATE_MENU_MAIN(message);
                break;
            case STATE_PROLOGUE:
                game_handleMessage_STATE_PROLOGUE(message);
                break;
            case STATE_MAP_MAIN:
                game_handleMessage_STATE_MAP_MAIN(message);
                break;
            case STATE_MAP_HOME:
                game_handleMessage_STATE_MAP_HOME(message);
                break;
            case STATE_MAP_STREET:
                game_handleMessage_STATE_MAP_STREET(message);
                break;
            case STATE_LOADING:
                game_handleMessage_STATE_LOADING(message);
                break;
            case STATE_GAMEPLAY:
                game_handleMessage_STATE_GAMEPLAY(message);
                break;

            case STATE_MINIGAME:
                game_handleMessage_STATE_MINIGAME(message);
                break;

            case STATE_MENU_INGAME:
                game_handleMessage_STATE_MENU_INGAME(message);
                break;
            case STATE_MENU_INGAME_RMB_SHOP:
                game_handleMessage_STATE_MENU_INGAME_RMB_SHOP(message);
                break;

            case STATE_MENU_INGAME_BUY_DICT:
                game_handleMessage_STATE_MENU_INGAME_BUY_DICT(message);
                break;
            case STATE_MENU_INGAME_VIEW_PACKAGE:
                game_handleMessage_STATE_MENU_INGAME_VIEW_PACKAGE(message);
                break;
            case STATE_MENU_INGAME_OPTIONS:
                game_handleMessage_STATE_MENU_INGAME_OPTIONS(message);
                break;

            case STATE_MENU_HELP:
                game_handleMessage_STATE_MENU_HELP(message);
                break;
            case STATE_MENU_MINIGAME:
                game_handleMessage_STATE_MENU_MINIGAME(message);
                break;
            case STATE_MENU_ABOUT:
                game_handleMessage_STATE_MENU_ABOUT(message);
                break;

            case STATE_FINALE:
                game_handleMessage_STATE_FINALE(message);
                break;
            // An unregistered state only logs here. s_stateCurrent is left unchanged, so this
            // repeats on every message.
            default:
                Dbg("State [" + s_stateCurrent + "] is undefined.");
                Dbg("Please make sure to register any state");
                Dbg("Going to Main Menu");
                break;
        }// switch

    }

    /**
     * Runs once per frame. The order is fixed: cheat input is checked first. A pending exit is
     * then finished before any enter is sent. Enter runs before update, so a new state gets
     * message 0 and then message 1 in the same frame.
     */
    public static void StateMachine_Update() throws Exception {
        CheatUnlockUpdate();

        // Set only by SwitchState. If SwitchState is called twice before this runs, only the last
        // target is entered. The skipped state gets neither enter nor exit.
        if (s_stateExitCurrent) {

            // Message 3 (exit) goes to the old state, because s_stateCurrent has not been
            // reassigned yet. Moving this below the swap would send exit to the new state.
            StateMachine_SendMessage(MESSAGE_EXIT);

            s_stateExitCurrent = false;
            s_stateEnterNext = true;
            s_stateLast = s_stateCurrent;
            s_stateCurrent = s_stateNext;
            s_stateNext = -1;
        }

        if (s_stateEnterNext) {

            s_stateEnterNext = false;
            // Counters are reset before message 0, so the enter handler always sees frame 0 and
            // time 0.
            s_stateFrameCounter = 0;
            s_stateTime = 0;

            StateMachine_SendMessage(MESSAGE_ENTER);

        }

        // While the overlay is up, the state receives no update message and the overlay message
        // queue is not advanced.
        if (s_overlayIsActive) // overlay menu active
        {
            Overlay_Update();

            Hud_Off_Update();

            if (interface_isMoving()) {
                s_refreshAll = true;
            }

            // check if we exited
            if (!s_overlayIsActive) {
                // Keys are reset before the state resumes, so the press that closed the overlay is
                // not also handled by the state in the same frame.
                ResetKey();
                StateMachine_SendMessage(MESSAGE_UPDATE);
            }

        } else {
            OverlayMessageQueue_Update();
            StateMachine_SendMessage(MESSAGE_UPDATE);
        }

        // Counted after the update, so in the first update after entering, s_stateFrameCounter is
        // 0.
        s_stateFrameCounter++;
        s_stateTime += s_game_frameDT;
    }

    public static void StateMachine_Paint() throws Exception {
        // With the overlay active, the state and overlay are repainted only on frames where
        // s_refreshAll is set. On other frames the previous screen is left as it is.
        if (s_overlayIsActive) {
            if (s_refreshAll) {
                StateMachine_SendMessage(MESSAGE_PAINT);
                Overlay_Paint();
                Overlay_PaintSoftkeys();
            }
        } else {
            StateMachine_SendMessage(MESSAGE_PAINT);
            Softkeys_Paint();
        }
        // Sprite 13, frame 0, is painted at (400, 160) after everything else, so it stays on top
        // in both branches. It is skipped until sprite 13 is loaded.
        if (null != s_gameSprites && null != s_gameSprites[SPR_DEMO]) {
            s_gameSprites[SPR_DEMO].PaintFrame(g, 0, 400, 160, 0);
        }
    }

    /**
     * Each location group skips three of sprites 17, 21, 22 and 23 and keeps exactly one.
     * Locations 0-4 and 15 keep 17, 5-9 keep 23, 10-13 keep 21, and 14 keeps 22. An unknown
     * location loads all four.
     */
    public static boolean Loading_SpriteShouldLoad(int sprID) {
        boolean shouldLoad = true;
        // The grouping here must match getTileSpriteGround, which splits locations into the same
        // four sets.
        switch (TaskManager.s_curWhere) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 15:
                if (sprID == SPR_OBJECTS_PARK || sprID == SPR_OBJECTS_STREET || sprID == SPR_OBJECTS_HOME) {
                    shouldLoad = false;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (sprID == SPR_OBJECTS_PARK || sprID == SPR_OBJECTS_HOME || sprID == SPR_OBJECTS_SCHOOL) {
                    shouldLoad = false;
                }
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                if (sprID == SPR_OBJECTS_PARK || sprID == SPR_OBJECTS_STREET || sprID == SPR_OBJECTS_SCHOOL) {
                    shouldLoad = false;
                }
                break;
            case 14:
                if (sprID == SPR_OBJECTS_STREET || sprID == SPR_OBJECTS_HOME || sprID == SPR_OBJECTS_SCHOOL) {
                    shouldLoad = false;
                }
                break;
            default:

                break;
        }// switch
        return shouldLoad;
    }

    public static boolean shouldLoadNpc(int sprID) {
        return true;
    }

    public static boolean hasNpcCurWhere(int npcID) {
        boolean has = false;
        // A null NPC list means no NPC is present, so this returns false. The lookup is a linear
        // scan, and duplicates do not matter.
        if (null != TaskManager.s_curNPCList) {
            for (int i = 0; i < TaskManager.s_curNPCList.length; i++) {
                if (TaskManager.s_curNPCList[i] == npcID) {
                    has = true;
                    break;
                }// if
            }// for i
        }// if
        return has;
    }

    public static boolean hasGirlCurWhere(int girlID) {
        boolean has = false;
        if (null != TaskManager.s_curGirlList) {
            for (int i = 0; i < TaskManager.s_curGirlList.length; i++) {
                if (TaskManager.s_curGirlList[i] == girlID) {
                    has = true;
                    break;
                }// if
            }// for i
        }// if
        return has;
    }

    public static int Loading_SpritePalMask(int sprID) {
        return 1;
    }

    /**
     * Sprites 16, 18 and 19 are the entries of GIRL_NAME_TO_SPRITE. This list, 14, 16, 18, 19,
     * must stay identical to the one in Loading_ShouldFreeSpriteData.
     */
    public static boolean Loading_ShouldCacheSprite(int sprID) {
        boolean shouldCache = true;

        switch (sprID) {
            case SPR_MC:
            case SPR_HMM:
            case SPR_LUCY:
            case SPR_KATE:
                shouldCache = false;
                break;
            default:
                break;
        }

        return shouldCache;
    }

    /**
     * These four sprites keep their raw data because they are not cached. Freeing that data would
     * leave them with nothing to draw from.
     */
    public static boolean Loading_ShouldFreeSpriteData(int sprID) {
        boolean shouldFree = true;

        switch (sprID) {
            case SPR_MC:
            case SPR_HMM:
            case SPR_LUCY:
            case SPR_KATE:
                shouldFree = false;
                break;
            default:
                break;
        }

        return shouldFree;
    }

    public static boolean Loading_ShouldCacheAsRGB(int sprID) {
        return false;
    }

    /**
     * Uses the same location groups as Loading_SpriteShouldLoad. For example, location 12 gives 3
     * and location 15 gives 1.
     */
    public static int getTileSpriteGround(int where) {
        int id = -1;

        switch (where) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 15:
                id = 1;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                id = 7;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                id = 3;
                break;
            case 14:
                id = 5;
                break;
            // An unknown location returns -1, so callers must check for it before using the id.
            default:
                break;
        }

        return id;
    }

    /**
     * The result is the same for every location; the where argument is ignored.
     */
    public static int getTileSpriteCover(int where) {
        return 2;
    }



	/*
	 * Loading-state fields and the step logic that runs each loading type.
	 */

    public static void Loading_Reset() {
        s_loadingIsFinished = false;
        s_loadingIsStarted = true;
        s_loadingCurrentStep = 0;

        Loading_SetDebugMessage("");
        
        // Each count is the number of Loading_Update calls, one step per call. Steps without a
        // case in Loading_Update still use up a call. Any other type keeps the previous count.
        switch (s_loadingType) {
            case LOADING_TYPE_LOGO:
                s_loadingTotalSteps = LOADING_LOGO_TOTAL_STEPS;
                break;
            case LOADING_TYPE_SYSTEM:
                s_loadingTotalSteps = LOADING_SYSTEM_TOTAL_STEPS;
                break;

            case LOADING_TYPE_MM:
                s_loadingTotalSteps = LOADING_MM_TOTAL_STEPS;
                break;
            case 3:
                s_loadingTotalSteps = UNLOADING_MM_TOTAL_STEPS;
                break;

            case LOADING_TYPE_GAMEPLAY:
                s_loadingTotalSteps = LOADING_GAMEPLAY_TOTAL_STEPS;
                break;
            case 5:
                s_loadingTotalSteps = UNLOADING_GAMEPLAY_TOTAL_STEPS;
                break;
            case LOADING_TYPE_MAP:
                s_loadingTotalSteps = LOADING_MAP_TOTAL_STEPS;
                break;
            case LOADING_TYPE_MINIGAME:
                s_loadingTotalSteps = LOADING_MINIGAME_TOTAL_STEPS;
                break;
            case 8:
                s_loadingTotalSteps = UNLOADING_MINIGAME_TOTAL_STEPS;
                break;
            case LOADING_TYPE_HELP:
                s_loadingTotalSteps = LOADING_HELP_TOTAL_STEPS;
                break;
            default:
                break;
        }

        // Clearing these resets the leftover data and offsets from the previous load.
        s_loadingData = null;
        s_loadingOffset = 0;
        s_oldLoadingData = null;
        s_oldLoadingOffset = 0;
    }

    /**
     * This returns true only once per load, because it clears the started flag and the next state
     * when it switches.
     */
    public static boolean Loading_CheckComplete() {
        if (s_loadingIsStarted && s_loadingIsFinished) {
            SwitchState(s_loadingNextState);
            s_loadingIsStarted = false;
            s_loadingNextState = -1;
            return true;
        }
        return false;
    }

    public static void Loading_Update() {
        int i;
        try {
            if (s_loadingType == LOADING_TYPE_SYSTEM) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;

                    case 0:
                        Math_Init("/F1.png", 0, 1);
                        GLLib.Math_RandSetSeed(System
                                .currentTimeMillis());
                        break;

                    case 1:
                        Pack_Open("/F10.png");
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Steps 2 to 6 load pack sprites 0 to 4 into slots 9 to 13.
                        i = s_loadingCurrentStep - LOADING_SYSTEM_COMMON_SPRITE_START;
                        s_gameSprites[i + SPR_COMMON_START] = LoadSprite(i, 1,
                                Loading_ShouldCacheSprite(i + SPR_COMMON_START),
                                Loading_ShouldFreeSpriteData(i + SPR_COMMON_START),
                                false, i + SPR_COMMON_START);
                        break;

                    case 7:
                        Pack_Close();
                        break;

                    case 8:
                        // All three players take their animations from slot 10, which step 3
                        // loads.
                        s_playerPress = new GLLibPlayer();
                        s_playerPress.SetSprite(s_gameSprites[10]);
                        s_playerPress.SetAnim(1, -1);
                        
                        s_playerDlgPress = new GLLibPlayer();
                        s_playerDlgPress.SetSprite(s_gameSprites[10]);
                        s_playerDlgPress.SetAnim(2, -1);

                        s_playerFocus = new GLLibPlayer();
                        s_playerFocus.SetSprite(s_gameSprites[10]);
                        s_playerFocus.SetAnim(14, -1);
                        break;

                    // Steps 9 and 10 do nothing, but they still count toward the 12 steps.
                    case 11:
                        Text_LoadTextFromPack("/F25.png", 0);
                        break;
                }
                // Memory is collected after every type 1 step, so large loads are spread across
                // frames.
                Gc();
            }
            else if (s_loadingType == LOADING_TYPE_MM) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;
                }
            }
            else if (s_loadingType == 3) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;
                }
            }
            else if (s_loadingType == LOADING_TYPE_GAMEPLAY) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;

                    case 0:
                        Text_LoadTextFromPack("/F25.png", 1);
                        break;

                    case 1:
                        if(TaskManager.s_shouldReload) {
                            TaskManager.load(TaskManager.s_curMon);
                            if(s_Saved) {
                                int taskSta[] = TaskManager.getTaskList();
                                // A -1 in the first entry means no task status was stored. The
                                // copy reads one stored entry per task, so s_taskStatus must be at
                                // least as long as the task list.
                                if(taskSta != null && s_taskStatus[0] != -1) {
                                    for (int j = 0; j < taskSta.length; j++) {
                                        taskSta[j] = s_taskStatus[j];
                                    }
                                }
                            }
                            
                            Pack_Open("/F4.png");
                            byte[] data = Pack_ReadData(0);
                            // Item and shop data share one blob. Item.load returns the offset
                            // where the shop data begins.
                            int offset = Item.load(data);
                            Shop.load(data, offset);
                            Pack_Close();
                            // Discounts are applied after both item and shop data are loaded.
                            Item.discountItems();

                            TaskManager.s_curWeather = 0;
                        }
                        // These lists are rebuilt for the current area on every load, including
                        // when no reload happens.
                        TaskManager.s_curNPCList = TaskManager.getNpcList(TaskManager.s_curWhere);
                        TaskManager.s_curGirlList = TaskManager.getGirlList(TaskManager.s_curWhere);
                        TaskManager.s_scriptGirls = TaskManager.getScriptNPCList(TaskManager.s_curWhere);
                        // Clearing the flag makes later loads skip the task, item and shop reload
                        // until it is set again.
                        TaskManager.s_shouldReload = false;
                        break;
                        
                    case 2:
                        Pack_Open("/F11.png");
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        // Steps 3 to 23 load pack sprites 0 to 20 into slots 14 to 34. For
                        // example, step 5 loads sprite 2 into slot 16. A sprite that is not wanted
                        // leaves its slot null.
                        i = s_loadingCurrentStep - LOADING_GAMEPLAY_SPRITES_START;
                        if(Loading_SpriteShouldLoad(i + SPR_INGAME_START)) {
                            s_gameSprites[i + SPR_INGAME_START] = LoadSprite(i,
                                    Loading_SpritePalMask(i + SPR_INGAME_START),
                                    Loading_ShouldCacheSprite(i + SPR_INGAME_START),
                                    Loading_ShouldFreeSpriteData(i + SPR_INGAME_START),
                                    Loading_ShouldCacheAsRGB(i + SPR_INGAME_START),
                                    i + SPR_INGAME_START);
                        }
                        else {
                            s_gameSprites[i + SPR_INGAME_START] = null;
                        }
                        break;

                    case 24:
                        Pack_Close();
                        break;

                    case 25: // LAYERS
                        Pack_Open("/F7.png");
                        break;
                    case 26:
                        // Area n reads layer entry n + 1.
                        Loading_LoadLayer(Pack_ReadData(TaskManager.s_curWhere + 1));
                        break;
                    case 27: // /LAYERS
                        Pack_Close();
                        break;

                    case 28:
                        Loading_SetDebugMessage("OPEN SPRITES PACK --");
                        Pack_Open("/F5.png");
                        break;
                    case 29: // SPRITES
                        Loading_SetDebugMessage("SPRITES --");
                        // Slot 7 always gets pack sprite 0. Slots 6 and 8 get the ground tile
                        // sprite for the area and the sprite after it.
                        s_gameSprites[SPR_TILESET_SHADOW] = LoadSprite(0,
                                1, true, true, SPR_TILESET_SHADOW, 0);
                        int idx = getTileSpriteGround(TaskManager.s_curWhere);
                        s_gameSprites[SPR_TILESET_GROUND] = LoadSprite(idx,
                                1, true, true, SPR_TILESET_GROUND, idx);
                        s_gameSprites[SPR_TILESET_COVER] = LoadSprite(idx + 1,
                                1, true, true, SPR_TILESET_COVER, idx + 1);
                        break;
                    case 30:
                        Loading_SetDebugMessage("CLOSE SPRITES PACK --");
                        Pack_Close();
                        break;

                    case 31: // TILESETS
                        Pack_Open("/F6.png");
                        break;
                    case 32:
                        for (int layer = 0; layer < 4; ++layer) {
                            ASprite tsp = s_gameSprites[layer + SPR_TILESET_GROUND];
                            // layer 3 is loaded even without a sprite: it feeds the collision map
                            if (tsp == null && layer != 3) {
                                continue;
                            }

                            // Each area owns 12 consecutive tileset entries, three per layer. For
                            // example, area 2, layer 1 reads entries 27, 28 and 29.
                            GLLibPlayer.Tileset_LoadLayer(layer,
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 0 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 1 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 2 + layer * 3), tsp, 0, 16, 0, 0);
                        }

                        // The collision map is built from tileset layer 3, so that layer must be
                        // loaded first. It is destroyed right after because only its collision
                        // data is kept.
                        COL_InitCollisionMap(0);
                        COL_LoadCollisionMap(3, null);
                        GLLibPlayer.Tileset_Destroy(3);
                        COL_InitObjCollision();
                        break;
                    case 33:
                        Pack_Close();
                        break;

                    case 34:
                        Loading_SetDebugMessage("ENTITIES --");
                        Loading_InitGame();
                        break;
                        
                }
            }
            else if (s_loadingType == 5) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;
                    case 0:
                        Loading_UnloadGamePlay();
                        break;
                }
            }
            else if (s_loadingType == LOADING_TYPE_MAP) {
                switch (s_loadingCurrentStep) {
                    case 0:
                        // Type 6 changes area without loading sprites again. It reuses the tile
                        // sprites in slots 6 to 9 from an earlier type 4 load, and it clears the
                        // actors first so that Loading_InitGame starts empty.
                        cActor.ActorLists_ClearAll();
                        break;
                    case 1:
                        TaskManager.s_curNPCList = TaskManager.getNpcList(TaskManager.s_curWhere);
                        TaskManager.s_curGirlList = TaskManager.getGirlList(TaskManager.s_curWhere);
                        TaskManager.s_scriptGirls = TaskManager.getScriptNPCList(TaskManager.s_curWhere);
                        break;
                    case 2:
                        Pack_Open("/F7.png");
                        break;
                    case 3:
                        Loading_LoadLayer(Pack_ReadData(TaskManager.s_curWhere + 1));
                        break;
                    case 4:
                        Pack_Close();
                        break;
                    // Steps 5 to 7 do nothing, but they still count toward the 12 steps.
                    case 8:
                        Pack_Open("/F6.png");
                        break;
                    case 9:
                        for (int layer = 0; layer < 4; ++layer) {
                            ASprite tsp = s_gameSprites[layer + SPR_TILESET_GROUND];
                            if (tsp == null && layer != 3) {
                                continue;
                            }

                            GLLibPlayer.Tileset_LoadLayer(layer,
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 0 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 1 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 2 + layer * 3), tsp, 0, 16, 0, 0);
                        }

                        COL_InitCollisionMap(0);
                        COL_LoadCollisionMap(3, null);
                        GLLibPlayer.Tileset_Destroy(3);
                        COL_InitObjCollision();
                        break;
                    case 10:
                        Pack_Close();
                        break;
                    case 11:
                        Loading_SetDebugMessage("ENTITIES --");
                        Loading_InitGame();
                        // The player is moved only when both target coordinates are non-negative.
                        // Otherwise it keeps the position Loading_InitGame gave it.
                        if(TaskManager.s_toX >= 0 && TaskManager.s_toY >= 0) {
                            s_playerMC.SetPos(TaskManager.s_toX, TaskManager.s_toY);
                            s_playerMC.m_MCHAR_currentDir = TaskManager.s_initDir;
                        }
                        break;
                    default:
                        break;
                }
            }
            else if(s_loadingType == LOADING_TYPE_MINIGAME) {
                switch (s_loadingCurrentStep) {
                    case 1:
				    	loadMinigameSprite();
       				 	break;
				    default:
				        break;
		        }
            }
            else if(s_loadingType == 8) {
            	switch (s_loadingCurrentStep) {
 					case 1:
						unloadMinigameSprite();
						break;
						
 					// The minigame type is cleared only on the last step, after its sprites were
 					// unloaded in step 1.
 					case 4:
             			s_curMinigameType = -1;
             			break;
             			
				    default:
				        break;
		        }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A step that throws is caught above and still counts, so a failed step never stalls
        // loading. It only leaves its work undone.
        if (!s_loadingIsFinished) {
            ++s_loadingCurrentStep;

            // Types 2 and 3 have zero steps, so they finish on their first call.
            if (s_loadingCurrentStep >= s_loadingTotalSteps) {
                s_loadingIsFinished = true;
            }
        }
    }




    /**
     * Parses a layer as a run of records, each starting with a type byte followed by that type's
     * fields. Every field must be read in the exact stored order, or all later records are
     * misparsed. The previous loading buffer is saved and restored around the parse.
     */
    public static void Loading_LoadLayer(byte[] data) {
        int actorLayer;
        int actorID;
        cActor actor;

        int talker_girl = 0;
        int talker_npc = 0;

        Loading_SetData(data, 0);
        int[] pos = new int[3];
        int[] actorData = null;
        // Loading_IsEnd is true while unread bytes remain, so the loop runs until the buffer is
        // used up.
        while (Loading_IsEnd()) {
            // Each record gets a new, zeroed parameter array.
            actorData = new int[25];
            actorLayer = Loading_GetUInt8();
            switch (actorLayer) {
                case LIST_OBJECTLAYER.LEVELOPTIONS: {
                    // Type 2 carries one byte, which is skipped.
                    Loading_GetUInt8();
                    break;
                }
                case LIST_OBJECTLAYER.DECORATIONELEMENT: {
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    // Stored sprite indices are relative to slot 14. Slots 14 to 34 are the ones
                    // cleared by Loading_UnloadGamePlay.
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    int collisionW = Loading_GetUInt16();
                    int collisionH = Loading_GetUInt16();
                    int defaultAnim = Loading_GetShort();
                    boolean enable = Loading_GetBoolean();
                    // All fields of this record have already been read, so a missing sprite skips
                    // the actor without misaligning the stream.
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(IActorType.DECORATION, pos);
                        actor.m_actorID = actorID;
                        actor.m_actorIDInType = actor.m_actorID;
                        actor.SetSprite(s_gameSprites[spriteIdx]);

                        actor.SetAnim(defaultAnim, -1);
                        actor.Init();
                        if (enable) {
                            actor.Enable();
                        } else {
                            actor.Disable();
                        }

                        actor.SetCollidRect(0, 0, collisionW, collisionH);
                    }
                    break;
                }
                case LIST_OBJECTLAYER.MAINCHARACTER: {
                    //MC
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    // The player always comes from the layer data. A later type 4 record replaces
                    // s_playerMC.
                    cActorMC actor_mc = (cActorMC) cActorMC.Create(IActorType.MC, IActorLists.MAIN, pos);
                    actor_mc.m_actorID = actorID;
                    actor_mc.m_actorIDInType = actorID;
                    s_playerMC = actor_mc;
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    int initDir = Loading_GetShort();
                    // The player's collision box is fixed at 20x10 and not taken from the data.
                    actor_mc.SetCollidRect(MC_COLLID_X, MC_COLLID_Y, MC_COLLID_W, MC_COLLID_H);

                    actor_mc.SetSprite(s_gameSprites[spriteIdx]);
                    actor_mc.m_MCHAR_currentDir = initDir;
                    // Saved items and parameters are applied before Init. Either may be null, in
                    // which case it is left unset.
                    if (s_MCItems != null) {
                        actor_mc.setItems(s_MCItems, s_MCItems.length);
                    }
                    if (s_MCData != null) {
                        actor_mc.SetParam(s_MCData, s_MCData.length);
                    }
                    actor_mc.Init();
                    actor_mc.Enable();
                    break;
                }
                case LIST_OBJECTLAYER.ITEMINHOME: {
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    int activeX = Loading_GetShort();
                    int activeY = Loading_GetShort();
                    int activeW = Loading_GetShort();
                    int activeH = Loading_GetShort();
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    int homeItemType = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(IActorType.TRIGGER_HOMEITEM, pos);
                        actor.m_actorID = actorID;

                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.SetActiveRect(activeX, activeY, activeW, activeH);
                        actorData[HOME_ITEM_PARAM_TYPE] = homeItemType;
                        actor.m_actorIDInType = actorData[HOME_ITEM_PARAM_TYPE];
                        actor.SetParam(actorData, HOME_ITEM_PARAM_NUM);
                        actor.Init();
                    }
                    break;
                }
                case LIST_OBJECTLAYER.NPC: {
                    // Talker slots are filled with the current girls first, then with the current NPCs
                    Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    int activeX = Loading_GetShort();
                    int activeY = Loading_GetShort();
                    int activeW = Loading_GetShort();
                    int activeH = Loading_GetShort();
                    Loading_GetShort();
                    Loading_GetShort();
                    // Once both lists are used up, further talker records are consumed and no
                    // actor is created.
                    if (TaskManager.s_curGirlList == null || talker_girl >= TaskManager.s_curGirlList.length) {
                        if (TaskManager.s_curNPCList != null && talker_npc < TaskManager.s_curNPCList.length) {
                            cActorNPC actor_npc = (cActorNPC) cActorNPC.Create(IActorType.NPC, IActorLists.MAIN, pos);
                            actor_npc.m_talkerID = TaskManager.s_curNPCList[talker_npc];
                            actor_npc.m_actorIDInType = actor_npc.m_talkerID;
                            actor_npc.SetSprite(s_gameSprites[NPC_NAME_TO_SPRITE[actor_npc.m_talkerID]]);
                            int defaultAnim = NPC_NAME_TO_STAND[TaskManager.s_curNPCList[talker_npc]];
                            actor_npc.SetAnim(defaultAnim, -1);
                            actor_npc.SetActiveRect(activeX, activeY, activeW, activeH);
                            actor_npc.Init();
                            // The north-facing animation is taken to sit two entries before the
                            // standing one in the sprite, e.g. stand 5 gives north 3.
                            actor_npc.SetNorthAnim(defaultAnim - 2);
                            ++talker_npc;
                            break;
                        }
                    } else {
                        cActorNPC actor_girl = (cActorNPC) cActorNPC.Create(IActorType.GIRL, IActorLists.MAIN, pos);
                        actor_girl.m_talkerID = TaskManager.s_curGirlList[talker_girl];
                        actor_girl.m_actorIDInType = actor_girl.m_talkerID;
                        actor_girl.SetSprite(s_gameSprites[GIRL_NAME_TO_SPRITE[actor_girl.m_talkerID]]);
                        int defaultAnim = GIRL_NAME_TO_STAND[actor_girl.m_talkerID];
                        actor_girl.SetAnim(defaultAnim, -1);
                        actor_girl.SetActiveRect(activeX, activeY, activeW, activeH);
                        // The parameter is 1 only for the girl whose talker ID is 0.
                        actorData[0] = actor_girl.m_talkerID == 0 ? 1 : 0;
                        actor_girl.SetParam(actorData, 1);
                        actor_girl.Init();
                        actor_girl.SetNorthAnim(defaultAnim - 2);
                        ++talker_girl;
                        break;
                    }
                    break;
                }
                case LIST_OBJECTLAYER.ENTER: {
                    //ENTER
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    int activeX = Loading_GetShort();
                    int activeY = Loading_GetShort();
                    int activeW = Loading_GetShort();
                    int activeH = Loading_GetShort();
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    // Unlike the other types, a missing sprite here only asserts, and the actor is
                    // still created.
                    if (s_gameSprites[spriteIdx] == null) {
                        GLLib.Assert(false, "Error: wrong sprite in loading Actor.Enter, id: " + actorID);
                    }
                    actor = cActor.Create(IActorType.TRIGGER_AREA, pos);
                    actor.m_actorID = actorID;

                    actor.SetSprite(s_gameSprites[spriteIdx]);
                    actor.SetAnim(defaultAnim, -1);

                    actor.SetActiveRect(activeX, activeY, activeW, activeH);
                    actorData[DOOR_PARAM_TO_WHERE] = Loading_GetUInt8();
                    actor.m_actorIDInType = actorData[DOOR_PARAM_TO_WHERE];
                    actorData[DOOR_PARAM_TO_X] = Loading_GetShort();
                    actorData[DOOR_PARAM_TO_Y] = Loading_GetShort();
                    actorData[DOOR_PARAM_INIT_DIR] = Loading_GetShort();
                    // Z is a signed byte, so stored values cover -128..127.
                    int posZ = Loading_GetByte();
                    actor.SetPosZ(posZ);
                    // The fifth parameter records whether a task exists for this entrance's ID at
                    // load time.
                    actorData[DOOR_PARAM_HAS_TASK] = TaskManager.hasTask(actorData[DOOR_PARAM_TO_WHERE]) ? 1 : 0;
                    actor.SetParam(actorData, DOOR_PARAM_NUM);
                    actor.Init();
                    break;
                }
                case LIST_OBJECTLAYER.SHOP: {
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    int activeX = Loading_GetShort();
                    int activeY = Loading_GetShort();
                    int activeW = Loading_GetShort();
                    int activeH = Loading_GetShort();
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    actorData[SHOP_PARAM_TYPE] = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(IActorType.TRIGGER_SHOP, pos);
                        actor.m_actorID = actorID;

                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.SetActiveRect(activeX, activeY, activeW, activeH);
                        actor.m_actorIDInType = actorData[SHOP_PARAM_TYPE];
                        actor.SetParam(actorData, SHOP_PARAM_NUM);
                        actor.Init();
                        break;
                    }
                    break;
                }
                case LIST_OBJECTLAYER.MINIGAME: {
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    int activeX = Loading_GetShort();
                    int activeY = Loading_GetShort();
                    int activeW = Loading_GetShort();
                    int activeH = Loading_GetShort();
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    int gameType = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(IActorType.TRIGGER_MINIGAME, pos);
                        actor.m_actorID = actorID;

                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.SetActiveRect(activeX, activeY, activeW, activeH);
                        actorData[MINIGAME_PARAM_GAMETYPE] = gameType;
                        actor.m_actorIDInType = actorData[MINIGAME_PARAM_GAMETYPE];
                        // gameType indexes both s_minigameStatus and MINIGAME_ICON. Unlocked
                        // minigames get an icon overlay taken from sprite slot 10.
                        boolean isUnlock = TaskManager.s_minigameStatus[gameType];
                        actorData[MINIGAME_PARAM_IS_UNLOCK] = isUnlock ? 1 : 0;
                        if (isUnlock) {
                            actor.SetEffectSprite(s_gameSprites[10]);
                            actor.SetEffectAnim(TaskManager.MINIGAME_ICON[gameType], -1);
                        }
                        actor.SetParam(actorData, MINIGAME_PARAM_NUM);
                        actor.Init();
                        break;
                    }
                    break;
                }
                case LIST_OBJECTLAYER.SCRIPTNPC: {
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    int activeX = Loading_GetShort();
                    int activeY = Loading_GetShort();
                    int activeW = Loading_GetShort();
                    int activeH = Loading_GetShort();
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    int refID = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        cActorNPC actor_npc = (cActorNPC) cActorNPC.Create(IActorType.TRIGGER_SCRIPTNPC, IActorLists.MAIN, pos);
                        // Only one scripted NPC is kept, so the last type 10 record wins.
                        TaskManager.s_scriptNPC = actor_npc;
                        // Stays -1 when no script girl is set. Otherwise it ends up as the highest
                        // index whose flag is true, because later matches overwrite earlier ones.
                        actor_npc.m_talkerID = -1;
                        boolean hasTalkerID = false;
                        for (int i = 0; i < TaskManager.s_scriptGirls.length; ++i) {
                            if (TaskManager.s_scriptGirls[i]) {
                                hasTalkerID = true;
                                actor_npc.m_talkerID = i;
                            }
                        }
                        actor_npc.m_actorID = actorID;
                        actor_npc.SetSprite(s_gameSprites[spriteIdx]);
                        actor_npc.SetAnim(defaultAnim, -1);
                        actor_npc.SetActiveRect(activeX, activeY, activeW, activeH);
                        actorData[SCRIPT_NPC_PARAM_TYPE] = refID;
                        actor_npc.m_actorIDInType = actorData[SCRIPT_NPC_PARAM_TYPE];
                        actorData[SCRIPT_NPC_PARAM_HAS_TASK] = hasTalkerID ? 1 : 0;
                        actor_npc.SetParam(actorData, SCRIPT_NPC_PARAM_NUM);
                        actor_npc.Init();
                        break;
                    }
                    break;
                }
                case LIST_OBJECTLAYER.RANDOMDECORATION: {
                    actorID = Loading_GetUInt16();
                    pos[0] = I2F(Loading_GetShort());
                    pos[1] = I2F(Loading_GetShort());
                    pos[2] = 0;
                    int spriteIdx = SPR_INGAME_START + Loading_GetUInt8();
                    boolean enable = Loading_GetBoolean();
                    // One animation per month; only the current month's one is used
                    int defaultAnim = -1;
                    // All 12 bytes are read every time to keep the stream aligned, even though
                    // only the entry for s_curMon is used. If s_curMon is outside 0..11, or its
                    // byte is negative, no actor is created.
                    for (int mon = 0; mon < LIST_MON.COUNT; ++mon) {
                        int monthAnim = Loading_GetByte();
                        if (mon == TaskManager.s_curMon) {
                            defaultAnim = monthAnim;
                        }
                    }
                    if (s_gameSprites[spriteIdx] != null && defaultAnim >= 0) {
                        actor = cActor.Create(IActorType.DECORATION, pos);
                        actor.m_actorID = actorID;
                        actor.m_actorIDInType = actor.m_actorID;
                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.Init();
                        if (enable) {
                            actor.Enable();
                        } else {
                            actor.Disable();
                        }
                    }
                    break;
                }

                default: {
                    // An unknown type consumes only its type byte, so the bytes after it are read
                    // as the next record.
                    GLLib.Dbg("invalid type: " + actorLayer + "!");
                }
            }
        }
        // Restores the buffer and offset that were active before Loading_SetData above.
        Loading_ResetData();
    }

    /**
     * Tears down gameplay state. Task lists and actors are cleared before the sprites they
     * reference are released. Player, layer sprites, the player icon and tilesets 0 to 2 are all
     * dropped, and text pack 0 is reloaded.
     */
    public static void Loading_UnloadGamePlay() {

        TaskManager.reset();
        TaskManager.s_curNPCList = null;
        TaskManager.s_curGirlList = null;
        cActor.ActorLists_ClearAll();
        Camera_Reset();
        s_playerMC = null;
        s_gameSprites[SPR_TILESET_SHADOW] = null;
        s_gameSprites[SPR_TILESET_COVER] = null;
        s_gameSprites[SPR_TILESET_GROUND] = null;
        for (int i = SPR_INGAME_START; i <= SPR_INGAME_END; ++i) {
            s_gameSprites[i] = null;
        }
        s_playerIcon = null;
        GLLibPlayer.Tileset_Destroy(0);
        GLLibPlayer.Tileset_Destroy(1);
        GLLibPlayer.Tileset_Destroy(2);
        Text_LoadTextFromPack("/F25.png", 0);
    }

    public static void Loading_SetDebugMessage(String p_message) {
    }

    /* STATIC SPRITE LOAD FUNCTIONS */
    public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData, boolean cacheAsRGB, int ispritesID) {
        return LoadSprite(dataID, paletteMask, 0, 0, buildCache, freeCacheData, cacheAsRGB, ispritesID, -1);
    }

    public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData, int ispritesID) {
        return LoadSprite(dataID, paletteMask, buildCache, freeCacheData, ispritesID, -1);
    }

    public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData, int ispritesID, int tilesetID) {
        return LoadSprite(dataID, paletteMask, 0, 0, buildCache, freeCacheData, false, ispritesID, tilesetID);
    }

    /**
     * Returns null when the pack entry is 26 bytes or shorter. Images are cached per ispritesID in
     * s_images and shared between loads with the same ID.
     */
    public static ASprite LoadSprite(int dataID, int paletteMask, int alphaType, int alphaParam, boolean buildCache, boolean freeCacheData, boolean cacheAsRGB, int ispritesID, int tilesetID) {
        ASprite sprite = null;
        byte[] data = Pack_ReadData(dataID);
        if (data.length > 26) {
            sprite = new ASprite();
            sprite.Load(data, 0);

            String pack_name = getPackName(ispritesID);

            // A tileset load always discards the cached image and reloads it from the tileset name
            // rather than the pack name.
            if (tilesetID >= 0) {
                s_images[ispritesID] = null;

            }
            if (s_images[ispritesID] == null) {
                if (tilesetID >= 0) {
                    pack_name = s_tilesetNames[tilesetID];
                }
                try {
                    System.out.println("Image:" + pack_name);
                    // If the image fails to load, the slot stays null and the sprite receives a
                    // null image.
                    s_images[ispritesID] = Image.createImage(pack_name);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            sprite.SetImage(0, s_images[ispritesID]);
        }
        return sprite;
    }

    public static void Loading_LoadMM() {
    }

    public static void Loading_LoadHelp() {
    }

    public static void Loading_UnLoadHelp() {
    }

    public static void Loading_UnLoadAbout() {
    }

    /**
     * Saves only one level of previous state, so nested calls overwrite the saved buffer. When no
     * buffer is active, the older saved pair is kept. Negative start offsets are clamped to 0.
     */
    public static void Loading_SetData(byte[] data, int startOffset) {
        if (s_loadingData != null) {
            s_oldLoadingData = s_loadingData;
            s_oldLoadingOffset = s_loadingOffset;
        }
        s_loadingData = data;
        s_loadingOffset = (startOffset < 0) ? 0 : startOffset;
    }

    public static void Loading_ResetData() {
        s_loadingData = s_oldLoadingData;
        s_loadingOffset = s_oldLoadingOffset;
    }

    public static void Loading_SetOffset(int newOffset) {
        s_loadingOffset = newOffset;
    }

    public static byte[] Loading_GetData() {
        return s_loadingData;
    }

    public static int Loading_GetOffset() {
        return s_loadingOffset;
    }

    public static boolean Loading_IsEnd() {
        return s_loadingOffset < s_loadingData.length;
    }

    /**
     * Only a byte of exactly 1 is true. A byte of 2, for example, reads as false.
     */
    public static boolean Loading_GetBoolean() {
        return (s_loadingData[s_loadingOffset++] & 255) == 1;
    }

    public static int Loading_GetUInt8() {
        return s_loadingData[s_loadingOffset++] & 255;
    }

    /**
     * Little-endian unsigned. Bytes 0x34, 0x12 give 0x1234 = 4660, and 0xFF, 0xFF gives 65535.
     */
    public static int Loading_GetUInt16() {
        return s_loadingData[s_loadingOffset++] & 255 | (s_loadingData[s_loadingOffset++] & 255) << 8;
    }

    public static byte Loading_GetByte() {
        return s_loadingData[s_loadingOffset++];
    }

    /**
     * Same byte order as Loading_GetUInt16 but sign-extended, so 0xFF, 0xFF gives -1.
     */
    public static short Loading_GetShort() {
        return (short) (s_loadingData[s_loadingOffset++] & 255 | (s_loadingData[s_loadingOffset++] & 255) << 8);
    }

    /**
     * Little-endian 32-bit. Bytes 0x01, 0x00, 0x00, 0x80 give 0x80000001, which is negative.
     */
    public static int Loading_GetInt() {
        return (s_loadingData[s_loadingOffset++] & 255) << 0 | (s_loadingData[s_loadingOffset++] & 255) << 8 | (s_loadingData[s_loadingOffset++] & 255) << 16 | (s_loadingData[s_loadingOffset++] & 255) << 24;
    }

    public static long Loading_GetLong() {
        return (long) (s_loadingData[s_loadingOffset++] & 255) << 0 | (long) (s_loadingData[s_loadingOffset++] & 255) << 8 | (long) (s_loadingData[s_loadingOffset++] & 255) << 16 | (long) (s_loadingData[s_loadingOffset++] & 255) << 24 | (long) (s_loadingData[s_loadingOffset++] & 255) << 32 | (long) (s_loadingData[s_loadingOffset++] & 255) << 40 | (long) (s_loadingData[s_loadingOffset++] & 255) << 48 | (long) (s_loadingData[s_loadingOffset++] & 255) << 56;
    }

    /**
     * Bounds are not checked before copying. System.arraycopy throws if size runs past either
     * array.
     */
    public static void Loading_GetArray(byte[] dest, int d_offset, int size) {
        System.arraycopy(s_loadingData, s_loadingOffset, dest, d_offset, size);
        s_loadingOffset += size;
    }

    /**
     * Consumes 4 * size bytes. Here s_offset is the destination index.
     */
    public static void Loading_GetArray(int[] data, int s_offset, int size) {
        for (int i = 0; i < size; ++i) {
            data[s_offset + i] = Loading_GetInt();
        }
    }

    /**
     * The offset is not checked, so it may pass the end of the buffer. Loading_IsEnd then reports
     * no more data.
     */
    public static void Loading_Skip(int nByte) {
        s_loadingOffset += nByte;
    }

    public static void Loading_SetBoolean(boolean bl) {
        s_loadingData[s_loadingOffset++] = (byte) (bl ? 1 : 0);
    }

    public static void Loading_SetByte(int b) {
        s_loadingData[s_loadingOffset++] = (byte) b;
    }

    /**
     * Writes only the low 16 bits, little-endian, mirroring Loading_GetShort.
     */
    public static void Loading_SetShort(int s) {
        s_loadingData[s_loadingOffset++] = (byte) ((s >> 0) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((s >> 8) & 255);
    }

    /**
     * Little-endian, mirroring Loading_GetInt. The buffer must have 4 bytes left.
     */
    public static void Loading_SetInt(int i) {
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 0) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 8) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 16) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 24) & 255);
    }

    public static void Loading_SetArray(byte[] data, int s_offset, int size) {
        System.arraycopy(data, s_offset, s_loadingData, s_loadingOffset, size);
        s_loadingOffset += size;
    }

    /**
     * Writes 4 * size bytes starting at the current offset.
     */
    public static void Loading_SetArray(int[] data, int s_offset, int size) {
        for (int i = 0; i < size; ++i) {
            Loading_SetInt(data[s_offset + i]);
        }
    }

    public static void Loading_InitGame() {

        Camera_Init();
        // The icon is created once and reused until Loading_UnloadGamePlay clears it. Sprite slot
        // 10 must already be loaded.
        if (s_playerIcon == null) {
            s_playerIcon = new GLLibPlayer();
            s_playerIcon.SetSprite(s_gameSprites[10]);
            s_playerIcon.SetAnim(0, -1);
        }
    }

    public static void Menu_Init(int p_menuID, int[] p_items, int p_maxShown) {
        Menu_Init(p_menuID, p_items, p_maxShown, -1);
    }

    /**
     * s_menuCurrent must hold at least p_items.length entries. s_menuRef keeps the caller's array
     * itself, so later changes to it show in the menu.
     */
    public static void Menu_Init(int p_menuID, int[] p_items, int p_maxShown, int animStart) {
        s_menuRef = p_items;
        s_menuNumItems = p_items.length;
        s_menuAnimStart = animStart;
        for (int i = 0; i < s_menuNumItems; ++i) {
            s_menuCurrent[i] = p_items[i];
        }
        Menu_Reset(p_menuID, p_maxShown);
    }

    /**
     * A null s_menuRef marks a menu built from a single string ID and an item count instead of an
     * item list.
     */
    public static void Menu_Init(int p_menuID, int p_stringID, int p_numItems, int p_maxShown) {
        s_menuRef = null;
        s_menuNumItems = p_numItems;
        s_menuGeneric = p_stringID;
        for (int i = 0; i < s_menuNumItems; ++i) {
            s_menuCurrent[i] = 0;
        }
        Menu_Reset(p_menuID, p_maxShown);
    }



	/**
	 * Static state and helpers for the menus, menu music, softkeys, and the overlay pop-up with its
	 * message queue.
	 */

    public static void Menu_Reset( int p_menuID, int p_maxShown )
    {
    	s_menuStartIndex = 0;
        s_menuMaxItemsShown = p_maxShown;

		int row;
		if (p_menuID < 0)
		{
			s_menuSelection = 0;
		}
		else
		{
			// s_menuLastIndex stores the last chosen string ID for each menu, which is mapped back
			// to a row here. A missing ID falls back to row 0.
			row = Menu_GetID(s_menuLastIndex[p_menuID]);

			if (row < 0)
                s_menuSelection = 0;
			else
                s_menuSelection = row;
		}

		if (s_menuSelection >= s_menuNumItems)
            s_menuSelection = 0;

        // Scrolls so the remembered row is the last visible one. With 5 rows shown, row 7 gives a
        // start index of 3.
        if (s_menuSelection > s_menuMaxItemsShown - 1)
			s_menuStartIndex = s_menuSelection - (s_menuMaxItemsShown - 1);

		

        // The selection computed above only positions the scroll window. It is then cleared, so no
        // row is highlighted until a key picks one.
        s_menuSelection = -1;
    }

	public static int Menu_GetID( int stringID )
    {
		int i;

		for( i = 0; i < s_menuNumItems; i++ )
	    	if (( s_menuCurrent[i] & 0x0FFFFFFF ) == stringID )
				return i;

		return -1;
    }

	public static void Menu_DisableItem( int p_stringID, boolean p_remove )
	{
		int i;

		boolean	bFound = false;

		for( i = 0; i < s_menuNumItems; i++ )
		{

			// This is an exact match, so an item that is already disabled is not matched a second
			// time.
			if( s_menuCurrent[ i ] == p_stringID )
			{
				// The top bit marks a disabled item
                s_menuCurrent[ i ] |= Integer.MIN_VALUE;

				if( p_remove )
					bFound = true;

				//Update Selection
				if( s_menuSelection == i )
					s_menuSelection = 0;
				else if( s_menuSelection > i )
                    s_menuSelection--;
			}


			// Once the removed item is found, each slot from it onward takes its right neighbour.
			// The array therefore needs room for one entry past s_menuNumItems.
			if( bFound )
                s_menuCurrent[ i ] = s_menuCurrent[ i + 1 ];
		}

		if( bFound )
		{
            s_menuNumItems--;

			if( s_menuSelection >= s_menuNumItems )
                s_menuSelection = 0;

            if( s_menuSelection > s_menuMaxItemsShown - 1 )
				s_menuStartIndex = s_menuSelection - ( s_menuMaxItemsShown - 1 );			
		}
	}

    public static void Menu_ChangeItem( int p_stringToRemoveID, int p_stringToInsertID )
    {
        for( int i = 0; i < s_menuNumItems; i++ )
        {
            if( s_menuCurrent[ i ] == p_stringToRemoveID )
            {
                s_menuCurrent[ i ] = p_stringToInsertID;
                break;
            }
        }
    }

    public static void Menu_Update()
    {
        int selectedRow = -1;
		
		switch( cGame.WasAnyKeyPressed() )
        {
			// Keys 7, 9, 13, 15 and 6 pick visible rows 0 to 4, counted from s_menuStartIndex.
			case 7:
				selectedRow = s_menuStartIndex;
				break;

            case 13:
                selectedRow = s_menuStartIndex + 2;
				break;

			case 8: //up

				if( s_menuStartIndex <= 0 )
				{
					s_menuStartIndex = 0;
				}
                else
                	s_menuStartIndex --;

				break;

			case 14: //down

				// Scrolling down stops at s_menuNumItems - s_menuMaxItemsShown. With fewer items
				// than rows, the window never moves.
				if( s_menuStartIndex >= s_menuNumItems - s_menuMaxItemsShown )
				{
					if( s_menuNumItems - s_menuMaxItemsShown >= 0 )
                    	s_menuStartIndex = s_menuNumItems - s_menuMaxItemsShown;
				}
                else
                    s_menuStartIndex++;

				break;
				
            case 9:
                selectedRow = s_menuStartIndex + 1;
                break;
			
            case 15:
            	selectedRow = s_menuStartIndex + 3;
                break;

            case 6:
                selectedRow = s_menuStartIndex + 4;
                break;

        }

		if (selectedRow != -1 && s_menuSelection != selectedRow)
		{
			s_menuSelection = selectedRow;
		}
        
        switch (cGame.wasTruePointerRelease())
        {
            case 6:
            case 7:
            case 9:
            case 13:
            case 15:
                // A touch confirms the selection like pressing the 5 key
                cSound.PlaySfx(12);
                JMIDlet.s_gameInstance.keyPressed(53);
                JMIDlet.s_gameInstance.keyReleased(53);
                break;
        }
			
        if (s_menuSelBarPlayer != null)
            s_menuSelBarPlayer.Update(s_game_frameDT);

    }
/*
* This function implements some transition/controlling details to pass from menu to other menu
* p_changeState flags whether the finished transition has to switch state or open/close the overlay
*/
	public static boolean Menu_WindowUpdate( boolean p_changeState )
    {   


		// Do some sort of animation
        if ( s_menuTransition != 0 && s_genericCounter == 0 )
			// Validate the flag to enter in this process
            s_genericCounter = -1;

		// s_genericCounter holds the phase. 0 is idle. -1 is closing, with the timer counting down
		// to 0. A positive value is opening, with the timer counting up to 300 ms. Each phase
		// returns true once, when it ends.
		if ( s_genericCounter > 0 )
    	{
			// reach the final state (timer of animation) so make sure it doesn't pass from this final number
			s_genericTimer += s_game_frameDT;
            s_refreshAll = true;
        	
			// At 16 ms per frame the opening phase takes 19 frames to pass 300.
			if( s_genericTimer > 300 )
			{
				s_genericTimer = 300;
				s_genericCounter = 0;
				return true;
			}
		}

		// Here will do sort of system to change state or open an element of overlay
    	else if ( s_genericCounter < 0 )
		{
			// reach the final state (timer of animation) so make sure it doesn't pass from this final number
    		s_genericTimer -= s_game_frameDT;
            s_refreshAll = true;
        	
			if( s_genericTimer <= 0 )
			{
				s_genericTimer = 0;
				s_genericCounter = 0;

				// If the class calling this function needs that reset the variable	
    			if ( p_changeState )
    			{
					// goes to the pending state
			    	if (s_menuTransition == 4 )
			    	{ 	    		
			    		cGame.SwitchState(s_loadingNextState);
			    	}

					// goes back to state 10
			    	else if (s_menuTransition == 1)
			    	{ 	    		
			    		cGame.SwitchState( STATE_LOADING );
			    	}

					// Show pop up
			    	else if (s_menuTransition == 2 )
			    	{ 	    		
                        s_overlayIsActive = true;
						// A show or close transition hands over from the closing phase to an
						// opening phase, so the window animates out and back in. The timer
						// restarts from 0.
						s_genericCounter = 1;
			    	}

					// Close pop up
					else if ( s_menuTransition == 3 )
					{
                        s_overlayIsActive = false;
                        s_genericCounter = 1;
                    }
				}

				// The transition is cleared at the end of the closing phase even when
				// p_changeState is false, so its action is then skipped.
				s_menuTransition = 0;

				return true;
			}
		}
		
		return false;
	}
	
	public static void Menu_WindowPaint( int p_windowColor, int p_borderColor ) 
	{

	}
	
	public static void IGMenu_PaintBG()
	{
		TileMap_PaintMap();
        
        // An alpha of 0xA0 is 160 of 255, which lays about 63% black over the map behind the menu.
        AlphaRect_SetColor(0xA0000000);
        AlphaRect_Draw(g, 0, 0, 800, 480);
	}

	 /**
   * Retrieve the old index for the given index
   * @param index
   * @return The original index
   */
  public static int Menu_GetOriginalIndex( int index )
  {
    if( s_menuRef != null )
    {
      // Matches by value. Without s_menuRef or a match, the index comes back unchanged.
      for( int i = 0; i < s_menuRef.length; i++ )
      {
        if( s_menuRef[ i ] == s_menuCurrent[ index ] )
        {
          index = i;
          break;
        }
      }
    }

    return index;
  }
	
	public static void Menu_Paint( int p_offsetY )
	{
        // Index of the last visible row: one less than the number of visible rows.
        int lastVisibleRow = (cGame.s_menuNumItems < cGame.s_menuMaxItemsShown? cGame.s_menuNumItems : cGame.s_menuMaxItemsShown) - 1;
		int posY = p_offsetY;
		// Centres the rows on p_offsetY + 30. With 3 visible rows and an offset of 200, rows land
		// at 178, 230 and 282.
		posY -= lastVisibleRow*26;
        posY += 30;
        
		
		String sMenuItem;
		
		for(int i = 0; i < (cGame.s_menuNumItems < cGame.s_menuMaxItemsShown? cGame.s_menuNumItems : cGame.s_menuMaxItemsShown); i++)
		{
			int index = (s_menuStartIndex + i) % cGame.s_menuNumItems;
			
			if (index >= 0)
			{
            if (s_menuAnimStart >= 0 && s_gameSprites[ 9 ] != null)
            {
                int aFrame = 1;
				// Disabled items keep frame 1 and are never highlighted.
				if ((s_menuCurrent[index] & 0x80000000) != Integer.MIN_VALUE)
                {
                    if ((s_menuStartIndex + i) == s_menuSelection)
                    {
                        aFrame = 0;
                        if (s_menuSelBarPlayer == null)
                        {
                            s_menuSelBarPlayer = new GLLibPlayer();
                            s_menuSelBarPlayer.SetSprite(s_gameSprites[9]);
                            s_menuSelBarPlayer.SetAnim(47, -1);
                            
                        }
                        
                        s_menuSelBarPlayer.SetPos(260, posY);
                        s_menuSelBarPlayer.Render();
                    }
                }
				// The frame index comes from the item's place in s_menuRef, so a row keeps its
				// artwork after other items are removed.
				int animidx = Menu_GetOriginalIndex(index);
				if(s_menuAnimStart + animidx >= 51 && s_menuAnimStart + animidx <= 55)
                    animidx++;
				s_gameSprites[9].PaintAFrame(g, s_menuAnimStart + animidx, aFrame, 260, posY, 0);
            }
			else
            {
                if (s_menuRef != null)
                    sMenuItem = GetString(s_menuCurrent[index] & 0x0fffffff);
                else
                    sMenuItem = GetString(s_menuGeneric) + " " + (index + 1);
                
                s_font.UpdateStringSize(sMenuItem);

            
                if ((s_menuCurrent[index] & 0x80000000) == Integer.MIN_VALUE)
                {
					s_font.SetCurrentPalette(3);
                }
				else if ((s_menuStartIndex + i) == s_menuSelection)
                {
					s_font.SetCurrentPalette(4);
                    s_gameSprites[9].PaintAFrame( g, 37, 0, -86, posY - 40, 0);
                }
                else {
				s_font.SetCurrentPalette(0);
                }
                
                //Draw String
                s_font.DrawString(g, sMenuItem.toUpperCase(), 400, posY, 3);
			}
			}

			posY += 52;
		}
	}
	
	private static void snd_LoadFromFile( String file )
    {
		if (s_sndPlayer == null)
        {
			try
            {
				InputStream is = GetResourceAsStream(file);
				// Loads only when no player exists. On any failure the player stays null or half
				// set up, and the error is dropped.
				s_sndPlayer = Manager.createPlayer(is, "audio/midi");
				s_sndPlayer.realize();
				s_sndPlayer.prefetch();
				// Loops forever. The loop count has to be set before the player starts.
				s_sndPlayer.setLoopCount(-1);
				is.close();
			} catch (Exception e) {
            }
		}
	}

	private static void snd_Free( String file )
    {
		if (s_sndPlayer != null)
        {
			try
            {
				if (s_sndPlayer.getState() == Player.STARTED)
                    s_sndPlayer.stop();
                
			} catch (Exception e) {}

			if (s_sndPlayer.getState() != Player.CLOSED)
            {
				s_sndPlayer.deallocate();
                s_sndPlayer.close();
            }
			s_sndPlayer = null;
		}
	}

	private static void snd_Play()
    {
		if (s_isSoundEnabled)
        {
			// snd_Stop releases the player, so each call reloads the track and starts it from the
			// beginning.
			snd_Stop();

			if (s_sndPlayer == null)
                snd_LoadFromFile("/title.mid");
            
			try
            {
				s_sndPlayer.start();
			} catch (Exception ioe) { ioe.printStackTrace();}
		}
	}

	private static void snd_Stop()
    {
		if( s_sndPlayer != null )
			try
			{
				// Only MediaException is caught. If stop or close fails, the player is kept and
				// not nulled.
				s_sndPlayer.stop();
				s_sndPlayer.deallocate();
				s_sndPlayer.close();
				s_sndPlayer = null;
			}
			catch( MediaException e ){}
	}

	
	public static void Softkeys_Init(int p_left, int p_right, boolean p_drawBar)
	{
		s_softkeyLeft = p_left;
		s_softkeyRight = p_right;
		s_softkeyDrawBar = p_drawBar;
    }
	
	public static void Softkeys_Paint()
	{

	}

	public static void Softkeys_Clear()
	{
		// -1 means no softkey.
		s_softkeyRight = -1;
        s_softkeyLeft = -1;
		s_softkeyDrawBar = false;
	}
    
    public static void Overlay_SetVirtualKeys(boolean isConfirm, boolean bAllowBack)
    {      
        // This saves the touch layout for Overlay_ResetVirtualKeys. The save arrays must already
        // hold 4 and 2 entries. In game nothing is saved or changed.
        if (!s_isInGame)
        {
            // Overlay has its own virtual key mapping
            System.arraycopy(cTouch.s_touchLeftKey, 0, s_overlayBackLeftKey, 0, 4);
            System.arraycopy(cTouch.s_touchRightKey, 0, s_overlayBackRightKey, 0, 4);
            
            s_overlayBackDirState[0] = cTouch.s_directionUpdateState;
            s_overlayBackDirState[1] = cTouch.s_directionPaintState;
            
            s_overlayBackRSKState[0] = cTouch.s_softLeftUpdateState;
            s_overlayBackRSKState[1] = cTouch.s_softLeftPaintState;
            if (bAllowBack)
            {
                s_overlayBackRSK = new int[4];
                System.arraycopy(cTouch.s_touchRightSoftKey, 0, s_overlayBackRSK, 0, 4);
            }
            
            // The direction keys and the left soft key are switched off while the overlay shows.
            cTouch.s_directionUpdateState = 0;
            cTouch.s_directionPaintState = -1;
            
            cTouch.s_softLeftUpdateState = -1;
            cTouch.s_softLeftPaintState = -1;

            // shift the virtual keys down according to the number of text lines
            int offsetAdjusted = 0;
            // The sample string is measured only to get the height of a single line.
            cGame.s_font.UpdateStringSize("下一个月");
            // count is the number of text lines. A height of 95 with a line height of 30 gives 3
            // lines, so the offset is 95 - 30 - 4 * line spacing. One line leaves the offset at 0.
            int count = s_overlayTextHeight / ASprite.GetCurrentStringHeight();
            if (count > 2)
            {
                offsetAdjusted = s_overlayTextHeight - ASprite.GetCurrentStringHeight() - cGame.s_font.GetLineSpacing()*4;
            }
            else if (count > 1)
            {
                offsetAdjusted = s_overlayTextHeight - ASprite.GetCurrentStringHeight() - cGame.s_font.GetLineSpacing();
            }
            
            if (isConfirm)
            {
                // The two answer buttons are stacked 54 px apart and pushed down as the text
                // grows.
                cTouch.setVirtualLeftKey(257, 202 + offsetAdjusted, 285, 53);
                cTouch.setVirtualRightKey(257, 256 + offsetAdjusted, 285, 53);
            }
            else
            {
                // Without a confirm, the whole 800x480 screen is the left key and the right key
                // has zero size, so any tap answers.
                cTouch.setVirtualLeftKey(0, 0, 800, 480);
                cTouch.setVirtualRightKey(0, 0, 0, 0);
            }
        }
    }
    
    public static void Overlay_ResetVirtualKeys()
    {
        if (!s_isInGame)
        {
            // Overlay has its own virtual key mapping
            System.arraycopy(s_overlayBackLeftKey, 0, cTouch.s_touchLeftKey, 0, 4);
            System.arraycopy(s_overlayBackRightKey, 0, cTouch.s_touchRightKey, 0, 4);
            
            cTouch.s_directionUpdateState = s_overlayBackDirState[0];
            cTouch.s_directionPaintState = s_overlayBackDirState[1];
            
            cTouch.s_softLeftUpdateState = s_overlayBackRSKState[0];
            cTouch.s_softLeftPaintState = s_overlayBackRSKState[1];
            if (s_overlayBackRSK != null)
            {
                System.arraycopy(s_overlayBackRSK, 0, cTouch.s_touchRightSoftKey, 0, 4);
                
                // Cleared so that a later reset does not restore a stale right soft key.
                s_overlayBackRSK = null;
            }
        }
        
    }
    
    public static void Overlay_Message( int p_stringID )
    {
		s_overlayType = 0;
		s_overlayID = p_stringID;
        s_overlayMessage = GetString(p_stringID);
        
        
	    // The text is wrapped to 741 px, and the wrapped height sizes the layout.
	    s_genericStringBuffer = s_font.TextFitToFixedWidth(s_overlayMessage, 741);
	    s_font.UpdateStringSize(s_genericStringBuffer);	    
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll = true;
        
        Overlay_SetVirtualKeys(false, false);
	}

	public static void Overlay_Message( String p_string )
    {
		s_overlayType = 0;
        // -1 marks a message that was not loaded from a string ID.
        s_overlayID = -1;
		s_overlayMessage = p_string;

        s_genericStringBuffer = s_font.TextFitToFixedWidth(s_overlayMessage, 741);
        s_font.UpdateStringSize(s_genericStringBuffer);
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll = true;
        Overlay_SetVirtualKeys(false, false);
	}

    public static void OverlayMessageQueue_Push(int strID, int[] focusRect)
    {
        String str = GetString(strID);
        OverlayMessageQueue_Push(str, focusRect);
    }

    public static void OverlayMessageQueue_Push(String str, int[] focusRect)
    {
        // A full queue or a null string drops the message silently.
        if ( s_overlayMessageQueueIndex < s_overlayMessageQueue.length &&
			 (str != null) )
        {
            s_overlayMessageFocusRectQueue[s_overlayMessageQueueIndex] = focusRect;
            // s_overlayMessageQueueIndex is both the count of queued messages and the next free
            // slot.
            s_overlayMessageQueue[s_overlayMessageQueueIndex++] = str;
        }
    }
    
    public static void OverlayMessageQueue_Push(int strID)
    {
        OverlayMessageQueue_Push(GetString(strID), null);
    }
    
	public static void OverlayMessageQueue_Push(String str)
	{
		OverlayMessageQueue_Push(str, null);
	}
	
    public static String OverlayMessageQueue_Pop()
    {
        String str = s_overlayMessageQueue[0];
        // The focus rect is taken even when the queue is empty, in which case it is null.
        s_curOverlayMessageFocusRect = s_overlayMessageFocusRectQueue[0];
        
        if (str != null)
        {
            for (int i = 0; i < s_overlayMessageQueueIndex - 1; ++i)
            {
                s_overlayMessageQueue[i] = s_overlayMessageQueue[i+1];
                s_overlayMessageFocusRectQueue[i] = s_overlayMessageFocusRectQueue[i+1];
            }
            
            if (s_overlayMessageQueueIndex > 0)
            {
                // Nulling the vacated slot keeps slot 0 null when the queue is empty, which
                // OverlayMessageQueue_IsEmpty relies on.
                s_overlayMessageQueue[s_overlayMessageQueueIndex - 1] = null;
                s_overlayMessageFocusRectQueue[s_overlayMessageQueueIndex - 1] = null;
                --s_overlayMessageQueueIndex;
            }

            return str;
        }
        
        return null;
    }
    
    public static boolean OverlayMessageQueue_IsEmpty()
    {
        return (s_overlayMessageQueue[0] == null);
    }
    
    public static void OverlayMessageQueue_Block()
    {
        s_isOverlayMessageQueueBlocking = true;
    }
    
    public static void OverlayMessageQueue_UnBlock()
    {
        s_isOverlayMessageQueueBlocking = false;
    }
    
    public static boolean OverlayMessageQueue_IsBlocking()
    {
        return s_isOverlayMessageQueueBlocking;
    }
    
    public static void OverlayMessageQueue_Update()
    {
        // While the queue is blocked, messages stay queued.
        if (!OverlayMessageQueue_IsBlocking())
        {
            String str = OverlayMessageQueue_Pop();
            if (str != null)
            {
                // Show pop-up
                s_genericCounter = 0;
                s_genericTimer = 0;
                // With counter and timer at 0, the next Menu_WindowUpdate enters the closing phase
                // and finds the timer already at 0. It then turns the overlay on and starts the
                // opening animation.
                s_menuTransition = 2;	// Used to know that it is a pop-up window transition	
                
                Overlay_Message(str);
            }
        }
    }

	public static void Overlay_Confirm( int p_stringID, int p_defaultSelection, boolean p_allowBack )
	{
		s_overlayType = 1;
		s_overlayAllowBack = p_allowBack;
		
		s_overlayID = p_stringID;
        s_overlayMessage = GetString(p_stringID);
		
        s_overlayStatus = p_defaultSelection;
        // The default choice is also remembered as the safe choice.
        s_overlaySafeChoice = p_defaultSelection;

        
		s_genericStringBuffer = s_font.TextFitToFixedWidth( s_overlayMessage, 741 );
        s_font.UpdateStringSize(s_genericStringBuffer);
        
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll = true;
	    
        // Overlay_SetVirtualKeys reads s_overlayTextHeight, so the text has to be measured first.
        Overlay_SetVirtualKeys(true, s_overlayAllowBack);
	}

    public static void Overlay_Update()
	{
        // s_playerPress must be set before any overlay is updated.
        s_playerPress.Update(s_game_frameDT);
        if (!s_isInGame)
        {
            // Input is ignored while the pop-up is still opening.
            if (s_menuTransition != 2)
            {
                int newStatus = -1;
                
                int key = cGame.WasAnyKeyPressed();
                
                if (key == 10)
                {
                    newStatus = 1;
					s_refreshAll = true;
                }
                else if (key == 12)
                {
                    newStatus = 0;
					s_refreshAll = true;
                }
                else if (key == 19) //back
                {
                    // Outside the game, back closes the overlay with status 2 whether or not
                    // s_overlayAllowBack is set.
                    newStatus = -1;
                    s_overlayStatus = 2;
					s_refreshAll = true;
                    s_menuTransition = 3;
                    s_overlayEventOccured = true;
                    Overlay_ResetVirtualKeys();
                }
                else if (key == 11)
                {
                    if (s_overlayType != 1)
                    {
                        newStatus = 2;
						s_refreshAll = true;
                    }
                    else
                    {
                        if (s_overlayStatus == 2 || s_overlayStatus == 1 || s_overlayStatus == 0)
                        {
                            newStatus = s_overlayStatus;
							s_refreshAll = true;
                        }
                    }
                }
                
                if (newStatus != -1)
                {
                    // For a confirm, the first press of the other choice only moves the highlight.
                    // Pressing the highlighted choice again, or key 11 with a valid status, closes
                    // the overlay.
                    if (s_overlayType == 1 && s_overlayStatus != newStatus)
                    {
                        s_overlayStatus = newStatus;
                    }
                    else
                    {
                        s_menuTransition = 3;
                        s_overlayEventOccured = true;
                        Overlay_ResetVirtualKeys();
                    }
                }

            }
        }
        else
        {
            // handle input
            int key = cGame.WasAnyKeyPressed();
            
			if (s_overlayType == 1)
			{
				if ( (key == 2) 
					 || (key == 14) 
					 || (key == 1) 
					 || (key == 8) )
				{
					// Toggles between 0 and 1; a status of 2 becomes 1.
					++s_overlayStatus;
                    s_overlayStatus %= 2;
					s_refreshAll = true;
				}
			}
			
            if (key == 18 ||
				   key == 5 ||	
				   key == 11)
			{
                s_menuTransition = 3;

                s_overlayEventOccured = true;
            }
			
            if (s_overlayType == 1 && s_overlayAllowBack && key == 19)
            {
                s_overlayEventOccured = true;
                s_menuTransition = 3;
                // Status 2 marks the dialog as backed out of rather than answered.
                s_overlayStatus = 2;
            }
            
        }
        // This runs every frame, so a close requested above animates out and then clears
        // s_overlayIsActive.
        Menu_WindowUpdate(true);
		
	}
    
	

	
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
				
				int focusBottom = s_curOverlayMessageFocusRect[1] + s_curOverlayMessageFocusRect[3];
				if (Math_RectIntersect(s_curOverlayMessageFocusRect[0], s_curOverlayMessageFocusRect[1], s_curOverlayMessageFocusRect[0] + s_curOverlayMessageFocusRect[2], focusBottom, 22, startY - (height >> 1), 777, startY + (height >> 1)))
				{
					if (focusBottom > 240)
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

				} while (_TempSplitedStringCount < 31 || start > srcLen);

				// piece limit reached: the rest, after the last divider, is kept as the 32nd piece
				_TempSplitedString[_TempSplitedStringCount] = str.substring(start, srcLen);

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
		return data[offset++];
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
		return Math_Atan(objX, objY);
	}
	
	static int GU_CalculeSQDistancePointAndPoint(int pointA_x, int pointA_y, int pointB_x, int pointB_y)
	{
		int x = (pointA_x) - pointB_x;
		int y = pointA_y - pointB_y;
		return (x * x + y * y);
	}
	
	/** Approximate distance between two points (not very accurate) */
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
		int green = ((((ge - gs) * percent) / 100) + gs) & 0xFF;
		int b = ((((be - bs) * percent) / 100) + bs) & 0xFF;
		
		int c = (a << 24) | (r << 16) | (green << 8) | (b << 0);
		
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
	

	
	// Fills a triangle whose alpha fades with the distance from the first point
	static void FillTriangle(int Point1Podx,int Point1Pody,int Point2Podx,int Point2Pody,int Point3Podx,int Point3Pody,int fadeDistance,Graphics g)
	{
		// The mask is allocated once at the full 800x480 screen size and reused, so every index
		// below is y*800+x.
		if(alpha_mask == null)
			alpha_mask = new int[800*480];
		
		int FillX,FillY;
		int FromX,FromY;
		int ToY;
		int [] ax = new int[4];
    	int [] ay = new int[4];
		ax[0]=Point1Podx;
		ax[1]=Point2Podx;
		ax[2]=Point3Podx;
		
		ay[0]=Point1Pody;
		ay[1]=Point2Pody;
		ay[2]=Point3Pody;
		
		// sort the points by x
		if(ax[0]>ax[1])
		{
			ax[3]=ax[1];
			ay[3]=ay[1];
			ax[1]=ax[0];
			ay[1]=ay[0];
			ax[0]=ax[3];
			ay[0]=ay[3];
		}
		if(ax[1]>ax[2])
		{
			ax[3]=ax[2];
			ay[3]=ay[2];
			ax[2]=ax[1];
			ay[2]=ay[1];
			ax[1]=ax[3];
			ay[1]=ay[3];
		}
		if(ax[0]>ax[1])
		{
			ax[3]=ax[1];
			ay[3]=ay[1];
			ax[1]=ax[0];
			ay[1]=ay[0];
			ax[0]=ax[3];
			ay[0]=ay[3];
		}				
		int MinX,MaxX;
		int MinY,MaxY;
		
		MinX=Math_Min(Point1Podx, Point2Podx);
		MinX=Clamp(Math_Min(MinX,Point3Podx)-1,0,800);
		MinY=Math_Min(Point1Pody, Point2Pody);
		MinY=Clamp(Math_Min(MinY,Point3Pody)-1,0,480);
		MaxX=Math_Max(Point1Podx, Point2Podx);
		MaxX=Math_Max(MaxX, Point3Podx)+1;
		MaxX=Clamp(MaxX,0,800);
		MaxY=Math_Max(Point1Pody, Point2Pody);
		MaxY++;
		MaxY=Math_Max(MaxY, Point3Pody);
		MaxY=Clamp(MaxY,0,480);
		
		// A zero-width or zero-height box means there is nothing to draw, and it would give
		// drawRGB an empty rectangle.
		if(MaxX-MinX == 0 || MaxY-MinY == 0)
			return;
		try
		{
			int backupcolor = alpha_mask[0];
			// Clear the box first so any pixel outside the triangle is fully transparent when
			// drawn with alpha.
			for(int y = MinY ; y < MaxY ; y++)
			{
				int baseindex = y*800;
				for(int x = MinX ; x < MaxX ; x++)
					alpha_mask[baseindex+x] = 0;
			}	
			
			
			// Slopes are taken at double height (plus one) and halved after the division, which
			// keeps half-row precision in integer math.
			int dy01 = (ay[1]-ay[0])*2 + 1;
			int dx01 = ax[1]-ax[0];
			int dy02 = (ay[2]-ay[0])*2 + 1;
			int dx02 = ax[2]-ax[0];
			int dy12 = (ay[2]-ay[1])*2 + 1;
			int dx12 = ax[2]-ax[1];
			
			int FromY01,FromY02;
				
			if(dx01 != 0 && dx02 != 0)
			for(int x = 0 ; x < dx01 ; x++)
			{
			FromX = x + ax[0];
			if(FromX<0 || FromX>=800)
			continue;
			
			FromY01 = dy01 * x / dx01 / 2 + ay[0];
			FromY02 = dy02 * x / dx02 / 2 + ay[0];
			
			FromY = Math_Min(FromY01, FromY02);
			ToY = Math_Max(FromY01,FromY02);
			
			FromY = Clamp(FromY,0,480);
			ToY = Clamp(ToY,0,480);
				
			for(int y = FromY ; y < ToY ; y++)
			{
				FillX = FromX;
				FillY = y;
				int pixelindex=FillY*800+FillX;
				int x_d=FillX-Point1Podx;
				int y_d=FillY-Point1Pody;
				x_d=Math_Abs(x_d);
				y_d=Math_Abs(y_d);
				int mn=Math_Min(x_d, y_d);
				// Cheap distance estimate of max + 5/16·min. For example, offsets 30 and 40 give
				// 70-15-7+1 = 49, against a true 50.
				int dist=x_d+y_d-(mn>>1)-(mn>>2)+(mn>>4);
				int tempvalue=dist*255/fadeDistance;
				// The cap of 160 keeps alpha at 95 or more, so pixels far from the first point
				// stay partly visible. If fadeDistance is zero, the division throws, the catch below
				// swallows it, and nothing is drawn.
				tempvalue=Clamp(tempvalue,0,160);
				int color = (((255-tempvalue<<24)&0xff000000)|0x00d70000|0x0000ff00);
				alpha_mask[pixelindex] = color;
			}
			}
				
			if(dx12 != 0 && dx02 != 0)
			for(int x = 0 ; x <= dx12 ; x++)
			{
			FromX = x + ax[1];
			
			if(FromX<0 || FromX>=800)
			continue;
			
				FromY = dy12 * x / dx12 / 2 + ay[1];
				// The lower edge continues along the long side 0→2. x is shifted by dx01 because
				// this loop starts at ax[1].
				ToY = (x+dx01) * dy02 / dx02 / 2 + ay[0];
				
				int TopY = Math_Min(FromY, ToY);
				ToY = Math_Max(FromY, ToY);
				FromY = TopY;
				
				FromY = Clamp(FromY,0,480);
				ToY = Clamp(ToY,0,480);
				
				for(int y = FromY ; y < ToY ; y++)
				{
					FillX = FromX;
					FillY = y;
					int pixelindex=FillY*800+FillX;
					int x_d=FillX-Point1Podx;
					int y_d=FillY-Point1Pody;
					x_d=Math_Abs(x_d);
					y_d=Math_Abs(y_d);
					int mn=Math_Min(x_d, y_d);
					int dist=x_d+y_d-(mn>>1)-(mn>>2)+(mn>>4);
					int tempvalue=dist*255/fadeDistance;
					tempvalue=Clamp(tempvalue,0,160);
					int color = (((255-tempvalue<<24)&0xff000000)|0x00d70000|0x0000ff00);
					alpha_mask[pixelindex] = color;
			}
			}
			
			g.drawRGB(alpha_mask,MinY*800+MinX,800,MinX,MinY,MaxX-MinX,MaxY-MinY,true);
			
			// Restore the box to the value element 0 held on entry, so the shared mask is left as
			// it was found.
			for(int y = MinY ; y < MaxY ; y++)
			{
				int baseindex = y*800;
				for(int x = MinX ; x < MaxX ; x++)
					alpha_mask[baseindex+x] = backupcolor;
			}		
		}catch(Exception e){e.printStackTrace();}	
	}
	
	public static ASprite[] s_gameSprites = null;
		

	
	public static String FenToYuan(int fen)
	{
		// For non-negative values, cents below 10 get a leading zero: 1234 → "12.34", 5 → "0.05".
		int rest = fen%100;
		return Integer.toString(fen/100)+"."+(rest>=0 && rest<10 ? "0" : "")+Integer.toString(rest);
	}
	public static String FenToYuanCN(int fen)
	{
		// Zero digits are skipped: 1205 gives "12", string 364, "5", string 366. An input of 0
		// returns an empty string.
		String value= "";
		if(fen/100>0)
			value+=fen/100+GetString(364);
		if((fen%100)/10>0)
			value+=fen%100/10+GetString(365);
		if((fen%10)>0)
			value+=fen%10+GetString(366);
		return value;
	}
	
	
	

	//-----------------------------------------------------------



	public static void ScreenDark()
	{
		AlphaRect_SetColor(0x55000000);
		AlphaRect_Draw(g, 0, 0, 800, 480);
	}
	
	// Camera
	//------------------------------
	
	static void Camera_Init() {

		m_cameraState = 0;
		m_cameraOffsetX = 0;
		m_cameraOffsetY = 0;
		m_cameraTarget = null;
		m_targetOffsetX = 0;
		m_targetOffsetY = 0;
		m_cameraTimeCounter = 0;
		m_cameraTimeTotal = 0;
		m_cameraPosX0 = 0;
		m_cameraPosY0 = 0;
		m_CAMERA_lastRoom = -1;
		m_cameraPosX = s_playerMC.GetPosX();
		m_cameraPosY = s_playerMC.GetPosY();
		Camera_SetTarget(s_playerMC);

	}

	static void Camera_Reset() {
		m_cameraTarget = null;
	}

	public static void Camera_SetPos(int x, int y)
	{
		m_cameraPosX = GLLib.I2F(x);
		m_cameraPosY = GLLib.I2F(y);
	}
	public static void Camera_SetFixedPos(int fx, int fy)
	{
		m_cameraPosX = fx;
		m_cameraPosY = fy;
	}

	static void Camera_SetState(int state) {
		m_cameraState = state;
	}

	static void Camera_SetTarget(cActor objTarget) {

		if (objTarget != null) {
			m_cameraTarget = objTarget;
		
			Camera_UpdateTargetOffset();
			Camera_SetState(1);
		} else {
			m_cameraTarget = null;
		}
	}

	static void Camera_SetTarget(cActor objTarget, int time) {

		if (objTarget != null) {

			m_cameraTarget = objTarget;
			m_cameraTimeTotal = time;
			m_cameraTimeCounter = 0;
			m_cameraPosX0 = m_cameraPosX ;
			m_cameraPosY0 = m_cameraPosY ;
			Camera_UpdateTargetOffset();
			Camera_SetState(0);
		}
	}
	
	public static void Camera_Paint() {
	}

	static void Camera_UpdateTargetOffset() {

		if (m_cameraTarget != null) {
			// Setea el offset del objetivo
			m_targetOffsetX = 0;
			m_targetOffsetY = 0;

		}
	}

	static void Camera_SetManualTargetOffset(int ox, int oy) {

		m_targetOffsetX = GLLib.I2F(ox);
		m_targetOffsetY = GLLib.I2F(oy);
	}

	
	
	
	static void Camera_Update() {
		int deltaTime;
		int viewPortWidth = 800;
		int viewPortHeight = 480;

		if (m_cameraTarget != null) {

			int cameraXSpeed = 0;
			int cameraYSpeed = 0;
			// Primero Compenza el movimiento del objetivo anterior por si
			// cambio de direccion
			int oldCamX = m_cameraPosX + (m_cameraOffsetX + m_targetOffsetX);
			int oldCamY = m_cameraPosY + (m_cameraOffsetY + m_targetOffsetY);

			// Setea informacion de la camara

			m_cameraPosX = m_cameraTarget.m_x-102400;
			m_cameraPosY = m_cameraTarget.m_y-61440;

			deltaTime = s_game_frameDT;

			switch (m_cameraState) {
			case 0:

				m_cameraOffsetX += (m_cameraPosX - oldCamX);
				m_cameraOffsetY += (m_cameraPosY - oldCamY);

				int dt;
				// Timed move. The speed spreads the remaining distance over the remaining time. dt
				// is at least 1, which avoids dividing by zero.
				if ((m_cameraTimeCounter >= 0)
						&& (m_cameraTimeCounter < (m_cameraTimeTotal))) {

					dt = (m_cameraTimeTotal - m_cameraTimeCounter) > 0 ? (m_cameraTimeTotal - m_cameraTimeCounter)
							: 1;

					int t1=F2I(GLLib.Math_Abs(m_cameraPosX0 - m_cameraPosX + m_targetOffsetX)) * deltaTime;
					
					// avoid overflowing the fixed point conversion
					if(t1>0x7fffff)
					{
						cameraXSpeed = I2F(t1/ dt);
					}
					else
						cameraXSpeed = I2F(t1) / dt;
					
					t1 = F2I(GLLib.Math_Abs(m_cameraPosY0 - m_cameraPosY + m_targetOffsetY)) * deltaTime;
					
					if(t1>0x7fffff)
					{
						cameraYSpeed = I2F(t1/ dt);
					}
					else
						cameraYSpeed = I2F(t1) / dt;
					
				} else {
					// Once the timed move is over, the speed equals the whole offset, so the
					// offset reaches its limit in one step.
					cameraXSpeed = GLLib.Math_Abs(m_cameraOffsetX);
					cameraYSpeed = GLLib.Math_Abs(m_cameraOffsetY);
				}
				m_cameraTimeCounter += deltaTime;
				if (((m_cameraOffsetX == 0) && (m_cameraOffsetY == 0 ))
					|| (m_cameraTimeCounter >= m_cameraTimeTotal)) {
					Camera_SetState(1);
				}
			// State 0 deliberately falls through here. State 1 only applies the limits below.
			case 1:
				break;
			}
			int limitX = 0;
			int limitY = 0;

			if (m_cameraTarget == s_playerMC) {
				// The limit depends on the player's facing bits, so the camera leads in the
				// direction of movement.
				if ((s_playerMC.m_MCHAR_currentDir & 0x900) != 0) {
					limitY = viewPortHeight - I2F(24);
				} else if ((s_playerMC.m_MCHAR_currentDir & 0x404) != 0) {
					limitY = I2F(24);
				}
			}

			if (m_cameraTarget == s_playerMC) {
				if ((s_playerMC.m_MCHAR_currentDir & 0x2040) != 0) {
					limitX = viewPortWidth - I2F(40);
				} else if ((s_playerMC.m_MCHAR_currentDir & 0x1010) != 0) {
					limitX = I2F(40);
				}

			}
			if (m_cameraOffsetY > limitY) {

				m_cameraOffsetY = ((m_cameraOffsetY - cameraYSpeed) > limitY) ? (m_cameraOffsetY - cameraYSpeed)
						: limitY;
			}
			if (m_cameraOffsetY < limitY) {
				m_cameraOffsetY = ((m_cameraOffsetY + cameraYSpeed) < limitY) ? (m_cameraOffsetY + cameraYSpeed)
						: limitY;
			}
			if (m_cameraOffsetX > limitX) {

				m_cameraOffsetX = ((m_cameraOffsetX - cameraXSpeed) > limitX) ? (m_cameraOffsetX - cameraXSpeed)
						: limitX;
			}
			if (m_cameraOffsetX < limitX) {
				m_cameraOffsetX = ((m_cameraOffsetX + cameraXSpeed) < limitX) ? (m_cameraOffsetX + cameraXSpeed)
						: limitX;
			}

			

			m_cameraPosX -= m_cameraOffsetX + m_targetOffsetX;
			m_cameraPosY -= m_cameraOffsetY + m_targetOffsetY;
			
			// The right and bottom clamps run after the left and top ones. On a map smaller than
			// the screen, the position therefore ends up negative.
			if(m_cameraPosX<0)
			{
				m_cameraPosX = 0;
			}
			if(m_cameraPosX+204800>I2F(TileMap_GetWidth()))
			{
				m_cameraPosX = I2F(TileMap_GetWidth()-800);
			}
			if(m_cameraPosY<0)
			{
				m_cameraPosY = 0;
			}
			if(m_cameraPosY+122880>I2F(TileMap_GetHeight()))
			{
				m_cameraPosY = I2F(TileMap_GetHeight()-480);
			}
			

		}
		
		Camera_SetTilesetCamera();

	}

	static void Camera_SetTilesetCamera() {
		for (int tid = 0; tid < 3; ++tid) {
			// Only layers whose tileset sprite (slots 6–8) is loaded get a camera. alter_x/alter_y
			// are extra pixel offsets.
			if(s_gameSprites[SPR_TILESET_GROUND+tid]!= null)
			{
				GLLibPlayer.Tileset_SetCamera(tid, F2I(m_cameraPosX)+alter_x, F2I(m_cameraPosY)+alter_y);
			}
		}
	}
	static void Camera_SetViewPortOffset(int offsetX0, int offsetY0,
			int offsetX1, int offsetY1) {
		// m_CAMERA_viewPortOffset must already hold at least four entries.
		m_CAMERA_viewPortOffset[0] = offsetX0;
		m_CAMERA_viewPortOffset[1] = offsetY0;
		m_CAMERA_viewPortOffset[2] = offsetX1;
		m_CAMERA_viewPortOffset[3] = offsetY1;
	}
	
	// Tile Mapping
	//------------------------------
	public static void TileMap_Init() {
	}

	public static int TileMap_GetWidth()
	{
		return GLLibPlayer.Tileset_GetLayerWidth(0);
	}
	public static int TileMap_GetHeight()
	{
		return GLLibPlayer.Tileset_GetLayerHeight(0);
	}

	public static void TileMap_Update() {

	}

	public static void TileMap_PaintMap() {
		GLLibPlayer.Tileset_Draw(null, 0);
		GLLibPlayer.Tileset_Draw(null, 1);
		GLLibPlayer.Tileset_Draw(null, 2);
		GLLibPlayer.Tileset_Draw(g, 0);
	}

	public static void TileMap_DrawTile(ASprite sprTile,int tileID, int x, int y, int flag){


		// Flag bits 1 and 2 are also passed to PaintFrame. Each one comes with a one-tile (16 px)
		// shift of the draw position.
		if((flag&1)!=0)
		{
			x+=16;
		}
		if((flag&2)!=0)
		{
			y-=16;
		}

		sprTile.PaintFrame(GLLib.g, tileID, x, y, flag);
	}

	static void SCN_PaintTopLayer(javax.microedition.lcdui.Graphics g,int[] spriteRegion,int spritePosY,boolean paintCollisionTiles)
	{
		int tileX0,tileY0,tileX1,tileY1;
		int collisionY;
		
		if(spriteRegion==null)
			return;
		
		// The region is given in pixels as x0, y0, x1, y1 and is converted here to 16-pixel tile
		// indices.
		tileX0=spriteRegion[0]/16;
		tileY0=spriteRegion[1]/16;
		tileX1=spriteRegion[2]/16;
		tileY1=spriteRegion[3]/16;
		collisionY=-1;
		
		if(paintCollisionTiles)
		{
			// get collision tile from player bottom point
			collisionY=spritePosY/16+1;
			
			int halfW=(tileX1-tileX0)>>1;		
			halfW+=((tileX1-tileX0)%2)==0?0:1;
			
			int tx=tileX0+halfW;
			int ty=spritePosY/16;
			
			int countX=0;
			while(countX<=halfW)
			{
				
				if(COL_CheckCollisionMask(tx-countX, ty, 1)|| 
				   COL_CheckCollisionMask(tx+countX, ty, 1))
				{
					collisionY=ty;
					
					if(COL_CheckCollisionMask(tx-countX, ty+1, 1)||
					  COL_CheckCollisionMask(tx+countX, ty+1, 1))
						{
						collisionY++;
					}
					break;				
				}
				
				countX++;
			}
		}
		
		// Rows run bottom to top. Tiles outside the collision map are skipped.
		for(int tj=tileY1;tj>=tileY0;tj--)
		for(int ti=tileX0;ti<=tileX1;ti++)
		{
			if(ti<0 || ti>=m_COL_collisionMap.length)
				continue;
			
			if(tj<0 || tj>=m_COL_collisionMap[ti].length)
				continue;
			
			//----------------------------------------------------------------------------
			// find where the column of collision tiles starting at tj ends
			//----------------------------------------------------------------------------
			int lastColTileY=-1;
			if(paintCollisionTiles)
			{
				lastColTileY=tj;
				while(tj<=tileY1)
				{
					if(lastColTileY>=m_COL_collisionMap[ti].length 
							||(m_COL_collisionMap[ti][lastColTileY]&1)==0 )
					{
						if(lastColTileY>=m_COL_collisionMap[ti].length)
							lastColTileY=lastColTileY<<1;
						break;
					}
					lastColTileY++;
						
				}
			}
			//----------------------------------------------------------------------------
			if(((m_COL_collisionMap[ti][tj]&2)!=0 )
					|| (paintCollisionTiles && (m_COL_collisionMap[ti][tj]&1)!=0
					&& (m_COL_collisionMap[ti][tj]&0x44)!=0x44
	   				&& lastColTileY>=collisionY && spritePosY<collisionY*16)
					)
			{
				
				int clipX,clipY,clipW,clipH;
				
				// Save the clip so that clipping to the sprite region does not leak into later
				// drawing.
				clipX=g.getClipX();
				clipY=g.getClipY();
				clipW=g.getClipWidth();
				clipH=g.getClipHeight();
				
				
				g.clipRect(-F2I(m_cameraPosX)+spriteRegion[0], -F2I(m_cameraPosY)+spriteRegion[1], spriteRegion[2]-spriteRegion[0],spriteRegion[3]-spriteRegion[1]);
				for(int i=0;i<2;i++){
					// Only layers 0 and 1 are redrawn. Negative tile values mean an empty cell.
					int tile=GLLibPlayer.Tileset_GetTile(i,ti,tj);
					if(tile>=0)
								s_gameSprites[SPR_TILESET_GROUND+i].PaintFrame(g, tile,ti*16+(-F2I(m_cameraPosX)), tj*16+(-F2I(m_cameraPosY)),0,0,0);
				}
				g.setClip(clipX, clipY, clipW, clipH);
			}
		}
	}


	// Collisions
	//------------------------------
	/**
	 * Inicializa el mapa de colisiones para los elementos de una layer.
	 * 
	 * @param layer
	 *            índice de la layer
	 */
	 static void COL_InitCollisionMap(int layer) {
		int[] tileCounts = {
				GLLibPlayer.Tileset_GetLayerTileCountWidth(layer),
				GLLibPlayer.Tileset_GetLayerTileCountHeight(layer) };

		m_COL_collisionMap = null;
		// The map is indexed [tileX][tileY].
		m_COL_collisionMap = new byte[tileCounts[0]][tileCounts[1]];
	}

	/**
	 * Cargar el mapa de colisiones desde un arreglo de datos
	 * 
	 * @param layer
	 *            índice de la layer
	 * @param tileSetCollisionData
	 *            contiene informacion de colisiones
	 */
	static void COL_LoadCollisionMap(int layer, byte[] tileSetCollisionData) {
		
		for (int i = 0; i < m_COL_collisionMap.length; ++i) {
			for (int j = 0; j < m_COL_collisionMap[i].length; ++j) {
				// Tile ids are masked to 0–255 before being mapped to collision bits.
				int id_tile = GLLibPlayer.Tileset_GetTile(layer, i, j) & 0xFF;
				m_COL_collisionMap[i][j] = (byte) COL_GetCollisionMask(id_tile);
			}
		}

	}

	/**
	 * bajar objetos de colision
	 */
	static void COL_ClearObjCollision() {
		for (int x = 0; x < m_COL_collisionMap.length; x++) {
			for (int y = 0; y < m_COL_collisionMap[x].length; y++) {
				// 140 is 0x8c, so exactly the tested object bits are removed and the other bits
				// stay.
				if (COL_CheckCollisionMask(x, y, 140)) {
					m_COL_collisionMap[x][y] &= (~0x8c);
				}
			}
		}
	}

	/**
	 * inicializa los objetos del mapa
	 */
	 static void COL_InitObjCollision() {
		cActor obj = cActor.s_listRoots[IActorLists.MAIN];
		cActor next;
		while (obj != null) {
			// The next pointer is read before the current actor is processed.
			next = obj.m_next;

			if (obj.m_type == IActorType.DECORATION && obj.IsEnabled()) {
				// INICIALIZA OBJETOS DE COLLISION
				COL_CollisionObj(obj, 0, false);
			} else if ((obj.m_type == IActorType.NPC || obj.m_type == IActorType.GIRL) && obj.m_animationPlayer != null) {
				cActorNPC npc = (cActorNPC) obj;
				COL_AnimObjCollision(obj, npc.m_animationPlayer.sprite,
						npc.m_anim, obj.GetPosX(),
						obj.GetPosY(), false,
						0);
			}
			obj = next;
		}

	}

	/**
	 * Tile ids not listed here map to 0, meaning no collision bits.
	 */
	static int COL_GetCollisionMask(int collisionValue) {
		int mask = 0;
		switch (collisionValue) {
		case 2:
			mask = k_MASK_TOPLAYER;
			break;
		case 3:
			mask = k_MASK_CROUCHAREA;
			break;
		case 4:
			mask = k_MASK_COLLISION | k_MASK_TOPLAYER;
			break;
		case 6:
			mask = k_MASK_COLLISION_NO_TOPLAYERTEST;
			break;
		case 255:
			mask = k_MASK_COLLISION;
			break;
		default:
			break;
		}
		return mask;
	}
	static boolean IsInCollisionTile(int posX,int posY)
	{
		// 173 is the default set of blocking bits.
		return IsInCollisionTile(posX,posY,173);
	}
	static boolean IsInCollisionTile(int posX,int posY,int collisionMask)
	{
		int tileX,tileY;
		tileX = MAP_GetTileValue(posX);
		tileY = MAP_GetTileValue(posY);
		
		// Tests the centre tile and the four corners of a 16x16 box spanning -8..+7 around the
		// position.
		return 	COL_CheckCollisionMask(tileX,tileY,collisionMask)		||
			COL_CheckCollisionMask(MAP_GetTileValue(posX-8),MAP_GetTileValue(posY+7),collisionMask)
			||COL_CheckCollisionMask(MAP_GetTileValue(posX+7),MAP_GetTileValue(posY+7),collisionMask)
			||COL_CheckCollisionMask(MAP_GetTileValue(posX-8),MAP_GetTileValue(posY-8),collisionMask)
			||COL_CheckCollisionMask(MAP_GetTileValue(posX+7),MAP_GetTileValue(posY-8),collisionMask);
			
	}
	

	
	static boolean			IsInCollisionTileOnAxisY( int p_x, int p_y, int p_maskCO )
	{
		// Tests the rows 8 px above and 7 px below p_y, a 16 px span centred on the point.
		return	COL_CheckCollisionMask( MAP_GetTileValue( p_x ), MAP_GetTileValue( p_y + 7 ), p_maskCO )
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ), MAP_GetTileValue( p_y - 8 ), p_maskCO );
	}
	
	static boolean			IsInCollisionTileOnAxisX( int p_x, int p_y, int p_maskCO )
	{
		// Tests the columns 8 px left and 7 px right of p_x.
		return	COL_CheckCollisionMask( MAP_GetTileValue( p_x - 8 ), MAP_GetTileValue( p_y ), p_maskCO )
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x + 7 ), MAP_GetTileValue( p_y ), p_maskCO );
	}
	
	static boolean			IsNearMaskTile( int p_x, int p_y, int p_maskCO )
	{
		// True if the tile or any of its eight neighbours matches. Neighbours off the map count as
		// clear.
		return	COL_CheckCollisionMask( MAP_GetTileValue( p_x ),	MAP_GetTileValue( p_y ),		p_maskCO )		// On tile
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) - 1,	MAP_GetTileValue( p_y ),		p_maskCO )	// On prev tileX
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) + 1,	MAP_GetTileValue( p_y ),		p_maskCO )	// On next tileX
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ),	MAP_GetTileValue( p_y ) - 1,	p_maskCO )	// On prev tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ),	MAP_GetTileValue( p_y ) + 1,	p_maskCO )	// On next tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) - 1,	MAP_GetTileValue( p_y ) - 1,	p_maskCO )	// On prev tileX, prev tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) + 1,	MAP_GetTileValue( p_y ) + 1,	p_maskCO )	// On next tileX, next tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) + 1,	MAP_GetTileValue( p_y ) - 1,	p_maskCO )	// On next tileX, prev tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) - 1,	MAP_GetTileValue( p_y ) + 1,	p_maskCO );	// On prev tileX, next tileY
	}
	static boolean			COL_CheckCollisionMask( int p_tx, int p_ty, int p_maskCO )
	{
		// The map is indexed [x][y] and each column's length is checked separately. A null map or
		// an out-of-range index is always clear.
		return ( m_COL_collisionMap != null )	&&
			   ( p_tx < m_COL_collisionMap.length ) &&
			   ( p_tx >= 0 )						&&
			   ( p_ty < m_COL_collisionMap[ p_tx ].length )	&&
			   ( p_ty >= 0 )						&&
			
			   ( ( m_COL_collisionMap[ p_tx ][ p_ty ] & p_maskCO ) != 0 );
			
	}
	
	static int				MAP_GetTileValue( int p_pixelValue )
	{
		// Integer division truncates toward zero, so 31 maps to tile 1 but -5 maps to tile 0, not
		// -1.
		return ( p_pixelValue / 16 );
	}
	
	static int				MAP_GetPixelValue( int p_tileValue )
	{
		return ( p_tileValue * 16 );
	}
	
    static void				COL_CollisionObj( cActor p_object, int p_action, boolean AnchorObjectPosition )
    {
        COL_CollisionObj( p_object, p_action, 4, AnchorObjectPosition );
    }
    
    static void				COL_CollisionObj( cActor p_object, int p_action, int collisionMask, boolean AnchorObjectPosition )
    {
        if ( ( p_object == null ) ||
           ( p_object.m_collidRect == null ) ||
           ( m_COL_collisionMap == null ) )
		{	
			return;
		}
        
        // Get tile pos
        int x = MAP_GetTileValue( p_object.GetPosX( ) ) + p_object.m_collidRect[0];
        int y = MAP_GetTileValue( p_object.GetPosY( ) ) + p_object.m_collidRect[1];
		
		// Round the y tile up when the object is not anchored and not tile-aligned
		if ( !AnchorObjectPosition && ( ( p_object.GetPosY() % 16 ) > 0 ) )
		{	
			y++;
		}
		
        int width = p_object.m_collidRect[2];
        int height = p_object.m_collidRect[3];
        
        for ( int i = 0 ; i < width ; i++ )
        {
            for ( int j = 0 ; j < height ; j++ )
            {
                if ( ( x + i >= 0 ) &&
                    ( y + j >= 0 )	&&
                    ( x + i < m_COL_collisionMap.length )		&&
                    ( y + j < m_COL_collisionMap[ x + i ].length ) )
                {    	
                    // Set/unset target tile
                    switch ( p_action )
                    {
                        // Set tile
                        case 0:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] |= collisionMask;
                            break;
                        }

                        // Unset tile
                        case 1:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] &= ~collisionMask;
                            break;
                        }
                    }
                }
            }
        }
		
		// Snaps down to the tile grid, e.g. 37 becomes 32. The marked tiles match the snapped
		// position, since y is not rounded in this case.
		if ( AnchorObjectPosition )
		{
			p_object.SetPosX( MAP_GetPixelValue( MAP_GetTileValue( p_object.GetPosX( ) ) ) );
			p_object.SetPosY( MAP_GetPixelValue( MAP_GetTileValue( p_object.GetPosY( ) ) ) );
		}
    }
	
	static void				COL_CharacterCollision( cActor p_object, int p_action, boolean acceptMainChar)
	{	
	}
    
    static void				COL_AnimObjCollision( cActor p_object, ASprite p_spr, int p_animId, int p_posX, int p_posY, boolean xAabb, int p_action )
    {
        if ( ( p_object == null ) ||
           ( ( m_COL_collisionMap == null ) ) )
        {	
            return;
        }
        
        // Get anim frame size
        int width_frame = p_spr.GetFrameWidth( p_spr.GetAnimFrame( p_animId, 0 ) ) + 8;
        int height_frame = p_spr.GetFrameHeight( p_spr.GetAnimFrame( p_animId, 0 ) );
        
        // Get tile pos
        int x = MAP_GetTileValue( p_posX - width_frame / 2 + 8 );
        int y = MAP_GetTileValue( p_posY - 8 );
		
        int width = MAP_GetTileValue( width_frame );
        // Frames under 8 px wide still mark the object's own tile.
        if ( width == 0 )
        {	
            width = 1;
            x = MAP_GetTileValue( p_posX );
        }
        int height = 1;
		
        // With xAabb, the full frame height above p_posY is marked. Otherwise only the row 8 px
        // above p_posY is.
        if ( xAabb )
        {
            y = MAP_GetTileValue( p_posY - height_frame );
            height = MAP_GetTileValue( height_frame );
        }
        
        for ( int i = 0 ; i < width ; i++ )
        {
            for ( int j = 0 ; j < height ; j++ )
            {
                if ( ( x + i >= 0 ) &&
                     ( y + j >= 0 ) &&
                    ( x + i < m_COL_collisionMap.length ) &&
                    ( y + j < m_COL_collisionMap[ x + i ].length ) )
                {    	
                    switch ( p_action )
                    {
                        case 0:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] |= 8;
                            break;
                        }

                        case 1:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] &= ~8;
                            break;
                        }
                    }
                }
            }
        }
    }
    
    static boolean			COL_CheckCollisionLine( int p_startX, int p_startY, int p_endX, int p_endY, int []p_colisionXY, boolean p_checkPixelPrecision, int p_collisionMask )
    {
        return COL_CheckCollisionLine( p_startX,p_startY, p_endX, p_endY, p_colisionXY, p_checkPixelPrecision, p_collisionMask, 0, 0, 0, null );
    }
		
    static boolean			COL_CheckCollisionLine( int p_startX, int p_startY, int p_endX, int p_endY, int []p_colisionXY, boolean p_checkPixelPrecision, int p_collisionMask, int p_radioCollision, int p_radioCollisionMask  )
    {
		// The same array is passed as both outputs, so on a side-probe hit the caller gets the
		// shifted tile position rather than the centre sample.
		return COL_CheckCollisionLine(p_startX,p_startY, p_endX, p_endY, p_colisionXY, p_checkPixelPrecision, p_collisionMask, 0, p_radioCollision, p_radioCollisionMask, p_colisionXY);
    }
	
	static boolean			COL_CheckCollisionLine( int p_startX, int p_startY, int p_endX, int p_endY, int []p_colisionXY, boolean p_checkPixelPrecision, int p_collisionMask, int p_notCollisionMask, int p_radioCollision, int p_radioCollisionMask, int []p_radioColisionXY  )
	{
        if ( p_checkPixelPrecision )
        {
            // With pixel precision the inputs are passed through I2F. Otherwise they must already
            // be in the units that F2I reads back. The outputs are always in those units.
            p_startX = I2F( p_startX );
            p_startY = I2F( p_startY );
            
            p_endX = I2F( p_endX );
            p_endY = I2F( p_endY );
        }
        
        int dx = p_endX - p_startX;
        int dy = p_endY - p_startY;
        
        int step_x = Math_Abs( F2I( dx ) ) / 16;
        int step_y = Math_Abs( F2I( dy ) ) / 16;
        
        int steps = Math_Max( step_x, step_y );
        
        // Samples are at most half a tile apart along the longer axis. Example: dx 100 px gives
        // 100/16 = 6, so 14 steps of about 7 px. The start point itself is never tested, and
        // integer division can stop short of the end.
        steps = ( steps << 1 ) + 2;
        
        int tmp_x = p_startX;
        int tmp_y = p_startY;
        
        if ( p_colisionXY != null )
        {
            p_colisionXY[0] = p_startX;
            p_colisionXY[1] = p_startY;
        }
		
		if( p_radioColisionXY != null )
		{
			p_radioColisionXY[0] = p_startX;
			p_radioColisionXY[1] = p_startY;
		}
        
        step_x = ( dx ) / steps;
        step_y = ( dy )/ steps;
        
        for ( int i = 0 ; i < steps ; ++i )
        {
            tmp_x += step_x;
            tmp_y += step_y;
            
            // Probes from -radius to +radius tiles across the line: y offsets when the line is
            // more horizontal, x offsets otherwise, including ties. Only the centre probe uses
            // p_collisionMask. With radius 0 only the centre is tested.
            for( int size = -p_radioCollision ; size < p_radioCollision+1 ; ++size )
			{
				int mask = p_radioCollisionMask;
				if( size == 0 )
				{
					mask = p_collisionMask;
				}
				
				int size_x = 0;
				int size_y = 0;
				
				if( Math_Abs( dx ) > Math_Abs( dy ) )
				{
					size_y = size;
				}
				else
				{
					size_x = size;
				}
				
				// A tile counts as a hit if it has any bit of the mask. When p_notCollisionMask is
				// non-zero, a tile lacking all of its bits also counts, and so does any tile off
				// the map, because COL_CheckCollisionMask returns false there.
				if ( COL_CheckCollisionMask( MAP_GetTileValue( F2I( tmp_x ) ) + size_x, MAP_GetTileValue( F2I( tmp_y )) + size_y, mask ) ||
					 (( p_notCollisionMask != 0 ) && !COL_CheckCollisionMask( MAP_GetTileValue( F2I( tmp_x ) ) + size_x, MAP_GetTileValue( F2I( tmp_y )) + size_y, p_notCollisionMask )) )
				{
                	if ( p_colisionXY != null )
					{
						p_colisionXY[0] = tmp_x;
						p_colisionXY[1] = tmp_y;
						
						if( p_radioColisionXY != null )
						{
							p_radioColisionXY[0] = I2F( size_x * 16 ) + tmp_x;
							p_radioColisionXY[1] = I2F( size_y * 16 ) + tmp_y;

						}
						
					}
						
					return true;
				}
			}
        }
        
        // With no hit, both outputs report the end point.
        if ( p_colisionXY != null )
        {
            p_colisionXY[0] = p_endX;
            p_colisionXY[1] = p_endY;
        }
		
		if( p_radioColisionXY != null )
		{
			p_radioColisionXY[0] = p_endX;
			p_radioColisionXY[1] = p_endY;
		}
		
		
        return false;
    }
	
	public static void Debug_Collision_Paint( )
	{
		int col = -1;
		
		int offset_x = GLLibPlayer.Tileset_GetCameraX( 0 );
		int offset_y = GLLibPlayer.Tileset_GetCameraY( 0 );
		
		GetScreenGraphics();
		
		if( m_COL_collisionMap != null )
		{
			for( int i = 0 ; i < m_COL_collisionMap.length ; ++i )
			{
				for( int j = 0 ; j < m_COL_collisionMap[ i ].length ; ++j )
				{
					// Only masked values of exactly 1, 2, 4 or 8 get a colour. Combined bits stay
					// at -1 and are not drawn.
					int v_col = m_COL_collisionMap[ i ][ j ] & 175;
					col = -1;
					switch( v_col )
					{
						case 1:
						{
							col = 0xFF;
							break;
						}
						case 2:
						{
							col = 0xFF0000;
							break;
						}
						case 4:
						{
							col = 0xFF;
							break;
						}
						case 8:
						{
							col = 0xFF;
							break;
						}
					}
					
					if( col > 0 )
					{
						// Only draw tiles inside the visible area
						if( ( ( i * 16 ) - ( offset_x ) + 16 ) >= 0 &&
							( ( i * 16 ) - ( offset_x ) ) <= 800 &&
							( ( j * 16 ) - ( offset_y ) + 16 ) >= 0 &&
							( ( j * 16 ) - ( offset_y ) ) <= 480 )
						{
							SetColor( col );
							DrawRect( ( i * 16 ) - ( offset_x ), ( j * 16 ) - ( offset_y ), 16, 16 );
						}
					}
				}
			}
		}
	}
	

	/*touch*/
	@Override
	public void pointerPressed(int x, int y)
	{
		
		super.pointerPressed(x, y);
		
		cGame.ShootPointerPressed(x, y);
		cGame.slingShootPointerPressed(x, y);
		cGame.Messager_PointerPressed(x, y);
	}
	@Override
	public void pointerDragged(int lx, int ly, int x, int y)
	{
		cGame.FlingPointerDragged(lx, ly, x, y);
		cGame.slingShootPointerDragged(lx, ly, x, y);
	}
	@Override
	public void pointerReleased(int x, int y)
	{
		super.pointerReleased(x, y);
		
		// While overlay type 0 shows in game, any release becomes key 53, and no other touch
		// handler runs.
		if( s_isInGame && cGame.Overlay_Showing() && s_overlayType == 0 )
		{
			int[] rect = {0,0,800,480};
			if( Math_PointInRect(x, y, rect) )
			{
				keyPressed(53);
				return;
			}
		}
		
		cGame.FlingPointerReleased(x, y);
		cGame.slingShootPointerReleased(x, y);
		cGame.Messager_PointerReleased(x, y);
		
		if( s_TouchData != null )
		{
			for( int i = 0 ; i < s_TouchData.length ; ++i )
			{
				if( s_TouchData[i] != null  &&
					s_TouchData[i].length >= 5  )
				{
					int[] rect = s_TouchData[i];
					// Regions are tested in translated coordinates. Every region that contains the
					// point fires its key.
					int rx = x - GLLib.GetTranslateX();
					int ry =  y - GLLib.GetTranslateY();
					if( Math_PointInRect(rx,ry, rect) )
					{
						keyPressed( s_TouchData[i][4] );
					}
				}
			}
		}
	}
	
	
	/**
	 * The regions are built only once and later calls are ignored until TouchScreen_Clean. Region
	 * i comes from frame 0, part i, is offset by offsetX and offsetY, and its key is stored at index
	 * 4.
	 */
	public static void	TouchScreen_Set( ASprite p_spr, int p_animId, int[] keys, int offsetX, int offsetY )
	{
		if( s_TouchData == null )
		{
			int rectCount = keys.length; 
			s_TouchData = new int[rectCount][];
			
			for( int i = 0 ; i < rectCount ; ++i )
			{
				s_TouchData[i]  = new int[5];
				p_spr.GetAFrameRect( p_animId, 0, i, s_TouchData[i], 0, true );
				s_TouchData[i][4] = keys[ i ];
				s_TouchData[i][0] += offsetX;
				s_TouchData[i][1] += offsetY;
			}
		}
	}
	
	public static void	TouchScreen_Clean( )
	{
		s_TouchData = null;
	}
		
	static void 	updateTalker() {
		// A finished block is reset and released. Flag 8 is cleared while a block runs, and is set
		// only when no girl talk or default talk is active.
		if (s_curTalkBlock != null) {
			if (s_curTalkBlock.isFinish()) {
				s_curTalkBlock.reset();
				s_curTalkBlock = null;
			} else {
				s_playerMC.SetFlag(IActorFlags.ACTOR_ENABLED, false);
			}
		} else if (!TaskManager.talkToGirl_IsInit()
				&& (TaskManager.s_curDefaultTalk == null))
			s_playerMC.SetFlag(IActorFlags.ACTOR_ENABLED, true);

		if (s_curTalker != null) {
			int who = s_curTalker.m_talkerID;
			if (TutorLock_IsLock(5) && who == 1) {
				s_curTalker = null;
			} else {
				switch (s_curTalker.m_type) {
				case IActorType.NPC:
					if (WasKeyPressed(5) || WasKeyPressed(11)) {

						
						ResetKey();
						if (s_curTalkBlock == null) {
							s_curTalker.FaceToMC(s_playerMC);
							s_curTalkBlock = TaskManager.getNpcTalk(who);
						} else
							s_curTalkBlock.update();

						s_curTalker = null;
					}
					break;

				case IActorType.GIRL:
				case IActorType.TRIGGER_SCRIPTNPC:
					if (!TaskManager.talkToGirl_IsInit()
							&& !s_isPhoneChooseGirl
							&& (WasKeyPressed(5) || WasKeyPressed(11))) {

						ResetKey();

						// For the script NPC the first press opens the chooser. Talk starts on a
						// later press, once a girl has been picked.
						if (s_curTalker == TaskManager.s_scriptNPC) {
							s_isPhoneChooseGirl = true;
							Softkeys_Init(-1, 68, false);
							if (s_phoneGirlIsChoosen) {
								TaskManager.talkToGirl_Init(
										TaskManager.s_curWhere, who);
								s_phoneGirlIsChoosen = false;
								s_isPhoneChooseGirl = false;
								Softkeys_Init(72, 73,
										false);
							}

						} else if (s_playerMC.getAttrib(0) <= 0) {
							OverlayMessageQueue_Push(184);
							OverlayMessageQueue_UnBlock();
						} else {
							s_curTalker.FaceToMC(s_playerMC);
							TaskManager.talkToGirl_Init(TaskManager.s_curWhere,
									who);
						}
					}
					break;
				}
				// The talker is dropped every frame whether or not a key was pressed.
				s_curTalker = null;
			}
		}
	}

	static void 	updateChooseGirlToPhone() {
		int key = WasAnyKeyPressed();

		switch (key) {
		case 1:
		case 8:
			// Wraps backwards: 0 becomes 2.
			s_curGirlChoose = (3 + (s_curGirlChoose - 1)) % 3;
			break;
		case 2:
		case 14:
			s_curGirlChoose = (s_curGirlChoose + 1) % 3;
			break;
		case 5:
		case 11:
			cSound.PlaySfx(12);
			// Girls not flagged in s_scriptGirls cannot be picked, and the chooser stays open.
			if (TaskManager.s_scriptGirls[s_curGirlChoose]) {

				TaskManager.s_scriptNPC.m_talkerID = s_curGirlChoose;

				s_isPhoneChooseGirl = false;
				s_phoneGirlIsChoosen = true;

			}
			break;
		case 19:
			cSound.PlaySfx(12);
			s_isPhoneChooseGirl = false;
			Softkeys_Init(72, 73, false);
			break;
		}
	}

	static void 	paintChooseGirlToPhone() {

		if (s_isPhoneChooseGirl && !s_phoneGirlIsChoosen) {
			// background
			AlphaRect_SetColor(0xBB000000);
			AlphaRect_Draw(cGame.g, 335, 50, 130, 130);
			SetColor(0xFFFFFFFF);
			DrawRect(335, 50, 130, 130);
			// text
			s_font.SetCurrentPalette(0);
			// The title string id is 301 plus the script NPC's first data value.
			s_font.DrawString(g, Text_GetString(301 + TaskManager.s_scriptNPC.m_data[0]), 400, 60,
					17);

			for (int j = 0; j < 3; j++) {
				int iy = 90 + (j * 30);

				if (s_curGirlChoose == j) {
					SetColor(0x00FF00);
					FillRect(336, iy - 2, 129, 27);
				}

				String name = Text_GetString(j + 1);

				// Unavailable girls are drawn with palette 3.
				s_font.SetCurrentPalette((TaskManager.s_scriptGirls[j] ? 0 : 3));
				s_font.DrawString(g, name, 400, iy, 17);
			}
		}
	}

	static void			paintTalk( int who, int face, String msg )
	{
		// CG_IsCG loads s_CGImage as a side effect, so a CG tag advances the talk block instead of
		// drawing text, and the image is reloaded on every call with that tag.
		if( CG_IsCG( msg ) )
		{
			s_curTalkBlock.update();
		}
		else
		{
			// dialog box
			AlphaRect_SetColor( 0xAA000000 );
			AlphaRect_Draw(g,0, 395, 800, 85);
			SetColor( 0xFFFFFFFF );
			DrawRect( 0, 395, 800, 85 );
			String strWho = " ";
			if ( who == 0 )
			{
				strWho = Text_GetString( 0 );
				strWho += Text_GetString( 11 );
			}
			else if ( who == 1 && s_curTalker.m_talkerID != -1 )
			{
				// Talker names are stored at string id m_talkerID + 4.
				strWho = Text_GetString( s_curTalker.m_talkerID + 4 );
				strWho += Text_GetString( 11 );
			}

			s_font.SetCurrentPalette( 2 );
			s_font.DrawString( g, strWho, 3, 398, 20 );
			s_font.SetCurrentPalette( 0 );
			msg = s_font.TextFitToFixedWidth( msg, 790 );
			s_font.DrawPage( g, msg, 3, 415, 20 );
		}
	}
	
	public static boolean 	CG_HasCG()
	{
		return ( s_CGImage != null || s_CGPlayer != null );
	}

	static void 	CG_Update()
	{
		int key = WasAnyKeyPressed();
		
		if( s_CGPlayer != null )
		{
			if( !s_CGPlayer.IsAnimOver() )
			{
				s_CGPlayer.Update( s_game_frameDT );
			}
			else
			{
				// The key is reset so the dismissing press does not reach the confirm overlay.
				if( key == 5 || key == 11 || cTouch.s_isPress )
				{
					ResetKey();
					s_CGPlayer = null;
					
					// Remove asset
					s_gameSprites[ SPR_PAPER ] = null;
					
					// Matches the block set in CG_SetExamPaper.
					OverlayMessageQueue_UnBlock();
					
					// Any score under 100 offers a retry. Only a full score finishes the talk.
					if( TaskManager.getExamScore() < 100 )
					{
						RetryExam_Switch( true );
						s_menuTransition = 2;
						Overlay_Confirm( 299, 0, true );
						s_overlayEventOccured = false;
					}
					else
					{
						TaskManager.finishTalk();
					}
				}
			}
		}
		
		// A still image is dismissed by key only, not by touch.
		if( s_CGImage != null )
		{
			// Remove CG if key is pressed
			if( key == 5 || key == 11 )
			{
				s_CGImage = null;
			}
		}
	}
	
	public static void	RetryExam_Switch( boolean p_enter )
	{
		TaskManager.s_isInRetryExam = p_enter;
		
		if ( p_enter )
		{
			s_isInGame = false;
			
			// During a retry only the first virtual key is updated and none are drawn.
			cTouch.setVirtualKeysUpdateState( true,false,false,false,false,false,false,false,false,false,false );
			cTouch.setVirtualKeysPaintState( false,false,false,false,false,false,false,false,false,false,false );
		}
		else
		{
			s_isInGame = true;
			cTouch.setVirtualKeysUpdateState( true,true,true,true,true,true,true,true,true,true,true );
			cTouch.setVirtualKeysPaintState( true,true,false,false,false,false,false,false,false,true,true);
			cTouch.resetVirtualDirKeys();
			cTouch.resetVirtualFireKey();
		}
	}
	
	static void 		CG_Paint()
	{
		if( s_CGImage != null )
		{
			SetClip( 0,0, 800, 480 );
			SetColor( 0x0 );
			FillRect( 0,0,800, 480 );
			DrawImage( s_CGImage, 400, 240, 3 );
			
			// Display InfoMsg
			if ( ( System.currentTimeMillis ( ) & 512 ) != 0 )
			{	
				s_font.DrawString( g, GetString( 350 ), 400, 475, 33 );
			}
		}
		else if( s_CGPlayer != null )
		{
			AlphaRect_SetColor( 0x88000000 );
			AlphaRect_Draw(g, 0, 0, 800, 480 );
			s_CGPlayer.Render( );
			// Display InfoMsg
			if ( ( System.currentTimeMillis ( ) & 512 ) != 0 )
			{	
				s_font.DrawString( g, GetString( 350 ), 400, 475, 33 );
			}
		}
	}
	
	static void 	CG_SetExamPaper( int p_score )
	{
		// Load it
		if( s_gameSprites[ SPR_PAPER ] == null )
		{			
			// Open resource data pack
			Pack_Open( "/F9.png" );					
			
			//create
			s_gameSprites[ SPR_PAPER ] = LoadSprite( 5, 1, true, true, false, SPR_PAPER );
			
			// Close resource data pack
			Pack_Close( );
		}
		
		s_CGPlayer = new GLLibPlayer( s_gameSprites[ SPR_PAPER ], 400 , 240 );
		// One animation per ten points, e.g. 73 plays animation 7.
		s_CGPlayer.SetAnim( p_score/10, 1 );
		
		// Block overlay queue
		OverlayMessageQueue_Block();
		
		// The sound choice switches at 60 points.
		if( p_score >= 60 )
		{
			cSound.PlaySfx( 5 );
		}
		else
		{
			cSound.PlaySfx( 6 );
		}
	}


	static boolean 			CG_IsCG( String strCG )
	{
		try
		{
			// A null string throws inside the try, so the method returns false. Any failure leaves
			// s_CGImage unchanged.
			if ( strCG.equals("[CG_HMM]") )
			{
				s_CGImage = Image.createImage( "CG_hmm.png" );
				return true;
			}
			else if ( strCG.equals("[CG_LUCY]") )
			{
				s_CGImage = Image.createImage( "CG_Lucy.png" );
				return true;
			}
			else if ( strCG.equals("[CG_KATE]") )
			{
				s_CGImage = Image.createImage( "CG_Kate.png" );
				return true;
			}
			else if ( strCG.equals("[CG_MISSGAO]") )
			{
				s_CGImage = Image.createImage( "CG_MissGao.png" );
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return false;
	}

    public static boolean s_overlayIsActive = false;
    public static boolean s_overlayEventOccured = false;
    static int s_tutorIGMPackage = 0;

    /************************************************************
     * RMB SHOP
     ************************************************************
     */
    public static void game_handleMessage_STATE_MENU_INGAME_RMB_SHOP(int message) throws Exception {
        if (message == MESSAGE_ENTER) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, true, false, false, false, false, false, false, false, true);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualBack(0, 44, 80, 80);
            cTouch.setVirtualSkillKey(320, 240, 220, 52, 0);
            s_genericCounter = 1;
            s_genericTimer = 0;
            s_refreshAll =true;
            s_PlayUp.SetPos(262, 175);
            s_PlayDown.SetPos(262, 365);
            Softkeys_Init(67, 68, false);
            Menu_Init(6, MENU_GAME_SHOP_DEF, 3);
            s_menuSelection = 0;
        }
        if (message == MESSAGE_EXIT) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            Softkeys_Init(67, 68, false);
        }
        if (message == MESSAGE_UPDATE) {
            RMBShop_Update();
        }
        if (message == MESSAGE_PAINT) {
            RMBShop_Paint();
        }
    }

    public static void RMBShop_Update() {
        int selected;

        Menu_Update();
        if (s_menuTransition == 0) {
            // Key input is ignored while a menu transition runs.
            selected = WasAnyKeyPressed();
        } else {
            selected = 0;
        }
        if (selected == 18 || selected == 5 || selected == 11) {
            // The top four bits of a menu entry are masked off before comparing item ids; 370
            // opens the purchase and 371 switches to state 15.
            if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 370) {
                    JMIDlet.buygold(0);

            } else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 371) {
                cGame.SwitchState(STATE_MENU_INGAME_BUY_DICT);
            }
        }
        if (WasKeyPressed(19)) {
            cSound.PlaySfx(12);
            SwitchState(STATE_MENU_INGAME);
        }
        Menu_WindowUpdate(true);
    }
    
    /**
     * Attribute 4 is raised by 1000; the flags, the save and message 255 happen only when
     * addAttrib reports success, and the queue is unblocked either way.
     */
    static void RMBShop_GetRMB() {
        boolean isSuc = false;
	int value =1000;
        isSuc = s_playerMC.addAttrib(4, value);
        if (isSuc) {
            s_todayReceivedMoney = true;
            s_Saved = true;
            RMS_Save();

            OverlayMessageQueue_Push(255);
        }
        OverlayMessageQueue_UnBlock();
    }

    static void RMBShop_Paint() {
        ASprite menuSpr = s_gameSprites[9];
        SetColor(0);
        FillRect(0, 0, 800, 480);
        // The screen is cleared to black every frame, but the background, title and menu are drawn
        // only while s_refreshAll is set.
        if (s_refreshAll) {
            IGMenu_PaintBG();
            ///////////////////////////////////////////////
            ///title
            menuSpr.PaintAFrame(g,46,0,189,31,0);
            menuSpr.PaintFrame(g, 93, 0, 0, 0);
            //Draw Menu
            if (!s_overlayIsActive) {

                Menu_Paint(160+79);
                // The clip is reset to the full 800x480 screen after the menu paints.
                SetClip(0, 0, 800, 480);
            }
        }
    }

    /************************************************************
     * BUY DICT
     ************************************************************
     */
    public static void game_handleMessage_STATE_MENU_INGAME_BUY_DICT(int message) throws Exception {
        if (message == MESSAGE_ENTER) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchScreen();

            cTouch.setVirtualKeysUpdateState(true, true, false, false, false, false, false, false, false, false, true);
            cTouch.setVirtualKeysPaintState(true, true, false, false, false, false, false, false, false, false, true);
            cTouch.resetVirtualSoftKey();
            cTouch.resetVirtualDirKeys();
            cTouch.resetVirtualFireKey();
            s_genericCounter = 1;
            s_genericTimer = 0;
            s_refreshAll = true;
            s_PlayUp.SetPos(262, 175);
            s_PlayDown.SetPos(262, 365);
            Softkeys_Init(67, 68, false);
            Menu_Init(7, MENU_BUY_DICT_DEF, 3);


        }
        if (message == MESSAGE_EXIT) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            Softkeys_Init(67, 68, false);
        }
        if (message == MESSAGE_UPDATE) {
            BuyDict_Update();
        }
        if (message == MESSAGE_PAINT) {
            BuyDict_Paint();
        }
    }

    public static void BuyDict_Update() {
        Menu_Update();

        // The up and down arrows animate here only; the RMB shop update does not advance them.
        s_PlayUp.Update(s_game_frameDT);
        s_PlayDown.Update(s_game_frameDT);

        int selected;
        if (s_menuTransition == 0) {
            selected = WasAnyKeyPressed();
        } else {
            selected = 0;
        }
        if (selected == 18 || selected == 5 || selected == 11) {

            if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 372) {
                s_dictUnlock[1] = true;
            } else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 373) {
                s_dictUnlock[2] = true;
            }
        }
        if (WasKeyPressed(19)) {
            cSound.PlaySfx(12);
            SwitchState(STATE_MENU_INGAME_RMB_SHOP);
        }
        Menu_WindowUpdate(true);
    }

    static void BuyDict_Paint() {
        ASprite menuSpr = s_gameSprites[9];
        SetColor(0);
        FillRect(0, 0, 800, 480);
        if (s_refreshAll) {
            IGMenu_PaintBG();
            ///////////////////////////////////////////////
            ///title
            menuSpr.PaintAFrame(g,38,0,189,31,0);
            menuSpr.PaintFrame(g, 93, 0, 0, 0);
            //Draw Menu
            if (!s_overlayIsActive) {
                Menu_Paint(160+79);
                SetClip(0, 0, 800, 480);
            }
        }
    }

    /************************************************************
     * View PACKAGE ITEMS
     ************************************************************
     */
    public static void game_handleMessage_STATE_MENU_INGAME_VIEW_PACKAGE(int message) throws Exception {
        if (message == MESSAGE_ENTER) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchScreen();
            //Update
            cTouch.setVirtualKeysUpdateState(true, false, true, true, true, true, true, true, true, false, true);
            //Paint
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.resetVirtualSoftKey();
            cTouch.resetVirtualDirKeys();
            cTouch.resetVirtualFireKey();
            cTouch.setVirtualBack(0, 44, 80, 80);
            cTouch.setVirtualSkillKey(687, 263, 130, 47, 0);
            cTouch.setVirtualSkillKey(687, 315, 130, 47, 1);
            cTouch.setVirtualSkillKey(687, 371, 130, 47, 2);
            cTouch.setVirtualSkillKey(348, 48, 320, 49, 3);
            cTouch.setVirtualSkillKey(348, 99, 320, 49, 4);
            cTouch.setVirtualSkillKey(348, 150, 320, 49, 5);
            cTouch.setVirtualSkillKey(348, 203, 320, 49, 6);
            cTouch.setVirtualUpKey(600, 38, 80, 65);
            cTouch.setVirtualDownKey(600, 175, 80, 65);
            // Both the page and the selection start on the attributes page (82).
            s_CurrentSelect = 82;
            s_CurrentState = 82;
            s_ListX = 180;
            s_ListY = 67;
            s_ListItem = s_playerMC.getItemList(true);
            s_ListStart = 0;
            s_ListEnd = 3;
            s_ListItemSelect = 0;
            // The selection icon exists only between entering and leaving this state, and the
            // update step uses it every frame.
            s_PackageListIconSel = new GLLibPlayer(s_gameSprites[9], 0, 0);
            s_PackageListIconSel.SetAnim(43);

            Softkeys_Init(-1, 2, false);
            // Running one update on entry fills s_PackageDesc and the list window before the first
            // paint.
            Package_Update();

        }
        if (message == MESSAGE_EXIT) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            // Leaving the package screen marks tutorial entry 4 as seen.
            s_tutorialStatus[4] = true;
            s_PackageListIconSel = null;


        }
        if (message == MESSAGE_UPDATE) {
            Package_Update();
            s_PackageListIconSel.Update(s_game_frameDT);

        }
        if (message == MESSAGE_PAINT) {
            Package_Draw();
        }
    }

    public static void Package_Update() {
        s_NeedDrawList = false;
        Package_Update_Key_Event();
        // The attributes page (82) never draws the item list; other pages draw it only when the
        // list is non-empty.
        if (s_CurrentState != 82) {
            s_NeedDrawList = true;
            if (s_ListItem == null) {
                s_NeedDrawList = false;
            } else if (s_ListItem.length <= 0) {
                s_NeedDrawList = false;
            }
        }
        // Clamping runs before the window update so that the window follows the clamped index.
        Package_Update_CheckListItemSelect();
        if (s_NeedDrawList) {
            Package_Update_List();
            // Painting advances s_ListY by 51 per row, so it is reset to the first row's y here.
            s_ListY = 67;
        }
        s_PackageDesc = Package_Update_GetDesc();
        Menu_WindowUpdate(true);
    }

    public static void Package_Update_List() {
        // scroll mode: 1 = full page, 2 = window follows the selection
        switch (2) {
            case 1:
                if ((s_ListItemSelect - s_ListStart) >= 4) {
                    s_ListStart += 4;
                } else if ((s_ListItemSelect - s_ListStart) < 0) {
                    s_ListStart -= 4;
                }
                s_ListEnd = (s_ListStart + 4) - 1;
                break;
            case 2:
                // Four rows are shown. Moving above the window makes the selection the top row;
                // moving below it makes it the bottom row, e.g. selecting 5 with rows 0 to 3 gives
                // rows 2 to 5.
                if (s_ListItemSelect < s_ListStart) {
                    s_ListStart = s_ListItemSelect;
                    s_ListEnd = (s_ListStart + 4) - 1;

                } else if (s_ListItemSelect > s_ListEnd) {
                    s_ListEnd = s_ListItemSelect;
                    s_ListStart = s_ListEnd - 4 + 1;
                }
                break;
        }

        if (s_ListItem != null) {
            // s_ListItem holds pairs of item id and count, so the entry count is length / 2 and
            // the last entry index is length / 2 - 1; six ints give entries 0 to 2.
            if (s_ListEnd > (s_ListItem.length / 2) - 1) {
                s_ListEnd = (s_ListItem.length / 2) - 1;
            }
        }
    }

    public static String Package_Update_GetDesc() {
        String value = "";

        switch (s_CurrentState) {
            case 82:
                value = GetString(MC_ATTRIB_DESC[s_ListItemSelect]);
                break;
            case 84:
            case 85:
                if (s_ListItem != null) {
                    value = Item.getDesc(s_ListItem[s_ListItemSelect * 2]);
                }
                break;
        }
        return value;
    }

    public static void Package_Update_CheckListItemSelect() {
        // The lower bound is applied first, and the page-specific upper bound after it.
        if (s_ListItemSelect < 0) {
            s_ListItemSelect = 0;
        }
        switch (s_CurrentState) {
            case 82:
                // Page 82 indexes MC_ATTRIB_DESC with the selection, so it is bounded by
                // MC_ATTRIB.
                if (s_ListItemSelect >= MC_ATTRIB.length) {
                    s_ListItemSelect = MC_ATTRIB.length - 1;
                }
                break;
            case 84:
            case 85:
                if (s_ListItem != null) {
                    if (s_ListItemSelect > ((s_ListItem.length / 2) - 1)) {
                        s_ListItemSelect = (s_ListItem.length / 2) - 1;
                    }
                }
                break;
        }
    }

    public static void Package_Update_Key_Event() {
        if (!s_overlayEventOccured) {
            int selectID = -1;
            int key = WasAnyKeyPressed();
            switch (key) {
                case 1:
                case 8:
                    // Up and down do nothing on page 82; its rows are picked by tapping.
                    if (s_CurrentState != 82) {
                        s_ListItemSelect--;
                    }
                    break;
                case 2:
                case 14:
                    if (s_CurrentState != 82) {
                        s_ListItemSelect++;
                    }
                    break;
                case 6:
                    selectID = 1;
                    break;
                case 7:
                case 9:
                case 13:
                    // While lock 3 is set, the attributes page ignores only the collect-page key
                    // 13, and the props page blocks every page switch and shows hint 320 instead.
                    if ((s_CurrentState == 82 && TutorLock_IsLock(3))) {
                        if(key==13)
                            break;
                    } else if(s_CurrentState == 84 && TutorLock_IsLock(3)){
                        String dict = GetString(320);
                        OverlayMessageQueue_Push(getFocusString(dict), getFocusRect(dict));
                        OverlayMessageQueue_UnBlock();
                        break;
                    }
                    s_CurrentState = Package_Update_Next_PageLabel(key);
                    s_CurrentSelect = s_CurrentState;
                    s_ListItemSelect = 0;
                    // While lock 3 is set, opening the props page preselects entry 3.
                    if(s_CurrentState==84&&TutorLock_IsLock(3))
                        s_ListItemSelect=3;
                    // Only the collect page (85) asks for the list with true; the other pages get
                    // the false list, except on entry, which loads the true list while on page 82.
                    s_ListItem = s_playerMC.getItemList(s_CurrentState == 85);
                    s_ListStart = 0;
                    s_ListEnd = 3;
                    break;
                case 15:
                    selectID = 0;
                    break;
                case 16:
                    selectID = 2;
                    break;
                case 17:
                    selectID = 3;
                    break;
            }
            if (selectID != -1) {
                if (s_CurrentState == 82) {
                    s_ListItemSelect = selectID;
                } else {
                    // The tapped row counts from the window start: with entries 2..5 shown, row 2
                    // is entry 4.
                    s_ListItemSelect = s_ListStart + selectID;
                }
            }
            key = wasTruePointerRelease();
            if (key != -1 ) {
                // Pointer hints appear only at tutorial stage 22 and only when no overlay message
                // is waiting.
                if (OverlayMessageQueue_IsEmpty() && s_tutorIGMPackage == 22) {
                    if (s_CurrentState == 82 && key != 9) {
                        if (s_tutorialStatus[6] && TutorLock_IsLock(3)) {
                            String dict = GetString(316);
                            OverlayMessageQueue_Push(getFocusString(dict), getFocusRect(dict));
                            OverlayMessageQueue_UnBlock();
                        }
                    } else if (s_CurrentState == 84 && key != 13) {
                        if (s_tutorialStatus[7] && !TutorLock_IsLock(3)) {
                            String dict = GetString(322);
                            OverlayMessageQueue_Push(getFocusString(dict), getFocusRect(dict));
                            OverlayMessageQueue_UnBlock();
                        }
                    }
                }
            }


            switch (key) {
                case 5:
                case 11:
                    if (OverlayMessageQueue_IsEmpty()) {
                        if (s_CurrentState == 84) {
                            if (s_ListItem != null) {
                                int itemID = s_ListItem[s_ListItemSelect * 2];

                                //check if can use
                                if (itemID != 24 && TutorLock_IsLock(3)) {
                                    String dict = GetString(320);
                                    OverlayMessageQueue_Push(getFocusString(dict), getFocusRect(dict));
                                    OverlayMessageQueue_UnBlock();
                                    break;
                                }

                                // Items 16 to 19 are never used from here and always show the
                                // status 3 text; every other item goes to the confirm overlay.
                                switch (itemID) {
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19:
                                        OverlayMessageQueue_Push(getUseItemMsg(3));
                                        OverlayMessageQueue_UnBlock();
                                        break;
                                    default:
                                        Package_Confirm_Use_Init();
                                }
                            }
                        }
                    }
                    break;
                case 6:
                case 15:
                case 16:
                case 17:
                    // These row taps also feed a press and release of '5' through the key handler.
                    JMIDlet.s_gameInstance.keyPressed('5');
                    JMIDlet.s_gameInstance.keyReleased('5');
                    break;
                case 19:
                    // Back is allowed only after lock 4 is cleared; it also moves the package
                    // tutorial stage from 22 to 33.
                    if (!TutorLock_IsLock(4)) {
                        if (s_tutorIGMPackage == 22) {
                            s_tutorIGMPackage = 33;
                        }
                        cSound.PlaySfx(12);
                        SwitchState(STATE_MENU_INGAME);
                    } else {
                        if (s_tutorialStatus[7] && TutorLock_IsLock(3)) {
                            String dict = GetString(320);
                            OverlayMessageQueue_Push(getFocusString(dict), getFocusRect(dict));
                            OverlayMessageQueue_UnBlock();
                        }
                    }
                    break;
            }
            // The list is reloaded after any action so that counts changed by using an item show
            // at once.
            if (s_ListItem != null) {
                s_ListItem = s_playerMC.getItemList(s_CurrentState == 85);
            }
        } else {
            Package_Confirm_Use_Update();
        }
        // This runs on every path, whether or not a message was queued.
        OverlayMessageQueue_UnBlock();
    }
      public static void Package_Confirm_Use_Init() {
        s_menuTransition = 2;//set transition
        Overlay_Confirm(250, 1, true);
    }

    public static void Package_Confirm_Use_Update() {
        if (s_overlayEventOccured) {
            s_overlayEventOccured = false;

            if (s_overlayID == 250 && s_overlayStatus == 1) {
                if (s_ListItem !=null) {
                    int itemID = s_ListItem[s_ListItemSelect * 2];

                    int useStatus = Item.useItem(itemID);
                    int msg = getUseItemMsg(useStatus);

                    // A successful use of item 24 ends the lock 3 tutorial step, queues hints 321
                    // and 322, and returns before the generic result message.
                    if (useStatus == 0 && itemID == 24) {
                        //tutorial
                        TutorLock_UnLock(3);
                        for (int i = 321; i <= 322; i++) {
                            String dict = GetString(i);
                            OverlayMessageQueue_Push(getFocusString(dict), getFocusRect(dict));
                        }
                        OverlayMessageQueue_UnBlock();
                        return;
                    } else if (itemID != 20) {
                        OverlayMessageQueue_Push(msg);
                        OverlayMessageQueue_UnBlock();
                    }
                }
            }
        }
    }

    /**
     * Statuses -1 to 7 map to texts 256 to 264 (status + 257); any other status returns -1.
     */
    public static int getUseItemMsg(int status) {
        int textID = -1;
        switch (status) {
            case -1:
                textID = 256;
                break;
            case 0:
                textID = 257;
                break;
            case 1:
                textID = 258;
                break;
            case 2:
                textID = 259;
                break;
            case 3:
                textID = 260;
                break;
            case 4:
                textID = 261;
                break;
            case 5:
                textID = 262;
                break;
            case 6:
                textID = 263;
                break;
            case 7:
                textID = 264;
                break;
            default:
                break;
        }
        return textID;
    }

    public static int Package_Update_Next_PageLabel(int key) {
        // Any key other than 7, 9 or 13 returns the attributes page.
        int value = 82;
        switch (key) {
            case 7:
                value = 82;
                break;
            case 9:
                value = 84;
                break;
            case 13:
                value = 85;
                break;
        }
        if (value == 85) {
            // Opening the collect page clears lock 4, and the back key only works once lock 4 is
            // clear, so that page must be visited before leaving.
            TutorLock_UnLock(4);

        }
        return value;
    }

    static void Package_Draw() {

        IGMenu_PaintBG();
        s_font.SetCurrentPalette(1);
        switch (s_CurrentState) {
            case 82:
                RMS_TutorialMessage(6, 315, 316);
                s_gameSprites[9].PaintAFrame(g, 5, 0, 130, 21, 0);
                break;
            case 84:
                RMS_TutorialMessage(7, 317, 319);
                s_gameSprites[9].PaintAFrame(g, 6, 0, 130, 21, 0);
                break;
            case 85:
                RMS_TutorialMessage(8, 323, 324);
                s_gameSprites[9].PaintAFrame(g, 7, 0, 130, 21, 0);
                break;
        }
        Package_Paint();
        s_gameSprites[9].PaintFrame(g, 93, 0, 0, 0);

  
        if (!s_overlayIsActive) {
            SetClip(0, 0, 800, 480);
        }
    }

    static void Package_Paint() {
        // The caller's palette is saved and restored around the palette 0 text.
        int prevPalette = s_font.GetCurrentPalette();
        switch (s_CurrentState) {
            case 82:
                Package_Paint_State();
                break;
            case 84:
                Package_Paint_Prop();
                break;
            case 85:
                Package_Paint_COLLECT();
                break;
        }
        // This shows attribute 4, the same value RMBShop_GetRMB adds to.
        s_font.DrawString(g, "" +FenToYuan( s_playerMC.getAttrib(4)), 235, 439, 20);
        s_font.SetCurrentPalette(0);
        s_font.DrawPage(g, s_font.TextFitToFixedWidth(s_PackageDesc, 480), 187, 266, 20);
        s_font.SetCurrentPalette(prevPalette);

    }

    static void Package_Paint_COLLECT() {
        if (s_NeedDrawList) {
            s_ListY = 67;
            for (int i = s_ListStart; i <= s_ListEnd; i++) {
                // Row text starts at s_ListX + 16 (196) and 9 px above the row's s_ListY.
                Package_Draw_List(i, s_ListX + 25 - 9, s_ListY - 9, 20);
                s_ListY += 51;
            }
        }
    }

    static void Package_Draw_List(int listIndex, int x, int y, int anchor) {
        if (s_ListItem != null) {
            int prevPalette = s_font.GetCurrentPalette();
            if (s_ListItemSelect == listIndex) {
                s_gameSprites[9].PaintAFrame(g, 17, 0, 130, y - 30 - 7, 0);
                // The icon uses the global s_ListY, which the caller keeps in step with y, not the
                // y passed in.
                s_PackageListIconSel.SetPos(s_ListX + 20 + 12, s_ListY - 5 + 2);
                s_PackageListIconSel.Render();

            } else {
                s_gameSprites[9].PaintAFrame(g, 44, 0, s_ListX + 20 + 12, s_ListY - 5 + 2, 0);
            }

            s_font.SetCurrentPalette(0);
            // Sprite 20's frame index is the item id itself; the count sits in the next slot of
            // the pair.
            s_gameSprites[SPR_ITEM].PaintAFrame(g, s_ListItem[listIndex * 2], 0, s_ListX + 18 + 12, s_ListY - 8 + 2, 0);

            //item name
            y -= 8;
            s_font.DrawString(g, Item.getName(s_ListItem[listIndex * 2]), x - 4 + 100, y, anchor);
            s_font.DrawString(g, s_ListItem[(listIndex * 2) + 1] + "", 422, y, anchor);
            s_font.SetCurrentPalette(prevPalette);

        }
    }

    static void Package_Paint_Prop() {
        Package_Paint_COLLECT();
    }

    /**
     * The four attribute lines are drawn about 51 px apart, matching the list row pitch.
     */
    static void Package_Paint_State() {
        GLLib.SetClip(0, 0, 800, 480);
        Package_Draw_String(87, 480, 51, 20);
        Package_Draw_String(88, 480, 102, 20);
        Package_Draw_String(89, 480, 154, 20);
        Package_Draw_String(90, 480, 206, 20);
    }
	
	
/////////////////////////////////////////////////
	static void Package_Draw_String(final int attribTextID, final int x, final int y, final int anchor) {
		final int prevPalette = s_font.GetCurrentPalette();
		final int numOffset = 50;

		s_font.SetCurrentPalette(0);
		// In state 82 the row whose string matches the selected attribute gets a highlight bar.
		if (s_CurrentState == 82 && cGame.MC_ATTRIB[s_ListItemSelect] == attribTextID) {
			s_gameSprites[9].PaintAFrame(g, 16, 0, 130, y + 21 - 51, 0);
		}
		s_font.DrawString(g, GetString(attribTextID), x, y, anchor);
		switch (attribTextID) {
		case 87:
			s_font.DrawString(g, "" + cGame.s_playerMC.getAttrib(0), x + numOffset, y, anchor);
			break;
		case 88:
			s_font.DrawString(g, "" + cGame.s_playerMC.getAttrib(1), x + numOffset, y, anchor);
			break;
		case 89:
			s_font.DrawString(g, "" + cGame.s_playerMC.getAttrib(2), x + numOffset, y, anchor);
			break;
		case 90:
			s_font.DrawString(g, "" + cGame.s_playerMC.getAttrib(3), x + numOffset, y, anchor);
			break;
		default :
			break;
		}
		// Restores the caller's palette.
		s_font.SetCurrentPalette(prevPalette);
	}
	
	static void Shop_Switch(boolean entershop) {
		s_isShopActive = entershop;
		// The flag above is already set, so in this state the shop opens or closes without the
		// touch layout being rebuilt.
		if(s_game_state == 11 )
			return;
		
		if (s_isShopActive) {
			// Old keys are freed before the layout for this mode is defined.
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchScreen();
			
			cTouch.setVirtualKeysUpdateState(true, true, true, true, true, true, true, true, true,
					false, true);
			cTouch.setVirtualKeysPaintState(false, false, false,
					false, false, false, false, false, false, false, false);
			cTouch.resetVirtualSoftKey();
			cTouch.resetVirtualDirKeys();
			cTouch.resetVirtualFireKey();
			cTouch.setVirtualBack(0, 44, 80, 80);
			cTouch.setVirtualSkillKey(348, 48, 320, 49, 3);
			cTouch.setVirtualSkillKey(348, 99, 320, 49, 4);
			cTouch.setVirtualSkillKey(348, 150, 320, 49, 5);
			cTouch.setVirtualSkillKey(348, 203, 320, 49, 6);
			cTouch.setVirtualUpKey(600, 38, 80, 65);
			cTouch.setVirtualDownKey(600, 175, 80, 65);
			cTouch.setVirtualSkillKey(320, 240, 220, 52, 0);
			cTouch.setVirtualLeftKey(310, 190, 65, 65);
			cTouch.setVirtualRightKey(425, 190, 65, 65);
			cTouch.setVirtualSelect(350, 280, 100, 100);
		} else {
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchScreen();
			
			cTouch.setVirtualKeysUpdateState(true, true, true, true, true, true, true, true, true,
					true, true);
			cTouch.setVirtualKeysPaintState(true, true, false,
					false, false, false, false, false, false, true, true);
			cTouch.resetVirtualSoftKey();
			cTouch.resetVirtualDirKeys();
			cTouch.resetVirtualFireKey();
			cTouch.setVirtualSkillKey(132, 279, 53, 23, 0);
			cTouch.setVirtualSkillKey(186, 279, 53, 23,   1);
			cTouch.setVirtualSkillKey(240, 279, 53, 23, 2);
			cTouch.setVirtualSkillKey(294, 279, 53, 23, 3);
		}
	}
	
	static void Shop_Update() {
		Shop_Check_Init();
		if (s_isShopActive) {
		
		RMS_TutorialMessage(10, 334, 334);

		if (s_ShopNeedInit)
			Shop_Init();

			Shop_Update_Key_Event();

			// Re-read every frame and clamped just after, so the selection stays in range if the
			// goods list changes.
			s_ListItem = Shop.getGoodsList(s_curShopID);
			Shop_Update_CheckListItemSelect();

			if (cGame.s_ShopListIconSel != null)
				cGame.s_ShopListIconSel.Update(s_game_frameDT);

			Shop_Update_List();

			// Shop_Paint advances s_ListY by 52 per row, so it is reset every frame.
			s_ListY = 67;

			cGame.s_PackageDesc = Shop_Update_GetDesc();

			Menu_WindowUpdate(true);
		}
	}
	
	static void Shop_Draw() {
		Shop_Check_Init();
		if (s_isShopActive) {
			if (s_ShopNeedInit)
				Shop_Init();

			if (s_stateLast == STATE_MENU_INGAME_RMB_SHOP)
				Softkeys_Init(-1, 2, true);
			s_font.SetCurrentPalette(1);
			s_gameSprites[9].PaintAFrame(g, 21, 0, 130, 21, 0);
			s_gameSprites[9].PaintFrame(g, 93, 0, 0, 0);
			Shop_Paint();

			if (!s_overlayIsActive)
				SetClip(0, 0, 800, 480);
		}
	}
	
	static void Shop_Init() {

		s_ListX = 180;
		s_ListY = 67;
		s_ListItem = Shop.getGoodsList(s_curShopID);
		s_ListStart = 0;
		s_ListEnd = 3;
		s_ListItemSelect = 0;
		s_PackageDesc = Shop_Update_GetDesc();

		// HUD is hidden while the shop is open and shown again when the shop is left.
		s_HudOff = true;

		// A new selection player is made on every init. Leaving the shop sets it to null, and
		// Shop_Draw_List renders it without a check.
		s_ShopListIconSel = new GLLibPlayer(s_gameSprites[9], 0, 0);
		s_ShopListIconSel.SetAnim(43);

		Shop_Update_List();

		Softkeys_Init(-1, 2, true);
		
	}
	
	static void Shop_Check_Init() {
		// Update and Draw both call this, so only the first call after the flag flips sees a
		// change. Init must run from whichever of the two comes first in that frame.
		if (s_wasShopActive == s_isShopActive) {
			s_ShopNeedInit = false; // already in that state
		} else
			s_ShopNeedInit = true;
		s_wasShopActive = s_isShopActive;
	}
	
	static void Shop_Update_List() {
		switch (2) { 
		case 1:
			if (s_ListItemSelect - s_ListStart >= 4) {
				s_ListStart += 4;
			} else if (s_ListItemSelect - s_ListStart < 0) {
				s_ListStart -= 4;
			}
			s_ListEnd = s_ListStart + 4 - 1;
			if (s_ListEnd > s_ListItem.length - 1)
				s_ListEnd = s_ListItem.length - 1;
			break;

		case 2: // step by step
			// The window is 4 rows and slides one step at a time. With 0..3 showing, selecting 4
			// gives End 4 and Start 1.
			if (s_ListItemSelect < s_ListStart) {
				s_ListStart = s_ListItemSelect;
				s_ListEnd = s_ListStart + 4 - 1;
			} else if (s_ListItemSelect > s_ListEnd) {
				s_ListEnd = s_ListItemSelect;
				s_ListStart = s_ListEnd - 4 + 1;
			}
			if (s_ListEnd > s_ListItem.length - 1)
				s_ListEnd = s_ListItem.length - 1;
			break;
		}

	}
	
	static String Shop_Update_GetDesc() {
		final int itemID = s_ListItem[s_ListItemSelect];
		String desc = Item.getDesc(itemID);
		final int oriPrice = Item.getPrice(itemID, false);
		if (Item.isDiscountItem(itemID)) {
			// Discounted items get the undiscounted price appended to the description.
			String strOriPrice = GetChangePalStr(GetString(348) + FenToYuan(oriPrice), 1, 0);
			desc += "\\n" + strOriPrice;
		}
		return desc;
	}
	
	static void Shop_Update_CheckListItemSelect() {
		if (s_ListItemSelect < 0) {
			s_ListItemSelect = 0;
		}

		if (s_ListItemSelect > s_ListItem.length - 1) {
			s_ListItemSelect = s_ListItem.length - 1;
		}

	}
	
	static void Shop_Update_Key_Event() {
		int selectid = -1;

		{
			// Up/down moves the selection only while the picker is closed, and left/right changes
			// the count only while it is open.
			switch (WasAnyKeyPressed()) {
			case 1:
			case 8:
				if (!s_isShopSelItemNum)
					s_ListItemSelect--;
				break;
			case 2:
			case 14:
				if (!s_isShopSelItemNum)
					s_ListItemSelect++;
				break;
			case 3:
			case 10:
				if (s_isShopSelItemNum) {
					// Decrements the purchase count within 1..20 and wraps below 1 back to 20. For
					// example 5 gives 25 % 21 = 4, and 1 gives 21 % 21 = 0, which then becomes 20.
					s_shopCurSelItemNum = (s_shopCurSelItemNum + 20) % 21;
					if (s_shopCurSelItemNum == 0) {
						s_shopCurSelItemNum = 20;
					}
					Shop_CalcCanBuy();
				}
				break;
			case 4:
			case 12:
				if (s_isShopSelItemNum) {
					// Increments the count within 1..20 and wraps past 20 back to 1: 20 gives 21 %
					// 21 = 0, which then becomes 1.
					s_shopCurSelItemNum = (s_shopCurSelItemNum + 1) % 21;
					if (s_shopCurSelItemNum == 0) {
						s_shopCurSelItemNum = 1;
					}
					Shop_CalcCanBuy();
				}
				break;

			case 6:
				selectid = 1;
				break;

			case 15:
				selectid = 0;
				break;
			case 16:
				selectid = 2;
				break;
			case 17:
				selectid = 3;
				break;
			}

			// jump the selection to the touched row of the visible list
			if (selectid != -1 && !s_isShopSelItemNum) {
				// Row 0..3 counts from the window start, so with items 4..7 shown row 1 is item 5.
				s_ListItemSelect = s_ListStart + selectid;
			}

			// Releasing 5/11 confirms the count, and 6/15/16/17 open the count picker at 1. 19
			// closes the picker first, and leaves the shop only when the picker is already closed.
			switch (cGame.wasTruePointerRelease()) {
			case 5:
			case 11:
				if (s_isShopSelItemNum) {
					Shop_CalcCanBuy();
					if (!s_shopCanBuyThisNum) {
						s_menuTransition = 2;
						Overlay_Message(300);
					} else { // buy this item
						Item.buyItem(s_ListItem[s_ListItemSelect],
								s_shopCurSelItemNum);
						// The goods list is re-read after a purchase because buying can change it.
						s_ListItem = Shop.getGoodsList(s_curShopID);
						s_menuTransition = 2;
						Overlay_Message(254);
						s_isShopSelItemNum = false;
					}
				}
				break;

			case 6:
			case 15:
			case 16:
			case 17:
				if (!s_isShopSelItemNum) {
					s_isShopSelItemNum = true;
					s_shopCurSelItemNum = 1;
					Shop_CalcCanBuy();
				} 
				break;

			case 19:
				cSound.PlaySfx(12);
				s_showBG = true;

				if (s_isShopSelItemNum) {
					s_isShopSelItemNum = false;
				} else {
					Shop_Switch(false);
					s_HudOff = false;
					s_ShopListIconSel = null;

					Softkeys_Init(72, 73, false);
				}
				break;

			}
		}
	}
	
	static void Shop_Paint() {

		s_ListY = 67;
		s_font.SetCurrentPalette(0);

		s_font.DrawPage(g, s_font.TextFitToFixedWidth(s_PackageDesc, 480), 187, 266, 20);

		for (int i = s_ListStart; i <= s_ListEnd; i++) {
			Shop_Draw_List(i, s_ListX + 18, s_ListY - 9, 20);
			s_ListY += 52;
		}

		s_font.DrawString(g, "" + FenToYuan(cGame.s_playerMC.getAttrib(4)), 235, 439, 20);
		
		if(s_isShopSelItemNum) Shop_PaintSelNum();

	}
	
	static void Shop_CalcCanBuy(){
		// The total is the count times the unit price, checked against attribute 4, the balance
		// shown at the bottom. For example 3 at 150 needs attribute 4 to be at least 450.
		final int totalPrice = s_shopCurSelItemNum * Item.getPrice(s_ListItem[s_ListItemSelect]);
		s_shopCanBuyThisNum = (s_playerMC.getAttrib(4) >= totalPrice);
	}

	static void Shop_PaintSelNum() {
		int paintX = 280;
		int paintY = 160;
		{

		SetColor(0);
		FillRect(paintX, paintY, 240, 160);
		SetColor(0xFFFFFF);
		DrawRect(paintX, paintY, 240, 160);

		
		s_font.SetCurrentPalette(0);
		s_font.DrawString(g, GetString(349), paintX + 120, paintY + 37, 33);
		
		s_gameSprites[9].PaintAFrame(g, 34, 0, 370, 222, 0);	
		
		// Recomputed on every paint so the count's colour tracks the current balance.
		Shop_CalcCanBuy();
		
		if(s_shopCanBuyThisNum)s_font.SetCurrentPalette(0);
		else s_font.SetCurrentPalette(3);
		s_font.DrawString(g, "" + s_shopCurSelItemNum, 400, 222, 3);	
		
		s_gameSprites[9].PaintAFrame(g, 35, 0, 430, 222, 0);	
		
		s_gameSprites[9].PaintFrame(g, 94, paintX + 120, paintY + 110, 0);	
		}
	}

	static void Shop_Draw_List(int listIndex, int x, int y, int anchor) {
		final int prevPalette = s_font.GetCurrentPalette();

			if (s_ListItemSelect == listIndex) {
				s_gameSprites[9].PaintAFrame(g, 45, 0, 130, y - 30 - 7, 0);

				// Placed from s_ListY, which tracks the row being drawn, not from the y argument.
				s_ShopListIconSel.SetPos(s_ListX + 20 + 12, s_ListY - 5 + 2);
				s_ShopListIconSel.Render();
			} else {
				s_gameSprites[9].PaintAFrame(g, 44, 0, s_ListX + 20 + 12, s_ListY - 5 + 2, 0);
			}
			// The icon frame number is the item ID itself.
			s_gameSprites[SPR_ITEM].PaintAFrame(g, s_ListItem[listIndex], 0, s_ListX + 18 + 12, s_ListY - 8 + 2, 0);

		final int itemID = s_ListItem[listIndex];
		
			s_font.SetCurrentPalette(0);
			if (Item.isDiscountItem(itemID)) {
				s_font.SetCurrentPalette(2);
			}
			s_font.DrawString(g, Item.getName(itemID), x - 4 + 100, y - 8, anchor);

			s_font.DrawString(g,FenToYuan(Item.getPrice(itemID))+GetString(86), x + 78 + 150, y - 8, anchor);
		
			s_font.SetCurrentPalette(prevPalette);
	}

//////////////////////////////////////////////////////////////////////////	
	
	private static void weatherReset(){
		s_isInitSnow = false;
		s_isInitRain = false;
	}
		
	private static void drawSnow(Graphics g){
		int cameraX = F2I(m_cameraPosX);
		int cameraY = F2I(m_cameraPosY);
		
		Random r = new Random();
		if(!s_isInitSnow){
			for(int i=0;i<50;++i){
				// The remainder may be negative (-99..99), so flakes start up to 792 px either
				// side of the camera. The wrap below brings them on screen.
				s_snowX[i] = ((r.nextInt()%100) * 800/100)+cameraX;
				s_snowY[i] = ((r.nextInt()%100) * 480/100)+cameraY;
				// Speed and size are each -1, 0 or 1. Any nonzero size draws a point, and zero
				// draws a 1x1 rect.
				s_snowSpeedX[i]=r.nextInt()%2;
				s_snowBulk[i] = (byte)(r.nextInt()%2);
			}
			s_isInitSnow = true;
			// The seeding frame draws nothing.
			return;
		}
		
		
		g.setColor(255, 255, 255);
		for(int i=0;i<50;++i){
			s_snowX[i] += s_snowSpeedX[i]; 
			s_snowY[i] ++;
			
			// wrap the flakes around the visible screen
			s_snowX[i] = (s_snowX[i]-cameraX+800)%800+cameraX; 
			s_snowY[i] = (s_snowY[i]-cameraY+480)%480+cameraY; 
			
			if(s_snowBulk[i] != 0){
				g.drawLine( s_snowX[i]-cameraX, s_snowY[i] -cameraY, s_snowX[i] -cameraX , s_snowY[i] -cameraY);
			}else{
				g.drawRect( s_snowX[i] -cameraX, s_snowY[i] -cameraY, 1, 1);
			}
		}	
	}
	private static void drawRain(Graphics g){
		int cameraX = F2I(m_cameraPosX);
		int cameraY = F2I(m_cameraPosY);
		
		int i;
		
		if(!s_isInitRain){
			// Rain reuses the snow arrays for its first 20 entries. Here the speed arrays hold
			// positions.
			for(i=0;i<20;++i){
				s_snowX[i] = ( i*8 )  ;
				s_snowY[i] = (GLLib.Math_Rand(0, 100) * 480/100)  ;
				s_snowSpeedX[i]= ( (GLLib.Math_Rand(0, 100) * 800/100)+ cameraX ) ;
				s_snowSpeedY[i] = ( (GLLib.Math_Rand(0, 100) * 480/100)+ cameraY ) ;
				s_snowBulk[i] = (byte)( GLLib.Math_Rand(0, 6) );
			}
			s_isInitRain = true;
			return;
		}
		
		
		
		// Re-randomises one slot per frame, so every slot is refreshed each 20 frames.
		i = s_stateFrameCounter%20;
		s_snowSpeedX[i]= ( (GLLib.Math_Rand(0, 100) * 800/100)+ cameraX ) ;
		s_snowSpeedY[i] = ( (GLLib.Math_Rand(0, 100) * 480/100)+ cameraY ) ;
		g.setColor(0x427b7b);
		for(i=0;i<20;++i){
			// A size of 0 falls 45 px per frame, and any other falls 47. Both move 18 px left.
			if(s_snowBulk[i]==0){
				s_snowY[i]+=45;
				s_snowX[i]-=18;
			}else{
				s_snowY[i]+=47;
				s_snowX[i]-=18;
			}
			s_snowY[i] = (s_snowY[i]-cameraY+480)%480+cameraY; 
			s_snowSpeedY[i] = (s_snowSpeedY[i]-cameraY+480)%480+cameraY;
			s_snowX[i] = (s_snowX[i]-cameraX+800)%800+cameraX;
			s_snowSpeedX[i] = (s_snowSpeedX[i]-cameraX+800)%800+cameraX;
			g.setClip(0, 0, 800, 480);
			g.drawLine( s_snowX[i] - cameraX, s_snowY[i] -cameraY, s_snowX[i]-cameraX -5 , s_snowY[i] -cameraY +11 );
		}	
	}
	
	static void drawSunshine(){
		
		// The luster sprite may not be loaded yet.
		if ( s_gameSprites == null || s_gameSprites[SPR_LUSTER] == null) return;
		
		if ( s_lusterPlayer == null )
		{ 
			s_lusterPlayer = new GLLibPlayer( s_gameSprites[SPR_LUSTER] , 800 , 0 );
			s_lusterPlayer.SetAnim(0);
		}
		
		// pulse the blend value between 0 and 85
		if(!s_lusterFade){
			s_lusterAlpha++;
			if( s_lusterAlpha>= 85 ) s_lusterFade = true;
		}else{
			s_lusterAlpha--;
			if( s_lusterAlpha <= 0 ) s_lusterFade = false;
		}
		
		s_lusterPlayer.SetBlend(s_lusterAlpha );
		
		
		 s_lusterPlayer.Update(s_game_frameDT);
		 s_lusterPlayer.Render();
	}
	
	static void paintWeather(){
		switch( TaskManager.s_curWeather ){
			 case 1:
			  {
				  // The screen is darkened first so the rain draws over the tint.
				  AlphaRect_SetColor(0x66000000);
				  AlphaRect_Draw(g, 0, 0, 800, 480);
				 drawRain(g);
			   }
			 break;
			   
			 case 2:
				drawSnow(g);
			break;
			   
		}
		
		
	}
	
/////////////////////////////////////////////////////////////////////////////
	
	static void Mission_Update(){
		Mission_Check_Init();
		if (s_isMissionActive) {
			
			if (s_dictUnlock[s_curMissionID]) {
				s_tutorialStatus[5] = true;
				RMS_TutorialMessage(9, 325, 333);
			}

		if (s_MissionNeedInit)
			Mission_Init();

			Mission_Update_Key_Event();

			s_ListY = 59;

			Menu_WindowUpdate(true);
		}

	}
	
	static void Mission_Draw() {
		Mission_Check_Init();
		if (s_isMissionActive) {
			if (s_MissionNeedInit)
				Mission_Init();

			if (!s_dictUnlock[s_curMissionID]) {
				// locked page with its hint text
				s_gameSprites[9].PaintAFrame(g, MISSION_PAGE_ID[s_curMissionID] + 3, 0, 130, 21, 0);
				String lockTip = s_font.TextFitToFixedWidth(GetString(346), 130);
				s_font.SetCurrentPalette(5);
				s_font.DrawPage(g, lockTip, 400, 330, 17);
			} else {
				s_font.SetCurrentPalette(0);
				s_gameSprites[9].PaintAFrame(g, MISSION_PAGE_ID[s_curMissionID], 0, 130, 21, 0);
				s_gameSprites[9].PaintFrame(g, 93, 0, 0, 0);
				Mission_Paint();

				if (!s_overlayIsActive)
					SetClip(0, 0, 800, 480);
			}
		}
	}
	
	/**
	 * Returns the first listed task whose task-list entry is 0, or 0 when there is none.
	 */
	static int Mission_GetActiveTaskIndex(){
		for( int i = 0 ; i < s_ListItemID.length ; ++i ){
			if(s_ListItem[s_ListItemID[i]]==0)
				return i;
		}
		
		return 0;
	}
	
	static void Mission_Init() {
		
		s_ListX = 170;
		s_ListY = 59;
		s_ListItem = TaskManager.getTaskList();
		// Every open starts on the first page.
		s_curMissionID = 0;
		s_ListItemID = TaskManager.getTaskIndices( MISSION_GIRL[s_curMissionID] );
		s_ListStart = 0;
		s_ListEnd = 3;
		s_ListItemSelect = Mission_GetActiveTaskIndex();

		s_PackageDesc = Mission_Update_GetDesc();

		s_HudOff = true;

		Mission_Update_List();

		Softkeys_Init(-1, 2, true);
		
		//get Note
		Mission_NoteClear();
		Mission_NoteFinish();
		
	}
	
	static void Mission_NoteClear(){
		for(int i=0;i< s_missionNoteStatus.length;++i)
			s_missionNoteStatus[i] = false;
	}
	
	static void Mission_NoteFinish(){
		int girl = MISSION_GIRL[s_curMissionID];
		
	
		// Shown only for an unlocked girl whose tasks are all finished, and only once per open.
		if(!s_missionNoteStatus[ girl ] && s_dictUnlock[ girl ]) {
			if( TaskManager.s_isAllFinish[ girl ] ) {
				OverlayMessageQueue_Push(283);
				// Pushed, then unblocked so the queue shows it.
				OverlayMessageQueue_UnBlock();
				s_missionNoteStatus[ girl ] = true;
			}
		}
			
	}
	
	static void Mission_Check_Init(){
		if (s_wasMissionActive == s_isMissionActive) {
			s_MissionNeedInit = false; // already in that state
		} else
			s_MissionNeedInit = true;
		s_wasMissionActive = s_isMissionActive;
	}
	
/////////////////////////////////////////////////////////////////////


    
    static void Mosaic_Init( Image p_image, int p_maxTileSize, boolean p_turnClear ) {

        if( p_image != null ) {

            s_mosaicImageW = p_image.getWidth();
            s_mosaicImageH = p_image.getHeight();

            // Tile sizes outside 1..image width leave the previous mosaic state untouched, so
            // Update must not be relied on after such a call.
            if( p_maxTileSize >= 1  &&  p_maxTileSize <= s_mosaicImageW) {

                s_mosaicRGB = new int[s_mosaicImageW * s_mosaicImageH];
                s_initMosaicRGB = new int[s_mosaicImageW * s_mosaicImageH];
        
                s_isMosaicTurnClear = p_turnClear;
                s_mosaicMaxTileSize = p_maxTileSize;

                GetRGB( p_image, s_initMosaicRGB, 0, s_mosaicImageW, 0, 0, s_mosaicImageW, s_mosaicImageH);

                if( p_turnClear )   s_curMosaicTileSize = p_maxTileSize;
                else                s_curMosaicTileSize = 1;

                s_isMosaicOver = false;
            }
        }
    }

    static void Mosaic_Destroy() {

        s_initMosaicRGB = null;
        s_mosaicRGB = null;
    }

     static void Mosaic_Update() {

        if( s_isMosaicTurnClear ) {
            
            // Clearing runs from the largest tile size down to 1. The size-1 pass copies the image
            // unchanged; the next call, at size 0, only sets the over flag.
            if( s_curMosaicTileSize >= 1 ){
                for( int y = 0; y < s_mosaicImageH; y++ )
                    for( int x = 0; x < s_mosaicImageW; x++ ) {
                        
                        // Each pixel takes the top-left pixel of its tile. Example: tile size 4
                        // and x = 6 give newX = (6 / 4) * 4 = 4.
                        int newY = (y / s_curMosaicTileSize) * s_curMosaicTileSize;
                        int newX = (x / s_curMosaicTileSize) * s_curMosaicTileSize;
                        
                        s_mosaicRGB[ y * s_mosaicImageW + x ] = s_initMosaicRGB[ newY * s_mosaicImageW + newX ];
                    }

                 s_curMosaicTileSize--;
                 s_isMosaicOver = false;

            }
            else s_isMosaicOver = true;
        }
        else {
            
            // The other direction grows tiles from 1 up to the maximum, then reports over.
            if( s_curMosaicTileSize <= s_mosaicMaxTileSize ){
                for( int y = 0; y < s_mosaicImageH; y++ )
                    for( int x = 0; x < s_mosaicImageW; x++ ) {

                        int newY = (y / s_curMosaicTileSize) * s_curMosaicTileSize;
                        int newX = (x / s_curMosaicTileSize) * s_curMosaicTileSize;

                        s_mosaicRGB[ y * s_mosaicImageW + x ] = s_initMosaicRGB[ newY * s_mosaicImageW + newX ];
                    }

                 s_curMosaicTileSize++;
                 s_isMosaicOver = false;
            }
            else {

                s_isMosaicOver = true;
            }

        }
    }

    static void Mosaic_Paint( int p_x, int p_y ) {
        DrawRGB( g, s_mosaicRGB, 0, s_mosaicImageW, p_x, p_y, s_mosaicImageW, s_mosaicImageH, false);
    }

    static boolean Mosaic_IsOver() {
        return s_isMosaicOver;
    }

    static int Mosaic_GetWidth() {
        return s_mosaicImageW;
    }

    static int Mosaic_GetHeight(){
        return s_mosaicImageH;
    }

    public static void RMS_TutorialMessage(int tutorID, int startTextID, int endTextID) {
        // Each tutorial is shown at most once; ids of 12 and up are ignored. The flag persists
        // only when RMS_Save next runs.
        if(tutorID < 12 && !s_tutorialStatus[tutorID])
        {
            s_tutorialStatus[tutorID] = true;

            // Queues texts startTextID..endTextID inclusive, then unblocks the queue so they
            // display.
            for(int i = startTextID; i <= endTextID; i++)
            {
                String str = GetString(i);
                OverlayMessageQueue_Push(getFocusString(str), getFocusRect(str));
            }

            OverlayMessageQueue_UnBlock();
        }
    }

    private static void RMS_Init() {

        RMS_Reset();
        RMS_Save();
    }

    /**
     * Writes fields in a fixed order: saved flag, month, 9 player values, 28 item counts, 10
     * minigame flags, 12 tutorial flags, 3 dictionary flags, 24 task statuses, then a date.
     * RMS_Load reads them back in the same order, so any change here must be matched there.
     */
    public static void RMS_Save() {
        
        byte[] data = new byte[275];

        Loading_SetData(data, 0);
        Loading_SetBoolean(s_Saved);
        Loading_SetByte(TaskManager.s_curMon);

        // Keeps s_MCData in step with the live player so the cached copy matches what is stored.
        // Without a player, the cached values are written instead.
        if (s_playerMC != null && s_playerMC.m_data != null) {
            Loading_SetArray(s_playerMC.m_data, 0, 9);
            System.arraycopy(s_playerMC.m_data, 0, s_MCData, 0, s_MCData.length);
        } else {
            Loading_SetArray(s_MCData, 0, 9);
        }
        if (s_playerMC != null && s_playerMC.m_items != null) {
            Loading_SetArray(s_playerMC.m_items, 0, 28);
            System.arraycopy(s_playerMC.m_items, 0, s_MCItems, 0, s_MCItems.length);
        } else {
            Loading_SetArray(s_MCItems, 0, 28);
        }
        // The 10 minigame flags are skipped when the array is null, but RMS_Load always reads 10,
        // so every later field would then be read from the wrong place.
        if( TaskManager.s_minigameStatus != null) {
            for (int i = 0; i < 10; i++) {
                Loading_SetBoolean(TaskManager.s_minigameStatus[i]);
            }
        }

        for(int i = 0; i < 12; i++)
        {
          Loading_SetBoolean(s_tutorialStatus[i]);
        }

        for(int i = 0; i < 3; i++)
        {
            Loading_SetBoolean(s_dictUnlock[i]);
        }

        int[] taskStatusList = TaskManager.getTaskList();
        if(taskStatusList != null){
            for(int i = 0; i < taskStatusList.length; i++)
                s_taskStatus[i] = taskStatusList[i];
        }

        Loading_SetArray(s_taskStatus, 0, 24);

        // The date is stored only when today's money was received; zeros never match a real
        // calendar date, so on load they read as not received.
        Calendar calendar = Calendar.getInstance();
        if(s_todayReceivedMoney)
        {
          Loading_SetShort(calendar.get(Calendar.YEAR));
          Loading_SetByte(calendar.get(Calendar.MONTH));
          Loading_SetByte(calendar.get(Calendar.DAY_OF_MONTH));
        }
        else
        {
          Loading_SetShort(0);
          Loading_SetByte(0);
          Loading_SetByte(0);
        }

        Loading_ResetData();
        Rms_Write("JYLove2", data);
    }

    private static void RMS_Load() {

        byte[] data = Rms_Read("JYLove2");

        // A missing or short record counts as no save: defaults are restored and written back at
        // once.
        if (data == null || data.length < 275) {
            s_Saved = false;
            RMS_Init();
            return;
        }

        if (s_MCData == null) {
            s_MCData = new int[9];
        }

        if (s_MCItems == null) {
            s_MCItems = new int[28];
        }

        Loading_SetData(data, 0);

        s_Saved = Loading_GetBoolean();
        TaskManager.s_curMon = Loading_GetByte();
        
        // One-shot override: the month is forced to 11 after it is read, and the flag is cleared
        // so it applies to this load only.
        if(s_cheatEnterAugust)
        {
            TaskManager.s_curMon = 11;
            s_cheatEnterAugust = false;
        }
        
        Loading_GetArray(s_MCData, 0, 9);
        Loading_GetArray(s_MCItems, 0, 28);

        for (int i = 0; i < 10; i++) {
            TaskManager.s_minigameStatus[i] = Loading_GetBoolean();
        }

        for(int i = 0; i < 12; i++)
          s_tutorialStatus[i] = Loading_GetBoolean();

        for(int i = 0; i < 3; i++)
          s_dictUnlock[i] = Loading_GetBoolean();
        // Dictionary entries 1 and 2 end up unlocked whatever the saved values say.
        s_dictUnlock[1] = true;
        s_dictUnlock[2] = true;

        Loading_GetArray(s_taskStatus, 0, 24);

        int year = Loading_GetShort();
        int month = Loading_GetByte();
        int day = Loading_GetByte();
        Calendar calendar = Calendar.getInstance();

        // Both sides use the zero-based Calendar.MONTH, so stored and current months compare
        // directly.
        if( (calendar.get(Calendar.YEAR) == year) && (calendar.get(Calendar.MONTH) == month) && (calendar.get(Calendar.DAY_OF_MONTH) == day)){

            s_todayReceivedMoney = true;
        }
        else s_todayReceivedMoney = false;

        Loading_ResetData();
    }

    private static void RMS_Reset() {

        s_Saved = false;

        TaskManager.s_curMon = 0;

       if(s_MCData == null)
       {
          s_MCData = new int[9];
       }

       s_MCData[0] = 100;
       s_MCData[1] = 30;
       s_MCData[2] = 30;
       s_MCData[3] = 30;
       s_MCData[4] = 500;
       
       s_MCData[5] = 0;
       s_MCData[6] = 0;
       s_MCData[7] = 0;
       s_MCData[8] = 0;

        if (s_MCItems == null) {
            s_MCItems = new int[28];
        }
        
        for (int i = 0; i < 28; i++) {
            s_MCItems[i] = 0;
        }
        
        // starting items
        s_MCItems[21] = 1;
        s_MCItems[0] = 2;
        s_MCItems[16] = 2;
        s_MCItems[24] = 1;

        // A fresh save starts with every minigame unlocked and every task status at -1.
        for (int i = 0; i < TaskManager.s_minigameStatus.length; i++)
            TaskManager.s_minigameStatus[i] = true;

        for(int i = 0; i < 12; i++)
          s_tutorialStatus[i] = false;

        for(int i = 0; i < 3; i++)
          s_dictUnlock[i] = true;

        for(int i = 0; i < s_taskStatus.length; i++)
          s_taskStatus[i] = -1;

        TutorLock_Init();
        s_todayReceivedMoney = false;
    }

    /**
     * Order matters: the selection is clamped before the window moves, and the description lookup
     * indexes s_ListItemID with it.
     */
    public static void Mission_Update_ListItemSelect(){
        
        Mission_Update_CheckListItemSelect();
        Mission_Update_List();
        s_PackageDesc = Mission_Update_GetDesc();
    }

     public static void Mission_Update_curMissionID(){
        
        // Switching tabs resets the window to the top, then selects the active task.
        s_ListStart = 0;
        s_ListEnd = 3;
        s_ListItemID = TaskManager.getTaskIndices(MISSION_GIRL[s_curMissionID]);

        s_ListItemSelect = Mission_GetActiveTaskIndex();

        Mission_Update_ListItemSelect();

        Mission_NoteFinish();
    }

    static String Mission_Update_GetDesc(){
        
        String desc = "";
        
        // Status 1 shows the active description, status 3 a fixed string, anything else the normal
        // description.
        if(s_ListItem[s_ListItemID[s_ListItemSelect]] == 1)
            desc = TaskManager.getTaskActiveDesc(s_ListItemID[s_ListItemSelect]);
        else if(s_ListItem[s_ListItemID[s_ListItemSelect]] == 3)
            desc = GetString(46);
        else
            desc = TaskManager.getTaskDesc(s_ListItemID[s_ListItemSelect]);
        
        return desc;
    }

    static void Mission_Update_CheckListItemSelect(){

        if (s_ListItemSelect < 0)
            s_ListItemSelect = 0;
        if (s_ListItemSelect > s_ListItemID.length - 1)
            s_ListItemSelect = s_ListItemID.length - 1;
    }

    static void Mission_Update_Key_Event(){
        
        int key = WasAnyKeyPressed();
        int selectID = -1;
       
        switch (key) {
            case 1:
            case 8:
                s_ListItemSelect--;
                Mission_Update_ListItemSelect();
                break;
            case 2:
            case 14:
                s_ListItemSelect++;
                Mission_Update_ListItemSelect();
                break;
            case 15:
                selectID = 0;
                break;
            case 6:
                selectID = 1;
                break;
            case 16:
                selectID = 2;
                break;
            case 17:
                selectID = 3;
                break;
            case 7:
                s_curMissionID = 0;
               Mission_Update_curMissionID();
                break;
            case 9:
               s_curMissionID = 1;
               Mission_Update_curMissionID();
                break;
            case 13:
               s_curMissionID = 2;
               Mission_Update_curMissionID();
                break;
        }

        if ( selectID != -1 ) {

            // Rows 0..3 pick a visible line from the window start. Example: rows 2..5 shown, row 1
            // pressed: 2 + 1 = 3. Out-of-range results are clamped by Mission_Update_ListItemSelect.
            s_ListItemSelect = s_ListStart + selectID;

            Mission_Update_ListItemSelect();
        }
        
        switch (wasTruePointerRelease()) {
            case 19:

                // Leaving the mission screen waits until no overlay message is queued.
                if (OverlayMessageQueue_IsEmpty()) 
                {
                    cSound.PlaySfx(12);
                    s_showBG = true;
                    Mission_Switch(false);
                    s_HudOff = false;
                    Softkeys_Init(72, 73, false);
                    ResetKey();
                }
            break;
        }
    }

    public static void Mission_Switch(boolean enter) 
    {
        s_isMissionActive = enter;

        // Touch zones for the mission screen. X positions are given as offsets from the 800-pixel
        // screen width.
        if (enter) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchScreen();
            
            cTouch.setVirtualKeysUpdateState(true, false, true, true, true, true, true, true, true, false, true);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            
            cTouch.setVirtualBack(0, 44, 80, 80);
            cTouch.setVirtualSkillKey(800 - 113, 263, 130, 47, 0);
            cTouch.setVirtualSkillKey(800 - 113, 315, 130, 47, 1);
            cTouch.setVirtualSkillKey(800 - 113, 371, 130, 47, 2);
            cTouch.setVirtualSkillKey(800 - 452, 48, 320, 49, 3);
            cTouch.setVirtualSkillKey(800 - 452, 99, 320, 49, 4);
            cTouch.setVirtualSkillKey(800 - 452, 150, 320, 49, 5);
            cTouch.setVirtualSkillKey(800 - 452, 203, 320, 49, 6);
            cTouch.setVirtualUpKey(800 - 150, 38, 80, 65);
            cTouch.setVirtualDownKey(800 - 150, 175, 80, 65);
        }
        else
        {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchScreen();
            cTouch.setVirtualKeysUpdateState(true, true, true, true, true, true, true, true, true, true, true);
            cTouch.setVirtualKeysPaintState(true, true, false, false, false, false, false, false, false, true, true);
            cTouch.resetVirtualSoftKey();
            cTouch.resetVirtualDirKeys();
            
            cTouch.resetVirtualFireKey();            
            cTouch.setVirtualSkillKey(132, 279, 53, 23, 0);
            cTouch.setVirtualSkillKey(186, 279, 53, 23, 1);
            cTouch.setVirtualSkillKey(240, 279, 53, 23, 2);
            cTouch.setVirtualSkillKey(294, 279, 53, 23, 3);
        }
    }

    static void Mission_Update_List(){
        
        // list display mode 2 is the one in use
        switch (2) {
            // page by page
            case 1:

                if (s_ListItemSelect - s_ListStart >= 4) {
                    
                    s_ListStart += 4;
                } else if (s_ListItemSelect - s_ListStart < 0) {
                    
                    s_ListStart -= 4;
                }
                
                s_ListEnd = s_ListStart + 4 - 1;
                
                break;
                
                
            // scroll so that the selection stays visible
            case 2:
                // Keeps a 4-row window around the selection. Example: rows 0..3 with selection 5
                // give end 5 and start 2.
                if (s_ListItemSelect < s_ListStart) {
                    s_ListStart = s_ListItemSelect;
                    s_ListEnd = s_ListStart + 4 - 1;
                } else if (s_ListItemSelect > s_ListEnd) {
                    s_ListEnd = s_ListItemSelect;
                    s_ListStart = s_ListEnd - 4 + 1;
                }
                break;
        }

        // With fewer than 4 tasks the window ends at the last one, so painting never indexes past
        // s_ListItemID.
        if (s_ListEnd > s_ListItemID.length - 1 )
            s_ListEnd = s_ListItemID.length - 1;
    }

    static void Mission_Paint(){

        s_ListY = 59;

        for (int i = s_ListStart; i <= s_ListEnd; i++) {

            Mission_Draw_List(s_ListItemID[i], s_ListX + 26, s_ListY, 20);
            // Rows are 51 pixels apart, starting at y 59.
            s_ListY += 51;
        }

        int space = s_font.GetLineSpacing();
        // Line spacing is tightened by 3 for the description and restored after.
        s_font.SetLineSpacing(space - 3);
        s_font.SetCurrentPalette(0);
        s_font.DrawPage(g, s_font.TextFitToFixedWidth(s_PackageDesc, 480), 187, 266, 20);
        s_font.SetLineSpacing(space);
    }

    static void Mission_Draw_List(int taskIndex, int x, int y, int anchor){
        
        if (s_ListItem != null) {
            
            int prevPalette = s_font.GetCurrentPalette();

            if( s_ListItemID[s_ListItemSelect] == taskIndex )
                s_gameSprites[9].PaintAFrame(g, 16, 0, 130, y - 37, 0);

            s_gameSprites[9].PaintAFrame(g, s_ListItem[taskIndex] + 22, 0, s_ListX + 255, s_ListY - 14, 0);

            // status 1: the title is hidden
            if (s_ListItem[taskIndex] == 1)
            {
                s_font.DrawString(g, "?????", x + 210 + 32, y - 8, anchor);
            }
            else {
                
                if ( s_ListItem[taskIndex] == 3 )
                    s_font.SetCurrentPalette(3);
                else
                    s_font.SetCurrentPalette(0);
                    
                s_font.DrawString(g, TaskManager.getTaskTitle(taskIndex), x + 210 + 32, y - 8, anchor);
            }
            // Restores the caller's palette.
            s_font.SetCurrentPalette( prevPalette );
        }
    }

    public static void text_DrawScrollingText(int palette, String text, int X, int scroll_text_w, int Y) {
          s_font.UpdateStringSize(text);
          int text_w = ASprite.GetCurrentStringWidth();

          // Compares references, not contents, so a new String with the same text restarts the
          // scroll.
          if (m_strLastText != text) {
            s_font.UpdateStringSize(text);

            m_currentTextWidth = ASprite.GetCurrentStringWidth();
            m_strLastText = text;
            scrollTextX = X;
          }

          // A negative X gives a zero-width clip, so nothing shows.
          SetClip(X < 0 ? 0 : X, Y, X < 0 ? 0 : scroll_text_w, 25);
          if (text_w <= scroll_text_w) {
            // Text that fits is centred. Example: box 100, text 60, X 10 gives 10 + 20 = 30.
            scrollTextX = (((scroll_text_w - text_w) >> 1) + X);
            txtDraw(palette, text, scrollTextX, Y, 20);
          }
          else {
            // While scrolling, each call moves the text left by two pixels, one for each
            // post-decrementing draw.
            txtDraw(palette, text, scrollTextX--, Y, 20);
          }
          txtDraw(palette, text, text_w <= scroll_text_w ? scrollTextX : scrollTextX--, Y, 20);

          // Once the right edge passes the box's left side, the text restarts from the box's right
          // edge.
          if (scrollTextX + m_currentTextWidth <= X)
            scrollTextX = X + scroll_text_w;

          // Restores the full 800x480 clip for later drawing.
          SetClip(0, 0, 800, 480);
    }

    static void txtDraw(int palette, String text, int posX, int posY, int anchor)
    {
        txtDraw(GLLib.g, palette, text, posX, posY, anchor);
    }

    static void txtDraw(Graphics gfx, int palette, String text, int posX, int posY, int anchor){
        
        // Drawing errors are swallowed; the palette stays set to the requested one.
        try {
            s_font.SetCurrentPalette(palette);
            s_font.DrawString(gfx, text, posX, posY, anchor);
        } catch (Exception ex) {
        }
    }
    
    static void txtDrawWrapped(int palette, String text, int posX, int posY, int anchor, int width) throws Exception {
        txtDraw(palette, s_font.TextFitToFixedWidth(text, width), posX, posY, anchor);
    }

    public static void text_DrawScrollingPage(int palette, String text, int X, int Y, int scroll_text_h) {
      s_font.UpdateStringSize(text);
      int text_h = ASprite.GetCurrentStringHeight();

      if (text_h <= scroll_text_h) {
        s_font.SetCurrentPalette(palette);
        s_font.DrawPage(g, text, X, Y, 20);
      }
      else {
        SetClip(X, Y, 800 - X, scroll_text_h);

        // Scrolls up one pixel per call and restarts below the box once the text has fully left
        // it.
        if (scrollTextY + text_h <= Y) {
          scrollTextY = Y + scroll_text_h;
        }
        else {
          txtDrawPage(palette, text, X, scrollTextY--, 20);
        }
        SetClip(0, 0, 800, 480);
      }
    }

    public static void CheatUnlockUpdate()
    {
        int keycode;
        keycode = WasAnyKeyPressed();

            // Each code keeps its own progress count. Any other key resets that code, and -1 means
            // no key was pressed.
            for(int num = 0; num < CHEAT_CODE.length; num++)
            {
                if(keycode == CHEAT_CODE[num][s_CheatCount[num]])
                {
                        s_CheatCount[num]++;
                        // A completed code is reset before it runs, and the loop stops so one key
                        // press triggers at most one cheat.
                        if(s_CheatCount[num] == CHEAT_CODE[num].length)
                        {
                                s_CheatCount[num] = 0;
                                CheatDoThing(num);
                                break;
                        }
                }
                else if(keycode != -1)
                {
                        s_CheatCount[num] = 0;
                }
            }
    }

    public static void CheatDoThing(int cheat)
    {
        // Cases match the row indices of CHEAT_CODE.
        switch(cheat)	{
            case CHEAT_UNLOCK_ALL_MINIGAME:
                    Cheat_UnlockAllMiniGame();
                    break;
            case CHEAT_SHOW_FPS:
                    Cheat_ShowFPS();
                    break;
            case CHEAT_WIN_LEVEL:
                    Cheat_WinLevel();
                    break;
            case CHEAT_ADD_MONEY:
                    Cheat_AddMoney();
                    break;
            case CHEAT_ADD_HP:
                    Cheat_AddHP();
                    break;
            case CHEAT_FULL_ATTRIB:
                    Cheat_FullAttrib();
                    break;
            case CHEAT_ENTER_AUGUST:
                    Cheat_EnterAugust();
                    break;
        }
    }

    public static void Cheat_UnlockAllMiniGame()
    {
        for(int i = 0; i < 10; i++)
          TaskManager.s_minigameStatus[i] = true;
        s_menuTransition = 2;
        Overlay_Message("Cheater!!You have unlocked all miniGames!");
    }
    public static void Cheat_ShowFPS() {
      s_cheatShowFPS = !s_cheatShowFPS;
    }

    public static void Cheat_WinLevel()
    {
        int[] taskStatusList;
        
        taskStatusList  = TaskManager.getTaskList();
        
        if(taskStatusList != null){
            
            for(int i = 0; i < taskStatusList.length; i++)
            {
              taskStatusList[i] = 2;
            }
            
            s_menuTransition = 2;
            Overlay_Message(GLLib.Text_GetString(283));
        }
    }
    
    
    public static  void Cheat_AddMoney(){
        
    s_playerMC.addAttrib( 4, 99999900  );
    }
    public static  void Cheat_AddHP(){
        
    s_playerMC.addAttrib( 0, 99999900   );
    }
    
    public static  void Cheat_FullAttrib() {

        // Attributes 0..4 are set to 100 and 5 is left alone. Attribute 4 is then raised to 10000,
        // and 6..8 are set to 100.
        for (int i = 0; i < 6; i++) {

            if (i != 5) {
                s_playerMC.setAttrib(i, 100);
            }
        }
        
        s_playerMC.setAttrib( 4, 10000  );
        
        for (int i = 0; i < 3; i++)
             s_playerMC.setAttrib( i + 6, 100  );

    }
    public static void Cheat_EnterAugust()
    {
      // Toggles the flag only; it takes effect at the next RMS_Load, which clears it.
      s_cheatEnterAugust = !s_cheatEnterAugust;
    }


    /**
     * Any exception while drawing is swallowed, and the caller gets no sign that nothing was
     * drawn.
     */
    static void txtDrawPage(int palette, String msgText, int x, int y, int anchor) {
        try {
            s_font.SetCurrentPalette(palette);
            s_font.DrawPage(g, msgText, x, y, anchor);
        } catch (Exception ex) {
        }
    }

    static void ScrollTip_Set(String strScroll) {
        ScrollTip_Set(strScroll, 2);
    }

    static void ScrollTip_Set(String strScroll, int loopCount) {
        ScrollTip_Set(strScroll, loopCount, -1, 445);
    }

    static void ScrollTip_Set(String strScroll, int loopCount, int timeOut, int y) {
        s_strScrollTip = strScroll;

        // "\\n" is the two characters backslash and n, which are replaced by a space so the tip
        // stays on one line.
        s_strScrollTip = ReplaceString(s_strScrollTip, "\\n", " ");

        s_scrollTipLoopCount = loopCount;
        s_curScrollTipLoopCount = 0;
        s_scrollTipX = 800;
        s_scrollTipY = y;
        s_scrollTipTimeOut = timeOut;
        s_curScrollTipTime = 0;
        // Any new tip restarts the 12 second idle countdown used for automatic hints.
        s_TipTimer = 12000;
    }

    static void ScrollTip_Update() {
        if (s_strScrollTip == null) {
            s_TipTimer -= s_game_frameDT;
        }
        // The idle timer only runs down while no tip is shown. Once it passes 0, a random hint
        // plays for one loop, but only after lock 0 is released.
        if (s_strScrollTip == null && s_TipTimer < 0 && !TutorLock_IsLock(0)) {
            s_GameHint = 341 + Math_Rand(0, 2);
            ScrollTip_Set(GetString(s_GameHint), 1);
        } else if (s_strScrollTip != null) {
            s_font.UpdateStringSize(s_strScrollTip);
            int fontW = ASprite.GetCurrentStringWidth();
            if (s_HudOff) {
                // While the HUD is off, the tip jumps a quarter of its width per update. Loops and
                // time are not counted, and the tip restarts from the right edge when the HUD
                // returns.
                s_scrollTipX -= fontW >> 2;
                s_scrollOff = true;
            } else {
                if (s_scrollOff) {
                    s_scrollTipX = 800;
                    s_scrollOff = false;
                }
                s_scrollTipX -= 2;
                // A loop counts once the text has fully left the screen on the left. It then
                // reenters from x = 800.
                if (s_scrollTipX < -fontW) {
                    s_scrollTipX = 800;
                    s_curScrollTipLoopCount++;
                }
                s_curScrollTipTime += s_game_frameDT;
                // -1 means no time limit / no loop limit
                if ((s_curScrollTipTime >= s_scrollTipTimeOut && s_scrollTipTimeOut != -1)
                        || (s_curScrollTipLoopCount >= s_scrollTipLoopCount && s_scrollTipLoopCount != -1)) {
                    ScrollTip_Reset();
                }
            }
        }

    }
    static boolean s_scrollOff = false;

    /**
     * Clearing the string is what stops both update and paint, and y returns to the default 445.
     */
    static void ScrollTip_Reset() {
        s_scrollTipX = 0;
        s_scrollTipY = 445;
        s_strScrollTip = null;
        s_scrollTipLoopCount = 0;
        s_curScrollTipLoopCount = 0;
        s_curScrollTipTime = 0;
        s_scrollTipTimeOut = 0;
    }

    static void ScrollTip_Paint() {
        // Painting requires an active talk and loops remaining, where -1 means endless.
        if (s_strScrollTip != null && TaskManager.IsTalkOver()
                && (s_curScrollTipLoopCount < s_scrollTipLoopCount || s_scrollTipLoopCount == -1)) {
            int fontHeight = s_font.GetFontHeight();
            // Drawing is clipped to the tip strip, and the clip returns to the full 800x480 screen
            // afterwards.
            SetClip(0, s_scrollTipY, 800, fontHeight);
            AlphaRect_SetColor(0xaa000000);
            AlphaRect_Draw(g, s_TipOffset + 0, s_scrollTipY, 800 - s_TipOffset, fontHeight);
            s_font.SetCurrentPalette(0);
            s_font.DrawString(g, s_strScrollTip, s_scrollTipX - s_TipOffset, s_scrollTipY, 20);
            GLLib.SetClip(0, 0, 800, 480);
        }
    }

    /**
     * Every ID from 0 to 5 is locked, so the array needs at least 6 entries.
     */
    static void TutorLock_Init() {
        s_tutorLock[1] = true;
        s_tutorLock[4] = true;
        s_tutorLock[2] = true;
        s_tutorLock[0] = true;
        s_tutorLock[3] = true;
        s_tutorLock[5] = true;
    }

    static boolean TutorLock_IsLock(int lockID) {
        return s_tutorLock[lockID];
    }

    static void TutorLock_UnLock(int lockID) {
        s_tutorLock[lockID] = false;
    }

    // Strips a leading "[[...]]" unlock tag from the string and applies it
    static String TutorLock_ParseString(String str) {
        // Only the first "[[" and the first "]]" are used. The "]]" must come after the "[[", or
        // the substring throws. Everything up to and including the tag is dropped, and an unknown
        // tag name is removed without unlocking anything.
        int ind1 = str.indexOf("[[");
        int ind2 = str.indexOf("]]");
        if (ind1 != -1 && ind2 != -1) {

            String strUnLockStr = str.substring(ind1 + 2, ind2);
            if ("UNLOCK_PACKAGE".equals(strUnLockStr)) {
                s_tutorLock[1] = false;
                // The package step is only raised from 0, and a nonzero value is kept.
                if (s_tutorIGMPackage == 0) {
                    s_tutorIGMPackage = 1;
                }
            } else if ("UNLOCK_TASK".equals(strUnLockStr)) {
                s_tutorLock[0] = false;
            } else if ("UNLOCK_LUCY".equals(strUnLockStr)) {
                s_tutorLock[5] = false;
            }

            str = str.substring(ind2 + 2);
        }

        return str;
    }

    static void SaveInHome_Switch(boolean activ) {
        s_isSaveInHomeActive = activ;
        if (activ) {
            // While the screen is active, only the first and last virtual keys update and none are
            // painted. Leaving it clears s_TouchData and restores the normal key set.
            TouchScreen_Set(s_gameSprites[9], 30, new int[]{42, 35}, 9, 11);
            cTouch.setVirtualKeysUpdateState(true, false, false, false, false, false, false, false, false, false, true);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        } else {
            s_TouchData = null;
            cTouch.setVirtualKeysUpdateState(true, true, true, true, true, true, true, true, true, true, true);
            cTouch.setVirtualKeysPaintState(true, true, false, false, false, false, false, false, false, true, true);
        }


    }

    static void SaveInHome_Paint() {
        if (s_isSaveInHomeActive) {
            ASprite menuSpr = s_gameSprites[9];

            if (s_isSelSave) {
                menuSpr.PaintAFrame(g, 30, 1, 9, 11, 0);
            } else {
                menuSpr.PaintAFrame(g, 30, 0, 9, 11, 0);
            }

            menuSpr.PaintAFrame(g, 31, TaskManager.s_curMon, 360, 17, 0);

            menuSpr.PaintFrame(g, 93, 0, 0, 0);
            s_font.SetCurrentPalette(0);

            int loveValues[] = {s_playerMC.getLoveValue(0), s_playerMC.getLoveValue(1), s_playerMC.getLoveValue(2)};
            int rect[] = new int[4], W = 0;
            // each girl uses two frame modules: the value label, then the bar
            for (int i = 2; i < 8; i++) {
                switch (i) {
                    case 2:
                        W = 0;
                        break;
                    case 4:
                        W = 1;
                        break;
                    case 6:
                        W = 2;
                        break;
                }
                menuSpr.GetAFrameRect(30, 0, i, rect, 0, true);
                // These offsets match the 9, 11 position the frame is painted at.
                rect[0] += 9;
                rect[1] += 11;

                s_font.DrawPage(g, loveValues[W] + "", rect[0], rect[1] + (rect[3] >> 1), 17);
                i++;
                menuSpr.GetAFrameRect(30, 0, i, rect, 0, true);
                // The bar width is the love value taken as a percent of the module width. For
                // example, width 120 and love 50 gives 60 px.
                W = rect[2] * loveValues[W] / 100;

                SetColor(0x00ff0000);
                FillRect(rect[0] + 9, rect[1] + 11, W, rect[3]);
            }
        }
    }

    static void initFade() {
        s_bFadeIn = false;
        s_fadeFrameCount = -1;
    }

    static void paintFade() {
        if (!s_bFadeIn) {
            // The counter goes 0..29, so alpha falls from 255 (opaque) at frame 0 to 8 at frame
            // 29. Frame 15 gives 127.
            int alpha = (30 - s_fadeFrameCount) * 0xff / 30;
            AlphaRect_SetColor(alpha << 24);
            AlphaRect_Draw(g, 0, 0, 800, 480);
            // The sprite is loaded on first use and kept for later fades.
            if (s_gameSprites[SPR_MON] == null) {
                GLLib.Pack_Open("/F9.png");
                s_gameSprites[SPR_MON] = LoadSprite(1, 1, false, false, false, SPR_MON);
                GLLib.Pack_Close();
            }
            s_gameSprites[SPR_MON].PaintFrame(g, TaskManager.s_curMon, 400, 240, 0);
        }

    }

    static void updateFade() {
        if (!s_bFadeIn) {
            s_fadeFrameCount++;
            if (s_fadeFrameCount >= 30) {
                s_fadeFrameCount = -1;
                s_bFadeIn = true;
            }
        }


    }

    static void curtain_Start() {
        curtain_Start(-1);
    }

    static boolean curtain_isPlaying() {
        return s_isCurtainStart && !s_isCurtainFinish;
    }

    static void curtain_Start(int type) {
        // A call while a curtain is still playing is ignored, and the running type and frame are
        // kept.
        if (!s_isCurtainStart || s_isCurtainFinish) {
            s_isCurtainStart = true;
            s_isCurtainFinish = false;

            s_curCurtainFrame = 0;
            s_curCurtainStatus = 0;
            if (type == -1) {
                // -1 picks one of the seven types at random.
                s_curCurtainType = Math_Rand(0, 7);
            } else {
                s_curCurtainType = type;

            }
            // The blur for type 3 is enabled here and disabled when the hold phase ends.
            // PFX_Update runs every curtain update in between.
            if (s_curCurtainType == 3) {
                PFX_EnableEffect(0);
                PFX_SetBlurEffect(0, 128 - 1, 0);

            }
            // The overlay queue stays blocked for the whole curtain. Only the end of phase 2
            // unblocks it.
            OverlayMessageQueue_Block();
        }
    }

    static void curtain_Update() {
        if (s_isCurtainStart) {
            switch (s_curCurtainStatus) {
                case 0:
                    // Each phase tests before stepping. Phase 0 runs 10 updates and ends with the
                    // frame held at 9. Phase 1 runs 6 updates at full cover. Phase 2 counts the
                    // frame down to -1 and then marks the curtain finished, so paint never sees
                    // the negative frame.
                    if (s_curCurtainFrame++ >= 9) {
                        s_curCurtainStatus = 1;
                        s_curCurtainFrame = 9;

                        s_curCurtainKeepFrame = 0;
                    }
                    break;
                case 1:
                    // The keep events run while the screen is fully covered, which hides the map
                    // swap. Each flag clears itself, so its work happens once even though phase 1
                    // lasts several updates.
                    curtain_DoKeepEvent();
                    s_curCurtainFrame = 9;
                    if (s_curCurtainKeepFrame++ >= 5) {
                        s_curCurtainStatus = 2;
                        if (s_curCurtainType == 3) {
                            PFX_DisableEffect(0);
                        }
                    }
                    break;
                case 2:
                    if (s_curCurtainFrame-- <= 0) {
                        s_isCurtainStart = false;
                        s_isCurtainFinish = true;
                        OverlayMessageQueue_UnBlock();
                    }
                    break;
            }
            if (s_curCurtainType == 3) {
                GLLib.PFX_Update(s_game_frameDT);
            }


        }
    }

    static void curtain_DoKeepEvent() {

        if (s_curtainKeepEvent[0]) {
            s_curtainKeepEvent[0] = false;
            // The talker is only cleared when the girl is found and removed.
            cActorNPC girl = (cActorNPC) cActor.FindActor(IActorType.GIRL, TaskManager.s_talkWho);
            if (girl != null) {
                girl.Remove();
                girl.Destroy();
                s_curTalker = null;

            }
        }
        if (s_curtainKeepEvent[1]) {
            s_curtainKeepEvent[1] = false;

            TaskManager.s_shouldReload = true;
            for (int i = 0; i < s_taskStatus.length; i++) {
                s_taskStatus[i] = -1;
            }

            // The order matters. The reload flag and cleared task statuses must be set before the
            // map change, and the task reset comes after it. The fade then restarts from opaque
            // over the new map.
            GetThroughMapMain(TO_NEW_WHERE[TaskManager.s_curMon]);

            TaskManager.reset();

            initFade();
            SaveInHome_Switch(false);

        }

    }

    static void curtain_Paint() {

        if (s_isCurtainStart && !s_isCurtainFinish) {
            switch (s_curCurtainType) {
                case 0:
                    curtain_PaintLouver();
                    break;
                case 1:
                    curtain_PaintFade();
                    break;
                case 2:
                    curtain_PaintRound();
                    break;

                case 3:
                    curtain_PaintBlur();
                    break;
                case 4:
                    curtain_PaintHighLight();
                    break;
                case 5:
                    curtain_PaintBlackDoor();
                    break;
                case 6:
                    curtain_PaintRotateTile();
                    break;

            }
        }
    }

    static void curtain_PaintLouver() {
        // There are 20 stripes of 24 px, which covers the 480 px height. Each stripe grows from 0
        // to 24 px by frame 9.
        int h = s_curCurtainFrame * 24 / 9;
        for (int i = 0; i < 20; i++) {
            SetColor(0x00000000);
            FillRect(0, i * 24, 800, h);
        }
    }

    static void curtain_PaintFade() {
        int alpha = s_curCurtainFrame * 0xff / 9;
        AlphaRect_SetColor(alpha << 24);
        AlphaRect_Draw(g, 0, 0, 800, 480);
    }

    static void curtain_PaintRound() {

        final int MAX_DIA = 1200;
        // The full diameter of 1200 is larger than the screen diagonal (about 933), so the circle
        // hides every corner at frame 9.
        int dia = s_curCurtainFrame * MAX_DIA / 9;
        int x = (800 - dia) / 2;
        int y = (480 - dia) / 2;
        SetColor(0x00000000);
        FillArc(x, y, dia, dia, 0, 360);
    }

    static void curtain_PaintBlur() {
        GLLib.PFX_ApplyFullScreenBlur(g);
    }

    static void curtain_PaintHighLight() {
        int alpha = s_curCurtainFrame * 0xff / 9;
        int color = alpha << 24;
        color |= 0x00ffffff;
        AlphaRect_SetColor(color);
        AlphaRect_Draw(g, 0, 0, 800, 480);
    }

    static void curtain_PaintBlackDoor() {
        // At frame 9 each band is 241 px, and the two together exceed the 480 px height, so no gap
        // remains in the middle.
        int h = s_curCurtainFrame * 241 / 9;
        int y = 0;
        SetColor(0x00000000);
        FillRect(0, y, 800, h);
        y = 480 - h;
        FillRect(0, y, 800, h);

    }

    // Fills tiles in a spiral starting from the screen center
    static void curtain_PaintRotateTile() {
        int max = Math_Max(800, 480);
        int matrixSize = max * max;
        // Tiles are sized from the longer side: 800*800/9 = 71111, whose square root is about 266,
        // plus 2 gives about 268 px. The 9 frames then fill a 3x3 spiral wide enough to cover
        // 800x480.
        int tileSize = Math_Sqrt(matrixSize / 9) + 2;
        int initX = 800 / 2 - tileSize / 2;
        int initY = 480 / 2 - tileSize / 2;
        int x = initX, y = initY;
        int runLength = 1;
        boolean reverseSign = false;
        boolean horizontal = false;
        int runStep = 0;
        SetColor(0x00000000);
        for (int i = 0; i < s_curCurtainFrame; i++) {
            FillRect(x, y, tileSize, tileSize);

            // Run lengths grow 1,1,2,2,3,3. The length increases after each horizontal run, and
            // the direction flips at that point. The first step moves down, then right, then up.
            if (runStep >= runLength) {
                runStep = 0;
                if (horizontal) {
                    runLength++;
                    if (reverseSign) {
                        reverseSign = false;
                    } else {
                        reverseSign = true;
                    }
                }
                if (horizontal) {
                    horizontal = false;
                } else {
                    horizontal = true;
                }
            }
            runStep++;
            if (horizontal) {
                if (reverseSign) {
                    x -= tileSize;
                } else {
                    x += tileSize;
                }
            } else {
                if (reverseSign) {
                    y -= tileSize;
                } else {
                    y += tileSize;
                }
            }
        }

    }

    static void SaveInHome_Update() {
        if (s_isSaveInHomeActive) {
            RMS_TutorialMessage(3, 314, 314);
            int key = WasAnyKeyPressed();
            boolean confirmed = false;
            // Keys 16 and 17 move the selection. Pressing toward the side that is already selected
            // confirms it, and key 19 closes without a prompt.
            switch (key) {
                case 16:
                    if (s_isSelSave) {
                        confirmed = true;
                    } else {
                        s_isSelSave = true;
                    }
                    break;
                case 17:
                    if (s_isSelSave) {
                        s_isSelSave = false;
                    } else {
                        confirmed = true;
                    }
                    break;

                case 19:
                    cSound.PlaySfx(12);
                    SaveInHome_Switch(false);
                    s_isSelSave = false;
                    s_HudOff = false;
                    Softkeys_Init(72, 73, false);
                    ResetKey();
                    break;
            }

            if (confirmed) {
                if (!s_isSelSave) {
                    s_HudOff = false;
                    SaveInHome_Switch(false);
                    Softkeys_Init(72, 73, false);
                    ResetKey();
                } else {
                    //保存
                    s_menuTransition = 2;
                    s_isInGame = false;
                    Overlay_Confirm(297, 0, true);
                }
            }
            if (s_overlayEventOccured) {
                s_overlayEventOccured = false;
                s_genericTimer = 0;
                s_genericCounter = 1;
                switch (s_overlayID) {

                    case 297:
                        s_isInGame = true;
                        // On confirm, the game saves if no girl has finished all her tasks.
                        // Otherwise it moves to the next month, or in month 0 calls buyenterGame
                        // instead. Declining closes the screen but still saves.
                        if (s_overlayStatus == 1) {
                            if (!TaskManager.isOneGirlTaskAllFinish()) {
                                OverlayMessageQueue_Push(298);
                                OverlayMessageQueue_UnBlock();
                                s_Saved = true;
                                RMS_Save();
                            } else {
                                if (TaskManager.s_curMon != 0) {
                                    SaveInHome_SkipToNextMonth();
                                } else {
                                    JMIDlet.buyenterGame(0);
                                }
                            }
                        } else {
                            s_HudOff = false;
                            SaveInHome_Switch(false);
                            s_Saved = true;
                            RMS_Save();
                        }

                        break;
                }

                // Any overlay event unblocks the queue, whatever its ID.
                OverlayMessageQueue_UnBlock();
            }
        }
    }

    static void SaveInHome_SkipToNextMonth() {
        s_HudOff = false;
        s_playerMC.setAttrib(0, 100);

        TaskManager.s_curMon = (TaskManager.s_curMon + 1) % 12;
        // Set the keep event before starting the curtain, so the map change runs inside the
        // covered phase. The month wraps from 11 back to 0.
        s_curtainKeepEvent[1] = true;
        curtain_Start();
        //重置任务完成状态
        for (int i = 0; i < TaskManager.s_isAllFinish.length; i++) {
            TaskManager.s_isAllFinish[i] = false;
        }
        //保存数据
        s_Saved = true;
        RMS_Save();
    }

    public static void game_handleMessage_STATE_INIT(int message) throws Exception {
        if (message == MESSAGE_ENTER) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        }
        if (message == MESSAGE_UPDATE) {
            // The fonts load once and survive re-entering this state. Both share FONT_PAL, so
            // palette indices mean the same thing in each.
            if (s_font == null) {
                s_font = new ASprite();
                s_font.LoadBitmapFont("/jy.png");
                s_font.SetBitmapFontPalette(FONT_PAL);
            }
            if (s_fontBig == null) {
                s_fontBig = new ASprite();
                s_fontBig.LoadBitmapFont("/jy_big.png");
                s_fontBig.SetBitmapFontPalette(FONT_PAL);
            }
            s_gameSprites = new ASprite[SPR_NUM];
            if (s_gameSprites[12] == null) {
                Pack_Open("/F10.png");
                s_gameSprites[12] = LoadSprite(3, 1, true, true, false, 12);
                Pack_Close();
            }
            // The tileset is sized to the 800x480 screen with 16 px tiles.
            GLLibPlayer.Tileset_Init(800, 480, 16, 16);
            PFX_Init();
            TaskManager.s_minigameStatus = new boolean[10];
            SwitchState(STATE_LOGO);
        }
        if (message == MESSAGE_PAINT) {
            SetColor(0x00000000);
            FillRect(0, 0, 800, 480);
        }
    }

    public static void game_handleMessage_STATE_LOGO(int message) throws Exception {
        if (message == MESSAGE_ENTER) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        }
        if (message == MESSAGE_UPDATE) {
            // The logo goes to the loading state, which is told to continue to state 4 afterwards.
            s_loadingNextState = STATE_SPLASH;
            s_loadingType = LOADING_TYPE_SYSTEM;
            SwitchState(STATE_LOADING);
        }
    }

    public static void game_handleMessage_STATE_SOUND_QUESTION(int message) throws Exception {
        if (message == MESSAGE_ENTER) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(true, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            // touch areas over the "yes" and "no" items
            s_fontBig.UpdateStringSize(GetString(6));
            // The touch rectangles are centered on x = 400 at the same y values (136 and 176) used
            // to draw the two answers.
            cTouch.setVirtualLeftKey(400 - ASprite._text_w / 2, 136, ASprite._text_w, ASprite._text_h);
            s_fontBig.UpdateStringSize(GetString(7));
            cTouch.setVirtualRightKey(400 - ASprite._text_w / 2, 176, ASprite._text_w, ASprite._text_h);
            s_OptionsSelected = 0;
            Softkeys_Init(0, 2, false);
        }
        if (message == MESSAGE_EXIT) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        }
        if (message == MESSAGE_UPDATE) {
            // Only keys 10 and 12 answer the question. Any other key leaves the state unchanged,
            // and music starts only on 10.
            switch (GLLib.WasAnyKeyPressed()) {
                case 10:
                    s_isSoundEnabled = true;
                    cSound.PlayBGM(0);
                    break;
                case 12:
                    s_isSoundEnabled = false;
                    break;
                default:
                    return;
            }
            SwitchState(STATE_SPLASH);
        }
        if (message == MESSAGE_PAINT) {
            IGMenu_PaintBG();
            s_fontBig.SetCurrentPalette(0);
            s_fontBig.DrawString(g, GetString(13), 400, 96, 3);
            s_font.SetCurrentPalette(6);
            s_font.DrawPage(g, GetString(21), 400, 246, 17);
            // The highlight palette shows only while the key is held.
            if (GLLib.IsKeyDown(10)) {
                s_fontBig.SetCurrentPalette(1);
            } else {
                s_fontBig.SetCurrentPalette(0);
            }
            s_fontBig.DrawString(g, GetString(6), 400, 136, 17);
            if (GLLib.IsKeyDown(12)) {
                s_fontBig.SetCurrentPalette(1);
            } else {
                s_fontBig.SetCurrentPalette(0);
            }
            s_fontBig.DrawString(g, GetString(7), 400, 176, 17);
        }
    }

    
    public static void PubLib_DrawOptions(int[] options , int[] posX , int[] posY){
    	int optionsLen = options.length;
    	// Entry 0 is never drawn; options start at index 1.
    	for (int i=1; i<optionsLen; ++i) {
    		if(s_gameSprites[9]!=null){
    			// Entries of -1 or less take no frame and no text.
    			if(options[i]>-1){
    				int toggleFrame=1;
    				// Entry [1] of s_MenuIngameOptions forces frame 0 or 1 for every entry;
    				// otherwise only the selected entry gets frame 0.
    				if(s_MenuIngameOptions[1]==76||s_MenuIngameOptions[1]==19){
    					toggleFrame=0;
    				}else if(s_MenuIngameOptions[1]==77||s_MenuIngameOptions[1]==20){
    					toggleFrame=1;
    				}else if(s_OptionsSelected==i)
    					toggleFrame=0;
    				s_gameSprites[9].PaintAFrame(g, 79, toggleFrame, posX[i], posY[i],0);
    			}
    		}else
    		{
    			if (s_OptionsSelected == i) {
    				s_font.SetCurrentPalette(4);
    			} else {
    				s_font.SetCurrentPalette(0);
    			}
    			if(options[i] > -1) {
    				if (s_OptionsSelected == i) {
    					s_gameSprites[9].PaintAFrame(g, 37, 0, 310, posY[i], 0);
    				}
    				s_font.DrawString(g,  GetString(options[i]), posX[i], posY[i], 3);
    			}
    			
    		}
    		   	   
    	}
    }

    /**
     * Returns true only when the current entry is confirmed. s_OptionsSelected is wrapped into
     * range on every call, even for unhandled keys.
     */
    public static boolean PubLib_UpdateOptions(int size, int key){
    	boolean ret = false;
    	switch(key)
    	{
    	case 1:
    	case 8: 
    	case 10:
    		// step back; the modulo below wraps the selection around
    		s_OptionsSelected += size;
    		s_OptionsSelected--;
    		break;
        case 2:
        case 12:
        case 14:
        	s_OptionsSelected++;
        	break;
    	case 5:
    	case 11:
    		ret = true;
    		break;
    	// Keys 18 and 19 act only on two-entry lists: they pick entry 0 or 1 and confirm it in one
    	// press.
    	case 18:
    		if(size==2){
    			s_OptionsSelected=0;
    			ret = true;
    		}
    		break;
    	case 19:
    		if(size==2){
    			s_OptionsSelected=1;
    			ret = true;
    		}
    		break;
    	default:
    		break;
    	}
    	// The modulo keeps the selection in 0..size-1 as long as it was not negative. A size of 0
    	// throws ArithmeticException. With size 3, stepping back from 0 gives 0+3-1=2, and 2%3 is
    	// 2.
    	s_OptionsSelected %= size;
    	return ret;
    }
    public static void mapBG_Init() {
    	if(s_mapBGSprite == null)
		{
			try {
				s_mapBGSprite = Image.createImage("map_bg_sprite.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
    public static void mapBG_Final() {
    	s_mapBGSprite = null;
    }
    
    /**
     * Offsets advance 2 per call and wrap once past 200: 198, 200, 202, then 0+2=2. This lets a
     * 200-pixel tile grid scroll endlessly.
     */
    public static void mapBG_Update() {
    	if(s_mapBGOffX > 200) s_mapBGOffX = 0; 
    	if(s_mapBGOffY > 200) s_mapBGOffY = 0;
    	s_mapBGOffX += 2;
    	s_mapBGOffY += 2;
    }
    
    public static void mapBG_Paint(Graphics g) {
    	mapBG_Paint(g, true);
    }
    
    public static void mapBG_Paint(Graphics g, boolean drawJ2ARect) {
    	// The fill comes before the null check, so the background colour still covers the screen
    	// when the image failed to load.
    	SetClip(0, 0, 800, 480);
    	SetColor(0xBFF3);
    	FillRect(0, 0, 800, 480);
    	if(s_mapBGSprite == null) return;
    	int i , j;
    	// Tiles sit 200 pixels apart: 4 columns (0..600) by 3 rows (0..400) cover the 800x480
    	// screen.
    	for (i = 0; i < 800; i += 200) {
			for (j = 0; j < 480; j += 200) {
				g.drawImage(s_mapBGSprite, s_mapBGOffX + i, s_mapBGOffY + j, 0);
			}
		}
    	if(drawJ2ARect) {
    		SetColor(0x00000000);
    		// The rectangle runs from x=-1 to x=800, one pixel past each side of the clip, so its
    		// vertical edges fall outside the screen.
    		DrawRect(-1, 79, 801, 321);
    	}
    }
    static void GetThroughMapMain(int toWhere) {
    	SwitchState(STATE_LOADING);
    	s_loadingType = 5;
    	s_loadingNextState = STATE_MAP_MAIN;
    	// While s_autoGetWhere is not -1, the map main state skips its loading and painting. Its
    	// first update jumps straight to the loading state with TaskManager.s_curWhere set to this
    	// value. Leaving the state resets it to -1, so each jump fires once.
    	s_autoGetWhere = toWhere;
    }
    static void SetDiscountMessage() {
    	// A discount of 0 means no offer, and no tip is shown.
    	if(Item.s_curDiscount != 0) {
    		String msg = GetChangePalStr(GetString(147), 2, 0);
    		msg += Shop.getName(Item.s_curDiscountShop);
    		msg += GetString(148);
    		msg += GetChangePalStr(Item.getName(Item.s_curDiscountGoods), 4, 0);
    		msg += Item.s_curDiscount + GetString(149);
    		msg += GetString(150);
    		// Shop address strings start at id 151, indexed by shop; shop 2 uses string 153. Month
    		// names start at 164.
    		msg += GetChangePalStr(GetString(Item.s_curDiscountShop + 151), 1, 0);
    		msg += "                 " + GetString(164 + TaskManager.s_curMon);
    		ScrollTip_Set(msg, -1, -1, 460);
    	}
    }

    public static void game_handleMessage_STATE_MAP_MAIN(int message) throws Exception {
    	if( MESSAGE_ENTER == message ) {
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchScreen();
			cTouch.setVirtualKeysUpdateState(false, false, true, true, true, true, false, false, false, false, false);
			cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
    		cTouch.setVirtualSkillKey(155, 418, 180, 50, 0);
    		cTouch.setVirtualSkillKey(495, 27, 180, 50, 1);
    		cTouch.setVirtualSkillKey(585, 220, 180, 50, 2);
    		cTouch.setVirtualSkillKey(55, 63, 180, 50, 3);
			// The touch layout above is set before this early return, so it is in place even for a
			// pass-through visit.
			if (s_autoGetWhere != -1)
				return;
			
			mapBG_Init();
			Softkeys_Clear();
			s_curMapItemSel = 2;
			
			// Leaving the state nulls this sprite and s_playMap, so they are reloaded on every
			// normal entry.
			if(s_gameSprites[SPR_MAP_MAIN] == null) {
				Pack_Open("/F9.png");
				s_gameSprites[SPR_MAP_MAIN] = LoadSprite(2, 1, true, true, false, SPR_MAP_MAIN);
				Pack_Close();
				s_playMap = new GLLibPlayer(s_gameSprites[SPR_MAP_MAIN], 0, 0);
			}
			s_playMap.SetAnim(s_curMapItemSel);
			SetDiscountMessage();
			cSound.PlayBGM(0);
			RMS_TutorialMessage(0, 79, 79);
			OverlayMessageQueue_UnBlock();
		}
    	if( MESSAGE_EXIT == message ) {
			cTouch.freeVirtualKeys();
			cTouch.setHideTouchScreen();
			cTouch.setVirtualKeysUpdateState(false, false,false, false, false, false, false, false, false, false, false);
			cTouch.setVirtualKeysPaintState(false, false, false,  false, false, false, false, false, false, false, false);
    		mapBG_Final();
    		s_gameSprites[SPR_MAP_MAIN] = null;
    		s_playMap = null;
    		s_autoGetWhere = -1;
    		ScrollTip_Reset();
			OverlayMessageQueue_Block();
		}
		if( MESSAGE_UPDATE == message )
		{
			if(s_autoGetWhere != -1) {
				SwitchState(STATE_LOADING);
				s_loadingNextState = STATE_GAMEPLAY;
				s_loadingType = LOADING_TYPE_GAMEPLAY;
				TaskManager.s_curWhere = s_autoGetWhere;
				return;
			}
			mapBG_Update();
			int key = WasAnyKeyPressed();
			int tappedMapItem = -1;
			if (key == 7) {
				tappedMapItem = 0;
	        } else if (key == 9) {
	        	tappedMapItem = 1;
	        } else if (key == 13) {
	        	tappedMapItem = 2;
	        } else if (key == 15) {
	        	tappedMapItem = 3;
	        }
			if (tappedMapItem >= 0) {
				// first press selects an item, a second press on it confirms
	        	if(s_curMapItemSel != tappedMapItem) {
	        		s_curMapItemSel = tappedMapItem;
	        		s_playMap.SetAnim(s_curMapItemSel);
	        	} else if (s_curMapItemSel >= 0 && s_curMapItemSel < mapItem.length) {
	    			cSound.PlaySfx(12);
	        		switch(mapItem[s_curMapItemSel]) {
					case 0:
						SwitchState(STATE_MAP_STREET);
					break;
					case 1:
						SwitchState(STATE_LOADING);
						s_loadingNextState = STATE_GAMEPLAY;
						s_loadingType = LOADING_TYPE_GAMEPLAY;
						TaskManager.s_curWhere = 14;
					break;
					case 2:
						SwitchState(STATE_LOADING);
						s_loadingNextState = STATE_GAMEPLAY;
						s_loadingType = LOADING_TYPE_GAMEPLAY;
						TaskManager.s_curWhere = 15;
					break;
					case 3:
						SwitchState(STATE_MAP_HOME);
					break;
					default:
					break;
	        		}
	        	}
	        }
			
			if(s_playMap != null)
				s_playMap.Update(s_game_frameDT);
			
			Menu_WindowUpdate(true);
			ScrollTip_Update();
		}
		if( MESSAGE_PAINT == message )
		{
			if (s_autoGetWhere != -1)
				return;
			
			mapBG_Paint(g);
			if(s_playMap != null) {
				// Keeps curTime from running past the anim duration.
				if(s_playMap.curTime >= s_playMap.GetDuration()){
					s_playMap.curTime = s_playMap.GetDuration();
				}
				s_playMap.SetPos(0, 0);
				s_playMap.Render();
				ScrollTip_Paint();
			}
			paintWeather();
        }
    }
    public static void game_handleMessage_STATE_MENU_MAIN(int message) throws Exception {
		if( MESSAGE_ENTER == message )
		{
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchScreen();
			cTouch.setVirtualKeysUpdateState(true,false,  true,true,true, false, false, false, false, false, false);
			cTouch.setVirtualKeysPaintState(false, false, false , false,false, false,false, false, false, false, false);
    		cTouch.setVirtualUpKey(202, 115, 120, 60);
    		cTouch.setVirtualDownKey(202, 365, 120, 60);
    		cTouch.setVirtualSkillKey(125, 192, 315, 52, 0);
    		cTouch.setVirtualSkillKey(125, 245, 315, 52, 1);
    		cTouch.setVirtualSkillKey(125, 298, 315, 52, 2);
    		Text_LoadTextFromPack("/F25.png", 0);
			s_genericCounter = 1;
			s_genericTimer = 0;
			s_refreshAll = true;
			s_PlayUp = new GLLibPlayer(s_gameSprites[9], 0, 0);
			s_PlayUp.SetAnim(32);
			s_PlayUp.SetPos(262, 175);
			
			s_PlayDown = new GLLibPlayer(s_gameSprites[9], 0, 0);
			s_PlayDown.SetAnim(33);
			s_PlayDown.SetPos(262, 365);
			
			Softkeys_Init(0, -1, false);
			Menu_Init(0, MENU_MAIN_DEF, 3, 48);
			RMS_Load();
			// The continue entry stays disabled until a save exists.
			if(!s_Saved)
				Menu_DisableItem(45, true);
		}
		if( MESSAGE_EXIT == message )
		{
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchScreen();
			cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false,false, false);
			cTouch.setVirtualKeysPaintState(false, false, false , false, false, false,false, false, false, false, false);
		}
		if( MESSAGE_UPDATE == message )
		{
			if (s_overlayEventOccured) {
				s_overlayEventOccured = false;
				s_genericTimer = 0;
				s_genericCounter = 1;
				// Overlay 26 confirmed with status 1 stops all sound and quits.
				if(s_overlayID == 26 && s_overlayStatus == 1) {
					cSound.StopAll();
					Quit();
					return;
				}
				if(s_overlayID == 29 && s_overlayStatus == 1) {
					TaskManager.s_shouldReload = true;
					RMS_Reset();
					RMS_Save();
					SwitchState(STATE_PROLOGUE);
					s_isInGame = true;
					return;
				}
				
			}
			else
			{
				Menu_Update();
				s_PlayUp.Update(s_game_frameDT);
				s_PlayDown.Update(s_game_frameDT);
				int key;
				if( 0 == s_menuTransition )
					key = WasAnyKeyPressed();
				else
					key = 0;
	            if (key == 18 || key == 5 || key == 11)
	            {
	            	// the low 28 bits of a menu entry hold its string id
	            	if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 45) {
	            		TaskManager.s_shouldReload = true;
	            		RMS_Load();
	            		// RMS_Load runs first so that the loaded month picks the start location
	            		// from TO_NEW_WHERE.
	            		GetThroughMapMain(TO_NEW_WHERE[TaskManager.s_curMon]);
	            		s_isInGame = true;
	            	} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 35) {
	            		// A new game asks for confirmation only when a save would be overwritten.
	            		// Confirming overlay 29 runs the same reset, save and state switch.
	            		if(!s_Saved) {
	            			TaskManager.s_shouldReload = true;
	                		RMS_Reset();
	                		RMS_Save();
			        		SwitchState(STATE_PROLOGUE);
	    					s_isInGame = true;
	            		} else {
	            			// Input is read only while s_menuTransition is 0, so this blocks menu
	            			// keys while the confirm overlay is up.
	            			s_menuTransition = 2;
		            		Overlay_Confirm(29, 0, true);
	            		}
	            	} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 82) {
	            		s_MenuOptionToState = STATE_MENU_MAIN;
	            		SwitchState(STATE_MENU_MINIGAME);
	            	}else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 36) {
	            		s_MenuOptionToState = STATE_MENU_MAIN;
	            		SwitchState(STATE_MENU_INGAME_OPTIONS);
	            	}else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 37) {
	            		s_MenuOptionToState = STATE_MENU_MAIN;
	            		SwitchState(STATE_MENU_HELP);
	            	}else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 39) {
	            		JMIDlet.hidePauseAlert = true;
	    				new AlertDialog.Builder(JMIDlet.s_cMIDletInstance)
						.setTitle("\u5173\u4e8e").setIcon(R.drawable.icon)
						.setPositiveButton("\u786e\u5b9a", null).setMessage(
								JMIDlet.s_cMIDletInstance.getResources().getString(R.string.app_about)).show();
	            	}
	            	else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 40) {
	            		JMIDlet.hidePauseAlert = true;
	    				JMIDlet.s_cMIDletInstance.exitGame();
	            	}
	            }
			}
			Menu_WindowUpdate(true);
		}
		// The menu is painted only while s_refreshAll is set, which entering the state does.
		if(MESSAGE_PAINT == message && s_refreshAll)
		{
			MainMenu_PaintBG(g);
			s_gameSprites[9].PaintAFrame(g, 39, 0, 0, 0,0);
			
			if (!s_overlayIsActive) {
				Menu_Paint(239);
				SetClip(0,0,800,480);
				s_PlayUp.Render();
				s_PlayDown.Render();
			}
		}
    }
	public static void game_handleMessage_STATE_GAMEPLAY(int message) throws Exception {
		if( MESSAGE_ENTER == message )
		{

			// The shop gets its own touch layout of back, list, arrow and select areas. Normal
			// play uses four small skill keys instead.
			if(s_isShopActive)
			{
				cTouch.freeVirtualKeys();
				cTouch.setShowTouchScreen();
				cTouch.setVirtualKeysUpdateState(true, true,  true, true, true, true, true, true, true, false, true);
				cTouch.setVirtualKeysPaintState(false, false,false, false, false, false, false, false, false, false, false);
				cTouch.resetVirtualSoftKey();
				cTouch.resetVirtualDirKeys();
				cTouch.resetVirtualFireKey();
	    		cTouch.setVirtualBack(0, 44, 80, 80);
	    		cTouch.setVirtualSkillKey(348, 48, 320, 49, 3);
	    		cTouch.setVirtualSkillKey(348, 99, 320, 49, 4);
	    		cTouch.setVirtualSkillKey(348, 150, 320, 49, 5);
	    		cTouch.setVirtualSkillKey(348, 203, 320, 49,6);
	    		cTouch.setVirtualUpKey(600, 38, 80, 65);
	    		cTouch.setVirtualDownKey(600, 175, 80, 65);
	    		cTouch.setVirtualLeftKey(300, 190, 65, 65);
	    		cTouch.setVirtualRightKey(435, 190, 65, 65);
	    		cTouch.setVirtualSelect(340, 250, 120, 100);
			}
			else
			{
				cTouch.freeVirtualKeys();
				cTouch.setShowTouchScreen();
				cTouch.setVirtualKeysUpdateState(true,true, true, true,true,true, true, true, true, true, true);
				cTouch.setVirtualKeysPaintState(true,true, false, false, false, false, false, false, false, true, true);
				cTouch.resetVirtualSoftKey();
				cTouch.resetVirtualDirKeys();
				cTouch.resetVirtualFireKey();
	    		cTouch.setVirtualSkillKey(132, 279, 53, 23, 0);
	    		cTouch.setVirtualSkillKey(186, 279, 53, 23, 1);
	    		cTouch.setVirtualSkillKey(240, 279, 53, 23, 2);
	    		cTouch.setVirtualSkillKey(294, 279, 53, 23,3);
			}
			Softkeys_Init(72, 73, false);
			s_isAutoTrigger = true;
			Hud_Off_Enter();
			cSound.PlayBGM(0);
			// The game is saved on every entry into gameplay.
			RMS_Save();
			OverlayMessageQueue_UnBlock();
	        cTouch.DialogOver_delayTime = 2000L;
		}
		if( MESSAGE_EXIT == message )
		{
			cTouch.freeVirtualKeys();
			cTouch.setHideTouchScreen();
			cTouch.setVirtualKeysUpdateState(false, false,false, false,false, false, false,false, false, false, false);
			cTouch.setVirtualKeysPaintState(false, false,false, false,false, false, false,false, false,false, false);
		}
		if( MESSAGE_UPDATE == message )
		{
			// The auto trigger fires once per entry, and only after the fade-in has happened and
			// the curtain has stopped.
			if(s_isAutoTrigger  && s_bFadeIn && !curtain_isPlaying()) {
				s_isAutoTrigger = false;
				TaskManager.autoTrigger();
			}
			// Key presses are dropped while the curtain plays or before the fade-in, so they
			// cannot leak into the scene.
			if(curtain_isPlaying() || !s_bFadeIn) {
				ResetKey();
			}
			Hud_Off_Update();
			// Keys 19 and 18 open their screens only when no panel is active and their tutorial
			// lock is off.
			if(!s_isShopActive && !s_isMissionActive&&!s_isSaveInHomeActive
					&& !s_isPhoneChooseGirl
					) {
				if(WasKeyPressed(19) && !TutorLock_IsLock(1)) {
					cSound.PlaySfx(12);
					SwitchState(STATE_MENU_INGAME);				
					// Returning skips the rest of this update after the state switch.
					return;
				}
				if(WasKeyPressed(18) && !TutorLock_IsLock(0)) {
					cSound.PlaySfx(12);
					Mission_Switch(true);
				}
			}
			Shop_Update();
			SaveInHome_Update();
			Mission_Update();
			if(s_isPhoneChooseGirl)
				updateChooseGirlToPhone();
			// The world, meaning tasks, talker, camera and actors, freezes while a panel is open.
			// A running CG replaces the task and talker updates.
			if(!s_isShopActive && !s_isMissionActive&&!s_isPhoneChooseGirl&&!s_isSaveInHomeActive) {
				if(CG_HasCG())
					CG_Update();
				else {
					TaskManager.update();
					updateTalker();
				}
				Camera_Update();
				cActor.ActorLists_UpdateList(IActorLists.MAIN);
				s_playerIcon.Update(s_game_frameDT);
				
			}
			ScrollTip_Update();
			updateFade();
			curtain_Update();
			Menu_WindowUpdate(true);
		}
		if(MESSAGE_PAINT == message )
		{
			if(s_showBG) {
				if(!CG_HasCG()){
					TileMap_PaintMap();
					cActor.ActorLists_DrawList(IActorLists.MAIN);
				}
		    	if(s_curTalker != null) {
		    		if(s_curTalker.m_animationPlayer!=null&&s_curTalker.m_animationPlayer.sprite != null) {
						// The icon is hidden for talker 1 while tutorial lock 5 is on.
						if(
								!TutorLock_IsLock(5)
								||s_curTalker.m_talkerID!=1
								) {
							// place the icon centred above the talker's current frame
							int []frameRect = new int[4];
							s_curTalker.m_animationPlayer.sprite.GetFrameRect(frameRect, s_curTalker.m_animationPlayer.sprite.GetAnimFrame(s_curTalker.m_animationPlayer.GetAnim(), s_curTalker.m_animationPlayer.GetFrame()), s_curTalker.m_screenX, s_curTalker.m_screenY, s_curTalker.m_flags);
							// For a frame rect of 100,50 to 140, the icon goes at x=120, y=50.
							s_playerIcon.SetPos((frameRect[2]+frameRect[0])/2, frameRect[1]);
							s_playerIcon.Render();
						}
		    			
		    		}
		    	}
		    	if(TaskManager.s_curWhere == 15||TaskManager.s_curWhere == 1||TaskManager.s_curWhere == 14) {
		    		paintWeather();
		    	}
		    	ScrollTip_Paint();
				Hud_Paint();
				if(s_curTalkBlock != null && !s_curTalkBlock.isFinish()){
					paintTalk(s_curTalkBlock.curWho(), s_curTalkBlock.curFace(), s_curTalkBlock.curMsg());
				}
			}

			TaskManager.paint(g);
			CG_Paint();
			Shop_Draw();
			SaveInHome_Paint();
			Mission_Draw();
			paintChooseGirlToPhone();
			paintFade();
			
			if(!s_overlayIsActive)
				Softkeys_Paint();
			
			curtain_Paint();
		}
	}
	public static void Draw_TriggerTip() {
    	if(s_showBG && cActor.s_strTriggerTip != null) {
    		// Alternates frames 0 and 1 with the parity of s_game_frameDT.
    		int tipFrame =GLLib.s_game_frameDT%2;
    		s_gameSprites[10].PaintAFrame(g, 14,tipFrame, 720, 400, 0);
    		// The tip is cleared after one draw, so it must be set again each frame to stay
    		// visible. The focus flags below work the same way.
    		cActor.s_strTriggerTip = null;
    	}
    	if(s_playDlgFocus) {
    		s_playerFocus.Render();
    		s_playDlgFocus=false;
    	}
		if(s_npcFocus ) {
			s_npcFocus = false;
			s_playerFocus.Render();
		}
	}	


	
	public static ASprite s_font 				= null;

	
	
	public static void Hud_Paint( )
	{
		ASprite sprite;
		
		sprite = s_gameSprites[ 9 ];
		sprite.PaintAFrame( g, 3, 0, s_HudLXOffset, -s_HudLYOffset, 0 );

		int curFrame = TaskManager.s_curWeather;
		int frameNum = sprite.GetAFrames( curFrame );	
		
		// The weather animation steps one frame every 5 state frames and wraps over its frame
		// count.
		sprite.PaintAFrame( g, curFrame, (s_stateFrameCounter/5)%frameNum, 835, -s_HudRYOffset-5, 0 );
		sprite.PaintAFrame( g, 29, 0, 1, 115, 0 );
		
		//hp
		final int HP_BAR_LEN = 202;
		// Bar width scales the 0-100 value to 202 px, e.g. 50 gives 101 px.
		int hp_wid = s_playerMC.getAttrib( 0 ) * HP_BAR_LEN / 100;
		
		if( hp_wid > 1 )
		{
			// The clip cuts the full-length gradient to the current width, so the colours keep
			// their place instead of squeezing. The top is held at 0 while the HUD slides up.
			SetClip( 
					202 + s_HudLXOffset, 
					(70 - s_HudLYOffset) < 0 ? 0 : (70 - s_HudLYOffset), 
							hp_wid, 14 );
			DrawGradientRect( 
					202 + s_HudLXOffset, //x
					70 - s_HudLYOffset, //y
					HP_BAR_LEN, 14, //len & height
					0xff0000, 0xffff00, 8 ); //color
			// Restores the full 800x480 clip for later drawing.
			SetClip( 0, 0, 800, 480 );
		}
		
		Hud_DrawNum( s_playerMC.getAttrib( 0 )  + "/100", 200, 71 );
		
		s_font.SetCurrentPalette( 0 );
		int money = s_playerMC.getAttrib( LIST_MCATTRIB.MONEY );
		// The value is held in hundredths and split by 100, e.g. 1234 gives 12 and 34.
		int yuan = money/100;
		int fen = money%100;
		s_font.DrawString( g, yuan +"."+(fen < 10 ? "0" : "")+fen+GetString( 364 ), s_HudRXOffset - 56 + 190, 15 - s_HudRYOffset, 17 );
		
		text_DrawScrollingText( 0, GetString( TaskManager.s_curWhere+30 ), s_HudLXOffset + 170, 180, 15-s_HudRYOffset );
		
		sprite.PaintAFrame( g, 4, TaskManager.s_curMon ,630,   5-s_HudLYOffset ,0);
		
		if( s_HudOff )
		{
			ScreenDark();
		}

	}
	
	
	public static void Hud_DrawNum( String strNum, int x, int y )
	{
		if( strNum == null )
		{
			return;
		}
		ASprite spr = s_gameSprites[ 9 ];
		int strLen = strNum.length();
		
		// Centres the text on x at 7 px per character; only digits and '/' advance the offset.
		int off = x - strLen*7/2;
		for( int i = 0; i < strLen; ++i )
		{
			char c = strNum.charAt( i );

			if( c >= '0' && c <= '9' )
			{
				off += 7;
			}
			else if( c == '/' )
			{
				off += 7;
			}
		}
	}
	
	public static void Hud_Off_Enter()
	{
		ASprite spr = s_gameSprites[ 9 ];
		s_HudLWOffsetMax = spr.GetFrameWidth( spr.GetAnimFrame( 3, 0 ) );
		System.out.println("s_HudLWOffsetMax:"+s_HudLWOffsetMax);
		s_HudLHOffsetMax = spr.GetFrameHeight( spr.GetAnimFrame( 3, 0 ) );
	
		s_HudRWOffsetMax = spr.GetFrameWidth( spr.GetAnimFrame( 0, 0 ) );
		s_HudRHOffsetMax = spr.GetFrameHeight( spr.GetAnimFrame( 0, 0 ) );
	
		// Centres the left and right HUD pieces together on the 800 px screen; the right piece
		// sits 415 px right of the left one.
		s_HudLXOffset = (800-s_HudLWOffsetMax-s_HudRWOffsetMax)>>1;
		s_HudRXOffset =415+ s_HudLXOffset;
		
		s_TipOffsetMax = 800;
	}
	
	public static void Hud_Off_Update()
	{
		if( s_HudOff )
		{
			if( s_HudLYOffset < s_HudLHOffsetMax )
			{
				s_HudLYOffset += s_HudOffSpeed;
			}
			if( s_HudRYOffset < s_HudRHOffsetMax )
			{
				s_HudRYOffset += s_HudOffSpeed;
			}

			if( s_TipOffset < s_TipOffsetMax  )
			{
				// The tip moves at twice the HUD speed.
				s_TipOffset += s_HudOffSpeed*2;
			}
		}
		else
		{
			if( s_HudLYOffset > 0 )
			{
				s_HudLYOffset -= s_HudOffSpeed;
			}
			if( s_HudRYOffset > 0 )
			{
				s_HudRYOffset -= s_HudOffSpeed;
			}

			if( s_TipOffset > 0 )
			{
				s_TipOffset -= s_HudOffSpeed*2;
			}
			
			// Moving down can step past 0, so the offsets are clamped. They therefore never stay
			// negative, which interface_isMoving relies on.
			if( s_HudLYOffset < 0 )
			{
				s_HudLYOffset = 0;
			}
			if( s_HudRYOffset < 0 )
			{
				s_HudRYOffset = 0;
			}

			if( s_TipOffset < 0 )
			{
				s_TipOffset = 0;
			}
		}
	}
	

	public static boolean interface_isMoving()
	{
		
		// Non-zero whenever any HUD piece or the tip is away from its rest position, including
		// while fully hidden.
		return  s_HudLYOffset+s_HudRYOffset+s_TipOffset != 0;
	}


	
	// msg: 0 enter, 1 update, 2 paint, 3 exit
	public static void game_handleMessage_STATE_SPLASH( int msg ) throws Exception
	{
		if( msg == MESSAGE_ENTER )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setHideTouchScreen( );
			cTouch.setVirtualKeysUpdateState( 
					false, true, false, 
					false, false, false, 
					false, false, false ,
					 false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false);
					cTouch.setVirtualSelect( 0, 0, 800, 480 );
					
			Softkeys_Init( -1, -1, false);
			
			s_OptionsSelected = 0;
			
			cSound.PlayBGM( 0 );
		}
		
		if( msg == MESSAGE_EXIT )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setHideTouchScreen(  );
			cTouch.setVirtualKeysUpdateState( 
					false, false, false, 
					false, false, false, 
					false, false, false ,
					 false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false);
			s_imgSplash = null;
			s_imgTouchScreen = null;
		}
		
		if( msg == MESSAGE_UPDATE )
		{
			if( WasKeyPressed( 5 ) 
					|| WasKeyPressed( 11 ) 
					|| WasKeyPressed( 18 ))
			{
				SwitchState( STATE_MENU_MAIN );
			}
		}
		
		if( msg == MESSAGE_PAINT )
		{
			// Stops drawing the splash once a switch to state 5 has been requested.
			if( s_stateNext != STATE_MENU_MAIN)
			{
				DrawSplashBG( g, false );
				
				if( s_imgTouchScreen == null )
					s_imgTouchScreen =  Image.createImage( "/touch.png" );
				// The prompt shows for 5 frames out of every 10.
				if( (s_stateFrameCounter%10) < 5 )
					g.drawImage( s_imgTouchScreen, 400, 460, 33 );
			}
		}

	}
	
	public static void game_handleMessage_STATE_PROLOGUE( int msg ) throws Exception
	{
		if( msg == MESSAGE_ENTER )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setShowTouchScreen();
			cTouch.setVirtualKeysUpdateState( 
					false, true, false, 
					false, false, false, 
					false, false, false ,
					false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false );
					cTouch.setVirtualSelect( 0, 0, 800, 480 );

			
			s_proTime = 0;
			s_proIndex = 91;
			Prologue_ChangeType();
			Prologue_ChangeCG(); 
			
			Softkeys_Init( -1, -1, false);
		}
		if( msg == MESSAGE_EXIT )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setShowTouchScreen( );
			cTouch.setVirtualKeysUpdateState( 
					false, false, false, 
					false, false, false, 
					false, false, false ,
					false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false);
			
			s_imgPrologue = null;
			s_playerPrologue = null;
		}
		if( msg == MESSAGE_UPDATE )
		{
			Prologue_Update();
		}
		
		if( msg == MESSAGE_PAINT )
		{
			Prologue_Paint();

			s_font.SetCurrentPalette( 6 );
			// The prompt blinks on bit 512 of the clock, about every half second, and only on
			// pages that wait for a key.
			if((System.currentTimeMillis()& 512) != 0 && s_proType== 4){
				s_font.DrawString( g,GetString(80), 400, 470, 3 );
			}

		}
		
		// Both exit blocks run. This one frees the sprites that Prologue_ChangeCG loads for pages
		// 114-117, and the mosaic.
		if( msg == MESSAGE_EXIT )
		{
			s_gameSprites[SPR_MC] = null;
			s_gameSprites[SPR_HMM] = null;
			s_gameSprites[SPR_LUCY] = null;
			s_gameSprites[SPR_KATE] = null;
			
			s_imgPrologue = null;
			s_playerPrologue = null;
			Mosaic_Destroy();

		}
	}
	
	// prologue types: 1 text, 2 text with image, 3 fade out, 4 page waiting for a key
	public static void Prologue_Update()
	{

		switch( s_proType )
		{
		case 2:
		{
			// Advances when the time is up and either no effect is used or the mosaic has
			// finished.
			if( (Mosaic_IsOver() || s_proEffectType == 0) && s_proTime >= s_proTotalTime )
			{
				s_proIndex++;
				s_proTime = 0;
				Prologue_ChangeType();
				try
				{
					Prologue_ChangeCG();
				}
				catch(IOException ex)
				{
					// A failed image load is swallowed; the page still advances with no picture.
					ex.toString();
				}
			}
			break;
		}
		case 4:
		{
			// Only keys 5 and 11 turn a waiting page.
			if(((WasAnyKeyPressed() == 5)
					||(WasAnyKeyPressed() == 11)
					))
			{
				s_proIndex++;
				s_proTime = 0;
				Prologue_ChangeType();
				try
				{
					Prologue_ChangeCG();
				}
				catch (Exception e) 
				{
					e.toString(  );
				}
				if(  s_proIndex == 93 )
				{
					Softkeys_Init( -1, 5, false);
				}
				// Clears the key state so the same press does not also turn the next page.
				ResetKey( );
			}
			break;
		}
		default:
		{
			if( s_proTime >= s_proTotalTime )
			{
				s_proIndex++;
				s_proTime = 0;
				Prologue_ChangeType();
				try
				{
					Prologue_ChangeCG();
				}
				catch(IOException ex)
				{
					ex.toString();					
				}
			}
			break;
		}
		}
		// Past the last page, go to loading state 10, which then leads to state 11.
		if( s_proIndex >= 119 && s_proType != 4)
		{
			SwitchState( STATE_LOADING );
			
			s_loadingNextState = STATE_GAMEPLAY;
			s_loadingType =  LOADING_TYPE_GAMEPLAY;
			TaskManager.s_curWhere =15;
		}
		
		Prologue_UpdateCG();
		
		// Runs after any page change, so a new page starts with one frame's time already counted.
		s_proTime += s_game_frameDT;
	}
	static void Prologue_Paint()
	{
		if( s_proIndex < 119)
		{
			SetColor( 0 );
			FillRect( 0, 0, 800, 480  );
	
		
			String str = Text_GetString( s_proIndex );
			int text_w = 0, text_h = 0;
			int fadeAlpha = 0;
			
			if( str != null && str.length() > 0 )
			{
				str = s_font.TextFitToFixedWidth( str, 700 );
				s_font.UpdateStringSize( str );
				text_w = ASprite._text_w;
				text_h = ASprite._text_h;
				
				// Fade window is one eighth of the page time, e.g. 4500 ms gives 562 ms: alpha
				// falls 255 to 0 over the first 562 ms and rises 0 to 255 over the last 562 ms.
				int fadeTime = s_proTotalTime / 8;
				
				if( s_proTime < fadeTime )
				{
					fadeAlpha = (fadeTime - s_proTime )*255 / fadeTime;
				}
				else if( s_proTime > s_proTotalTime - fadeTime )
				{
					fadeAlpha = (s_proTime - (s_proTotalTime - fadeTime) )*255 / fadeTime;
					
					if( fadeAlpha > 255 )
						fadeAlpha = 255;
				}
				else 
					fadeAlpha = 0;
			}
			
			switch( s_proType )
			{
			case 1:
			{
				//fade also text
				s_font.SetCurrentPalette( 6 );
				s_font.DrawPage( g, str, s_proTextX, s_proTextY, s_proTextAnchor );
				// Alpha goes into the top byte over black, so the overlay darkens the text band in
				// and out.
				AlphaRect_SetColor( fadeAlpha << 24 );
				AlphaRect_Draw( g, 0, s_proTextY, 800, text_h );
				break;
			}
			case 2:
			{
				//image
				Prologue_PaintCG();
				
				//text bar
				if( str != null )
				{
					s_font.SetCurrentPalette( 6 );
					s_font.DrawPage( g, str, s_proTextX, s_proTextY, s_proTextAnchor );
					AlphaRect_SetColor( fadeAlpha << 24 );
					//fade effect
					if( Prologue_IsFillScreen() )
					{
						AlphaRect_Draw( g, 0, 0, 800, 480 );
					}
					else 
					{
						int height = 72;
						AlphaRect_Draw( g, 0, 480 - height, 800, height );
					}
				}
				break;
			}
				case 3:
				{
					// White overlay fading from opaque to clear over the whole page, e.g. total
					// 4000 and time 1000 give alpha 191.
					AlphaRect_SetColor( (s_proTotalTime-s_proTime)*255/s_proTotalTime<<24 | 0xffffff );
					AlphaRect_Draw( g, 0, 0, 800, 480 );
					break;
				}
				case 4:
				{
					// Waiting pages draw their text at full strength with no fade overlay.
					str = Text_GetString( s_proIndex );
								str = s_font.TextFitToFixedWidth( str, 700 );
					DrawImage( s_imgPrologue, 400, 240, 3 );
					s_font.SetCurrentPalette( 0 );
					s_font.DrawPage( g, str, s_proTextX, s_proTextY, s_proTextAnchor);
					break;
				}
			}
		}
	}

	static boolean Prologue_IsFillScreen()
	{
		boolean isFillScreen = false;
		
		// Pages that share one picture (94-95 on pro_01, 97-98 on pro_03, 99-105 on pro_04) fade
		// full screen only on the first page's fade-in and the last page's fade-out; in between
		// only the bottom text bar fades, so the picture stays visible across the page change.
		switch( s_proIndex )
		{
		case 100:
		case 101:
		case 102:
		case 103:
		case 104:
		{
			isFillScreen = false;
			break;
		}
		case 95:
		case 98:
		case 105:
		{
			if( s_proTime >=  s_proTotalTime/8 )
				isFillScreen = true;
			break;
		}
		case 94:
		case 97:
		case 99:
		{
			if( s_proTime <= s_proTotalTime -  s_proTotalTime/8 )
				isFillScreen = true;
			break;
		}
			
			default:
		{
			isFillScreen = true;
			break;
		}
		}
		
		return isFillScreen;
	}

	static void Prologue_ChangeType()
	{
		// Indexes not listed keep the previous page's settings. Page 106 keeps the last effect
		// type.
		switch( s_proIndex )
		{
		case 91:
		case 92:
		{
			s_proType = (4);
			s_proTextY = (240) - (48);
			s_proTextX = (400);
			s_proTextAnchor = (17);
			s_proCGY = (240);
			s_proTotalTime = (3000);
			break;
		}
		case 93:
		{
			s_proType = (1);
			s_proTextX = (400);
			s_proTextY = (240);
			s_proTextAnchor = (17);
			s_proCGY = 0;
			s_proTotalTime = (2500) + 500;
			break;
		}
		case 112:
		case 113:
		{
			s_proType = (1);
			s_proTextX = (400);
			s_proTextY = (240);
			s_proTextAnchor = (17);
			s_proCGY = (240);
			s_proTotalTime = (2500) + 500;
			break;
		}
		case 94:
		case 95:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 15);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 96:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480  - 20);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 97:
		case 98:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480  - 20);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 99:
		case 100:
		case 101:
		case 102:
		case 103:
		case 104:
		case 105:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 15);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 106:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 15);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			break;
		}
		case 107:
		case 108:
		case 109:
		case 110:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (5);
			s_proTextAnchor = (17);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 111:
		{
			s_proType = (3);
			s_proTextY = (0);
			s_proCGY = (240);
			s_proTotalTime = (3000) + 1000;
			break;
		}
		case 114:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 60);
			s_proTextAnchor = (17);
			s_proCGX = (5);
			s_proCGY = (360);
			s_proTotalTime = (3000) + 1500;
			s_proEffectType = (0);
			break;
		}
		case 115:
		case 116:
		case 117:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 60);
			s_proTextAnchor = (17);
			s_proCGX = (445);
			s_proCGY = (360);
			s_proTotalTime = (3000) + 1500;
			s_proEffectType = (0);
			break;
		}
		case 118:
		{
			s_proType = (3);
			s_proTextY = (0);
			s_proCGY = (240);
			s_proTotalTime = (3000) + 1000;
			break;
		}
		}
	}
	
	static void Prologue_ChangeCG() throws IOException
	{
		int spriteAnim = -1;
		ASprite spr = null;
		Image img = null;
		
		// Cleared first so a page with no picture of its own draws none.
		s_playerPrologue = null;
		s_imgPrologue = null;
		
		
		
		switch( s_proIndex )
		{
		case 92:
		case 91:
			img = Image.createImage("note.png");
			s_imgPrologue = img;
			break;
		case 95:
		case 94:
			img = Image.createImage("pro_01.png");
			s_imgPrologue = img;
			break;
		case 96:
			img = Image.createImage("pro_02.png");
			s_imgPrologue = img;
			break;

		case 98:
		case 97:
			img = Image.createImage("pro_03.png");
			s_imgPrologue = img;
			break;
		case 105:
		case 104:
		case 103:
		case 102:
		case 101:
		case 100:
		case 99:
			img = Image.createImage("pro_04.png");
			s_imgPrologue = img;
			break;	
		case 106:
		
			img = Image.createImage("pro_05.png");
			s_imgPrologue = img;
			break;
			
		case 107:
			img = Image.createImage("CG_hmm.png");
			s_imgPrologue = img;
			break;
		case 108:
			img = Image.createImage("CG_Lucy.png");
			s_imgPrologue = img;
			break;
		case 109:
		    img = Image.createImage("CG_Kate.png");
			s_imgPrologue = img;
			break;
		case 110:
			img = Image.createImage("CG_MissGao.png");
			s_imgPrologue = img;
			break;
		case  114:
			Pack_Open( "/F11.png" );
			s_gameSprites[SPR_MC] = LoadSprite( 0, 1, true, true, false,SPR_MC );
			Pack_Close();
			spr = s_gameSprites[SPR_MC];
			spriteAnim = 9;
			break;
			
		// The sprites for pages 114-117 come one at a time from the same pack, and each frees the
		// one before.
		case  115:
			s_gameSprites[SPR_MC] = null;
			Pack_Open( "/F11.png" );
			s_gameSprites[SPR_HMM] = LoadSprite( 2, 1, true, true, false,SPR_HMM );
			Pack_Close();
			spr = s_gameSprites[SPR_HMM];
			spriteAnim = 9;
			break;
			
		case  116:
			s_gameSprites[SPR_HMM] = null;
			Pack_Open( "/F11.png" );
			s_gameSprites[SPR_LUCY] = LoadSprite( 4, 1, true, true, false,SPR_LUCY );
			Pack_Close();
			spr = s_gameSprites[SPR_LUCY];
			spriteAnim =  9;
			break;
			
		case  117:
			s_gameSprites[SPR_LUCY] = null;
			Pack_Open( "/F11.png" );
			s_gameSprites[SPR_KATE] = LoadSprite( 5, 1, true, true, false,SPR_KATE );
			Pack_Close();
			spr = s_gameSprites[SPR_KATE];
			spriteAnim =  9;
			break;
			
		default:
			spriteAnim = -1;
			img = null;
			break;
		}
		

		if( s_imgPrologue != null )
		{
			s_proCGImageW = s_imgPrologue.getWidth();
			s_proCGImageH = s_imgPrologue.getHeight();
		}
		else if( img != null )
		{
			Mosaic_Init( img, 20 ,true);
		}
		else if( spriteAnim >= 0 )
		{
			s_playerPrologue = new GLLibPlayer( spr, 0, 0 );
			s_playerPrologue.SetAnim( spriteAnim );
			int [] frameRect = new int[4];
			// Uses the first frame's bounds as the picture size.
			spr.GetAFrameRect( frameRect, spriteAnim, 0, 0,0, 0 );
			s_proCGImageW = frameRect[2]-frameRect[0];
			s_proCGImageH = frameRect[3]-frameRect[1];
		}
	}
	
	// effect types: 0 none, 1 mosaic
	static void Prologue_UpdateCG()
	{
		// Only picture pages (type 2) animate.
		if( s_proType == 2 )
		{
			switch( s_proEffectType )
			{
			case 0:
			{
				if( s_playerPrologue != null )
					s_playerPrologue.Update( s_game_frameDT );
				break;
			}
			case 1:
			{
				Mosaic_Update();
				break;
			}
			}
		}
	}
	
	static void Prologue_PaintCG()
	{
		int x = 400, y = s_proCGY;
		
		switch( s_proEffectType )
		{
		case 0:
		{
			if( s_playerPrologue != null )
			{
				// The sprite is placed at s_proCGX and s_proCGY, while a plain image is always
				// centred on the screen.
				s_playerPrologue.SetPos(s_proCGX, y );
				s_playerPrologue.Render();
			}
			else if( s_imgPrologue != null )
			{
				DrawImage( s_imgPrologue, x, 240, 3 );
			}
			break;
		}
		case 1:
		{
			Mosaic_Paint( x - s_mosaicImageW/2, y );
			break;
		}
		}
	}
	


    
    /**
     * Each message handler takes m. 0 sets the state up, 1 updates it, 2 paints it, and 3 tears it
     * down.
     */
    public static void game_handleMessage_STATE_MAP_HOME(int m) throws Exception
    {
        if (m == MESSAGE_ENTER)
        {
            {
                cTouch.freeVirtualKeys();

                // set each virtual key's update and paint state
                cTouch.setShowTouchScreen();
                cTouch.setVirtualKeysUpdateState(false, false, true, true, true, true, false, false, false, false, true);
                cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);

                // configure the key points to activate the keys
                cTouch.resetVirtualSoftKey();
                cTouch.setVirtualSkillKey(560, 223, 115, 40, 0);
                cTouch.setVirtualSkillKey(580, 270, 134, 40, 1);
                cTouch.setVirtualSkillKey(573, 315, 120, 40, 3);
                cTouch.setVirtualSkillKey(583, 364, 120, 40, 2);

                Softkeys_Init(0, 2, true);
            }

            // Home and street load the same sprite from the same pack, but into slots 3 and 4.
            // Exit nulls the slot, so every new entry reloads it.
            if (s_gameSprites[SPR_MAP_HOME] == null)
            {
                Pack_Open("/F9.png");
                s_gameSprites[SPR_MAP_HOME] = LoadSprite(3, 1, true, true, false, SPR_MAP_HOME);
                Pack_Close();
                s_playMap = new GLLibPlayer(s_gameSprites[SPR_MAP_HOME], 0, 0);
                s_playMap.SetAnim(0);
            }
            s_curMapItemSel = 0;
            cSound.PlayBGM(0);

            mapBG_Init();
        }

        if (m == MESSAGE_EXIT)
        {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);

            mapBG_Final();
            
            s_gameSprites[SPR_MAP_HOME] = null;
            s_playMap = null;
        }

        if (m == MESSAGE_UPDATE)
        {
            int key;

            // update the background
            mapBG_Update();

            key = cGame.WasAnyKeyPressed();

            switch (key)
            {
                case 7:
                case 9:
                case 13:
                case 15:
                    // select new item
                    {
                        int newLocMapHomeAt = -1;

                        // map the key to the new item
                        if (key == 7)
                        {
                            newLocMapHomeAt = 0;
                        }
                        else if (key == 9)
                        {
                            newLocMapHomeAt = 1;
                        }
                        else if (key == 13)
                        {
                            newLocMapHomeAt = 2;
                        }
                        else if (key == 15)
                        {
                            newLocMapHomeAt = 3;
                        }

                        // a new item is selected first; pressing its key again enters that location
                        if (newLocMapHomeAt >= 0)
                        {
                            // s_curMapItemSel starts at 0, so the first press of key 7 enters item
                            // 0 at once rather than selecting it.
                            if (s_curMapItemSel != newLocMapHomeAt)
                            {
                                s_curMapItemSel = newLocMapHomeAt;
                                // Home selections use animations 0 to 3, the same as the item
                                // index.
                                s_playMap.SetAnim(s_curMapItemSel);
                            }
                            else if (s_curMapItemSel >= 0 && s_curMapItemSel < mapHomeItem.length)
                            {
                                cGame.SwitchState(STATE_LOADING);
                                s_loadingNextState = STATE_GAMEPLAY;
                                s_loadingType = LOADING_TYPE_GAMEPLAY;

                                // A mapHomeItem value without a case leaves TaskManager.s_curWhere
                                // unchanged, while the state still switches to loading.
                                switch (mapHomeItem[s_curMapItemSel])
                                {
                                    case 0:
                                        TaskManager.s_curWhere = 10;
                                        break;
                                    case 1:
                                        TaskManager.s_curWhere = 11;
                                        break;
                                    case 2:
                                        TaskManager.s_curWhere = 13;
                                        break;
                                    case 3:
                                        TaskManager.s_curWhere = 12;
                                        break;
                                }
                            }
                        }
                    }
                    break;

                // Key 19 leaves the map for state 7 with no loading step.
                case 19:
                    cSound.PlaySfx(12);
                    cGame.SwitchState(STATE_MAP_MAIN);
                    break;
            } // end switch key

            s_playMap.Update(s_game_frameDT);
        } // end update

        if (m == MESSAGE_PAINT)
        {
            mapBG_Paint(g);

            if (s_playMap != null)
            {
                // Clamping curTime holds the selection animation on its last frame instead of
                // running past its duration.
                if (s_playMap.curTime >= s_playMap.GetDuration())
                {
                    s_playMap.curTime = s_playMap.GetDuration();
                }
        
                s_playMap.SetPos(0, 0);
                s_playMap.Render();
            }
            
            s_gameSprites[9].PaintFrame(g, 93, 0, 0, 0);
            paintWeather();
        }
    }
    
    public static void game_handleMessage_STATE_MAP_STREET(int m) throws Exception
    {
        if (m == MESSAGE_ENTER)
        {
            {
                cTouch.freeVirtualKeys();

                // set each virtual key's update and paint state
                cTouch.setShowTouchScreen();
                cTouch.setVirtualKeysUpdateState(false, false, true, true, true, true, true, false, false, false, true);
                cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);

                // configure the key points to activate the keys
                cTouch.resetVirtualSoftKey();
                cTouch.setVirtualSkillKey(190, 224, 130, 40, 0);
                cTouch.setVirtualSkillKey(170, 271, 110, 40, 1);
                cTouch.setVirtualSkillKey(190, 321, 110, 40, 2);
                cTouch.setVirtualSkillKey(170, 359, 110, 40, 3);
                cTouch.setVirtualSkillKey(178, 407, 110, 40, 4);

                Softkeys_Init(0, 2, true);
            }

            if (s_gameSprites[SPR_MAP_STREET] == null)
            {
                Pack_Open("/F9.png");
                s_gameSprites[SPR_MAP_STREET] = LoadSprite(3, 1, true, true, false, SPR_MAP_HOME);
                Pack_Close();
                s_playMap = new GLLibPlayer(s_gameSprites[SPR_MAP_STREET], 0, 0);
                s_playMap.SetAnim(4);
            }
            s_curMapItemSel = 0;
            cSound.PlayBGM(0);

            mapBG_Init();
        }

        if (m == MESSAGE_EXIT)
        {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            mapBG_Final();
            s_gameSprites[SPR_MAP_STREET] = null;
            s_playMap = null;
        }

        if (m == MESSAGE_UPDATE)
        {
            // update the background
            mapBG_Update();

            int key = cGame.WasAnyKeyPressed();

            switch (key)
            {
                case 6:
                case 7:
                case 9:
                case 13:
                case 15:
                    // select new item...
                    {
                        int newLocMapStreetAt = -1;

                        // map the key to the new item.
                        if (key == 7)
                        {
                            newLocMapStreetAt = 0;
                        }
                        else if (key == 9)
                        {
                            newLocMapStreetAt = 3;
                        }
                        else if (key == 13)
                        {
                            newLocMapStreetAt = 1;
                        }
                        else if (key == 15)
                        {
                            newLocMapStreetAt = 2;
                        }
                        else if (key == 6)
                        {
                            newLocMapStreetAt = 4;
                        }

                        // a new item is selected first; pressing its key again enters that location
                        if (newLocMapStreetAt >= 0)
                        {
                            if (s_curMapItemSel != newLocMapStreetAt)
                            {
                                s_curMapItemSel = newLocMapStreetAt;
                                // Street selections use animations 4 to 8, offset by 4 from the
                                // item index. The SetAnim(4) at init matches item 0.
                                s_playMap.SetAnim(s_curMapItemSel + 4);
                            }
                            else if (s_curMapItemSel >= 0 && s_curMapItemSel < mapStreetItem.length)
                            {
                                SwitchState(STATE_LOADING);
                                s_loadingNextState = STATE_GAMEPLAY;
                                s_loadingType = LOADING_TYPE_GAMEPLAY;
                                // Same rule as home: an unlisted mapStreetItem value keeps the
                                // previous s_curWhere.
                                switch (mapStreetItem[s_curMapItemSel])
                                {
                                    case 0:
                                        TaskManager.s_curWhere = 8;
                                        break;
                                    case 1:
                                        TaskManager.s_curWhere = 5;
                                        break;
                                    case 2:
                                        TaskManager.s_curWhere = 7;
                                        break;
                                    case 3:
                                        TaskManager.s_curWhere = 9;
                                        break;
                                    case 4:
                                        TaskManager.s_curWhere = 6;
                                        break;
                                }
                            }
                        }
                    }
                    break;

                case 19:
                    cSound.PlaySfx(12);
                    SwitchState(STATE_MAP_MAIN);
                    break;
            } // end switch (key)

            s_playMap.Update(s_game_frameDT);
        } // end if (m == MESSAGE_UPDATE)

        if (m == MESSAGE_PAINT)
        {
            mapBG_Paint(g);

            if (s_playMap.curTime >= s_playMap.GetDuration())
            {
                s_playMap.curTime = s_playMap.GetDuration();
            }

            s_playMap.SetPos(0, 0);
            s_playMap.Render();
            
            s_gameSprites[9].PaintFrame(g, 93, 0, 0, 0);
            paintWeather();
        }
    }
    
    public static void game_handleMessage_STATE_LOADING(int m) throws Exception
    {
        if (m == MESSAGE_ENTER)
        {
            {
                cTouch.freeVirtualKeys();

                // set each virtual key's update and paint state
                cTouch.setShowTouchScreen();

                cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
                cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            }

            cSound.Stop(0);

            // Hints are loaded once and kept for later loads. They are text ids 139 to 145.
            if (s_Hint == null)
            {
                Text_LoadTextFromPack("/F25.png", 0);
                s_Hint = new String[7];
                for (int i = 0; i < 7; i++)
                {
                    s_Hint[i] = GetString(i + 139);
                }
            }
            
            // This index must stay below 7, the length of s_Hint.
            s_HintIndex = Math_Rand(0, 7);

            Softkeys_Init(-1, -1, false);
            Loading_Reset();
            initLoadingBar();
            // The FPS limiter is off for the whole loading state and turned back on in the exit
            // branch.
            k_EnableFPSLimiter = false;
        }

        if (m == MESSAGE_EXIT)
        {
            // Going on to state 5 restarts the background music and clears s_isInGame, which stops
            // LoadImages from loading.
            if (s_stateNext == STATE_MENU_MAIN)
            {
                cSound.PlayBGM(0);
                s_isInGame = false;
            }
            s_loadingType = LOADING_TYPE_NONE;
            releaseLoadingBar();
            Loading_Reset();
            k_EnableFPSLimiter = true;
        }

        if (m == MESSAGE_UPDATE)
        {
            Loading_Update();

            Loading_CheckComplete();

            updateLoadingBar();
        }

        if (m == MESSAGE_PAINT)
        {
            paintLoadingBar();
            SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
            // Loading types 1 and 5 show no hint. Type 5 also skips the progress bar in
            // paintLoadingBar.
            if (s_loadingType != LOADING_TYPE_SYSTEM && s_loadingType != 5)
            {
                s_font.SetCurrentPalette(0);
                s_font.DrawPage(g, s_font.TextFitToFixedWidth(s_Hint[s_HintIndex], 780), 400, 240, 3);
            }
        }
    }
    
    public static void LoadImages()
    {
        if(s_isInGame)
        {
            // Fills image slots 14 to 46 only while in game. A slot that fails to load stays null
            // and is tried again on the next call.
            for (int i = SPR_INGAME_START; i < 47; i++)
            {
                if (s_images[i] == null)
                {
                    try
                    {
                        s_images[i] = Image.createImage(getPackName(i));
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }
    
    public static void initLoadingBar()
    {
        // Created only once, and only after sprite 12 is loaded. Until then updateLoadingBar does
        // nothing.
        if (s_playerLoading == null && s_gameSprites != null && s_gameSprites[12] != null)
        {
            s_playerLoading = new GLLibPlayer(s_gameSprites[12], 0, 444);
            s_playerLoading.SetAnim(0);
        }
    }

    public static void releaseLoadingBar()
    {
        s_playerLoading = null;
    }

    public static void updateLoadingBar()
    {
        if (s_playerLoading != null)
        {
            s_playerLoading.Update(s_game_frameDT);
        }
    }

    public static void paintLoadingLine(int maxX)
    {
        // Two extra icons so the row reaches past maxX when it is not a multiple of 8. E.g. maxX
        // 100 draws 14 icons, the last starting at x 104.
        int iconNum = maxX / 8 + 2;

        for (int i = 0; i < iconNum; i++)
        {
            s_gameSprites[10].PaintFrame(g, 27, i * 8, 444, 0);
        }
    }

    public static void paintLoadingBar()
    {
        SetColor(0);
        FillRect(0, 0, GetScreenWidth(), GetScreenHeight());

        if (s_loadingType != 5)
        {
            {
                float animPos = 0;
                
                if(s_loadingTotalSteps!=0)
                    animPos = (s_loadingCurrentStep * 800) / (s_loadingTotalSteps * 1.0f);

                // Only the clip grows. The tiles below always span the full width, and the clip
                // shows them up to the progress point plus half a tile.
                SetClip(0, 280, (int)animPos + s_gameSprites[12].GetFrameWidth(0) / 2, 200);

                for (int i = 0; i < 800 ; i += s_gameSprites[12].GetFrameWidth(0))
                {
                s_gameSprites[12].PaintFrame(g, 0, i, 380, 0);
                }
            }
        }

    }
    
    public static void game_handleMessage_STATE_MINIGAME(int m) throws Exception
    {
        if (m == MESSAGE_ENTER) {
            Softkeys_Init(-1, 68, false);

            // The tutorial is skipped when entering from the menu and for types 8 and 9.
            if (!s_isEnterMinigameFromMenu && s_curMinigameType != LIST_MINIGAMES.DIY && s_curMinigameType != LIST_MINIGAMES.MESSENGER) {
                RMS_TutorialMessage(1, 312, 312);
            }
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            s_minigameScore = 0;
            s_isMinigameWin = false;

            s_subState = 0;
            s_curCountDownFrame = 30;
            s_curMinigameTalkInter = 0;

            // Type 8 has no init, update, exit or paint branch here.
            switch (s_curMinigameType) {
                case LIST_MINIGAMES.TABLECLEAN:
                    initTableClean();
                    break;
                case LIST_MINIGAMES.CLEAN:
                    initClean();
                    break;
                case LIST_MINIGAMES.SLINGSHOT:
                    initSlingshot();
                    break;
                case LIST_MINIGAMES.EATICECREAM:
                    initIcecream();
                    break;
                case LIST_MINIGAMES.SHOOT:
                    initShoot();
                    break;
                case LIST_MINIGAMES.FAN:
                    initCardFan();
                    break;
                case LIST_MINIGAMES.POWER:
                    initPower();
                    break;
                case LIST_MINIGAMES.TANK:
                    initBattleCity();
                    break;
                case LIST_MINIGAMES.MESSENGER:
                    initMessenger();
                    break;
            }
            if (s_playerMinigameEffect != null) {
                s_playerMinigameEffect.SetAnim(0, 1);
            }
            if (!s_isEnterMinigameFromMenu) {
                updateMinigameTalks();
                updateMinigameRandText();
            }
        }

        if (m == MESSAGE_EXIT) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchScreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);

            switch (s_curMinigameType) {
                case LIST_MINIGAMES.TABLECLEAN:
                    exitTableClean();
                    break;
                case LIST_MINIGAMES.CLEAN:
                    exitClean();
                    break;
                case LIST_MINIGAMES.SLINGSHOT:
                    exitSlingshot();
                    break;
                case LIST_MINIGAMES.EATICECREAM:
                    exitIcecream();
                    break;
                case LIST_MINIGAMES.SHOOT:
                    exitShoot();
                    break;
                case LIST_MINIGAMES.FAN:
                    exitCardFan();
                    break;
                case LIST_MINIGAMES.POWER:
                    exitPower();
                    break;
                case LIST_MINIGAMES.TANK: {
                    exitBattleCity();
                }
                break;
                case LIST_MINIGAMES.MESSENGER:
                    exitMessenger();
                    break;
            }

            if (!s_isEnterMinigameFromMenu) {
                // Task results and the cost to attribute 0 apply only outside menu play. The cost
                // is 5 to 10 with an exclusive bound, and for type 7 it only applies when
                // s_tankIsEnterGame is set.
                TaskManager.finishMinigameTask(s_curMinigameType, s_minigameScore, s_isMinigameWin);

                if (s_curMinigameType == LIST_MINIGAMES.TANK) {
                    if (s_tankIsEnterGame) {
                        s_playerMC.addAttrib(0, -Math_Rand(5, 11), true);
                    }
                } else {
                    s_playerMC.addAttrib(0, -Math_Rand(5, 11), true);
                }
            }
            // Blocks the overlay queue again. initIcecream unblocks it after pushing its messages.
            OverlayMessageQueue_Block();
        }

        if (m == MESSAGE_UPDATE) {
            // The back key exits only when no overlay is active or showing. In type 7 it is also
            // ignored while s_subState is still 0.
            if (WasKeyPressed(19) && !s_overlayIsActive && (s_curMinigameType != LIST_MINIGAMES.TANK || s_subState != 0) && !Overlay_Showing()) {
                cSound.PlaySfx(12);
                exitMinigame();
            }
            switch (s_curMinigameType) {
                case LIST_MINIGAMES.TABLECLEAN:
                    updateTableClean();
                    break;
                case LIST_MINIGAMES.CLEAN:
                    updateClean();
                    break;
                case LIST_MINIGAMES.SLINGSHOT:
                    updateSlingshot();
                    break;
                case LIST_MINIGAMES.EATICECREAM:
                    updateIcecream();
                    break;
                case LIST_MINIGAMES.SHOOT:
                    updateShoot();
                    break;
                case LIST_MINIGAMES.FAN:
                    updateCardFan();
                    break;
                case LIST_MINIGAMES.POWER:
                    updatePower();
                    break;
                case LIST_MINIGAMES.TANK: {
                    updateBattleCity();
                }
                break;
                case LIST_MINIGAMES.MESSENGER:
                    updateMessenger();
                    break;
            }
            Menu_WindowUpdate(true);
            if (!s_isEnterMinigameFromMenu && s_subState == 1) {
                updateMinigameTalks();
            }
        }

        if (m == MESSAGE_PAINT) {
            // Clears the whole 800 x 480 screen before the background. Types 7, 8 and 9 paint no
            // background.
            SetColor(0);
            FillRect(0, 0, 800, 480);
            SetClip(0, 0, 800, 480);
            Minigame_PaintBG();

            s_gameSprites[9].PaintFrame(g, 93, 0, 0, 0);

            if (s_curMinigameType != LIST_MINIGAMES.TANK && s_curMinigameType != LIST_MINIGAMES.DIY && s_curMinigameType != LIST_MINIGAMES.MESSENGER)
            {
                SetClip(0, 0, 800, 480);
            }

            switch (s_curMinigameType) {
                case LIST_MINIGAMES.TABLECLEAN:
                    paintTableClean();
                    break;
                case LIST_MINIGAMES.CLEAN:
                    paintClean();
                    break;
                case LIST_MINIGAMES.SLINGSHOT:
                    paintSlingshot();
                    break;
                case LIST_MINIGAMES.EATICECREAM:
                    paintIcecream();
                    break;
                case LIST_MINIGAMES.SHOOT:
                    paintShoot();
                    break;
                case LIST_MINIGAMES.FAN:
                    paintCardFan();
                    break;
                case LIST_MINIGAMES.POWER:
                    paintPower();
                    break;
                case LIST_MINIGAMES.TANK: {
                    paintBattleCity();
                }
                break;
                case LIST_MINIGAMES.MESSENGER:
                    paintMessenger();
                    break;
            }

            SetClip(0, 0, 800, 480);

            if (!s_overlayIsActive) {
                Softkeys_Paint();
            }
            if (!s_isEnterMinigameFromMenu && s_subState == 1) {
                paintMinigameTalks();
            }
        }
    }
    
    public static void Minigame_PaintBG() {
        if (s_curMinigameType != LIST_MINIGAMES.TANK && s_curMinigameType != LIST_MINIGAMES.DIY && s_curMinigameType != LIST_MINIGAMES.MESSENGER)
        {
            s_gameSprites[SPR_MINIGAME_BG].PaintFrame(g, 0, 400, 240, 0);
        }       
    }
    
    public static void exitMinigame() {
        // Menu play returns to state 5 and story play to state 11, both through loading state 10
        // with type 8.
        if (s_isEnterMinigameFromMenu) {
            s_loadingNextState = STATE_MENU_MAIN;
        } else {
            s_loadingNextState = STATE_GAMEPLAY;
        }
        s_loadingType = 8;
        SwitchState(STATE_LOADING);
    }
    public static void updateMinigameStart() {
        s_playerMinigameEffect.Update(s_game_frameDT);
        if (s_playerMinigameEffect.IsAnimOver()) {
            // Talk lines only update and paint once s_subState is 1.
            s_subState = 1;
        }
    }
    public static void paintMinigameStart() {
        s_playerMinigameEffect.Render();
    }
    
    public static void paintMinigameTalks() {
        if (s_curMinigameTalk != null && s_curMinigameType != LIST_MINIGAMES.TANK && s_curMinigameType != LIST_MINIGAMES.DIY && s_curMinigameType != LIST_MINIGAMES.MESSENGER) {
            // The wrapped text is stored back, so each paint rewraps the already wrapped string to
            // 300 px.
            s_curMinigameTalk = s_font.TextFitToFixedWidth(s_curMinigameTalk, 300);
            s_font.UpdateStringSize(s_curMinigameTalk);
            int lines = (ASprite._text_h / (s_font.GetLineHeight() + s_font.GetLineSpacing()));
            s_font.SetCurrentPalette(0);
            s_font.DrawPage(g, s_curMinigameTalk, 400, 13, 17);
        }
    }
    public static void updateMinigameTalks() {
        if (s_curMinigameType == LIST_MINIGAMES.TANK || s_curMinigameType == LIST_MINIGAMES.DIY || s_curMinigameType == LIST_MINIGAMES.MESSENGER) {
            return;
        }
        // Frame time is only added while under 3000. The frame that reaches it resets to 0 and
        // picks a new line, so each line stays at least 3000 time units.
        if (s_curMinigameTalkInter < 3000) {
            s_curMinigameTalkInter += s_game_frameDT;
        } else {
            s_curMinigameTalkInter = 0;
            updateMinigameRandText();
        }
    }

    public static void updateMinigameRandText() {
        int start;
        switch (s_curMinigameType) {
            case LIST_MINIGAMES.TABLECLEAN:
                start = 172;
                break;
            case LIST_MINIGAMES.CLEAN:
                start = 178;
                break;
            case LIST_MINIGAMES.SLINGSHOT:
                start = 154;
                break;
            case LIST_MINIGAMES.EATICECREAM:
                start = 142;
                break;
            case LIST_MINIGAMES.SHOOT:
                start = 148;
                break;
            case LIST_MINIGAMES.FAN:
                start = 166;
                break;
            case LIST_MINIGAMES.POWER:
                start = 160;
                break;
            default:
                return;
        }
        // Each minigame owns six consecutive text ids, e.g. type 3 uses 142 to 147. This relies on
        // Math_Rand's upper bound being exclusive, as s_HintIndex does.
        s_curMinigameTalk = Text_GetString(start + Math_Rand(0, 6));
    }
    
    static void paintCountDownBar(int x, int y, int w, int h, int progress) {
        // Below a fifth of the width, progress values that are multiples of 5 draw nothing, not
        // even the border. E.g. with w 200, progress 35, 30 and so on down to 0 show no bar.
        if (progress >= (w / 5) || (progress % 5) != 0) {
            if (progress > 1) {
                // The gradient is always laid out over the full width and clipped to progress, so
                // the colors stay in place as the bar shrinks. The clip is reset to the full 800 x
                // 480 screen afterwards.
                SetClip(x, y, progress, h);
                DrawGradientRect(x, y, w, h, 16711680, 65280, 8);
                SetClip(0, 0, 800, 480);
            }
            SetColor(16777215);
            DrawRect(x, y, w, h);
        }
    }
    public static void FlingPointerDragged(int oriX, int oriY, int newX, int newY) {
        if (s_stateCurrent == STATE_MINIGAME && (s_curMinigameType == LIST_MINIGAMES.EATICECREAM || s_curMinigameType == LIST_MINIGAMES.POWER) && s_subState == 1) {
            int dx = Math.abs(newX - oriX);
            int dy = Math.abs(newY - oriY);
            // Distance is dx + dy from the drag origin, not summed along the path. It is only
            // tracked in state 12 for minigame types 3 and 6 while s_subState is 1.
            s_flingPDDistance = dx + dy;
        }               
    }
    public static void FlingPointerReleased(int x, int y) {
        if (s_stateCurrent == STATE_MINIGAME && (s_curMinigameType == LIST_MINIGAMES.EATICECREAM || s_curMinigameType == LIST_MINIGAMES.POWER) && s_subState == 1) {
            s_flingPDDistance = 0;
        }               
    }
    public static void FlingPaintDragDistance(Graphics g, int maxDrag) {
        // Percent of twice maxDrag, clamped to 0..100, so a drag of exactly maxDrag fills half the
        // bar. E.g. maxDrag 150 and distance 150 give 50 percent, then 100 px, ending where the
        // two 100 px halves meet. maxDrag must be positive or this divides by zero.
        int curPercent = (s_flingPDDistance * 100) / (maxDrag * 2);
        if (curPercent > 100) {
            curPercent = 100;
        } else if (curPercent < 0) {
            curPercent = 0;
        }
        g.setClip(0, 0, 800, 480);
        int percentWidth = (curPercent * 200) / 100;
        s_font.SetCurrentPalette(0);
        s_font.DrawString(g, Text_GetString(135), 250, 467, 3);
        g.setColor(16711935);
        g.fillRect(300, 465, 100, 5);
        g.setColor(65280);
        g.fillRect(300 + 100, 465, 100, 5);
        g.setColor(16711680);
        g.fillRect(300, 465 + 1, percentWidth, 3);
    }

    public static void initIcecream() {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchScreen();
        cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, true);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);
        cTouch.resetVirtualSoftKey();

        // Turned off for the icecream game and turned back on in exitIcecream.
        cTouch.enableReleaseAndPressWhileDrag(false);
        // Clears any drag distance left from an earlier round.
        FlingPointerReleased(0, 0);
        s_curValueLeft = 100;
        s_curAIValueLeft = 100;
        initPress(195, 350);
        // Queues messages 109, 110 and 111 in order, then unblocks the queue so they show.
        for (int i = 109; i <= 111; i++) {
            OverlayMessageQueue_Push(i);
        }
        OverlayMessageQueue_UnBlock();
    }
    public static void exitIcecream() {
        cTouch.enableReleaseAndPressWhileDrag(true);
        cGame.exitPress();
        if (s_isMinigameWin && !s_isEnterMinigameFromMenu) {
            // The reward to attribute 2 is 1 to 3. The shift doubles it to 2 to 6 when the
            // MON_DOUBLE_BONUS_MINIGAMES entry for TaskManager.s_curMon is this minigame and all
            // girl tasks are finished.
            int adEq = cGame.Math_Rand(1, 4);
            if (MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType && TaskManager.isOneGirlTaskAllFinish()) {
                adEq = adEq << 1;
            }
            s_playerMC.addAttrib(2, adEq, true);
        }
    }

	public static void updateIcecream() {
		switch (s_subState) {
			case 0:
				updateMinigameStart();
				break;
			case 1: {
				updatePress();
				int softKey = WasAnyKeyPressed();
				System.out.println("s_flingPDDistance:" + s_flingPDDistance);
				if ( (softKey == 11 || softKey == 5 || s_flingPDDistance >= 100)) {
					s_curValueLeft--;
				}
				// The opponent loses one point on 5 of every 20 frames.
				if ( s_game_currentFrameNB % 20 < 5 ) {
					s_curAIValueLeft--;
				}
				// The AI check comes first, so if both reach zero on the same frame the player's
				// win overrides it.
				if ( s_curAIValueLeft <= 0 ) {
					s_isMinigameWin = false;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 2 );
					cSound.PlaySfx(4);
				}
				if ( s_curValueLeft <= 0 ) {
					s_isMinigameWin = true;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 1 );
					cSound.PlaySfx(3);
				}
				break;
			}
			case 2:
				s_playerMinigameEffect.Update(s_game_frameDT);
				// The result screen stays until key 6 is pressed, and only then is the minigame
				// exited.
				if( WasKeyPressed( 6 ) )
				{
					exitMinigame();
				}
				break;
		}
	}

	public static void paintIcecream() {
		{
			ASprite spr = cGame.s_gameSprites[SPR_MINIGAME_ICECREAM];
			switch (s_subState) {
				case 0:
					paintMinigameStart();
					break;
				case 1: {
					int maxScrollPos = spr.GetAFrames( 0 ) - 1;
					// Counters running down from 100 map onto the scroll frames: at 100 left the
					// first frame, at 0 the last. With 11 frames and 40 left: 60 * 10 / 100 =
					// frame 6.
					int curAIPos = (100 - s_curAIValueLeft) * maxScrollPos / 100;
					int curPlayerPos = (100 - s_curValueLeft) * maxScrollPos / 100;
					int iceCreamXPlayer = 300;
					int iceCreamXAI = 520;
					int iceCreamY = 240;
					s_font.SetCurrentPalette( 0 );
					s_font.DrawString( GLLib.g, Text_GetString( 0 ), iceCreamXPlayer, 120 , Graphics.TOP | Graphics.HCENTER);
					spr.PaintAFrame( GLLib.g, 0, curPlayerPos, iceCreamXPlayer, iceCreamY, 0 );
					spr.PaintAFrame( GLLib.g, 0, curAIPos, iceCreamXAI, iceCreamY, 0 );
					GLLib.SetColor( 0x603030 );
					GLLib.DrawLine( 400, 133, 400, 344 );
					paintPress();
					FlingPaintDragDistance(GLLib.g, 100);
					break;
				}
				case 2:
					GLLib.SetClip( 0, 0, 800, 480 );
					s_playerMinigameEffect.Render();
					// Bit 512 of the clock flips every 512 ms, making the prompt blink.
					if ( (System.currentTimeMillis() & 512) != 0 )
					{
						if( !s_overlayIsActive )
						{
							s_font.SetCurrentPalette( 0 );
							s_font.DrawString( GLLib.g, Text_GetString( 187 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					break;
			}
		}
	}
	public static void initShoot() {
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchScreen();
		cTouch.setVirtualKeysUpdateState(false, true,
				false, false , false, false, false, false, false, false, true);
		cTouch.setVirtualKeysPaintState(false, true, false,
				false, false, false, false, false, false, false, true);
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();
		
		s_minigameAimX = 400;
		s_minigameAimY = 240;
		s_curBallonLeft = 18;
		s_ballonXs = new int[ s_curBallonLeft ];
		s_ballonYs = new int[ s_curBallonLeft ];
		s_ballonTypes = new int[ s_curBallonLeft ];
		s_playerShootAim = new GLLibPlayer( cGame.s_gameSprites[SPR_MINIGAME_SHOOT], 400,  240 );
		s_playerShootAim.SetAnim( 2 );
		s_ballonBreakPlayer = null;
		int ballonsPerRow = 6;
		for( int i = 0; i < s_ballonTypes.length; i++ )
		{
			// Balloons sit in a grid of 6 per row, so 18 balloons make 3 rows: column spacing 64
			// px from x 208, row spacing 88 px from y 130, each nudged by a random offset. For
			// example, i = 7 is column 1, row 1: x = 272 + rand, y = 218 + rand.
			s_ballonXs[i] = (i%ballonsPerRow) * (64) + 208 + Math_Rand( 0, 17 );
			s_ballonYs[i] = (i/ballonsPerRow) * (88)  + 130 + Math_Rand( 0, 34 );
			//因为类型从1起始，稍微处理下
			s_ballonTypes[i] = Math_Rand( 1, 3);
		}
		s_curShootTimeLeft = 40000;
		for (int i = 112; i <= 114; i++) {
			OverlayMessageQueue_Push( i );
		}
		OverlayMessageQueue_UnBlock();
		s_shootShooted = false;
	}
	public static void exitShoot() {
		s_ballonXs = null;
		s_ballonYs = null;
		s_ballonTypes = null;
		s_playerShootAim = null;
		s_ballonBreakPlayer = null;
		// The reward is given only for a win that was not started from the menu; it is doubled
		// when this minigame is the one listed for the current s_curMon and isOneGirlTaskAllFinish
		// holds.
		if( s_isMinigameWin && ( !s_isEnterMinigameFromMenu ) )
		{
			int bonus = Math_Rand(1, 4 );
			// MON_DOUBLE_BONUS_MINIGAMES needs one entry for each value of TaskManager.s_curMon.
			boolean doubleBonus = ( cGame.MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType ) && TaskManager.isOneGirlTaskAllFinish();
			if ( doubleBonus ) {
				bonus <<= 1;
			}
			cGame.s_playerMC.addAttrib( 1, bonus, true );
		}
	}
	public static void ShootPointerPressed(int x, int y) {
	}

	public static void updateShoot() {
		switch (s_subState) {
			case 0:
				updateMinigameStart();
				break;
			case 1: {
				// aim is steered by tilting the device
				if (cTouch.m_sensorAZ > 0)
				{
					if (cTouch.m_sensorAX > 1)
					{
						s_minigameAimY += 7;
					}
					else if (cTouch.m_sensorAX < -1)
					{
						s_minigameAimY -= 7;
					}
					if (cTouch.m_sensorAY < -1)
					{
						s_minigameAimX -= 7;
					}
					else if (cTouch.m_sensorAY > 1)
					{
						s_minigameAimX += 7;
					}
				}
				// Keep the aim on screen horizontally and within the balloon rows vertically
				// (130-350).
				if ( s_minigameAimX < 0 )
				{
					s_minigameAimX = 0;
				}
				if ( s_minigameAimX > 800 )
				{
					s_minigameAimX = 800;
				}
				if( s_minigameAimY < 130 )
				{
					s_minigameAimY = 130;
				}
				if( s_minigameAimY > 350 )
				{
					s_minigameAimY = 350;
				}
				boolean firePressed = ( GLLib.WasKeyPressed( 11 ) || GLLib.WasKeyPressed( 5 ) || cTouch.s_isPress );
				if( firePressed )
				{
					cSound.PlaySfx(8);
					for( int i = 0; i < s_ballonTypes.length; i++ )
					{
						if( ( s_ballonTypes[i] >= 1 && s_ballonTypes[i] <= 2 ) )
						{
							// The hit box is 48 x 72 px, inclusive on both edges, from the
							// balloon's top-left.
							if( s_minigameAimX >= s_ballonXs[i] && s_minigameAimX <= s_ballonXs[i]+ 47 && 
								s_minigameAimY >= s_ballonYs[i] && s_minigameAimY <= s_ballonYs[i] + 71)
							{
								s_curBallonBreakID = i;
								// The balloon type encodes its state: 1-2 are intact, +2 gives 3-4
								// while the break animation plays, and 3-4 are neither hit-tested
								// nor painted.
								s_ballonTypes[i] += 2;
								s_ballonBreakPlayer = new GLLibPlayer(s_gameSprites[SPR_MINIGAME_SHOOT],s_ballonXs[i],s_ballonYs[i]);
								// Break anim is 5 or 6 (by colour) plus 0 or 4 at random. Type 2
								// becomes 4, so the anim is 6 or 10.
								s_ballonBreakPlayer.SetAnim(5+(s_ballonTypes[i]-3)+Math_Rand( 0, 2 )*4, 1);
								s_curBallonLeft--;
								// Only one balloon breaks per press, even where hit boxes overlap.
								break;
							}
						}
					}
				}
				s_playerShootAim.Update( s_game_frameDT );
				if( s_ballonBreakPlayer != null )
				{
					s_ballonBreakPlayer.Update(s_game_frameDT);
					if( s_ballonBreakPlayer.IsAnimOver() )
					{
						// On animation end the balloon moves to its popped range: anims 5-6 add 2
						// (giving 5-6), anims 9-10 add 6 (giving 9-10). For example, type 4 with
						// anim 10 gives 4 + 2 + 4 = 10. paintShoot must keep the same ranges.
						s_ballonTypes[s_curBallonBreakID] += 2 + ((s_ballonBreakPlayer.GetAnim()-5)/4)*4;
						s_ballonBreakPlayer = null;
					}
				}
				s_curShootTimeLeft -= s_game_frameDT;
				// The balloon count is checked before time, so clearing the last balloon on the
				// frame the time runs out still wins.
				if( s_curBallonLeft <= 0 )
				{
					s_isMinigameWin = true;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 1 );
					cSound.PlaySfx(3);
				}
				else if( s_curShootTimeLeft <= 0 )
				{
					s_isMinigameWin = false;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 2 );
					cSound.PlaySfx(4);
				}
				break;
			}
			case 2:
				s_playerMinigameEffect.Update(s_game_frameDT);
				if( WasKeyPressed( 6 ) )
				{
					exitMinigame();
				}
				break;
		}
	}
	
	public static void paintShoot() {
		{
			ASprite spr = s_gameSprites[SPR_MINIGAME_SHOOT];
			switch (s_subState) 
			{
				case 0:
					paintMinigameStart();
					break;
				case 1:
				{
					
					for( int i = 0; i < s_ballonTypes.length; i++ )
					{
						if( ( s_ballonTypes[i] >= 1 && s_ballonTypes[i] <= 2 ) )
						{
							// Intact types 1-2 use frames 3-4, types 5-6 use frames 7-8, and types
							// 9-10 use frames 11-12; types 3-4 are drawn by the break player
							// instead.
							spr.PaintAFrame(g,s_ballonTypes[i]+3-1, 0, s_ballonXs[i],s_ballonYs[i], 0 );
						}
						else if( ( s_ballonTypes[i] >= 5 && s_ballonTypes[i] <= 6 ) )
						{
							spr.PaintAFrame(g,s_ballonTypes[i]+7-5, 0, s_ballonXs[i],s_ballonYs[i], 0 );
						}
						else if( ( s_ballonTypes[i] >= 9 && s_ballonTypes[i] <= 10 ) )
						{
							spr.PaintAFrame(g,s_ballonTypes[i]+11-9, 0, s_ballonXs[i],s_ballonYs[i], 0 );
						}
					}
					if( s_ballonBreakPlayer != null )
					{
						s_ballonBreakPlayer.Render();
					}
					int aim_X_POS = s_minigameAimX ;
					int aim_Y_POS = s_minigameAimY;
					s_playerShootAim.SetPos( aim_X_POS, aim_Y_POS );
					s_playerShootAim.Render();
					spr.PaintAFrame(g, 1, 0, aim_X_POS , 350, 0);
					GLLib.SetClip( 0, 0,800,480);
					s_font.SetCurrentPalette( 0 );
					// Time left is shown as seconds and hundredths: 12345 ms reads 12'34.
					String timer_str = Text_GetString(186) + (s_curShootTimeLeft/1000)+"'"+((s_curShootTimeLeft%1000)/10);			String ballon_str = Text_GetString(185) + (s_curBallonLeft);
					s_font.DrawString( g, timer_str,5, 470 ,Graphics.BOTTOM | Graphics.LEFT);
					s_font.DrawString( g, ballon_str,5, 450 ,Graphics.BOTTOM | Graphics.LEFT);
					break;
				}
				case 2:
					GLLib.SetClip( 0, 0, 800, 480 );
					s_playerMinigameEffect.Render();
					if ( (System.currentTimeMillis() & 512) != 0 )
					{
						if( !s_overlayIsActive )
						{
							s_font.SetCurrentPalette( 0 );
							s_font.DrawString( GLLib.g, Text_GetString( 187 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					break;
			}
		}
	}
	
	public static void slingShootPointerPressed(int x , int y )
	{
		// The pointer data exists only between initSlingshot and exitSlingshot, so touches outside
		// the minigame are ignored.
		if ( s_slingShootPointerData != null ) {
			s_slingShootPointerData[0] = x;
			s_slingShootPointerData[1] = y;
			s_slingState = 1;
			s_playerAim.SetAnim(5, 1);
			s_slingShootPower = 0;
		}
	}
	public static void slingShootPointerDragged(int lastX , int lastY, int x , int y )
	{
		if ( s_slingShootPointerData != null ) {
			s_slingShootPointerData[2] = x;
			s_slingShootPointerData[3] = y;
		}
	}
	public static void slingShootPointerReleased(int x , int y )
	{
		if ( s_slingShootPointerData != null ) {
			// Moving the drag point back onto the press point collapses the drawn pull line.
			s_slingShootPointerData[2] = s_slingShootPointerData[0];
			s_slingShootPointerData[3] = s_slingShootPointerData[1];
			s_slingState = 2;
			s_playerAim.SetAnim(3, 1);
		}
	}
	public static void slingShootPointerPaint(Graphics g)
	{
		if ( s_slingState == 1 ) {
			//draw line
			final int PRESS_POINT_RADIUS = 5;
			// Shifts the box by half the diameter (2 px for 5) so the circle centres on the press
			// point.
			final int PRESS_POINT_BOX_X = s_slingShootPointerData[0] - ( PRESS_POINT_RADIUS - 1 ) / 2;
			final int PRESS_POINT_BOX_Y = s_slingShootPointerData[1] - ( PRESS_POINT_RADIUS - 1 ) / 2;
			
			g.setColor(0x0000FF);
			g.drawArc( PRESS_POINT_BOX_X, PRESS_POINT_BOX_Y , PRESS_POINT_RADIUS, PRESS_POINT_RADIUS, 0, 360);
			// Green marks a pull strong enough to count, the same >80 test used in
			// updateSlingshot.
			if( s_slingShootPower > 80 )
			{
				g.setColor(0x00FF00);
			}
			else
			{
				g.setColor(0xFF0000);
			}
			g.drawArc( PRESS_POINT_BOX_X, PRESS_POINT_BOX_Y , PRESS_POINT_RADIUS, PRESS_POINT_RADIUS, 0, 360);
			// Four extra lines offset by one pixel make the pull line thicker.
			GLLib.DrawLine(s_slingShootPointerData[0], s_slingShootPointerData[1], s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0] - 1, s_slingShootPointerData[1], s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0], s_slingShootPointerData[1] - 1, s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0] + 1, s_slingShootPointerData[1], s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0], s_slingShootPointerData[1] + 1, s_slingShootPointerData[2], s_slingShootPointerData[3] );
			
		} else if ( s_slingState == 2 ) {
			if( s_slingShootPower > 80 )
			{
				g.setColor(0x00FF00);
				g.drawString( "\u529b\u5ea6\u521a\u597d\uff01", 790, 240, Graphics.VCENTER | Graphics.RIGHT);
			}
			else
			{
				g.setColor(0xFF0000);
				g.drawString( "\u529b\u5ea6\u4e0d\u591f\u54e6\uff01", 790, 240, Graphics.VCENTER | Graphics.RIGHT);
			}
		}
	}
	public static void initSlingshot()
	{
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchScreen();
		cTouch.setVirtualKeysUpdateState(false, false,
				false, false , false, false, false, false, false, false, true);
		cTouch.setVirtualKeysPaintState(false, false, false,
				false, false, false, false, false, false, false, true);
		cTouch.resetVirtualSoftKey();
		// Turned off for this minigame and turned back on in exitSlingshot; the two calls must
		// stay paired.
		cTouch.enableReleaseAndPressWhileDrag(false);
		s_slingShootPointerData = new int[4];
		s_slingShootPower = 0;
		s_playerBottle = new GLLibPlayer( s_gameSprites[SPR_MINIGAME_SLINGSHOT],400,110 ) ;
		s_playerBottle.SetAnim( 0 );
		s_playerAim = new GLLibPlayer( s_gameSprites[SPR_MINIGAME_SLINGSHOT],400,480 ) ;
		s_playerAim.SetAnim( 2 );
		s_curAimX = 400;
		s_curAimY = 350;
		s_aimMoveRight = true;
		s_slingState = 0;
		s_slingScore = 0;
		s_curSlingShotTimeLeft = 20000;
		for( int i = 106; i <= 108; i++ )
		{
			OverlayMessageQueue_Push( i );
		}
		OverlayMessageQueue_UnBlock();
	}
	
	public static void exitSlingshot()
	{
		cTouch.enableReleaseAndPressWhileDrag(true);
		s_slingShootPointerData = null;
		s_slingShootPower = 0;
		s_playerBottle = null;
		s_playerAim = null;
		if( s_isMinigameWin && ( !s_isEnterMinigameFromMenu ) )
		{
			int bonus = Math_Rand(1, 4 );
			boolean doubleBonus = ( cGame.MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType ) && TaskManager.isOneGirlTaskAllFinish();
			if ( doubleBonus ) {
				bonus <<= 1;
			}
			// Slingshot rewards attribute 2, while the shoot minigame rewards attribute 1.
			cGame.s_playerMC.addAttrib( 2, bonus, true );
		}
	}
	
	public static void updateSlingshot()
	{
		switch (s_subState) {
			case 0:
				updateMinigameStart();
				break;
			case 1:
				updateSlingShotAimPos();
				updateSlingShotAction();
				switch( s_slingState )
				{
					case 0:
						s_playerAim.Update(s_game_frameDT);
						break;
					case 1:
					{
						// the drag distance picks the frame of the pull animation
						int nbFrame = s_playerAim.GetSprite().GetAFrames( s_playerAim.GetAnim() );
						int frameY = s_slingShootPointerData[3] - s_slingShootPointerData[1];
						// For example, a 120 px drag on a 10-frame pull anim gives frame 5; longer
						// drags clamp to the last frame.
						int frame = frameY * nbFrame / 240;
						// Power is the downward drag as a percentage of 240 px. A shot counts only
						// above 80, which needs a drag of at least 195 px (194 gives 80). An
						// upward drag gives negative power and frame 0.
						s_slingShootPower = frameY * 100 / 240;
						if( frame >= nbFrame )
						{
							frame = nbFrame - 1;
						}
						else if( frame < 0 )
						{
							frame = 0;
						}
						s_playerAim.SetFrame(frame);
						break;
					}
					case 2:
						s_playerAim.Update(s_game_frameDT);
						if( s_playerAim.IsAnimOver() )
						{
							// The hit is tested only once the release animation ends, and only for
							// a strong enough pull.
							if( s_slingShootPower > 80 )
							{
								if( isHitBottle( s_playerAim , s_playerBottle ) )
								{
									s_slingScore += 100;
									s_playerBottle.SetAnim( 1, 1 );
									cSound.PlaySfx( 9 );
								}
							}
							s_slingState = 0;
							s_playerAim.SetAnim( 2 );
						}
						
						break;
				}
				s_playerBottle.Update(s_game_frameDT);
				if( s_playerBottle.GetAnim() == 1 )
				{
					if( s_playerBottle.IsAnimOver() )
					{
						s_playerBottle.SetAnim( 0 );
					}
				}
				s_curSlingShotTimeLeft -=s_game_frameDT;
				// Recomputed every frame so the win marker shows as soon as 500 points (5 hits)
				// are reached. The result is still only taken when time runs out.
				s_isMinigameWin = ( s_slingScore >= 500 );
				//win or lose
				if( s_curSlingShotTimeLeft < 0 )
				{
					s_playerMinigameEffect.SetAnim( s_isMinigameWin? 1 :2 );
					s_subState = 2;
					if ( s_isMinigameWin )
					{
						cSound.PlaySfx(3);
					}
					else {
						cSound.PlaySfx(4);
					}
				}
				break;
			case 2:
				s_playerMinigameEffect.Update(s_game_frameDT);
				if( WasKeyPressed( 6 ) )
				{
					exitMinigame();
				}
				break;
		}
	}
	public static void updateSlingShotAction()
	{
	}
	public static void updateSlingShotAimPos()
	{
		if( s_aimMoveRight )
		{
			if( s_game_currentFrameNB % 3 == 0 ) {
				s_curAimX++;
			}
			// The aim sways one pixel every third frame and turns only after passing 410 or 390,
			// so it reaches 411 and 389.
			if( s_curAimX > 410 )
			{
				s_aimMoveRight = !s_aimMoveRight;
			}
		}
		else
		{
			if( s_game_currentFrameNB % 3 == 0 ) {
				s_curAimX--;
			}
			if( s_curAimX < 390 )
			{
				s_aimMoveRight = !s_aimMoveRight;
			}
		}
	}
	
	public  static boolean isHitBottle(GLLibPlayer slingShot, GLLibPlayer bottle) {
		if ( slingShot != null && bottle != null ) {
			int[] rectSlingShot = new int[4];
			int[] rectBottle = new int[4];
			slingShot.sprite.GetAFrameRect(slingShot.GetAnim(), slingShot.GetFrame(), 0, rectSlingShot, slingShot.curFlags, true);
			bottle.sprite.GetAFrameRect(bottle.GetAnim(), bottle.GetFrame(), 0, rectBottle, bottle.curFlags, true);
			
			rectSlingShot[0] += slingShot.posX;
			rectSlingShot[1] += slingShot.posY;
			
			rectBottle[0] += bottle.posX;
			rectBottle[1] += bottle.posY;
			
			// turn width and height into right and bottom edges
			rectSlingShot[2] += rectSlingShot[0];
			rectSlingShot[3] += rectSlingShot[1];
			rectBottle[2] += rectBottle[0];
			rectBottle[3] += rectBottle[1];
			return GLLib.Math_RectIntersect( rectSlingShot, rectBottle );
		}
		return false;
	}
	public static void paintSlingShotPowerBar()
	{
		if( s_playerAim.GetAnim() == 5 )
		{
			int lastFrame = s_playerAim.GetNbFrame() - 1;
			int frame = s_playerAim.GetFrame();
			final int CONSTANT_ALPHA_COLOR = 0xCCFF0000;
			// This assumes anim 5 has at least two frames. Percent maps onto the 100 px box at
			// 245-345 and fills upward from y 345.
			final int percent = frame * 100 / lastFrame;
			int pos_y = 345 - percent;
			GLLib.AlphaRect_SetColor( CONSTANT_ALPHA_COLOR );
			GLLib.AlphaRect_Draw(g, 720 ,pos_y,20, percent);
			GLLib.SetColor(0);
			GLLib.DrawRect(720 ,245,20, 100);
			if( lastFrame == frame )
			{
				if( s_stateFrameCounter % 3 != 0 )
				{
					s_font.SetCurrentPalette( 1 );
					s_font.DrawString( g, GetString( 188 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
		}
	}
	public static void paintSlingshot() {
		{
			switch (s_subState) {
				case 0:
					paintMinigameStart();
					break;
				case 1:
				{
					s_playerBottle.Render();
					s_playerAim.SetPos( s_curAimX, s_curAimY );
					s_playerAim.Render();
					// The bar is 622 px wide for 20000 ms, so 10000 ms left draws 311 px.
					int progress = s_curSlingShotTimeLeft * 622 / 20000;
					paintCountDownBar(89, 30, 622, 10, progress);
					SetClip( 0, 0,800,480);
					if( s_isMinigameWin )
					{
						s_font.SetCurrentPalette( 2 );
						s_font.DrawString( g, GetString( 189 ), 7, 450 ,Graphics.BOTTOM | Graphics.LEFT);
						GLLib.SetColor( 0x00FF00 );
						GLLib.DrawRect( 5, 433, ASprite._text_w + 4 , ASprite._text_h + 4 );
					}
					s_font.SetCurrentPalette( 0 );
					String scoreText = 	Text_GetString( 138 ) + Text_GetString( 11 ) + s_slingScore;
					s_font.DrawString( g, scoreText,5, 470 ,Graphics.BOTTOM | Graphics.LEFT);
					paintSlingShotPowerBar();
					slingShootPointerPaint( g );
				
					break;
				}
				case 2:
					GLLib.SetClip( 0, 0, 800, 480 );
					s_playerMinigameEffect.Render();
					if ( (System.currentTimeMillis() & 512) != 0 )
					{
						if( !s_overlayIsActive )
						{
							s_font.SetCurrentPalette( 0 );
							s_font.DrawString( GLLib.g, Text_GetString( 187 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					break;
			}
		}
	}

	public static void initBattleCity() {
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchScreen();
		cTouch.setVirtualKeysUpdateState(true,true,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(true,true,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();				
		cTouch.resetVirtualDirKeys();
		s_tankIsEnterGame = false;
		s_curTankStage = 1;	
		s_curPlayerLife = 2;
		s_tankBonusLifeGiven = false;
		s_tankIsPlayerAlive = true;
		
		if (s_isEnterMinigameFromMenu) {
			// From the menu the player starts with no spare lives.
			s_curPlayerLife = 0;
		}
		
		GLLibPlayer.Tileset_SetCamera(0, 0, 0);
		//overlay help messages
		for (int id = 121; id <= 123; id++) {
			OverlayMessageQueue_Push(id);
		}
		OverlayMessageQueue_UnBlock();
	}	
	
	public static void reloadBattleCity() {
		createTankPlayer(false);	
		s_curEnemyNum = 20;	
		s_curEnemyInScreen = 0;	
		s_tankIsGameOver = false;
		s_curTankStageEndTime = 5000;
		s_tankIsStageWin = false;
		
		createTankMap();
	}
	
	public static void createTankPlayer(boolean consumeLife) {
		int[] actorPos = new int[3];
		actorPos[0] = I2F(176);
		actorPos[1] = I2F(260);
		s_playerTank = (cActorTank)cActorTank.Create(IActorType.TANK_MC,IActorLists.MINIGAME,actorPos);
		s_playerTank.SetSprite(s_gameSprites[SPR_MINIGAME_TANK]);
		s_playerTank.SetAnim(0, -1);
		s_playerTank.SetCollidRect(0, 0, 14, 14);
		s_playerTank.Init();
		s_tankIsPlayerAlive = true;
		if (consumeLife) {
			s_curPlayerLife--;
		}
	}
	
	public static void exitBattleCity() {
		// The actors and map are released before the reward is granted.
		destroyBattleCity();
		if (s_isMinigameWin) {
			if (!s_isEnterMinigameFromMenu) {
				int bonusAttrCharm = Math_Rand(1, 4);
				// The charm bonus of Math_Rand(1, 4) is doubled only when this minigame is the
				// month's double-bonus type and one girl's tasks are all finished.
				if (MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType) {
					if (TaskManager.isOneGirlTaskAllFinish()) {
						bonusAttrCharm <<= 1;
					}
				}
				s_playerMC.addAttrib(3, bonusAttrCharm, true);
			}
		}
	}
	
	public static void destroyBattleCity() {
		cActor.ActorLists_ClearList(IActorLists.MINIGAME);
		s_battleCityMap = null;
		s_playerTank = null;
	}
	
	public static void updateBattleCity() {

		int key = 0;
		switch (s_subState) {
		case 0 : // enter stage
			key = WasAnyKeyPressed();
			// Lives are capped at 9 because the counter is drawn with frames 77 + life. In story
			// mode, key 6 trades item 27 for one extra life.
			if (s_curPlayerLife < 9) {
				if (key == 6 && !s_isEnterMinigameFromMenu) {
					if (s_playerMC.destroyItem(27)) {
						s_curPlayerLife ++;
					}
				}
			}
			// A negative life count blocks restarting the stage.
			if (s_curPlayerLife >= 0 && (key == 11 || key == 5 || cTouch.s_isPress)) {			
				reloadBattleCity();
				s_curTankCurtainH = 240;
				s_subState = 1 ;
				s_tankIsEnterGame = true;
				//set touch keys for the play stage
				cTouch.touch_isDialogOver = true;
				cTouch.setVirtualKeysPaintState(true,true,false,false,false,false,false,false,false,false,false);
				cTouch.setVirtualKeysUpdateState(true,true,false,false,false,false,false,false,false,false,true);
				cTouch.setVirtualBack(0, 44, 80, 80);
			}	
			break;
		case 1 : // play
			if (s_curTankCurtainH > 0) {
				s_curTankCurtainH -= 10;
			} else {
				if (s_tankIsGameOver) {
					s_curTankStageEndTime -= s_game_frameDT;
					if (s_curTankStageEndTime <= 0) {
						s_subState = 2;
						if (s_playerMinigameEffect != null) {
							s_playerMinigameEffect.SetAnim(s_isMinigameWin ? 1 : 2);
						}
						if (!s_isMinigameWin) {
							cSound.PlaySfx(4);
						}
					}
				} else {
					if (s_curEnemyNum <= 0 && s_curEnemyInScreen <= 0) {
						// After the last enemy is gone, the stage ends once the 5000 ms timer runs
						// out.
						s_curTankStageEndTime -= s_game_frameDT;
						if (s_curTankStageEndTime <= 0) {
							s_isMinigameWin = true;
							cSound.PlaySfx(3);
							destroyBattleCity();
							s_curTankStage++;
							// Wraps the stage counter so the stage number stays bounded.
							if (s_curTankStage >= 1000000) {
								s_curTankStage = 1;
							}
							s_subState = 0;
							// Leaves the switch right after the map and actors are freed, so the
							// spawn and actor update below never run on a null map.
							break;
						}
					}
				}
				
				if (!s_tankIsPlayerAlive) {
					if (s_curPlayerLife > 0) {
						createTankPlayer(true);
					} else {
						s_tankIsGameOver = true;
					}
				}
				
				// One extra life at 20000, kept within the 9 that the counter can draw.
				if (s_minigameScore >= 20000 && !s_tankBonusLifeGiven) {
					s_tankBonusLifeGiven = true;
					s_curPlayerLife = Math.min(s_curPlayerLife + 1, 9);
				}
				
				createEnemy();
				cActor.ActorLists_UpdateList(IActorLists.MINIGAME);	
			}		
			break;
		case 2 : // finish stage
		{
			s_playerMinigameEffect.Update(s_game_frameDT);
			
			if (WasKeyPressed(6))
			{
				exitMinigame();
			}
		}
		break;
		}
	}
	
	public static void paintTankCurtain() {
		// Two bars of up to 240 pixels each cover the 480-pixel screen. At 10 pixels per frame the
		// curtain opens in 24 frames.
		if (s_curTankCurtainH > 0) {
			SetColor(0x000000);
			FillRect(0, 0, 800, s_curTankCurtainH);
			FillRect(0, 480 - s_curTankCurtainH, 800, s_curTankCurtainH);
		}
	}
	
	public static boolean isTankOrBulletCol(boolean isTank,int xA1,int yA1,int xA2,int yA2) {
		// anything outside the play field counts as a collision
		boolean isCollided = true;
		// Any rectangle outside the field x 10..450, y 10..288 counts as a collision, so actors
		// can never leave the field.
		if (xA1 >= 10 && xA2 <= 450 && yA1 >= 10 && yA2 <= 288) {
			isCollided = false;
        	for (int i = 0; i < 40; i++) {
        		for (int j = 0; j < 80; j++) {
        			boolean isBossTile = false;
        			// Columns 26..27 from row 34 down are the base. They count as solid even when
        			// the tile byte is 0, so a bullet hitting them ends the game.
        			if ((j >= 26 && j <= 27 && i >= 34)) {
        				isBossTile = true;
        			}
        			int tile = s_battleCityMap[i * 80 + j];
        			if (tile != 0 || isBossTile) {
        				// Tile 3 never blocks. Tile 4 blocks tanks only, so bullets pass through
        				// it.
        				if (tile != 3) {
        					if (isTank || tile != 4) {
    							int xB1 = j * 8;
        			    		int yB1 = i * 8;
        			    		int xB2 = xB1 + 8 - 1;
        			    		int yB2 = yB1 + 8 - 1;
        			    		if (Math_RectIntersect(xA1, yA1, xA2, yA2, xB1, yB1, xB2, yB2)) {
        			    			isCollided = true;
        			    			if (!isTank && isBossTile) {
        			    				// Marks the base tile as destroyed; index 2746 is row 34,
        			    				// column 26 (34 * 80 + 26).
        			    				s_battleCityMap[2746] = 6;
        			    				s_tankIsGameOver = true;
        			    			}
        			    			// Tile 1 is removed when a bullet hits it, and stays when a
        			    			// tank hits it.
        			    			if (s_battleCityMap[i * 80 + j] == 1) {
        			    				if (!isTank) {
        			    					s_battleCityMap[i * 80 + j] = 0;
        			    				}
        			    			}
        			    			// Stops at the first hit, so a bullet clears at most one tile
        			    			// per check.
        			    			break;
        			    		}
        					}
        				}
        			}
        		}
        		if (isCollided) {
        			break;
        		}
        	}
		}
		return isCollided;
	}
	
	public static void paintMap() {
		for (int i = 0; i < 40; i++) {
			for (int j = 0; j < 80; j++) {
				int tile = s_battleCityMap[i * 80 + j];
				int spx = j * 8;
				int spy = i * 8;
				if (tile > 0 && tile != 3) {
					// Tile type t uses frame 54 + t, so type 1 uses frame 55.
					s_gameSprites[SPR_MINIGAME_TANK].PaintFrame(g, (55 + tile) - 1, spx, spy, 0);
				}
			}
		}				
	}
	
	public static void paintBattleCityFrame() {
		SetColor(0xaaaaaa);
		FillRect(0, 0, 10, 288);
		FillRect(0, 288, 800, 10);
		FillRect(0, 0, 800, 10);
		FillRect(450, 0, 40, 288);
		
		SetColor(0);	
		FillRect(490, 0, 800, 480);
	}
	
	public static void paintMapCover() {
		for (int i = 0; i < 40; i++) {
			for (int j = 0; j < 80; j++) {
				if (s_battleCityMap[i * 80 + j] == 3) {
					int spx = j * 8;
					int spy = i * 8;
					s_gameSprites[SPR_MINIGAME_TANK].PaintFrame(g, 57, spx, spy, 0);
				}
			}
		}				
	}
	public static void paintIcons() {
		ASprite spr = s_gameSprites[SPR_MINIGAME_TANK];
		
		for (int i = 0; i < s_curEnemyNum;i++) {
			// Two columns of icons spaced 9 pixels apart. Twenty enemies fill 10 rows.
			spr.PaintAFrame(g, 37, 0, 458 + (i % 2) * 9, 15 + (i / 2) * 9 , 0);
		}
		
		spr.PaintAFrame(g, 39, 0, 455, 200, 0);
		spr.PaintFrame(g, s_curPlayerLife + 77, 470, 200, 0, 0, 0);
		spr.PaintAFrame(g, 40, 0, 455, 220, 0);
		spr.PaintFrame(g, 77, 470, 220, 0, 0, 0);
	}
	
	public static void paintBattleCity() {
		switch (s_subState) {
		case 0 :
			SetColor(0x000000);
			FillRect(0, 0, 800, 480);
			
			if (s_isMinigameWin && !s_isEnterMinigameFromMenu) {
    			s_font.SetCurrentPalette(2);
    			s_font.DrawString(g, GetString(189), 400, 53, 17);
    			SetColor(0x00ff00);
    			// Uses the text size left by the DrawString just above, so it has to follow that
    			// call.
    			DrawRect(400 - ASprite._text_w / 2 - 3, 50,ASprite._text_w + 4, ASprite._text_h + 4);
    		}
			
			
			s_font.SetCurrentPalette(1);	
			s_font.DrawString(g, new StringBuilder().append(Text_GetString(138)).append(" ").append(s_minigameScore).toString(), 400 , 200,  17);		
			s_font.SetCurrentPalette(0);	
			s_font.DrawString(g, new StringBuilder().append(Text_GetString(137)).append(" ").append(s_curTankStage).toString(), 400,240,17);
			
			if (!s_isEnterMinigameFromMenu) {
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, new StringBuilder().append(Text_GetString(191)).append(" ").append(s_curPlayerLife + 1).toString(), 5, 5, 20);
			}
			
			// Blinks the prompt, toggling every 512 ms.
			if ((System.currentTimeMillis() & 0x200) != 0 && s_curPlayerLife >= 0) {
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, Text_GetString(350), 400, 475,  33);
			}
			break;
		case 1 :
		{
			// Shifts the whole field 180 pixels right. The translate must be undone afterward
			// because g is shared.
			g.translate(180, 0);
			paintMap();
			cActor.ActorLists_DrawList(IActorLists.MINIGAME);
			// Cover tiles (type 3) are drawn after the actors so tanks pass under them. paintMap
			// skips them.
			paintMapCover();
			paintBattleCityFrame();
			paintIcons();			
			paintTankCurtain();
			paintTankGameOver();
			
			g.translate(-180, 0);
		}				
			break;
		case 2 :
		{
			s_playerMinigameEffect.Render();
			if ((System.currentTimeMillis() & 0x200) != 0 && !s_overlayIsActive) {
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, Text_GetString(187), 400, 470,  33);
			}
		}
			break;
		}
	}
	
	public static void paintTankGameOver() {
		if (s_tankIsGameOver) {
			int cx = 216;
			// The text slides from y 272 up to 240 as the end timer runs from 5000 down to 0.
			int cy = s_curTankStageEndTime * 32 / 5000 + 240;
			s_font.SetCurrentPalette(1);
			s_font.DrawString(g, Text_GetString(136), cx, cy,  17);				
		}		
	}
	
	public static void createTankMap() {
		s_battleCityMap = new byte[3200];
		int IMAGE_W = 40;
		int IMAGE_H = 20;
		
		// the stage layout is drawn from two characters of a text rendered into a small image
		Image img = Image.createImage(IMAGE_W, IMAGE_H);
		Graphics gMap = img.getGraphics();
		gMap.setColor(0);
		gMap.fillRect(0, 0, IMAGE_W, IMAGE_H);
		
		String str = GLLib.Text_GetString(124);
		// Two characters per stage, wrapping around the text. Stage 1 uses characters 0..1 and
		// stage 2 uses 2..3. The substring needs charID + 2 <= str.length().
		int charID = ((s_curTankStage - 1) * 2) % str.length();
		str = str.substring(charID,charID + 2);
		s_font.SetCurrentPalette(1);	
		s_font.DrawString(gMap,str ,0,1,0);
		int mapData[] = new int[800];
		img.getRGB(mapData, 0, IMAGE_W, 0, 0, IMAGE_W, IMAGE_H);
		
		for (int i = 0; i < mapData.length; i++) {
			int x = i % IMAGE_W;
			int y = i / IMAGE_W;
			
			// Each image pixel becomes a 2x2 block of 8-pixel tiles in the 80-column map. For
			// example, pixel (3, 2) gives index 2 * 160 + 6 = 326, which fills 326, 327, 406 and
			// 407.
			int mapIndex = (y * (80 * 2)) +  (x * 2);
			
			// Any pixel that differs from the black background becomes wall.
			if ((mapData[i] & 0x00FFFFFF) != gMap.getDisplayColor(0)) {
				byte type = (byte)Math_Rand(1, 8);
				
				// Folds rolls of 1 and anything above 4 into type 1, so wall types stay in 1..4.
				if (type == 1 || type > 4) {
					type = 1;
				}
				
				s_battleCityMap[mapIndex] = type;
				s_battleCityMap[mapIndex + 1] = type;
				s_battleCityMap[mapIndex + 80] = type;
				s_battleCityMap[mapIndex + 80 + 1] = type;
			}
		}
		
		// Clears rows 33..39 (2640 = 33 * 80), so the bottom band holds only the base and its
		// wall.
		for (int i = 2640; i < s_battleCityMap.length; i++) {
			s_battleCityMap[i] = 0;
		}
		
		// brick wall around the base
		s_battleCityMap[2665] = 1;
		s_battleCityMap[2666] = 1;
		s_battleCityMap[2667] = 1;
		s_battleCityMap[2668] = 1;
		s_battleCityMap[2745] = 1;
		s_battleCityMap[2748] = 1;
		s_battleCityMap[2825] = 1;
		s_battleCityMap[2828] = 1;
		
		s_battleCityMap[2746] = 5;
	}
	
	public static void createEnemy() {
		
		// No more than 6 enemies are on screen at once. Each spawn takes one enemy from the stage
		// quota of 20.
		if (s_curEnemyNum > 0 && s_curEnemyInScreen < 6) {
			// Spawns alternate sides. 436 plus the 14-pixel collision width reaches the right
			// field edge at 450.
			int x = s_isCreateEnemyLeft ? 10 : 436;
	
			int[] actorPos = new int[3];
			actorPos[0] = I2F(x);
			actorPos[1] = I2F(10);
			cActor actor = cActorTank.Create(IActorType.TANK, IActorLists.MINIGAME, actorPos);
			actor.SetSprite(s_gameSprites[SPR_MINIGAME_TANK]);
			actor.SetAnim(30, 3);		
			actor.SetCollidRect(0, 0, 14, 14);
			actor.Init();
			s_curEnemyInScreen ++;
			s_curEnemyNum --;
			s_isCreateEnemyLeft = !s_isCreateEnemyLeft;
		}
	}
	
	public static void initPress(int x,int y)
	{
		s_PlayPress = new GLLibPlayer(s_gameSprites[SPR_MINIGAME_PRESS],0, 0);
		s_PlayPress.SetAnim(0);
		s_PlayPress.SetPos(x, y);
	}
	
	public static void updatePress()
	{
		s_PlayPress.Update(s_game_frameDT);
	}
	public static void paintPress()
	{
		s_PlayPress.Render();
	}
	public static void exitPress()
	{
		s_PlayPress	= null;
	}
	// the gradient is only filled up to 'filledWidth' pixels
	static void paintProgressBar(int x, int y, int w, int h,int filledWidth)
	{
		// The clip limits the gradient to the first 'filledWidth' pixels, and the full screen clip is
		// restored afterward. For example, frame 3 of 6 on a 760-pixel bar fills 380 pixels.
		if (filledWidth > 1) {
			SetClip(x, y, filledWidth, h);
			DrawGradientRect(x, y, w, h, 0xff0000, 0x00ff00, 0x08); 
			SetClip(0, 0, 800, 480);
		}
		SetColor(0xffffff);
		DrawRect(x, y, w, h);
	}
	
	public static void initClean()
	{
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchScreen();
		cTouch.setVirtualKeysUpdateState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		
		s_PlayMiniGame					= new GLLibPlayer(s_gameSprites[SPR_MINIGAME_CLEAN],0, 0);
		s_PlayMiniGame.SetAnim(0, 1);
		s_PlayMiniGame.SetPos(400, 240);
		
	}
	public static void exitClean()
	{
		s_PlayMiniGame			= null;
	}
	
	public static void updateClean()
	{
		switch(s_subState)
		{
		case 0:
			s_subState = 1;
			break;
		case 1:
			if(s_PlayMiniGame.IsAnimOver())
			{
				s_isMinigameWin = true;
				s_subState = 2;
				cSound.PlaySfx(3);
				if (!s_isEnterMinigameFromMenu) {
					AddMoney();
				}
			}
			else
			{
				s_PlayMiniGame.Update(s_game_frameDT);
			}
			break;
		case 2:
			exitMinigame();
			break;
		}
	}
	
	public static void AddMoney()
	{
		int amount = Math_Rand(10, 30);
		s_playerMC.addAttrib(4, amount);
		// The amount is in fen and is shown converted to yuan.
		OverlayMessageQueue_Push(GetString(343) + FenToYuanCN(amount));
	}
	
	public static void paintClean()
	{
		switch(s_subState)
		{
		case 0:
			paintMinigameStart();
			break;
		case 1:
			{
			s_PlayMiniGame.Render();
			
			int PG_H = 5;
			int PG_MAX_W = 800 - 40;
			
			paintProgressBar(20, 460, PG_MAX_W, PG_H,PG_MAX_W * (s_PlayMiniGame.GetFrame()) / (s_PlayMiniGame.GetNbFrame()));
			
			
			s_font.SetCurrentPalette(0);	
			s_font.DrawString(g, GetString(351), 20, 458,  36);		
			}
			break;
		}
	}
	
	static void Clean_Update_Key_Event(int key)
	{
		switch (key)
		{
			case 5:
			case 11:
				// A key press advances the animation one extra step on top of the per-frame
				// update, so pressing speeds up the cleaning.
				s_PlayMiniGame.Update(s_game_frameDT);
				break;
			default:
				break;
		}
	}
	//=======================TableClean====================
	
	public static void initTableClean()
	{
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchScreen();
		cTouch.setVirtualKeysUpdateState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();
		
		s_PlayMiniGame  = new GLLibPlayer(s_gameSprites[SPR_MINIGAME_TABLE_CLEAN],0, 0);
		s_PlayMiniGame.SetAnim(0, 1);
		s_PlayMiniGame.SetPos(400, 240);
		
	}
	
	public static void exitTableClean()
	{
		
		s_PlayMiniGame = null;

	}
	
	public static void updateTableClean()
	{
		switch(s_subState)
		{
		case 0:
			s_subState = 1;
			break;
		case 1:
			if (s_PlayMiniGame.IsAnimOver() )
			{
				s_isMinigameWin = true;
				s_subState=2;
				cSound.PlaySfx(3);
				if (!s_isEnterMinigameFromMenu) {
					AddMoney();
				}
			} else {
				s_PlayMiniGame.Update(s_game_frameDT);
				// The overlay is updated only while the animation plays.
				Overlay_Update();
			}
			break;
		case 2:
			exitMinigame();
			break;
		}
	}
	
	public static void paintTableClean()
	{
		switch(s_subState)
		{
		case 0:
			paintMinigameStart();
			break;
		case 1:
			{
				s_PlayMiniGame.Render();
				
				int PG_H = 5;
				int PG_MAX_W = 800 - 40;
				
				paintProgressBar(20, 460, PG_MAX_W, PG_H,PG_MAX_W * (s_PlayMiniGame.GetFrame()) / (s_PlayMiniGame.GetNbFrame()));
				
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, GetString(351), 20, 458,  36);		
			}
			break;
		}
	}
	
	public static void initPower()
	{
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchScreen();
		cTouch.setVirtualKeysUpdateState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		// Turned back on in exitPower, so every path out of this minigame must go through
		// exitPower.
		cTouch.enableReleaseAndPressWhileDrag(false);
		FlingPointerReleased(0, 0);//reset
		
		s_PlayMiniGame = new GLLibPlayer(s_gameSprites[SPR_MINIGAME_POWER],0, 0);
		s_PlayMiniGame.SetAnim(0, 1);
		s_PlayMiniGame.SetPos(400, 210);
		// The starting frame matches the starting power value of 4.
		s_PlayMiniGame.SetFrame(4);
		s_Power = 4;
		s_PCTimer = 0;
		s_MCTimer = 0;
		initPress(400, 350);
		
		//overlay help messages
		for (int id = 118; id <= 120; id++) {
			OverlayMessageQueue_Push(id);
		}
		OverlayMessageQueue_UnBlock();
	}
	
	public static void exitPower()
	{
		cTouch.enableReleaseAndPressWhileDrag(true);
		s_PlayMiniGame			= null;	
		
		exitPress();
		
		if (s_isMinigameWin) {
			if (!s_isEnterMinigameFromMenu) {
				int bonusAttrCharm = Math_Rand(1, 4);
				if (MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType) {
					if (TaskManager.isOneGirlTaskAllFinish()) {
						bonusAttrCharm <<= 1;
					}
				}
				s_playerMC.addAttrib(3, bonusAttrCharm, true);
			}
		}
	}
	
	public static void updatePower()
	{
		switch(s_subState)
		{
		case 0:
			updateMinigameStart();
			break;
		case 1:		
			s_ShouldShowHint = false;
			
			// Game logic waits until an overlay event has occurred. The press animation keeps
			// running either way.
			if(s_overlayEventOccured){
				Power_Check_state();
				Power_Update_Key_Event(WasAnyKeyPressed());
				Power_Update();
			}
			
			updatePress();
			
			break;
		case 2:
			s_playerMinigameEffect.Update(s_game_frameDT);
			
			if (WasKeyPressed(6))
			{
				exitMinigame();
			}
			break;
		}
	}


	

	
	public static void paintPower() {
		
		switch(s_subState) {
			case 0:
				paintMinigameStart();
				break;
			case 1:
				s_PlayMiniGame.Render();
				paintPress();
				PaintHint( 400 , 180 , 400 , 17 );
				FlingPaintDragDistance(g, 100);			
				break;
			case 2:
				SetClip(0,0,800,480);
				s_playerMinigameEffect.Render();
				// Bit 512 of the clock flips every 512 ms, which makes the text blink.
				if((System.currentTimeMillis() & 512)!=0&&!s_overlayIsActive) { 
						s_font.SetCurrentPalette(0);
						s_font.DrawString(g, Text_GetString(187), 400, 470, 33);		
					}
				break;
		}

		
	}
	
	public static void Power_Check_state() {
			
		
		// Power 0 wins and 9 loses. Values 1 to 2 and 6 to 7 only show a hint.
		switch(s_Power) {
			case 0:
				s_subState = 2;
				s_isMinigameWin = true;
				s_playerMinigameEffect.SetAnim(1);
				cSound.PlaySfx(3);
				break;
			case 1:
			case 2:
			InitHint(GetString(127));
			s_ShouldShowHint = true;
	break;
			case 6:
			case 7:
			InitHint(GetString(128));
			s_ShouldShowHint = true;
			break;
			case 9:
				s_subState = 2;
				s_playerMinigameEffect.SetAnim(2);
				cSound.PlaySfx(4);
				break;
		}
		

		
	}
	public static void Power_Update() {
		 

			// The frame is set only after a power change, not on every update.
			if(s_ShouldUpdate)
			{
			 s_ShouldUpdate=false;
			 s_PlayMiniGame.SetFrame(s_Power);
			}
		
		
	}
	
	static void Power_Update_Key_Event(int key) {
		
		s_PCTimer+= s_game_frameDT;
		s_MCTimer+= s_game_frameDT;
		
		// Power rises one step each time more than 700 ms pass. Key 5, key 11 or a drag of 100 or
		// more lowers it one step at most every 500 ms.
		if(s_PCTimer  > 700  )
		{
		 s_Power++;
		 s_PCTimer = 0;
		 s_ShouldUpdate =true;
		}
System.out.println("s_flingPDDistance:"+s_flingPDDistance);
				if(key == 11 || key==5 ||  s_flingPDDistance>=100 )
				{
					if(s_MCTimer > 500)
					{
					s_Power --;
					s_MCTimer = 0;
					s_ShouldUpdate =true;
					}
				}
		
		
	}
	
	public static void PaintHint(int x, int y, int w, int anchor) {
		s_HintTimer+=s_game_frameDT;
		// s_HintTimer grows by frame time, so a hint shows only until 200 ms have added up after
		// InitHint.
		if(s_ShouldShowHint&&s_HintTimer<200) {
			s_font.DrawPage(g, s_font.TextFitToFixedWidth(s_HintMsg, w), x, y, anchor);
		}
		
		
	}
	
	public static void InitHint(String msg) {

	s_HintMsg=msg;
	s_HintTimer=0;
		
	}
	
	public static void initCardFan(){
		cTouch.freeVirtualKeys();
		// 显示虚拟按键
		cTouch.setShowTouchScreen();
		// 截取需要更新的键盘事件
		cTouch.setVirtualKeysUpdateState( false, true, false, false, false, false, false, false, false, false, true );
		cTouch.setVirtualKeysPaintState(false, true, false, false, false, false, false, false, false, false, true);	
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();
		// Sprite 41 is loaded only when s_curMinigameType is 5, so loadMinigameSprite must have
		// run for that type first.
		s_PlayMiniGame= new GLLibPlayer( s_gameSprites[SPR_MINIGAME_FAN] ,0 ,0);
		s_PlayMiniGame.SetAnim(s_FanMode, 1);
		s_PlayMiniGame.SetPos(400, 480);
		
		s_PlayPress = new GLLibPlayer(s_gameSprites[SPR_MINIGAME_FAN],0,0);
		s_PlayPress.SetAnim(8);
		s_PlayPress.SetPos(300,530);
		
		s_CurrentFrame = 0;
		s_UpdateBar = true;
		s_UpdateFan = false;
		for(int i = 115;i <= 117 ;i++)
		{
			OverlayMessageQueue_Push(i);
			OverlayMessageQueue_UnBlock();
		}
		
	}
	
	public static void exitCardFan(){
		s_PlayMiniGame = null;
		s_PlayPress    = null;
		// The reward goes only to a won game not entered from the menu. It is 1 to 4 from
		// Math_Rand, and is doubled (3 becomes 6) in the month's bonus minigame once a girl task
		// is finished.
		if( s_isMinigameWin && !s_isEnterMinigameFromMenu){
			int adAttributeVal = GLLib.Math_Rand(1, 4);
			if(MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] ==s_curMinigameType&&TaskManager.isOneGirlTaskAllFinish()){
				adAttributeVal =adAttributeVal<<1;
			} 
			s_playerMC.addAttrib(1,adAttributeVal,true);
		}
	}
	
	
	public static void updateCardFan(){
		
		s_PlayMiniGame.SetPos(400,240);
		s_PlayPress.SetPos(780,96);
		
		switch( s_subState ){
		case 0:
			// 游戏启动画面
			updateMinigameStart();
			break;
		case 1:
			if( !Overlay_Showing() ){
				updatePowerBar();		
				Fan_Update_Key_Event( GLLib.WasAnyKeyPressed() );
				
				if( s_UpdateFan ){
					// When the chosen animation ends, mode 0 moves to the result substate. Any
					// other mode restarts the bar for another try.
					if( s_PlayMiniGame.IsAnimOver() ){
						if( s_FanMode == 0 ){
							s_isMinigameWin = true;
							s_menuTransition = 2;
							s_subState = 2;
							cSound.PlaySfx(3);
						}else{
							s_menuTransition = 2;
							s_UpdateFan = false;
							s_UpdateBar = true;
							cSound.PlaySfx(4);
						}
					}
					s_PlayMiniGame.Update( s_game_frameDT );
				}else{
					// While the fan is idle, its animation is kept at the start of the current
					// mode, so a press always plays it from the beginning.
					s_PlayMiniGame.SetAnim(s_FanMode,1);
				}
			}else{
				// The bar timer is held at the current time while an overlay shows, so the bar
				// does not jump forward when play resumes.
				s_BarTimer = System.currentTimeMillis();
			}
			s_PlayPress.SetFrame(s_CurrentFrame);
			break;
		case 2:
			if( WasKeyPressed( 6 ) ){
				 s_menuTransition = 0;
				exitMinigame();
			}
			break;
		}
	}
	
	public static void paintCardFan(){
		switch( s_subState ){
		case 0:
			paintMinigameStart();
			break;
		case 1:
			s_PlayMiniGame.Render();
			s_PlayPress.Render();
			break;
		case 2:
			SetClip(0,0,800,480);
			if((System.currentTimeMillis() & 512)!=0&&!s_overlayIsActive) { // Flash message
				s_font.SetCurrentPalette(0);
				s_font.DrawString(g, Text_GetString(187), 400, 470, 33);		
			}
			break;
		}
	}
	
	
	static void Fan_Update_Key_Event(int key){
		
		if(key == 5||11==key|| cTouch.s_isPress  ){
			// Frames 8 and 9 give fan mode 0, which is the only mode that wins. Above 9 gives mode
			// 1, below 4 gives mode 2, and 4 to 7 gives mode 6.
			if( s_CurrentFrame ==8 || s_CurrentFrame ==9){
				s_FanMode = 0;
				Overlay_Message(132);
			}
			if(s_CurrentFrame>9){
				s_FanMode = 1;
				Overlay_Message(131);
			}
			if(s_CurrentFrame < 8){
				if(s_CurrentFrame < 4){
					s_FanMode = 2;
					Overlay_Message(130);
				}else{
					s_FanMode = 6;
					Overlay_Message(133);
				}
			}
			s_PlayMiniGame.SetAnim(s_FanMode,1);
			s_UpdateBar = false;
			s_UpdateFan = true;
			
		}
		
	}
	
	public static void updatePowerBar(){
		// The bar steps one frame after a random 0 to 50 ms wait and wraps from 14 back to 0, so
		// it cycles through frames 0 to 14 at an uneven speed.
		if(s_UpdateBar && System.currentTimeMillis()-s_BarTimer > GLLib.Math_Rand(0,50)  ){
			if(s_CurrentFrame < 14)
				s_CurrentFrame += 1;
			else
				s_CurrentFrame = 0;
			s_BarTimer = System.currentTimeMillis();
		}
	}
	
	/**
	 * The card fan pauses while an overlay shows or a menu transition is still running.
	 */
	public static boolean Overlay_Showing() { return (s_overlayIsActive || s_menuTransition!=0); }




	public static void initMessenger(){
		cTouch.freeVirtualKeys();
		// 显示虚拟按键
		cTouch.setShowTouchScreen();
		// 截取需要更新的键盘事件
		cTouch.setVirtualKeysUpdateState( false, false, false, false, false, false, false, false, false, false, true );
		cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);	
		cTouch.resetVirtualSoftKey();
		// Press and release during a drag stay off while the messenger is open. exitMessenger
		// turns them back on.
		cTouch.enableReleaseAndPressWhileDrag(false);
		// A value of -1 means no key is highlighted.
		s_msgVKeyV=-1;
		s_msgVKeyH=-1;
		s_MessengerPhoneNum="";
		s_isSelNumTimeOver=true;
		s_msgCurNum=0;
		s_curSelTime=0;
		s_isStartSelNum=false;
		s_smsSendStatus=-1;
	}
	public static void exitMessenger(){
		cTouch.enableReleaseAndPressWhileDrag(true);
	}
	public static void updateMessenger(){
		
		switch(s_subState)
		{
			case 0:
				// Substate 0 passes straight to 1, and the pointer handlers act only in substate
				// 1.
				s_subState=1;
				break;
			case 1:
				updateInputPhoneNumber();
				break;
		}
	}
	public static void paintMessenger(){
		SetColor(0);
		FillRect(0,0,800,480);//清屏
		Messenger_PaintTip();
		
		paintPhoneNumber();
		
		Messager_PaintVirtualKeys(g);
		Messenger_PaintSendStatus();
	}
	/**键盘显示
	 * @param g
	 */
	public static void Messager_PaintVirtualKeys(Graphics g)
	{
		for(int vID = 0;vID<4;vID++)
		{
			for(int hID = 0;hID<3;hID++)
			{
				boolean bSelected = s_msgVKeyV==vID&&s_msgVKeyH==hID;
				int x = 400+53*hID;
				int y = 330+32*vID;
				if(bSelected)
				{
					g.setColor(0xffff00);
					g.fillRect(x, y, 53, 32);
					g.setColor(0xff0000);
					g.drawRect(x, y, 53, 32);
				}
				else
				{
					g.setColor(0xffffff);
					g.drawRect(x, y, 53, 32);
				}
				if(vID==3&&hID==2)
				{
					//发送键盘
					if(MSG_IsInputOver())
					{
						g.setColor(0x00ff00);
					}
					else
					{
						g.setColor(0x808080);
					}
				}
				else if(vID==3&&hID==0)
				{
					// The backspace key is greyed out while there is nothing to delete.
					if(s_MessengerPhoneNum.length()<=0)
					{
						//退格
						g.setColor(0x808080);
					}
				}
				g.drawString(MSG_VKEY_STRS[vID][hID], x+26, y+16, Graphics.VCENTER|Graphics.HCENTER);
			}
		}
		s_font.SetCurrentPalette(0);
		s_font.DrawPage(g, s_font.TextFitToFixedWidth(Text_GetString(223), 390), 385, 460, 40);
	}
	/**键盘点击
	 */
	public static void Messager_PointerPressed(int x,int y)
	{
		if(s_stateCurrent==STATE_MINIGAME&&s_curMinigameType==LIST_MINIGAMES.MESSENGER&&s_subState==1)
		{
			// The hit area is 160x130 but the keys cover 159x128, so a press at x 159 gives 159/53
			// = 3 and is ignored by the check below.
			if(GLLib.Math_Rect2PointXYWHIntersect(x, y, 1, 1, 400, 330, 160, 130))
			{
				x-=400;
				y-=330;
				// 点击区域比键盘略大,超出3x4按键的部分不处理
				if(x/53<3&&y/32<4)
				{
					s_msgVKeyH = x/53;
					s_msgVKeyV = y/32;
					Messager_ProcessInput(s_msgVKeyH, s_msgVKeyV);
				}
			}
		}
	}
	public static void Messager_PointerReleased(int x,int y)
	{
		if(s_stateCurrent==STATE_MINIGAME&&s_curMinigameType==LIST_MINIGAMES.MESSENGER&&s_subState==1)
		{
			//取消选择当前键盘
			s_msgVKeyH = -1;
			s_msgVKeyV = -1;
		}
	}
	/**绘制提示字符串
	 */
	public static void Messenger_PaintTip()
	{
		s_font.SetCurrentPalette(0);
		s_font.DrawPage(g, s_font.TextFitToFixedWidth(Text_GetString(221), 790), 400, 30, 17);
	}
	/**发送提示string
	 */
	public static void Messenger_PaintSendStatus()
	{
		int textID = -1;
		switch(s_smsSendStatus)
		{
			case 0:
				//提示-发短信中...
				textID = 224;
				break;
			case 1:
				//提示-发送失败
				textID = 225;
				break;
			case 2:
				//提示-发短信成功
				textID = 226;
				break;
		}
		if(textID!=-1)
		{
			s_font.SetCurrentPalette(0);
			s_font.DrawString(g, GetString(textID), 400, 95+s_font.GetLineHeight()*2, 17);
		}
	}
	/**处理输入
	 */
	public static void Messager_ProcessInput(int msgVKeyH,int msgVKeyV)
	{
		// All keys are ignored while a message is being sent.
		if(s_smsSendStatus!=0)
		{
			// Rows 0 to 2 and the middle key of row 3 are digits, so those MSG_VKEY_STRS entries
			// must parse as integers. Row 3 left deletes, and row 3 right sends only once 11
			// digits are in.
			if(msgVKeyV>=0&&msgVKeyV<3||msgVKeyV==3&&msgVKeyH==1)
			{
				s_msgCurNum = Integer.parseInt(MSG_VKEY_STRS[msgVKeyV][msgVKeyH]);
				s_isStartSelNum = true;
				s_curSelTime=0;
				s_isSelNumTimeOver = false;
				MSG_MoveCursorToNext();
			}
			else if(msgVKeyV==3&&msgVKeyH==0)
			{
				MSG_DelNum();
			}
			else if(msgVKeyV==3&&msgVKeyH==2&&MSG_IsInputOver())
			{
				SendLoveMessage();
			}
		}
	}
	public static void updateInputPhoneNumber()
	{
	}
	/**进入下一个位置
	 */
	public static void MSG_MoveCursorToNext()
	{
		// Digits are appended only while fewer than 11 are in, so the number never grows past 11.
		if(!MSG_IsInputOver())
		{
			//当前只能输入11个数字
			s_MessengerPhoneNum+=s_msgCurNum;
			s_msgCurNum = 0;
			s_curSelTime=0;
			s_isStartSelNum = false;
			s_isSelNumTimeOver = true;
		}
	}
	/**删除数字输入
	*/
	public static void MSG_DelNum()
	{
		if(s_MessengerPhoneNum.length()>=1)
		{
			s_MessengerPhoneNum = s_MessengerPhoneNum.substring(0, s_MessengerPhoneNum.length()-1);
		}
		s_msgCurNum = 0;
		s_curSelTime=0;
		s_isStartSelNum = false;
		s_isSelNumTimeOver = true;
	}
	/**判断是否输入完毕.
	 * @return
	 */
	public static boolean MSG_IsInputOver()
	{
		return s_MessengerPhoneNum.length()==11;
	}
	public static void SendLoveMessage()
	{
		// This guard stops a second send thread from starting while one is pending.
		if(s_smsSendStatus!=0)
		{
			s_smsSendStatus=0;
			// The send runs off the frame loop. Its result reaches the screen only through
			// s_smsSendStatus, which Messenger_PaintSendStatus reads.
			new Thread()
			{
				public void run()
				{
					int loveTextID = Math_Rand(216,220);
					String msg = GetString(loveTextID);
					// The number cannot change during the send, because input is ignored while the
					// status is 0.
					boolean sent = sendAMessage(msg, s_MessengerPhoneNum);
					if(sent)
					{
						s_smsSendStatus=2;
						cSound.PlaySfx(3);
					}
					else
					{
						s_smsSendStatus=1;
						cSound.PlaySfx(4);
					}
				}
			}.start();
		}
	}
	public static void paintPhoneNumber()
	{
		//绘制号码
		int phoneNumW = (s_font.getCharSize('0')+s_font.GetCharSpacing())*11;
		int phoneNumH = s_font.GetLineHeight();
		int padding = 4;
		int rectX = 400-phoneNumW/2-padding;
		int rectY = 95;
		int rectW = phoneNumW+padding*2;
		int rectH = phoneNumH+padding*2;
		int textX = rectX+padding;
		int textY = rectY+rectH-padding;
		s_font.SetCurrentPalette(0);
		s_font.DrawString(g, GetString(222),textX , rectY-2, 36);
		SetColor(0xffffff);
		DrawRect(rectX, rectY,rectW,rectH);
		//画号码
		s_font.SetCurrentPalette(0);
		s_font.DrawString(g, s_MessengerPhoneNum, textX , textY, 36);
		if(!MSG_IsInputOver())
		{
			//画"_"
			int x = textX+ASprite._text_w+s_font.GetCharSpacing();
			s_font.DrawString(g, "_", x , textY+1, 36);
			if(!s_isSelNumTimeOver)
			{
				if((System.currentTimeMillis() & 512)!=0) 
				{
					s_font.DrawString(g, ""+s_msgCurNum, x , textY, 36);
				}
			}
		}
	
		
	}
	
	

	/**
	 * This returns true as soon as sendTextMessage returns without an exception. No sent or
	 * delivery intent is passed, so true does not mean the message arrived.
	 */
	static public boolean sendAMessage(String content, String phoneNumber) {
		try {
			SmsManager smsManager=SmsManager.getDefault();   
			 smsManager.sendTextMessage(phoneNumber, null, content, null, null); 
		       
		    return true; 
		}
		catch (Exception e) {
			System.out.println("Err for Send SMS!!!");
			return false;
		}
		
	}
	
	public static void loadMinigameSprite(){
		Pack_Open("/F12.png");
		switch(s_curMinigameType){
		case LIST_MINIGAMES.TABLECLEAN:
			s_gameSprites[SPR_MINIGAME_TABLE_CLEAN] = LoadSprite(7, 1, true, true, SPR_MINIGAME_TABLE_CLEAN);
			s_gameSprites[SPR_MINIGAME_PRESS] = LoadSprite(8, 1, true, true, SPR_MINIGAME_PRESS);
			break;
		case LIST_MINIGAMES.CLEAN:
			s_gameSprites[SPR_MINIGAME_CLEAN] = LoadSprite(3, 1, true, true, SPR_MINIGAME_CLEAN);
			s_gameSprites[SPR_MINIGAME_PRESS] = LoadSprite(8, 1, true, true, SPR_MINIGAME_PRESS);
			break;
		case LIST_MINIGAMES.SLINGSHOT:
			s_gameSprites[SPR_MINIGAME_SLINGSHOT] = LoadSprite(5, 1, true, true, SPR_MINIGAME_SLINGSHOT);
			break;
		case LIST_MINIGAMES.EATICECREAM:
			s_gameSprites[SPR_MINIGAME_ICECREAM] = LoadSprite(1, 1, true, true, SPR_MINIGAME_ICECREAM);
			s_gameSprites[SPR_MINIGAME_PRESS] = LoadSprite(8, 1, true, true, SPR_MINIGAME_PRESS);
			break;
		case LIST_MINIGAMES.SHOOT:
			s_gameSprites[SPR_MINIGAME_SHOOT] = LoadSprite(4, 1, Loading_ShouldCacheSprite(SPR_MINIGAME_SHOOT), Loading_ShouldFreeSpriteData(SPR_MINIGAME_SHOOT), SPR_MINIGAME_SHOOT);
			break;
		case LIST_MINIGAMES.FAN:
			s_gameSprites[SPR_MINIGAME_FAN] = LoadSprite(6, 1, true, true, SPR_MINIGAME_FAN);
			break;
		case LIST_MINIGAMES.POWER:
			s_gameSprites[SPR_MINIGAME_POWER] = LoadSprite(2, 1, true, true, SPR_MINIGAME_POWER);
			s_gameSprites[SPR_MINIGAME_PRESS] = LoadSprite(8, 1, true, true, SPR_MINIGAME_PRESS);
			break;
		case LIST_MINIGAMES.TANK:
			s_gameSprites[SPR_MINIGAME_TANK] = LoadSprite(0, 1, true, true, SPR_MINIGAME_TANK);
			break;
		case LIST_MINIGAMES.DIY:
			s_gameSprites[SPR_MINIGAME_DIY] = LoadSprite(12, 1, true, true, SPR_MINIGAME_DIY);
			break;
		}
		// Types 8 and 9 load neither sprite 44 nor 45 and create no effect player, so the result
		// screen in paintPower cannot be used for them. Type 7 skips only sprite 44.
		if(s_curMinigameType!= LIST_MINIGAMES.DIY&&s_curMinigameType!= LIST_MINIGAMES.MESSENGER){
			if(s_curMinigameType!= LIST_MINIGAMES.TANK){
				s_gameSprites[SPR_MINIGAME_BG] = LoadSprite(9, 1, Loading_ShouldCacheSprite(SPR_MINIGAME_BG), Loading_ShouldFreeSpriteData(SPR_MINIGAME_BG), SPR_MINIGAME_BG);
			}
			s_gameSprites[SPR_MINIGAME_EFFECT] = LoadSprite(10, 1, true, true, SPR_MINIGAME_EFFECT);
			s_playerMinigameEffect = new GLLibPlayer( s_gameSprites[SPR_MINIGAME_EFFECT] , 400, 240 );
		}
		Pack_Close();
	}
	
	public static void unloadMinigameSprite(){
		switch(s_curMinigameType){
		case LIST_MINIGAMES.TABLECLEAN:
			s_gameSprites[SPR_MINIGAME_TABLE_CLEAN]=null;
			break;
		case LIST_MINIGAMES.CLEAN:
			s_gameSprites[SPR_MINIGAME_CLEAN]=null;
			break;
		case LIST_MINIGAMES.SLINGSHOT:
			s_gameSprites[SPR_MINIGAME_SLINGSHOT]=null;	
			break;
		case LIST_MINIGAMES.EATICECREAM:
			s_gameSprites[SPR_MINIGAME_ICECREAM]=null;	
			break;
		case LIST_MINIGAMES.SHOOT:
			s_gameSprites[SPR_MINIGAME_SHOOT]=null;
			break;
		case LIST_MINIGAMES.FAN:
			s_gameSprites[SPR_MINIGAME_FAN]=null;
			break;
		case LIST_MINIGAMES.POWER:
			s_gameSprites[SPR_MINIGAME_POWER]=null;
			break;
		case LIST_MINIGAMES.TANK:
			s_gameSprites[SPR_MINIGAME_TANK]=null;
			break;
		case LIST_MINIGAMES.DIY:
			s_gameSprites[SPR_MINIGAME_DIY]=null;
			break;
		}
		// These shared slots are cleared for every type, even where they were never loaded.
		s_gameSprites[SPR_MINIGAME_BUBBLE]=null;
		s_gameSprites[SPR_MINIGAME_PRESS]=null;
		s_gameSprites[SPR_MINIGAME_BG]=null;
		s_gameSprites[SPR_MINIGAME_EFFECT]=null;
		s_playerMinigameEffect =null;
	}
	


/**
 * Handles the finale screen. Message 0 sets it up, 3 tears it down, 1 updates and 2 paints.
 * Substates run in order: mosaic picture, ending pages, advice letter, then closing text.
 */
public static void game_handleMessage_STATE_FINALE(int p_message) throws Exception
{
////////////////////////////////////////////////////////////////////////////////
//// Constructor:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_ENTER)
    {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchScreen();
        cTouch.setVirtualKeysUpdateState(false, true, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualSelect(0, 0, 800, 480);
        Mosaic_Init(getFinalImage(), 20, true);
        s_subState = 0;
    }

////////////////////////////////////////////////////////////////////////////////
//// Destructor:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_EXIT)
    {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchScreen();
        cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        Mosaic_Destroy();
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Logic:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_UPDATE)
    {
        switch (s_subState)
        {
        case 0:
            Mosaic_Update();
            if (WasKeyPressed(5) || WasKeyPressed(11))
            {
                // Key presses are ignored until the mosaic has finished, so the ending text cannot
                // be skipped mid-animation.
                if (Mosaic_IsOver())
                {
                    s_subState++;
                    // Ending text pages run from 122 to 123 inclusive. Each confirm key advances
                    // one page.
                    s_curFinaleEndingPage = 122;
                    s_finaleEndingPageEnd = 123;
                }
            }
            break;

        case 1:
            if (WasKeyPressed(5) || WasKeyPressed(11))
            {
                s_curFinaleEndingPage++;
                if (s_curFinaleEndingPage > s_finaleEndingPageEnd)
                {
                    // Loads the sprite and the picture that Finale_PaintSuggestion draws. It must
                    // run before the state moves to substate 2, or the paint would use a null
                    // player and image.
                    Finale_GetSuggestion();
                    s_subState++;
                }
            }
            break;

        case 2:
            Finale_UpdateSuggestion();
            if (WasKeyPressed(5) || WasKeyPressed(11))
            {
                s_subState++;
                // The picture is only drawn in substate 2, so it is released as soon as that page
                // is left.
                s_CGImage = null;
            }

            break;

        case 3:
            if (WasKeyPressed(5) || WasKeyPressed(11))
            {
                SwitchState(STATE_MENU_MAIN);
                s_isInGame = false;
            }
        }
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Paint:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_PAINT)
    {
        SetColor(0x000000);
        FillRect(0, 0, 800, 480);

        switch (s_subState)
        {
        case 0:
            String l_str;
            // Centres the mosaic on the 800 px wide screen. For example, a width of 600 puts it at
            // x=100.
            Mosaic_Paint(400 - Mosaic_GetWidth() / 2, 0);
            if (s_isFinaleSuccess)
            {
                s_font.SetCurrentPalette(0);
                l_str = s_font.TextFitToFixedWidth(Text_GetString(120), 790);
                // The caption starts 5 px below the bottom of the mosaic.
                s_font.DrawPage(g, l_str, 400, Mosaic_GetHeight() + 5, 17);
            }
            else
            {
                s_font.SetCurrentPalette(6);
                l_str = s_font.TextFitToFixedWidth(Text_GetString(121), 790);
                s_font.DrawPage(g, l_str, 400, Mosaic_GetHeight() + 5, 17);
            }
            break;

        case 1:
            // The page number is incremented before the end check, so this guard keeps text ids
            // limited to 122 and 123 if a paint runs between those steps.
            if (s_curFinaleEndingPage <= s_finaleEndingPageEnd)
            {
                s_font.SetCurrentPalette(6);
                l_str = s_font.TextFitToFixedWidth(Text_GetString(s_curFinaleEndingPage), 790);
                s_font.DrawPage(g, l_str, 400, 240, 3);
            }
            break;

        case 2:
            Finale_PaintSuggestion();
            break;

        case 3:
            s_font.SetCurrentPalette(0);
            l_str = s_font.TextFitToFixedWidth(Text_GetString(124), 790);
            s_font.DrawPage(g, l_str, 400, 240, 3);
            break;
        }

        // blinking "continue" label
        if ((System.currentTimeMillis() & 0x200L) != 0)
        {
            s_font.SetCurrentPalette(0);
            s_font.DrawString(g, Text_GetString(80), 400, 426, 17);
        }
    }
}

public static void Finale_UpdateSuggestion()
{
    // Frame time accumulates and is capped at 30000 so the counter cannot grow without bound.
    s_curSuggestionCurtainTime += s_game_frameDT;
    if (s_curSuggestionCurtainTime > 30000)
    {
        s_curSuggestionCurtainTime = 30000;
    }
    s_playerUncleWang.Update(s_game_frameDT);
}

/**
 * Builds the two-paragraph advice text from the player stats. Each of charm, IQ and EQ picks one
 * of three strings: 85 and above takes the first, 60 to 84 the second, and below 60 the third. For
 * example, charm 85 gives 125, 84 gives 126 and 59 gives 127.
 */
public static void Finale_GetSuggestion()
{
    int charm = s_MCData[3];
    int IQ = s_MCData[1];
    int EQ = s_MCData[2];

    // Four leading spaces indent the first paragraph. The "\n    " appended below starts an
    // indented second paragraph.
    s_finaleSuggestion = "    " ;
    if (charm >= 85)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(125));
    }
    else if (charm >= 60)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(126));
    }
    else
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(127));
    }

    if (IQ >= 85)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(128));
    }
    else if (IQ >= 60)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(129));
    }
    else
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(130));
    }
    if (EQ >= 85)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(131));
    }
    else if (EQ >= 60)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(132));
    }
    else
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(133));
    }

    s_finaleSuggestion = s_finaleSuggestion + (GetString(134)) + ( "\n    " );
    if (s_isFinaleSuccess)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(135)) ;
    }
    else if (s_MCData[6] > 55 && s_MCData[7] > 55 && s_MCData[8] > 55)
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(136)) ;
    }
    else
    {
        s_finaleSuggestion = s_finaleSuggestion + (GetString(137)) ;
    }

    // The sprite in slot 27 is loaded once and kept. The player that animates it is rebuilt on
    // every call.
    if (s_gameSprites[SPR_UNCLEWANG] == null)
    {
        Pack_Open("/F11.png");
        s_gameSprites[SPR_UNCLEWANG] = LoadSprite(13, 1, true, true, SPR_UNCLEWANG);
        Pack_Close();
    }
    s_playerUncleWang = new GLLibPlayer(s_gameSprites[SPR_UNCLEWANG], 35, 90);
    s_playerUncleWang.SetAnim(0);
    s_playerUncleWang.SetPos(35, 435);

    // Every Pack_Open is paired with a Pack_Close once the data has been read.
    Pack_Open("/F2.png");
    byte[] imageData = Pack_ReadData(0);
    s_CGImage = Image.createImage(imageData, 0, imageData.length);
    Pack_Close();
}

/**
 * Returns "" for 6, 7, 8 and for any index outside 0 to 47.
 */
public static String getPackName(int index)
{
    String path = "";
    switch (index)
    {
    case 0:
        path = "splash.png";
        break;
    case 1:
        path = "month.png";
        break;
    case 2:
        path = "map_main.png";
        break;
    case 3:
        path = "map_home.png";
        break;
    case 4:
        path = "map_street.png";
        break;
    case 5:
        path = "exam_paper.png";
        break;
    case 6:
        path = "";
        break;
    case 7:
        path = "";
        break;
    case 8:
        path = "";
        break;
    case 9:
        path = "Menu.png";
        break;
    case 10:
        path = "icons.png";
        break;
    case 11:
        path = "menu_1.png";
        break;
    case 12:
        path = "loading.png";
        break;
    case 13:
        path = "demo.png";
        break;
    case 14:
        path = "MC.png";
        break;
    case 15:
        path = "jim.png";
        break;
    case 16:
        path = "hanmeimei.png";
        break;
    case 17:
        path = "objects_school.png";
        break;
    case 18:
        path = "Lucy.png";
        break;
    case 19:
        path = "kate.png";
        break;
    case 20:
        path = "Icon_Item.png";
        break;
    case 21:
        path = "objects_home.png";
        break;
    case 22:
        path = "objects_park.png";
        break;
    case 23:
        path = "objects_street.png";
        break;
    case 24:
        path = "linfeng.png";
        break;
    case 25:
        path = "malili.png";
        break;
    case 26:
        path = "missgao.png";
        break;
    case 27:
        path = "unclewang.png";
        break;
    case 28:
        path = "polly.png";
        break;
    case 29:
        path = "luster.png";
        break;
    case 30:
        path = "touying.png";
        break;
    case 31:
        path = "effect.png";
        break;
    case 32:
        path = "npc.png";
        break;
    case 33:
        path = "Lily.png";
        break;
    case 34:
        path = "objects_common.png";
        break;
    case 35:
        path = "tank.png";
        break;
    case 36:
        path = "icecream.png";
        break;
    case 37:
        path = "power.png";
        break;
    case 38:
        path = "clean.png";
        break;
    case 39:
        path = "shoot.png";
        break;
    case 40:
        path = "slingshot.png";
        break;
    case 41:
        path = "fan.png";
        break;
    case 42:
        path = "tableclean.png";
        break;
    case 43:
        path = "press.png";
        break;
    case 44:
        path = "minigame_background.png";
        break;
    case 45:
        path = "minigameEffect.png";
        break;
    case 46:
        path = "bubble.png";
        break;
    case 47:
        path = "DIY.png";
        break;
    }
    return path;
}

public static void Finale_PaintSuggestion()
{
    Calendar cal =  Calendar.getInstance();

    int year = cal.get(Calendar.YEAR);      //获取年份
    // Calendar.MONTH counts from 0 for January, hence the +1.
    int month = cal.get(Calendar.MONTH)+1;     //获取月份
    int day = cal.get(Calendar.DATE);       //获取日

    SetColor(0xFFFFFF);
    FillRect(0, 0, 800, 480);
    SetColor(0x000000);
    DrawRect(4, 4, 792, 430);
    // Text is wrapped to 780 px so it stays inside the 792 px frame drawn from x=4.
    String str = s_font.TextFitToFixedWidth(s_finaleSuggestion, 780 );
    DrawImage(s_CGImage, 755, 390, 3);
    s_font.SetCurrentPalette(5);
    // The date is printed as year.month.day without zero padding, so the fifth of March shows
    // month 3 and day 5.
    s_font.DrawString(g, year+"."+month+"."+day, 775, 410, 8);
    s_font.DrawString(g, GetString(163), 695, 393, 8);
    s_font.DrawPage(g, str, 10, 45, 20);
    s_font.DrawString(g, GetString(162), 10, 20, 4);
    // The character is rendered last so it appears above the page text.
    s_playerUncleWang.Render();
}


/**
 * Entry 0 of the pack is the success picture and entry 1 is the failure picture. The pack is
 * closed before returning.
 */
public static Image getFinalImage()
{
    Pack_Open("/F3.png");
    byte[] imageData;
    if (s_isFinaleSuccess)
    {
        imageData = Pack_ReadData(0);
    }
    else
    {
        imageData = Pack_ReadData(1);
    }
    Image img = Image.createImage(imageData, 0, imageData.length);
    Pack_Close();
    return img;
}

public static void game_handleMessage_STATE_MENU_INGAME(int p_message) throws Exception
{
////////////////////////////////////////////////////////////////////////////////
//// Constructor:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_ENTER)
    {
        // The in-game flag is cleared while this menu is open. The destructor sets it again only
        // when the next state is 11.
        s_isInGame = false;
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchScreen();
        cTouch.setVirtualKeysUpdateState(true, false, true, true, true, false, false, false, false, false, true);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);
        {
            cTouch.resetVirtualSoftKey();
            cTouch.setVirtualUpKey(202, 115, 120, 60);
            cTouch.setVirtualDownKey(202
                    , 365, 120, 60);
            cTouch.setVirtualSkillKey(125, 192, 315, 52, 0);
            cTouch.setVirtualSkillKey(125, 245, 315, 52, 1);
            cTouch.setVirtualSkillKey(125, 298, 315, 52, 2);

            cTouch.setVirtualBack(0, 44, 80, 80);
        }
        s_genericCounter = 1;
        s_genericTimer = 0;

        s_refreshAll = true;

        s_PlayUp.SetPos(262, 175);
        s_PlayDown.SetPos(262, 365);

        Softkeys_Init(67, 68, false);

        Menu_Init(2, MENU_INGAME_DEF, 3, MENU_INGAME_DEF [ 0 ] == 57 ? 64: 65);

        Menu_DisableItem(69, true);

        if (s_tutorIGMPackage == 1)
        {
            // The same string goes to both calls: the braces carry four numbers, followed by the
            // hint text.
            String hint = "{190,247,105,45}选择查看背包。";
            OverlayMessageQueue_Push(getFocusString(hint), getFocusRect(hint));
            OverlayMessageQueue_UnBlock();
        }
    }

    if (p_message == MESSAGE_EXIT)
    {
        // Only a return to state 11 counts as being back in game. Other exits leave the flag
        // false.
        if (s_stateNext == STATE_GAMEPLAY)
        {
            s_isInGame = true;
        }
        cTouch.freeVirtualKeys();
        cTouch.setHideTouchScreen();
        cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Logic:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_UPDATE)
    {
        // An overlay result is handled on its own frame. The menu does not take input on the frame
        // an answer arrives.
        if (s_overlayEventOccured)
        {
            s_overlayEventOccured = false;
            s_genericTimer = 0;
            s_genericCounter = 1;
            // Overlay 74 quits and overlay 75 restarts. Both act only on status 1; any other
            // answer just returns to the menu.
            if ((s_overlayID == 74) && (s_overlayStatus == 1))
            {
                cSound.PlaySfx(12);
                Quit();
                return;
            }
            else if ((s_overlayID == 75) && (s_overlayStatus == 1))
            {
                cSound.PlaySfx(12);
                Text_LoadTextFromPack("/F25.png", 0);
                TaskManager.s_curWhere = 100;

                // Goes through the loading state and ends in state 5 with loading type 5. While
                // s_loadingNextState is 5, the paint code below stops redrawing this menu.
                SwitchState(STATE_LOADING);
                s_loadingNextState = STATE_MENU_MAIN;
                s_loadingType = 5;
            }
        }
        else
        {
            s_PlayUp.Update(s_game_frameDT);
            s_PlayDown.Update(s_game_frameDT);
            // Tutorial step 1 accepts only key 9, which moves to step 22 and opens state 16. Any
            // other key shows the hint again.
            if (s_tutorIGMPackage == 1)
            {
                int keycode = WasAnyKeyPressed();
                if (keycode != -1)
                {
                    if (keycode == 9)
                    {
                        cSound.PlaySfx(12);
                        s_tutorIGMPackage = 22;
                        SwitchState(STATE_MENU_INGAME_VIEW_PACKAGE);
                    }
                    else
                    {
                        String hint = "{190,247,105,45}选择查看背包。";
                        OverlayMessageQueue_Push(getFocusString(hint), getFocusRect(hint));
                        OverlayMessageQueue_UnBlock();
                    }
                }
            }
            else
            {
                Menu_Update();
                // While a menu transition runs, the key is forced to 0, which matches no action
                // below.
                int keycode = (s_menuTransition == 0) ? WasAnyKeyPressed() : 0;
                // Keys 18, 5 and 11 all confirm the highlighted entry.
                if ((keycode == 18) || (keycode == 5) || (keycode == 11))
                {
                    // the high bits of a menu entry hold flags, the low bits its text id
                    if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 57)
                    {
                        // In month 0 this entry is refused with message 53 instead of switching
                        // state.
                        if (TaskManager.s_curMon == 0)
                        {
                            OverlayMessageQueue_Push(53);
                            OverlayMessageQueue_UnBlock();
                        }
                        else
                        {
                            SwitchState(STATE_MENU_INGAME_RMB_SHOP);
                        }
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 59)
                    {
                        SwitchState(STATE_MENU_INGAME_VIEW_PACKAGE);
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 60)
                    {
                        if (TaskManager.s_curMon == 0)
                        {
                            OverlayMessageQueue_Push(53);
                            OverlayMessageQueue_UnBlock();
                        }
                        else
                        {
                            SwitchState(STATE_GAMEPLAY);
                            Shop_Switch(true);
                            s_curShopID = 5;
                        }
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 61)
                    {
                        // Value 13 tells the options screen it was opened from this menu, so it
                        // uses the in-game texts and background.
                        s_MenuOptionToState = STATE_MENU_INGAME;
                        SwitchState(STATE_MENU_INGAME_OPTIONS);
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 62)
                    {
                        s_MenuOptionToState = STATE_MENU_INGAME;
                        SwitchState(STATE_MENU_HELP);
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 63)
                    {
                        // Setting the transition to 2 blocks menu keys while the confirm box is
                        // open. The answer comes back as overlay 75 above.
                        s_menuTransition = 2;
                        Overlay_Confirm(75, 0, true);
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 64)
                    {
                        JMIDlet.s_cMIDletInstance.exitGame();
                    }
                }
            }
            Menu_WindowUpdate(true);

            // The back key returns to state 11, except during tutorial step 1, where only key 9
            // may leave.
            if ((s_tutorIGMPackage != 1) && WasKeyReleased(19))
            {
                cSound.PlaySfx(12);
                cSound.PlaySfx(12);
                SwitchState(STATE_GAMEPLAY);
            }
        }
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Paint:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_PAINT)
    {
        // Skips the menu repaint once a restart has been requested, so the menu is not drawn over
        // the loading screen.
        if (s_refreshAll && (s_loadingNextState != STATE_MENU_MAIN))
        {
            IGMenu_PaintBG();
            s_gameSprites[9].PaintAFrame(g, 38, 0, 0, 0, 0);
            // During tutorial step 1 the menu is drawn even under an active overlay, so the
            // highlighted entry stays visible behind the hint.
            if ((!s_overlayIsActive) || (s_tutorIGMPackage == 1))
            {
                s_PlayUp.Render();
                s_PlayDown.Render();
                Menu_Paint(0xef);
                // Menu_Paint may narrow the clip, so it is reset to the full 800x480 screen.
                SetClip(0, 0, 800, 480);
            }
        }
    }
}

public static void game_handleMessage_STATE_MENU_INGAME_OPTIONS(int p_message) throws Exception
{
////////////////////////////////////////////////////////////////////////////////
//// Constructor:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_ENTER)
    {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchScreen();
        cTouch.setVirtualKeysUpdateState(false, true, false, false, false, false, false, false, false, false, true);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);
        cTouch.resetVirtualSoftKey();
        cTouch.setVirtualSelect(120, 170, 325, 64);
        cTouch.setVirtualBack(0, 44, 80, 80);
        // The in-game variant uses text ids 61, 76, 77 and 78, and the main-menu variant uses 36,
        // 19, 20 and 21. Slot 1 shows the current sound setting.
        if (s_MenuOptionToState == STATE_MENU_INGAME)
        {
            Softkeys_Init(-1, 68, false);
            s_MenuIngameOptions [ 0 ] = 61;
            if (s_isSoundEnabled)
            {
                s_MenuIngameOptions [ 1 ] = 76;
            }
            else
            {
                s_MenuIngameOptions [ 1 ] = 77;
            }
            s_OptionsHint = GetString(78);
        }
        else
        {
            Softkeys_Init(-1, 2, true);
            s_MenuIngameOptions [ 0 ] = 36;
            if (s_isSoundEnabled)
            {
                s_MenuIngameOptions [ 1 ] = 19;
            }
            else
            {
                s_MenuIngameOptions [ 1 ] = 20;
            }
            s_OptionsHint = GetString(21);
        }
        // Selection starts on slot 1, the sound entry.
        s_OptionsSelected = 1;
    }
    if (p_message == MESSAGE_EXIT)
    {
        cTouch.freeVirtualKeys();
        cTouch.setHideTouchScreen();
        cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
    }
    if (p_message == MESSAGE_UPDATE)
    {
        MENU_INGAME_OPTIONS_Update_Key_Event(WasAnyKeyPressed());

        Menu_WindowUpdate(true);
        // The selection bar player may not exist yet, so it is updated only when present.
        if (s_menuSelBarPlayer != null)
        {
            s_menuSelBarPlayer.Update();
        }
    }
////////////////////////////////////////////////////////////////////////////////
//// Paint:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == MESSAGE_PAINT)
    {
        // The background matches where the screen was opened from: main menu, or the in-game menu
        // when the value is 13.
        if (s_MenuOptionToState != STATE_MENU_INGAME)
        {
            MainMenu_PaintBG(g);
        }
        else
        {
            IGMenu_PaintBG();
        }

        s_gameSprites[9].PaintAFrame(g, 40, 0, 0, 0, 0);
        PubLib_DrawOptions(s_MenuIngameOptions, MENU_INGAME_OPTIONS_X, MENU_INGAME_OPTIONS_Y);
        s_font.SetCurrentPalette(0);
        s_font.DrawPage(g, s_OptionsHint, 280, 306, 17);
    }
}


		 static void MENU_INGAME_OPTIONS_Update_Key_Event(int key)
			{
				switch(key)
				{
				case 5:
				case 11:
				{
					// the sound toggle uses different caption strings in the pause menu
					if(s_MenuOptionToState==STATE_MENU_INGAME)
					{
						// The caption alternates between 77 and 76, and the sound flag and music
						// follow it.
						if(s_MenuIngameOptions[1]==77)
						{
							s_MenuIngameOptions[1]=76;
							s_isSoundEnabled=true;
							cSound.PlayBGM(0);
						}else 
						{
							s_MenuIngameOptions[1]=77;
							s_isSoundEnabled=false;
							cSound.StopAll();
						}
					}else
					{
						if(s_MenuIngameOptions[1]==20)
						{
							s_MenuIngameOptions[1]=19;
							s_isSoundEnabled=true;
							cSound.PlayBGM(0);
						}else 
						{
							s_MenuIngameOptions[1]=20;
							s_isSoundEnabled=false;
							cSound.StopAll();
						}
					}
				}
				break;
					
				case 19://back
			
					cSound.PlaySfx(12);
					
					// The back key returns to state 13 when the menu was opened from there, and to
					// state 5 otherwise.
					if(s_MenuOptionToState==STATE_MENU_INGAME)
					{
						SwitchState(STATE_MENU_INGAME);
					}else
					{
						SwitchState(STATE_MENU_MAIN);
					}
					
					break;
					
				}
			}

		 public static void 	game_handleMessage_STATE_MENU_HELP(int message) throws Exception 
			{
				
				if ( message == MESSAGE_ENTER )
				{
					
					
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchScreen();
					cTouch.resetVirtualSoftKey();
					cTouch.setVirtualKeysUpdateState( 
							true,false,false,false,false,false,false,false,false,false,true);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,true);
					// Each key starts just below its soft key and reaches down to y 480. The left
					// key covers x 0 to 300 and the right key covers x 300 to 700.
					cTouch.setVirtualLeftKey(0,  cTouch.leftSoftY+cTouch.leftSoftH,300, 480-(cTouch.leftSoftY+cTouch.leftSoftH));
					cTouch.setVirtualRightKey(300,cTouch.rightSoftY+cTouch.rightSoftH, 400, 480-(cTouch.rightSoftY+cTouch.rightSoftH));
					
					cTouch.setVirtualBack(0,44,80,80);
					s_Helppage=1;
					if(s_MenuOptionToState == STATE_MENU_INGAME)
					{
						Softkeys_Init(-1,68,false);
					}else if(s_MenuOptionToState == STATE_MENU_MAIN)
					{
						Softkeys_Init(-1,2,false);
					}
				}
				
				if ( message == MESSAGE_EXIT )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchScreen();
					cTouch.setVirtualKeysUpdateState( 
							false,false,false,false,false,false,false,false,false,false,false);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,false);
					
				// Help opened from state 13 keeps its resources and does not restart music on
				// exit. From any other state, help is unloaded and BGM 0 restarts.
				if(s_MenuOptionToState!=STATE_MENU_INGAME)
				{
					Loading_UnLoadHelp();
					cSound.PlayBGM(0);
				}
					
		        }
				
				if ( message == MESSAGE_UPDATE )
				{
					Help_Update_Key_Event(WasAnyKeyPressed());
					
				}
				
				if ( message == MESSAGE_PAINT )
				{
					
					if(s_MenuOptionToState==STATE_MENU_INGAME)
					{
						IGMenu_PaintBG();
					}else
					{
						MainMenu_PaintBG(g);
					}
					s_gameSprites[9].PaintAFrame(g, 41, 0, 0, 0, 0);
					
					Help_DrawPage(s_Helppage);
					SetClip(0, 0, 800, 480);
					
				}
			}
		 
		 public static void Help_DrawPage(int page)
		 {
			 s_font.SetCurrentPalette(0);
			 s_font.DrawString(g, page+
					 "/4", 300, 326, 1);
		
			 // each page has a title string followed by its body string
			 if(s_MenuOptionToState == STATE_MENU_INGAME)
			 {
				// Page p uses string pair 2p-1 and 2p from the base. For page 1 from state 13 that
				// is strings 228 and 229, and for page 4 it is 234 and 235. Only states 13 and 5
				// draw text; any other state shows just the page counter.
				int i = page*2-1;
				 s_font.DrawString(g, GetString(i+227), 300, 146, 1);
				 s_font.DrawString(g, s_font.TextFitToFixedWidth(GetString(i+227+1), 480), 300
						 , 256,  3);
			 }else if(s_MenuOptionToState == STATE_MENU_MAIN)
			 {
				 int i = page*2-1;
				 s_font.DrawString(g, GetString(i+57), 300, 146, 1);
				 s_font.DrawString(g, s_font.TextFitToFixedWidth(GetString(i+57+1), 480), 300
						 , 256,  3);
			 }
		 }
		 static void Help_Update_Key_Event(int key)
			{
				// pages are 1-based; work 0-based while turning
				s_Helppage-=1;
				switch(key)
				{
				case 3:
				case 10:
				{
					cSound.PlaySfx(12);
					// Pages run 1 to 4 and are held 0 to 3 here, so adding 3 modulo 4 steps back
					// with wrap. For example, page 1 becomes 0, then 3, then page 4.
					s_Helppage+=3;
					s_Helppage%=4;
				}
						break;
				case 4:
				case 12:
				{
					cSound.PlaySfx(12);
					// Adding 1 modulo 4 steps forward with wrap. For example, page 4 becomes 3,
					// then 0, then page 1.
					s_Helppage+=1;
					s_Helppage%=4;
				}
						break;
				case 19://back
					cSound.PlaySfx(12);
					if(s_MenuOptionToState==STATE_MENU_INGAME)
					{
						SwitchState(STATE_MENU_INGAME);
					}else
					{
						SwitchState(STATE_MENU_MAIN);
					}
					 
					
					break;
				 
				}
				s_Helppage+=1;
			}
		 
		
		 static void MainMenu_PaintBG(Graphics g)
			{
				DrawSplashBG(g, true);
			}
			
			 static void DrawSplashBG(Graphics g,boolean isInMenu)
			{
				
				try {
					
					// Each image is loaded once and then reused. The splash chosen on the first
					// call is kept even if a later call passes another isInMenu. If loading fails,
					// the exception is only printed.
					if( s_imgSplash == null )
						s_imgSplash = Image.createImage( isInMenu?"/hmm2.png":"/hmm1.png" );
					if( s_imgCopyright == null )
						s_imgCopyright = Image.createImage( "/copyright.png" );
				} catch (Exception e1) {
					e1.printStackTrace();
					}
				
								g.drawImage( s_imgSplash, 400, 240, Graphics.HCENTER | Graphics.VCENTER );
			}
		
		 public static void 	game_handleMessage_STATE_MENU_MINIGAME(int message) throws Exception 
			{
				
				if ( message == MESSAGE_ENTER )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchScreen();
					cTouch.resetVirtualSoftKey();
					cTouch.setVirtualKeysUpdateState( 
							true,false,true,true,true,
							false,false,false,false,false,true);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,
							false,false,false,false,false);
					
					cTouch.setVirtualUpKey(202,115,120,60);
					cTouch.setVirtualDownKey(202,365,120,60);
					cTouch.setVirtualSkillKey(125,192,315,52,0);
					cTouch.setVirtualSkillKey(125,245,315,52,1);
					cTouch.setVirtualSkillKey(125,298,315,52,2);
					
				
					cTouch.setVirtualBack(0,44,80,80);

					s_genericCounter=1;
					s_genericTimer=0;
					
					s_refreshAll=true;
					
					s_PlayUp = new GLLibPlayer(s_gameSprites[9],0,0);
					s_PlayUp.SetAnim(32);
					s_PlayUp.SetPos(262, 175);
					
					
					s_PlayDown = new GLLibPlayer(s_gameSprites[9],0,0);
					s_PlayDown.SetAnim(33);
					s_PlayDown.SetPos(262, 365);
					Softkeys_Init(0,2,false);
					
					Menu_Init(5, MENU_MINI_GAME_DEF, 3, 71);
				}
				
				if ( message == MESSAGE_EXIT )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchScreen();
					cTouch.setVirtualKeysUpdateState( 
							false,false,false,false,false,false,false,false,false,false,false);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,false);
				// The text pack is loaded only when leaving toward state 12.
				if(s_loadingNextState == STATE_MINIGAME)
				{
					Text_LoadTextFromPack("/F25.png", 1);
				}
					
		        }
				
				if ( message == MESSAGE_UPDATE )
				{
					
					// In the frame an overlay event is consumed, menu input is skipped and the
					// timer and counter restart. The window update below still runs.
					if(s_overlayEventOccured)
					{
						s_overlayEventOccured=false;
						
						s_genericTimer=0;
						s_genericCounter=1;
						
					}else
					{
					
					Menu_Update();
					
					s_PlayUp.Update(s_game_frameDT);
					s_PlayDown.Update(s_game_frameDT);
					int keycode = 0;
					// Keys are read only when no menu transition is running, so presses made
					// during a transition are dropped.
					if(s_menuTransition==0)
					{
					keycode = WasAnyKeyPressed();
					}
					
					if(keycode==19)
					{
						cSound.PlaySfx(12);
						SwitchState(s_MenuOptionToState);
					}
					if ((keycode==5||keycode==11)) 
					{
						// menu items carry flags in the top bits; strip them to get the command
						switch(s_menuCurrent[s_menuSelection] & 0xfffffff)
						{
						 case 83:
							 s_curMinigameType=LIST_MINIGAMES.TABLECLEAN;
									 break;
						 case 84:
							 s_curMinigameType=LIST_MINIGAMES.CLEAN;
									 break;
						 case 85:
							 s_curMinigameType=LIST_MINIGAMES.SLINGSHOT;
									 break;
						 case 86:
							 s_curMinigameType=LIST_MINIGAMES.EATICECREAM;
							 break;
						 case 87:
							 s_curMinigameType=LIST_MINIGAMES.SHOOT;
							 break;
						 case 88:
							 s_curMinigameType=LIST_MINIGAMES.FAN;
							 break;
						 case 89:
							 s_curMinigameType=LIST_MINIGAMES.POWER;
							 break;
						 case 90:
							 s_curMinigameType=LIST_MINIGAMES.TANK;
							 break;
						 default:
							 s_curMinigameType=-1;
						}
						// Any command outside 83 to 90 leaves the type at -1 and keeps the player
						// in this menu. Commands 83 to 90 map to types 0 to 7 and go through
						// loading state 10.
						if(s_curMinigameType!=-1)
						{
							SwitchState(STATE_LOADING);
							s_loadingNextState = STATE_MINIGAME;
							s_isEnterMinigameFromMenu=true;
							s_loadingType = LOADING_TYPE_MINIGAME;
						}
					}
					
					
					}
					Menu_WindowUpdate(true);
				}
				
				if ( message == MESSAGE_PAINT )
				{
					
					// The screen is painted only while refreshAll is set, which happens on entry.
					// While an overlay is active, only the background and frame are drawn.
					if(s_refreshAll)
					{
						MainMenu_PaintBG(g);
						s_gameSprites[9].PaintAFrame(g, 36, 0, 0, 0, 0);
					
					if(!s_overlayIsActive)
					{
						Menu_Paint( 239 );
						SetClip(0, 0, 800, 480);
						
						s_PlayUp.Render();
						s_PlayDown.Render();
					}
					}
				}
				
			
			}
		 
		 public static void 	game_handleMessage_STATE_MENU_ABOUT(int message) throws Exception 
			{
				
				if ( message == MESSAGE_ENTER )
				{
					
					
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchScreen();
					cTouch.resetVirtualSoftKey();
					cTouch.setVirtualKeysUpdateState( 
							true,false,false,false,false,false,false,false,false,false,true);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,true);
					
					// Here the two keys split the 800-wide screen at x 400.
					cTouch.setVirtualLeftKey(0,  cTouch.leftSoftY+cTouch.leftSoftH,400, 480-(cTouch.leftSoftY+cTouch.leftSoftH));
					cTouch.setVirtualRightKey(400,cTouch.rightSoftY+cTouch.rightSoftH, 400, 480-(cTouch.rightSoftY+cTouch.rightSoftH));
					cTouch.setVirtualBack(0,44,80,80);
					s_Aboutpage=1;
					if(s_MenuOptionToState == STATE_MENU_INGAME)
					{
						Softkeys_Init(-1,68,false);
					}else if(s_MenuOptionToState == STATE_MENU_MAIN)
					{
						Softkeys_Init(-1,2,false);
					}
				}
				
				if ( message == MESSAGE_EXIT )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchScreen();
					cTouch.setVirtualKeysUpdateState( 
							false,false,false,false,false,false,false,false,false,false,false);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,false);
				// About resources are freed on exit unless About was opened from state 13.
				if(s_MenuOptionToState!=STATE_MENU_INGAME)	
				{
					Loading_UnLoadAbout();
				}
					
		        }
				
				if ( message == MESSAGE_UPDATE )
				{
					About_Update_Key_Event(WasAnyKeyPressed());
					
				}
				
				if ( message == MESSAGE_PAINT )
				{
					
				
					if(s_MenuOptionToState==STATE_MENU_INGAME)
					{
						IGMenu_PaintBG();
					}else
					{
						MainMenu_PaintBG(g);
					}
					s_gameSprites[9].PaintAFrame(g, 42, 0, 0, 0, 0);
					
					About_DrawPage(s_Aboutpage);
					SetClip(0, 0, 800, 480);
					
				}
			}
		 
		 
		 
		 public static void About_DrawPage(int page)
		 {
			 s_font.SetCurrentPalette(0);
			 s_font.DrawString(g, page+
					 "/1", 300, 397, 1);
		
			 // Page 1 gives string 156 for the body. A null string is drawn as
			 // empty rather than passed to the font.
			 String text = JMIDlet.s_cMIDletInstance.getResources().getString(R.string.app_about);
				if(text == null)
				{
					text="";
				}
				 s_font.DrawString(g, text, 327, 137, 3);
				 
				text = GetString(page*2+154);
				if(text == null)
				{
					text="";
				}
				 s_font.DrawString(g, s_font.TextFitToFixedWidth(text,460), 327, 237, 3);
		 }
		 
		 static void About_Update_Key_Event(int key)
			{
				// pages are 1-based; work 0-based while turning
				s_Aboutpage-=1;
				switch(key)
				{
				case 3:
				case 10:
				{
					// Modulo 1 always gives 0, so either turn key leaves the single About page at
					// 1.
					s_Aboutpage%=1;
						}
						break;
				case 4:
				case 12:
				{
					s_Aboutpage+=1;
					s_Aboutpage%=1;
				}
						break;
				case 19://back
					cSound.PlaySfx(12);
					SwitchState(s_MenuOptionToState);
					
					break;
					
				 
				}
				s_Aboutpage+=1;
			}
		
			cGame(Object app, Object disp)
			{
				
				super(app,disp);
				StateMachine_Init();
				cTouch.freeVirtualKeys();
				cTouch.setHideTouchScreen();
				cTouch.setVirtualKeysUpdateState( 
						false,true,false,false,false,false,false,false,false,false,false);
				cTouch.setVirtualKeysPaintState(
						false,false,false,false,false,false,false,false,false,false,false);
				
				// the whole screen acts as the select key
				cTouch.setVirtualSelect(0, 0,GLLib.s_screenWidth,GLLib.s_screenHeight);
				
			}
		 
			public static void drawFPS()
			{
				if(s_cheatShowFPS)
				{
					s_fpsFrameCount++;
					 long time = System.currentTimeMillis();
					 
					 if ((time - s_fpsLastTime) > 1000)
					 {
						 // This only runs after more than 1000 ms have passed, so the divisor is
						 // never zero. For example, 45 frames over 1500 ms gives 30.
						 s_fpsLastFPS = s_fpsFrameCount*1000 / (int) (time -s_fpsLastTime);
						 s_fpsFrameCount = 0;
						 s_fpsLastTime = time;
					 }
					 
					 
					    GLLib.SetClip(0, 0, GLLib.GetScreenWidth(),  GLLib.GetScreenHeight());
						GLLib.SetColor(0xff000000);
			              GLLib.FillRect(0, 0,  GLLib.GetScreenWidth(), 20);
						  GLLib.SetColor(0xff0000);
			              GLLib.DrawString(""+s_fpsLastFPS, 5, 5, Graphics.LEFT|Graphics.TOP);  
			              
						long total_mem = Runtime.getRuntime().totalMemory()/1024;
						long free_mem  = Runtime.getRuntime().freeMemory()/1024;
						
			              GLLib.DrawString("MEM: "+free_mem+"/"+total_mem, 795, 5, Graphics.RIGHT|Graphics.TOP);  
					
				}
			}
			
			
			
			@Override
			public void Game_Run() throws Exception {
			       StateMachine_Update();
			}
			
			@Override
			public void Game_update() throws Exception{
				StateMachine_Paint();
				
				 // The FPS overlay is drawn after the state paint so it sits on top.
				 drawFPS();
			}
			
			@Override
			protected void Resume() {	
				// coming back to the game while playing opens the pause menu
				if(cGame.s_stateCurrent==STATE_GAMEPLAY){
					// Leaving and returning during state 11 opens state 13 only when no tutor
					// lock, shop, mission, home save, girl choice or curtain is in progress.
					if(!TutorLock_IsLock(1)&&!cGame.s_isShopActive&&!cGame.s_isMissionActive&&!cGame.s_isSaveInHomeActive&&!s_isPhoneChooseGirl&&!curtain_isPlaying()){
						SwitchState(STATE_MENU_INGAME);
					}
			
				}
				if(s_game_isPaused)
				{
					
					// The alert is shown only if more than 1000 ms have passed since the last
					// return tick and the alert is not suppressed. One dialog instance is built
					// and reused, and it is not shown twice.
					if((System.currentTimeMillis()-JMIDlet.s_ReturnTick)>1000&&!JMIDlet.hidePauseAlert){
						cSound.StopAll();
					if(s_pauseAlertDialog==null)
						s_pauseAlertDialog = new android.app.AlertDialog.Builder(JMIDlet.MIDletContext).create();
					if(!s_pauseAlertDialog.isShowing()){
						s_pauseAlertDialog.setTitle("\u63d0\u793a");
						s_pauseAlertDialog.setMessage("\u6309\u786e\u5b9a\u952e\u8fd4\u56de\u6e38\u620f");
						s_pauseAlertDialog.setButton("\u786e\u5b9a", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming records the return tick, which holds off the next
								// alert for 1000 ms. Music resumes only when sound is on and the
								// state is 4, 5, 6 or 11.
								JMIDlet.s_ReturnTick = System.currentTimeMillis();
								 
					          if(cGame.s_isSoundEnabled && (cGame.s_stateCurrent==STATE_SPLASH || cGame.s_stateCurrent == STATE_PROLOGUE
											|| cGame.s_stateCurrent == STATE_MENU_MAIN|| cGame.s_stateCurrent == STATE_GAMEPLAY)){
					        	cSound.PlayBGM(0);
							}
					       
							}
						});
					
						s_pauseAlertDialog.show();
						
					} 
					
               
					}else{
						// Suppressing the alert lasts for one resume only. Music is restarted
						// directly under the same sound and state conditions.
						if(JMIDlet.hidePauseAlert)
							JMIDlet.hidePauseAlert = false;
						if(cGame.s_isSoundEnabled && (cGame.s_stateCurrent==STATE_SPLASH || cGame.s_stateCurrent == STATE_PROLOGUE
								|| cGame.s_stateCurrent == STATE_MENU_MAIN|| cGame.s_stateCurrent == STATE_GAMEPLAY)){
						 
						      cSound.PlayBGM(0);
						 
						}
						
					}
					 
				}
			
				// Game-side handling runs before the base resume.
				super.Resume();
			}

			@Override
			protected void Pause() {
				// Sound is stopped before the base pause runs.
				cSound.StopAll();
				super.Pause();
			}
			
			public static int wasTruePointerRelease(){
				// Returning -1 for a drag keeps the end of a drag from counting as a tap.
				if(cTouch.s_isdrag)return -1;
				
			return 	WasAnyKeyReleased();}
			
			@Override
			public void DrawUpVirtualPad()
			{
				  Draw_TriggerTip();
			} 
}
