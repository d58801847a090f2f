package com.dorverel.app;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class cGame extends GLLib implements IDefines, IStates, IMenus,
        ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs,
        IFontColor, IConst {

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
    static final int GIRL_NAME_TO_SPRITE[] = {16, 18, 19};
    /**
     * The GIRL_NAME_TO_* arrays are parallel, with one column per girl. They must all keep the
     * same length as MISSION_GIRL, which is 3.
     */
    static final int GIRL_NAME_TO_FACE[] = {8, 8, 8};
    static final int GIRL_NAME_TO_STAND[] = {6, 6, 2};
    static final int GIRL_NAME_TO_GO[] = {0, 0, 4};


    /* NPC ITEM */
    static final int NPC_NAME_TO_SPRITE[] = {26, 27, 15, 24, 25, 28, 33, 17};
    /**
     * Parallel to NPC_NAME_TO_SPRITE, with 8 entries each.
     */
    static final int NPC_NAME_TO_STAND[] = {2, 2, 3, 3, 3, 7, 3, 13};

    public static String s_loadingMessage = "";
    public static int s_loadingOffset;

    private static Image[] s_images = new Image[48];

    static String[] s_tilesetNames = new String[]{"tileset_Shadow.png", "tileset_School_Ground.png",
            "tileset_School_Cover.png", "tileset_Home_Ground.png",
            "tileset_Home_Cover.png", "tileset_Park_Ground.png",
            "tileset_Park_Cover.png", "tileset_Street_Ground.png",
            "tileset_Street_Cover.png"};
    public static byte s_loadingData[] = null,
            s_oldLoadingData[] = null;
    public static int s_oldLoadingOffset;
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

    static int m_cameraState;

    static int m_cameraPosX, m_cameraPosY, m_cameraOffsetX, m_cameraOffsetY;

    static cActor m_cameraTarget;

    static int m_targetOffsetX, m_targetOffsetY;
    static int m_cameraTimeCounter, m_cameraTimeTotal;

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
        s_turorIGMPackage = 0;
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
        s_MenuOptionToState = 13;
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
        s_stateCurrent = 1; // STATE_INIT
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
            case 1:
                game_handleMessage_STATE_INIT(message);
                break;
            case 2:
                game_handleMessage_STATE_LOGO(message);
                break;
            case 3:
                game_handleMessage_STATE_SOUND_QUESTION(message);
                break;
            case 4:
                game_handleMessage_STATE_SPLASH(message);
                break;
            case 5:
                game_handleMessage_STATE_MENU_MAIN(message);
                break;
            case 6:
                game_handleMessage_STATE_PROLOGUE(message);
                break;
            case 7:
                game_handleMessage_STATE_MAP_MAIN(message);
                break;
            case 8:
                game_handleMessage_STATE_MAP_HOME(message);
                break;
            case 9:
                game_handleMessage_STATE_MAP_STREET(message);
                break;
            case 10:
                game_handleMessage_STATE_LOADING(message);
                break;
            case 11:
                game_handleMessage_STATE_GAMEPLAY(message);
                break;

            case 12:
                game_handleMessage_STATE_MINIGAME(message);
                break;

            case 13:
                game_handleMessage_STATE_MENU_INGAME(message);
                break;
            case 14:
                game_handleMessage_STATE_MENU_INGAME_RMB_SHOP(message);
                break;

            case 15:
                game_handleMessage_STATE_MENU_INGAME_BUY_DICT(message);
                break;
            case 16:
                game_handleMessage_STATE_MENU_INGAME_VIEW_PACKAGE(message);
                break;
            case 17:
                game_handleMessage_STATE_MENU_INGAME_OPTIONS(message);
                break;

            case 18:
                game_handleMessage_STATE_MENU_HELP(message);
                break;
            case 19:
                game_handleMessage_STATE_MENU_MINIGAME(message);
                break;
            case 20:
                game_handleMessage_STATE_MENU_ABOUT(message);
                break;

            case 21:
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
            StateMachine_SendMessage(3);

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

            StateMachine_SendMessage(0);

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
                StateMachine_SendMessage(1);
            }

        } else {
            OverlayMessageQueue_Update();
            StateMachine_SendMessage(1);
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
                StateMachine_SendMessage(2);
                Overlay_Paint();
                Overlay_PaintSoftkeys();
            }
        } else {
            StateMachine_SendMessage(2);
            Softkeys_Paint();
        }
        // Sprite 13, frame 0, is painted at (400, 160) after everything else, so it stays on top
        // in both branches. It is skipped until sprite 13 is loaded.
        if (null != s_gameSprites && null != s_gameSprites[13]) {
            s_gameSprites[13].PaintFrame(g, 0, 400, 160, 0);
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
                if (sprID == 22 || sprID == 23 || sprID == 21) {
                    shouldLoad = false;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (sprID == 22 || sprID == 21 || sprID == 17) {
                    shouldLoad = false;
                }
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                if (sprID == 22 || sprID == 23 || sprID == 17) {
                    shouldLoad = false;
                }
                break;
            case 14:
                if (sprID == 23 || sprID == 21 || sprID == 17) {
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
            case 14:
            case 16:
            case 18:
            case 19:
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
            case 14:
            case 16:
            case 18:
            case 19:
                shouldFree = false;
                break;
            default:
                break;
        }

        return shouldFree;
    }

    public static boolean Loading_ShouldCacheAsRGB(int sprID) {
        boolean b = false;

        return b;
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

}
