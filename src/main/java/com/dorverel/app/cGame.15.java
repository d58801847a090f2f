package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst
{
    public static String[] s_Hint;

    static int s_curCountDownFrame;
    private static int s_curAIValueLeft;
    private static int s_curValueLeft;
    public static ASprite[] s_gameSprites;
    static GLLibPlayer s_playerMinigameEffect;
    static int s_minigameScore;
    static boolean s_isMinigameWin;
    public static cActorMC s_playerMC;
    public static int s_curMinigameType;
    static String s_curMinigameTalk;
    static int s_curMinigameTalkInter;
    public static int s_flingPDDistance;
    public static int s_stateCurrent;
    public static int s_stateNext;
    static boolean s_isEnterMinigameFromMenu;
    static boolean s_tankIsEnterGame;
    public static int s_subState;
    public static boolean s_overlayIsActive;
    public static int s_loadingType;
    public static int s_loadingNextState;
    public static int s_loadingCurrentStep;
    public static int s_loadingTotalSteps;
    public static int s_HintIndex;
    static GLLibPlayer s_playerLoading;
    public static ASprite s_font;
    static int s_curMapItemSel;
    static GLLibPlayer s_playMap;
    
    /**
     * Each message handler takes m. 0 sets the state up, 1 updates it, 2 paints it, and 3 tears it
     * down.
     */
    public static void game_handleMessage_STATE_MAP_HOME(int m) throws Exception
    {
        if (m == 0)
        {
            {
                cTouch.freeVirtualKeys();

                // set each virtual key's update and paint state
                cTouch.setShowTouchSsreen();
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
            if (s_gameSprites[3] == null)
            {
                Pack_Open("/F9.png");
                s_gameSprites[3] = LoadSprite(3, 1, true, true, false, 3);
                Pack_Close();
                s_playMap = new GLLibPlayer(s_gameSprites[3], 0, 0);
                s_playMap.SetAnim(0);
            }
            s_curMapItemSel = 0;
            cSound.PlayBGM(0);

            mapBG_Init();
        }

        if (m == 3)
        {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);

            mapBG_Final();
            
            s_gameSprites[3] = null;
            s_playMap = null;
        }

        if (m == 1)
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
                                cGame.SwitchState(10);
                                s_loadingNextState = 11;
                                s_loadingType = 4;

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
                    cGame.SwitchState(7);
                    break;
            } // end switch key

            s_playMap.Update(s_game_frameDT);
        } // end update

        if (m == 2)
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

    static final int[] mapHomeItem;

    private static Image[] s_images;
        
    static final int[] MON_DOUBLE_BONUS_MINIGAMES;
    
    public static void game_handleMessage_STATE_MAP_STREET(int m) throws Exception
    {
        if (m == 0)
        {
            {
                cTouch.freeVirtualKeys();

                // set each virtual key's update and paint state
                cTouch.setShowTouchSsreen();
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

            if (s_gameSprites[4] == null)
            {
                Pack_Open("/F9.png");
                s_gameSprites[4] = LoadSprite(3, 1, true, true, false, 3);
                Pack_Close();
                s_playMap = new GLLibPlayer(s_gameSprites[4], 0, 0);
                s_playMap.SetAnim(4);
            }
            s_curMapItemSel = 0;
            cSound.PlayBGM(0);

            mapBG_Init();
        }

        if (m == 3)
        {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            mapBG_Final();
            s_gameSprites[4] = null;
            s_playMap = null;
        }

        if (m == 1)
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
                                SwitchState(10);
                                s_loadingNextState = 11;
                                s_loadingType = 4;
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
                    SwitchState(7);
                    break;
            } // end switch (key)

            s_playMap.Update(s_game_frameDT);
        } // end if (m == 1)

        if (m == 2)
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
    static final int[] mapStreetItem;
    
    public static void game_handleMessage_STATE_LOADING(int m) throws Exception
    {
        if (m == 0)
        {
            {
                cTouch.freeVirtualKeys();

                // set each virtual key's update and paint state
                cTouch.setShowTouchSsreen();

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

        if (m == 3)
        {
            // Going on to state 5 restarts the background music and clears s_isInGame, which stops
            // LoadImages from loading.
            if (s_stateNext == 5)
            {
                cSound.PlayBGM(0);
                s_isInGame = false;
            }
            s_loadingType = 10;
            releaseLoadingBar();
            Loading_Reset();
            k_EnableFPSLimiter = true;
        }

        if (m == 1)
        {
            Loading_Update();

            Loading_CheckComplete();

            updateLoadingBar();
        }

        if (m == 2)
        {
            paintLoadingBar();
            SetClip(0, 0, GetScreenWidth(), GetScreenHeight());
            // Loading types 1 and 5 show no hint. Type 5 also skips the progress bar in
            // paintLoadingBar.
            if (s_loadingType != 1 && s_loadingType != 5)
            {
                s_font.SetCurrentPalette(0);
                s_font.DrawPage(g, s_font.TextFitToFixedWidth(s_Hint[s_HintIndex], 780), 400, 240, 3);
            }
        }
    }
    static boolean s_isInGame = false;
    
    public static void LoadImages()
    {
        if(s_isInGame)
        {
            // Fills image slots 14 to 46 only while in game. A slot that fails to load stays null
            // and is tried again on the next call.
            for (int i = 14; i < 47; i++)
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
        if (m == 0) {
            Softkeys_Init(-1, 68, false);

            // The tutorial is skipped when entering from the menu and for types 8 and 9.
            if (!s_isEnterMinigameFromMenu && s_curMinigameType != 8 && s_curMinigameType != 9) {
                RMS_TuTorialMessage(1, 312, 312);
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
                case 0:
                    initTableClean();
                    break;
                case 1:
                    initClean();
                    break;
                case 2:
                    initSlingshot();
                    break;
                case 3:
                    initIcecream();
                    break;
                case 4:
                    initShoot();
                    break;
                case 5:
                    initCardFan();
                    break;
                case 6:
                    initPower();
                    break;
                case 7:
                    initBattleCity();
                    break;
                case 9:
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

        if (m == 3) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);

            switch (s_curMinigameType) {
                case 0:
                    exitTableClean();
                    break;
                case 1:
                    exitClean();
                    break;
                case 2:
                    exitSlingshot();
                    break;
                case 3:
                    exitIcecream();
                    break;
                case 4:
                    exitShoot();
                    break;
                case 5:
                    exitCardFan();
                    break;
                case 6:
                    exitPower();
                    break;
                case 7: {
                    exitBattleCity();
                }
                break;
                case 9:
                    exitMessenger();
                    break;
            }

            if (!s_isEnterMinigameFromMenu) {
                // Task results and the cost to attribute 0 apply only outside menu play. The cost
                // is 5 to 10 with an exclusive bound, and for type 7 it only applies when
                // s_tankIsEnterGame is set.
                TaskManager.finishMinigameTask(s_curMinigameType, s_minigameScore, s_isMinigameWin);

                if (s_curMinigameType == 7) {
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

        if (m == 1) {
            // The back key exits only when no overlay is active or showing. In type 7 it is also
            // ignored while s_subState is still 0.
            if (WasKeyPressed(19) && !s_overlayIsActive && (s_curMinigameType != 7 || s_subState != 0) && !Overlay_Showing()) {
                cSound.PlaySfx(12);
                exitMinigame();
            }
            switch (s_curMinigameType) {
                case 0:
                    updateTableClean();
                    break;
                case 1:
                    updateClean();
                    break;
                case 2:
                    updateSlingshot();
                    break;
                case 3:
                    updateIcecream();
                    break;
                case 4:
                    updateShoot();
                    break;
                case 5:
                    updateCardFan();
                    break;
                case 6:
                    updatePower();
                    break;
                case 7: {
                    updateBattleCity();
                }
                break;
                case 9:
                    updateMessenger();
                    break;
            }
            Menu_WindowUpdate(true);
            if (!s_isEnterMinigameFromMenu && s_subState == 1) {
                updateMinigameTalks();
            }
        }

        if (m == 2) {
            // Clears the whole 800 x 480 screen before the background. Types 7, 8 and 9 paint no
            // background.
            SetColor(0);
            FillRect(0, 0, 800, 480);
            SetClip(0, 0, 800, 480);
            Minigame_PaintBG();

            s_gameSprites[9].PaintFrame(g, 93, 0, 0, 0);

            if (s_curMinigameType != 7 && s_curMinigameType != 8 && s_curMinigameType != 9)
            {
                SetClip(0, 0, 800, 480);
            }

            switch (s_curMinigameType) {
                case 0:
                    paintTableClean();
                    break;
                case 1:
                    paintClean();
                    break;
                case 2:
                    paintSlingshot();
                    break;
                case 3:
                    paintIcecream();
                    break;
                case 4:
                    paintShoot();
                    break;
                case 5:
                    paintCardFan();
                    break;
                case 6:
                    paintPower();
                    break;
                case 7: {
                    paintBattleCity();
                }
                break;
                case 9:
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
        if (s_curMinigameType != 7 && s_curMinigameType != 8 && s_curMinigameType != 9)
        {
            s_gameSprites[44].PaintFrame(g, 0, 400, 240, 0);
        }       
    }
    
    public static void exitMinigame() {
        // Menu play returns to state 5 and story play to state 11, both through loading state 10
        // with type 8.
        if (s_isEnterMinigameFromMenu) {
            s_loadingNextState = 5;
        } else {
            s_loadingNextState = 11;
        }
        s_loadingType = 8;
        SwitchState(10);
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
        if (s_curMinigameTalk != null && s_curMinigameType != 7 && s_curMinigameType != 8 && s_curMinigameType != 9) {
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
        if (s_curMinigameType == 7 || s_curMinigameType == 8 || s_curMinigameType == 9) {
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
            case 0:
                start = 172;
                break;
            case 1:
                start = 178;
                break;
            case 2:
                start = 154;
                break;
            case 3:
                start = 142;
                break;
            case 4:
                start = 148;
                break;
            case 5:
                start = 166;
                break;
            case 6:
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
        if (s_stateCurrent == 12 && (s_curMinigameType == 3 || s_curMinigameType == 6) && s_subState == 1) {
            int dx = Math.abs(newX - oriX);
            int dy = Math.abs(newY - oriY);
            // Distance is dx + dy from the drag origin, not summed along the path. It is only
            // tracked in state 12 for minigame types 3 and 6 while s_subState is 1.
            s_flingPDDistance = dx + dy;
        }               
    }
    public static void FlingPointerReleased(int x, int y) {
        if (s_stateCurrent == 12 && (s_curMinigameType == 3 || s_curMinigameType == 6) && s_subState == 1) {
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
        int percetWid = (curPercent * 200) / 100;
        s_font.SetCurrentPalette(0);
        s_font.DrawString(g, Text_GetString(135), 250, 467, 3);
        g.setColor(16711935);
        g.fillRect(300, 465, 100, 5);
        g.setColor(65280);
        g.fillRect(300 + 100, 465, 100, 5);
        g.setColor(16711680);
        g.fillRect(300, 465 + 1, percetWid, 3);
    }

    public static void initIcecream() {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchSsreen();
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
}
