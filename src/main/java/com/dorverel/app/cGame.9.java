package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor,IConst {

    /************************************************************
     *Variable
     ************************************************************
     */
    //////////////////////////////////////////////////////////////////////
    //IGM Shared items
    public static int s_CurrentState; 			//The state that is currently turn on (If) or will be turn on (Off) 
    public static int s_CurrentSelect; 	  		//Current selection
    public static boolean s_NeedDrawList;

    //////////////////////////////////////////////////////////////////////
    //Shop items
    public static GLLibPlayer s_PlayUp;
    public static GLLibPlayer s_PlayDown;



    //////////////////////////////////////////////////////////////////////
    //Package items
    public static int s_ListX, s_ListY;
    public static int[] s_ListItem;
    public static int s_ListItemSelect;
    public static int s_ListStart, s_ListEnd;
    public static String s_PackageDesc;
    public static GLLibPlayer s_PackageListIconSel;

    public final static int[] MC_ATTRIB;

    public final static int[] MC_ATTRIB_DESC;

  
    ////////////////////////////////////////////////////////////////////////
    public static int s_menuSelection;
    public static int s_menuTransition;
    public static int s_menuCurrent[];
    public static boolean s_overlayIsActive = false;
    public static boolean s_overlayEventOccured = false;
    public static int s_overlayID;
    public static int s_overlayStatus;
    public static int s_genericCounter;
    public static long s_genericTimer;

  

    

    /************************************************************
     * Tutorial
     ************************************************************
     */
    //tutorial
    public static boolean[] s_tutorialStatus;
    public static boolean[] s_dictUnlock;

    public static boolean s_Saved = false;
    public static boolean s_todayReceivedMoney = false;

    //option items
    public static final int[] MENU_GAME_SHOP_DEF;
    //option items
    public static final int[] MENU_BUY_DICT_DEF;
    public static ASprite s_font;
    public static boolean s_refreshAll;
    static int s_turorIGMPackage = 0;
    public static ASprite[] s_gameSprites;
    public static cActorMC s_playerMC;

    /************************************************************
     * RMB SHOP
     ************************************************************
     */
    public static void game_handleMessage_STATE_MENU_INGAME_RMB_SHOP(int message) throws Exception {
        if (message == 0) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchSsreen();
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
        if (message == 3) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            Softkeys_Init(67, 68, false);
        }
        if (message == 1) {
            RMBShop_Update();
        }
        if (message == 2) {
            RMBShop_Paint();
        }
    }

    public static void RMBShop_Update() {
        int selected;

        Menu_Update();
        if (s_menuTransition == 0) {
            // Key input is ignored while a menu transition runs.
            selected = (int) WasAnyKeyPressed();
        } else {
            selected = 0;
        }
        if (selected == 18 || selected == 5 || selected == 11) {
            // The top four bits of a menu entry are masked off before comparing item ids; 370
            // opens the purchase and 371 switches to state 15.
            if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 370) {
                    JMIDlet.buygold(0);

            } else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 371) {
                cGame.SwitchState(15);
            }
        }
        if (WasKeyPressed(19)) {
            cSound.PlaySfx(12);
            SwitchState(13);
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
        ASprite pack = s_gameSprites[9];
        SetColor(0);
        FillRect(0, 0, 800, 480);
        // The screen is cleared to black every frame, but the background, title and menu are drawn
        // only while s_refreshAll is set.
        if (s_refreshAll) {
            IGMenu_PaintBG();
            ///////////////////////////////////////////////
            ///title
            pack.PaintAFrame(g,46,0,189,31,0);
            pack.PaintFrame(g, 93, 0, 0, 0);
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
        if (message == 0) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchSsreen();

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
        if (message == 3) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            Softkeys_Init(67, 68, false);
        }
        if (message == 1) {
            BuyDict_Update();
        }
        if (message == 2) {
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
            selected = (int) WasAnyKeyPressed();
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
            SwitchState(14);
        }
        Menu_WindowUpdate(true);
    }

    static void BuyDict_Paint() {
        ASprite pack = s_gameSprites[9];
        SetColor(0);
        FillRect(0, 0, 800, 480);
        if (s_refreshAll) {
            IGMenu_PaintBG();
            ///////////////////////////////////////////////
            ///title
            pack.PaintAFrame(g,38,0,189,31,0);
            pack.PaintFrame(g, 93, 0, 0, 0);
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
        if (message == 0) {
            cTouch.freeVirtualKeys();
            cTouch.setShowTouchSsreen();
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
        if (message == 3) {
            cTouch.freeVirtualKeys();
            cTouch.setHideTouchSsreen();
            cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
            cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
            // Leaving the package screen marks tutorial entry 4 as seen.
            s_tutorialStatus[4] = true;
            s_PackageListIconSel = null;


        }
        if (message == 1) {
            Package_Update();
            s_PackageListIconSel.Update(s_game_frameDT);

        }
        if (message == 2) {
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
                    if (s_CurrentState == 82) {
                        s_ListEnd = 3;
                    } else {
                        s_ListEnd = 3;
                    }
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
                    if (s_ListItemSelect <= 3) {
                        s_ListItemSelect = selectID;
                    } else {
                        // This maps a tapped row to an entry as if the selection sat on the bottom
                        // row: with selection 5, tapping row 2 picks 2 + (5 - 3) = 4.
                        int offset = s_ListItemSelect - 3;
                        s_ListItemSelect = selectID + offset;
                    }
                }
            }
            key = wasTruePointerRelease();
            if (key != -1 ) {
                // Pointer hints appear only at tutorial stage 22 and only when no overlay message
                // is waiting.
                if (OverlayMessageQueue_IsEmpty() && s_turorIGMPackage == 22) {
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
                        if (s_turorIGMPackage == 22) {
                            s_turorIGMPackage = 33;
                        }
                        cSound.PlaySfx(12);
                        SwitchState(13);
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
                RMS_TuTorialMessage(6, 315, 316);
                s_gameSprites[9].PaintAFrame(g, 5, 0, 130, 21, 0);
                break;
            case 84:
                RMS_TuTorialMessage(7, 317, 319);
                s_gameSprites[9].PaintAFrame(g, 6, 0, 130, 21, 0);
                break;
            case 85:
                RMS_TuTorialMessage(8, 323, 324);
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
        int color = s_font.GetCurrentPalette();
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
        s_font.SetCurrentPalette(color);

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

    static void Package_Draw_List(int textIndex, int x, int y, int anchor) {
        if (s_ListItem != null) {
            int color = s_font.GetCurrentPalette();
            if (s_ListItemSelect == textIndex) {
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
            s_gameSprites[20].PaintAFrame(g, s_ListItem[textIndex * 2] + 0, 0, s_ListX + 18 + 12, s_ListY - 8 + 2, 0);

            //item name
            y -= 8;
            s_font.DrawString(g, Item.getName(s_ListItem[textIndex * 2]), x - 4 + 100, y, anchor);
            s_font.DrawString(g, s_ListItem[(textIndex * 2) + 1] + "", 422, y, anchor);
            s_font.SetCurrentPalette(color);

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
}
