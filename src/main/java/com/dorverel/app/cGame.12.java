package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

public final class cGame extends GLLib implements IDefines, IStates, IMenus,
        ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs,
        IFontColor, IConst {

    public static int[][] s_TouchData;

    /**
     * Any exception while drawing is swallowed, and the caller gets no sign that nothing was
     * drawn.
     */
    static void txtDrawPage(int id, String msgText, int dx, int dy, int fz) {
        try {
            String tmpStr = msgText;
            s_font.SetCurrentPalette(id);
            s_font.DrawPage(g, tmpStr, dx, dy, fz);
        } catch (Exception ex) {
        }
    }
    static String s_strScrollTip;
    static int s_scrollTipX;
    static int s_scrollTipY;
    static int s_scrollTipLoopCount;
    static int s_curScrollTipLoopCount;
    static int s_scrollTipTimeOut;
    static int s_curScrollTipTime;
    static int s_curCurtainType;
    public static ASprite s_gameSprites[];
    public static long s_genericTimer;
    public static int s_genericCounter;
    public static int s_loadingType;
    public static int s_loadingNextState;
    public static int s_menuTransition;
    public static int s_overlayID;
    public static boolean s_overlayEventOccured;
    public static int s_overlayStatus;
    public static cActorMC s_playerMC;
    public static boolean s_isSoundEnabled;
    public static final int[] s_taskStatus;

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
    static boolean s_isInGame = false;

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
    static int s_GameHint;
    public static int s_TipTimer;

    static void ScrollTip_Paint() {
        // Painting requires an active talk and loops remaining, where -1 means endless.
        if (s_strScrollTip != null && TaskManager.IsTalking()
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
    static boolean s_tutorLock[];

    /**
     * Every ID from 0 to 5 is locked, so the array needs at least 6 entries.
     */
    static void TutorLock_Init() {
        s_tutorLock[1] = true;
        s_tutorLock[4] = true;
        s_tutorLock[2] = true;
        s_tutorLock[0] = true;
        s_tutorLock[3] = true;
        s_tutorLock[4] = true;
        s_tutorLock[5] = true;
    }

    static boolean TutorLock_IsLock(int lockID) {
        return s_tutorLock[lockID];
    }

    static void TutorLock_UnLock(int lockID) {
        s_tutorLock[lockID] = false;
    }
    static int s_turorIGMPackage;

    // Strips a leading "[[...]]" unlock tag from the string and applies it
    static String TotorLock_ParseString(String str) {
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
                if (s_turorIGMPackage == 0) {
                    s_turorIGMPackage = 1;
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
    public static boolean s_isSaveInHomeActive;
    public static boolean s_isSelSave;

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
    static boolean s_bFadeIn;
    static int s_fadeFrameCount;
    static int s_curCurtainFrame;
    static int s_curCurtainKeepFrame;
    static boolean s_isCurtainStart;
    static boolean s_isCurtainFinish;
    static int s_curCurtainStatus;
    static boolean s_curtainKeepEvent[];
    public static cActorNPC s_curTalker;
    static final int TO_NEW_WHERE[];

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
            int R[] = new int[4], W = 0;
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
                menuSpr.GetAFrameRect(30, 0, i, R, 0, true);
                // These offsets match the 9, 11 position the frame is painted at.
                R[0] += 9;
                R[1] += 11;

                s_font.DrawPage(g, loveValues[W] + "", R[0] + 9, R[1] + 11 + (R[3] >> 1), 17);
                i++;
                menuSpr.GetAFrameRect(30, 0, i, R, 0, true);
                // The bar width is the love value taken as a percent of the module width. For
                // example, width 120 and love 50 gives 60 px.
                W = R[2] * loveValues[W] / 100;

                SetColor(0x00ff0000);
                FillRect(R[0] + 9, R[1] + 11, W, R[3]);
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
            if (s_gameSprites[1] == null) {
                GLLib.Pack_Open("/F9.png");
                s_gameSprites[1] = LoadSprite(1, 1, false, false, false, 1);
                GLLib.Pack_Close();
            }
            s_gameSprites[1].PaintFrame(g, TaskManager.s_curMon, 400, 240, 0);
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
            cActorNPC girl = (cActorNPC) cActor.FindActor(12, TaskManager.s_talkWho);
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
        int color = alpha << 24;
        AlphaRect_SetColor(color);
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
        int rectSize = 1;
        boolean reverseSign = false;
        boolean opX = false;
        int rs = 0;
        SetColor(0x00000000);
        for (int i = 0; i < s_curCurtainFrame; i++) {
            FillRect(x, y, tileSize, tileSize);

            // Run lengths grow 1,1,2,2,3,3. The length increases after each horizontal run, and
            // the direction flips at that point. The first step moves down, then right, then up.
            if (rs >= rectSize) {
                rs = 0;
                if (opX) {
                    rectSize++;
                    if (reverseSign) {
                        reverseSign = false;
                    } else {
                        reverseSign = true;
                    }
                }
                if (opX) {
                    opX = false;
                } else {
                    opX = true;
                }
            }
            rs++;
            if (opX) {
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
    public static boolean s_Saved;
    static boolean s_HudOff;
    public static int s_OptionsSelected;
    static int s_TipOffset;

    static void SaveInHome_Update() {
        if (s_isSaveInHomeActive) {
            RMS_TuTorialMessage(3, 314, 314);
            int key = WasAnyKeyPressed();
            boolean flag = false;
            // Keys 16 and 17 move the selection. Pressing toward the side that is already selected
            // confirms it, and key 19 closes without a prompt.
            switch (key) {
                case 16:
                    if (s_isSelSave) {
                        flag = true;
                    } else {
                        s_isSelSave = true;
                    }
                    break;
                case 17:
                    if (s_isSelSave) {
                        s_isSelSave = false;
                    } else {
                        flag = true;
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

            if (flag) {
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
    public static ASprite s_font, s_fontBig;
    private static final int[] FONT_PAL;

    public static void game_handleMessage_STATE_INIT(int message) throws Exception {
        if (message == 0) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        }
        if (message == 1) {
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
            s_gameSprites = new ASprite[48];
            if (s_gameSprites[12] == null) {
                Pack_Open("/F10.png");
                s_gameSprites[12] = LoadSprite(3, 1, true, true, false, 12);
                Pack_Close();
            }
            // The tileset is sized to the 800x480 screen with 16 px tiles.
            GLLibPlayer.Tileset_Init(800, 480, 16, 16);
            PFX_Init();
            TaskManager.s_minigameStatus = new boolean[10];
            SwitchState(2);
        }
        if (message == 2) {
            SetColor(0x00000000);
            FillRect(0, 0, 800, 480);
        }
    }

    public static void game_handleMessage_STATE_LOGO(int message) throws Exception {
        if (message == 0) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        }
        if (message == 1) {
            // The logo goes to the loading state, which is told to continue to state 4 afterwards.
            s_loadingNextState = 4;
            s_loadingType = 1;
            SwitchState(10);
        }
    }

    public static void game_handleMessage_STATE_SOUND_QUESTION(int message) throws Exception {
        if (message == 0) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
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
        if (message == 3) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        }
        if (message == 1) {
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
            SwitchState(4);
        }
        if (message == 2) {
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
}
