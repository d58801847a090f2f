package com.dorverel.app;

import android.app.AlertDialog;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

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
	private static AlertDialog sdialog;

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

	// All the game sprites
	public static ASprite[] s_gameSprites;

	// current menu
	public static int[] s_menuCurrent;
	// Menu state info
	public static int s_menuSubState;
	public static int s_menuTransition;
	public static int s_menuStartIndex;
	public static int s_menuNumItems;
	public static int s_menuMaxItemsShown;
	public static int s_menuSelection;
	public static int s_menuAnimStart;
	public static int[] s_menuLastIndex;
	public static GLLibPlayer s_menuSelBarPlayer;
	public static int s_ListStart;
	public static int s_ListEnd;
	public static int s_ListItemSelect;
	public static int[] s_ListItem;
	public static int s_ListX;
	public static int s_ListY;
	public static boolean s_NeedDrawList;
	public static int s_menuGeneric;

	public static boolean s_isSoundEnabled;
	static Player s_sndPlayer;
	// Softkeys
	public static int s_softkeyLeft;
	public static int s_softkeyRight;
	public static boolean s_softkeyDrawBar;

	// Events management
	public static int[][] s_TouchData;

	// Overlay control variables
	public static boolean s_overlayAllowBack;
	public static int s_overlayType;
	public static int s_overlayID;
	public static int s_overlayStatus;
	public static boolean s_overlayIsActive;
	public static String s_overlayMessage;
	public static int s_overlayTextHeight;
	public static int[] s_overlayBackDirState;
	public static int[] s_overlayBackLeftKey;
	public static int[] s_overlayBackRightKey;
	public static int[] s_overlayBackRSKState;
	public static int[] s_overlayBackRSK;
	public static int s_overlaySafeChoice;
	public static boolean s_overlayEventOccured;
	// Queued overlay messages
	static String[] s_overlayMessageQueue;
	static int[][] s_overlayMessageFocusRectQueue;
	static int s_overlayMessageQueueIndex;
	static boolean s_isOverlayMessageQueueBlocking;

	// MC data
	public static int[] s_MCData;
	public static int[] s_MCItems;

	// MC Player
	public static cActorMC s_playerMC;

	// Misc. sprites
	public static Image s_mapBGSprite;
	public static int s_mapBGOffX;
	public static int s_mapBGOffY;
	public static ASprite s_font, s_fontBig;

	// Text splitting buffer
	private static String[] _TempSplitedString;
	private static int _TempSplitedStringCount;

	/**
	 * This is only a declared reference. It stays null until some code allocates it.
	 */
	static int[] m_GU_vector;
	public static int[] alpha_mask;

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
	static int m_CAMERA_lastRoom;
	static int s_cameraVelX;
	static int s_cameraVelY;
	static int s_cameraAccelerationY;
	static int s_cameraReplayoOffsetY;
	static byte[][] m_COL_collisionMap;

	static int alter_x;
	static int alter_y;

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
	static int s_slintState;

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
	/**
	 * This is a blank static final. It must be assigned exactly once in a static initializer, and
	 * reading it before that initializer runs gives null.
	 */
	static final int MON_DOUBLE_BONUS_MINIGAMES[];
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
	public static final int MISSION_PAGE_ID[] = { 8, 9, 10 };// each mission's 1st page index

	/**
	 * This is a blank static final, assigned once during class initialization like the other
	 * uninitialized final tables below.
	 */
	public static final int[] MISSION_GIRL;

	public static final int[] MC_ATTRIB;

	public static final int[] MC_ATTRIB_DESC;

	static boolean s_isInGame = false;

	static final int[] TO_NEW_WHERE;

	static final int SPLASH_OPTIONS[];

	static final int SPLASH_OPTIONS_X[];

	static final int SPLASH_OPTIONS_Y[];

	static final int SOUND_QUESTION_OPTIONS[];

	static final int SOUND_QUESTION_OPTIONS_X[];

	static final int SOUND_QUESTION_OPTIONS_Y[];

	static final int[] MENU_INGAME_OPTIONS_X;

	static final int[] MENU_INGAME_OPTIONS_Y;

	// Map items
	static final int[] mapStreetItem;

	static final int[] mapItem;

	static final int[] mapHomeItem;

	// Girl and NPC name to sprite/animation lookups
	static final int[] GIRL_NAME_TO_SPRITE;

	static final int[] GIRL_NAME_TO_FACE;

	static final int[] GIRL_NAME_TO_STAND;

	static final int[] GIRL_NAME_TO_GO;

	static final int[] NPC_NAME_TO_SPRITE;

	static final int[] NPC_NAME_TO_STAND;

	public static int s_CurrentSelect;

	public static String s_genericStringBuffer;
	public static short[] s_genericStringFormat;

	public static String s_loadingMessage;
	private static Image s_loading;

	private static ASprite s_loading_spr;
	private static Image[] s_images;

	/**
	 * Menu definition tables are blank finals. The reference is fixed once the class is
	 * initialized, but its contents stay mutable.
	 */
	public static final int MENU_MAIN_DEF[];

	public static final int MENU_MINI_GAME_DEF[];

	public static final int MENU_INGAME_DEF[];

	public static final int MENU_ON_OFF_DEF[];

	public static final int MENU_CONFIRM_DEF[];

	public static final int MENU_GAME_SHOP_DEF[];

	public static final int MENU_BUY_DICT_DEF[];

	public static int s_CurrentFrame;
	public static long s_BarTimer;
	public static boolean s_UpdateBar;
	public static boolean s_UpdateFan;
	public static int s_FanMode;

	// Loading data
	public static byte[] s_loadingData;

	public static int s_loadingOffset;

	public static byte[] s_oldLoadingData;

	public static int s_oldLoadingOffset;

	// Tilesets
	static String[] s_tilesetNames;

	static boolean[] s_missionNoteStatus;
	public static boolean[] s_tutorialStatus;

	// 字典开启
	public static boolean s_dictUnlock[];

	// 任务状态
	public static final int[] s_taskStatus;

	public static boolean s_Saved;
	public static boolean s_todayReceivedMoney;

	// Current minigame type
	public static int s_curMinigameType;

	static boolean s_isMaxPower;

	// Cheat key sequences
	public static final int CHEAT_UNLOCK_ALL_MINIGAME_CODE[];
	public static final int CHEAT_SHOW_FPS_CODE[];
	public static boolean s_cheatShowFPS;

	public static final int CHEAT_WIN_LEVEL_CODE[];

	public static final int CHEAT_ADD_MONEY_CODE[];

	public static final int CHEAT_ADD_HP_CODE[];

	public static final int CHEAT_FULL_ATTRIB_CODE[];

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

	static boolean s_scrollOff;

	static boolean s_isCreateEnemyLeft;

	static int s_curEnemyNum;

	static int s_curEnemyInScreen;

	static int s_curPlayerLife;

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

	static boolean s_breakRepalyArea;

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

	static GLLibPlayer s_lusterPlayer;

	static boolean s_lusterFade;

	static int s_lusterAlpha;

	public static boolean s_npcFocus;

	public static boolean s_playDlgFocus;

	public static GLLibPlayer s_playerDlgPress;

	public static GLLibPlayer s_playerPress;

	static GLLibPlayer s_playerFocus;

	static int[] m_CAMERA_viewPortOffset;

	static boolean s_isPhoneChooseGirl;

	static boolean s_phoneGirlIsChoosen;

	static int s_curGirlChoose;

	static Image s_CGImage;

	static GLLibPlayer s_CGPlayer;

	public static boolean s_isShopActive;

	public static int s_curShopID;

	public static boolean s_ShopNeedInit;

	public static boolean s_wasShopActive;

	public static GLLibPlayer s_ShopListIconSel;

	public static GLLibPlayer s_PackageListIconSel;

	public static String s_PackageDesc;

	public static GLLibPlayer s_PlayUp;

	public static GLLibPlayer s_PlayDown;

	public static GLLibPlayer s_PlayPress;

	public static GLLibPlayer s_PlayMiniGame;

	public static boolean s_isMissionActive;

	public static int s_curMissionID;

	public static int[] s_ListItemID;

	public static boolean s_MissionNeedInit;

	public static boolean s_wasMissionActive;

	static int s_shopCurSelItemNum;

	static boolean s_isShopSelItemNum;

	static boolean s_shopCanBuyThisNum;

	static boolean s_isStartSelNum;

	static boolean s_isSelNumTimeOver;

	static int s_msgCurNum;

	// Weather effects
	private static int[] s_snowX;

	private static int[] s_snowY;

	private static int[] s_snowSpeedY;

	private static int[] s_snowSpeedX;

	private static byte[] s_snowBulk;

	private static boolean s_isInitSnow;

	private static boolean s_isInitRain;

	static int s_mosaicImageW;

	static int s_mosaicImageH;

	static int s_mosaicMaxTileSize;

	static int[] s_mosaicRGB;

	static int[] s_initMosaicRGB;

	static int s_curMosaicTileSize;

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

	static int s_turorIGMPackage;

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

}
