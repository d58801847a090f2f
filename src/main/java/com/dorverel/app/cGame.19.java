package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;
import java.util.Calendar;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst
{
////////////////////////////////////////////////////////////////////////////////
/// Game internal states:
////////////////////////////////////////////////////////////////////////////////
public static int s_stateNext;
public static int[] s_MCData;

////////////////////////////////////////////////////////////////////////////////
/// Menus:
////////////////////////////////////////////////////////////////////////////////
public static ASprite s_font;
////////////////////////////////////////////////////////////////////////////////
/// Menu system:
////////////////////////////////////////////////////////////////////////////////
public static final int[] MENU_INGAME_DEF;
public static ASprite[] s_gameSprites;
public static GLLibPlayer s_menuSelBarPlayer;
public static GLLibPlayer s_PlayUp;
public static GLLibPlayer s_PlayDown;
public static int s_menuTransition;
public static int s_menuSelection;
public static int[] s_menuCurrent;
public static boolean s_overlayEventOccured;
public static int s_overlayID;
public static boolean s_overlayIsActive;
public static int s_overlayStatus;
public static boolean s_isSoundEnabled;
public static int s_curShopID;
////////////////////////////////////////////////////////////////////////////////
/// Loading system:
////////////////////////////////////////////////////////////////////////////////
public static int s_loadingNextState;
public static int s_loadingType;
public static int s_genericCounter;
public static long s_genericTimer;
public static int s_subState;

/**
 * Handles the finale screen. Message 0 sets it up, 3 tears it down, 1 updates and 2 paints.
 * Substates run in order: mosaic picture, ending pages, advice letter, then closing text.
 */
public static void game_handleMessage_STATE_FINALE(int p_message) throws Exception
{
////////////////////////////////////////////////////////////////////////////////
//// Constructor:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == 0)
    {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchSsreen();
        cTouch.setVirtualKeysUpdateState(false, true, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualSelect(0, 0, 800, 480);
        Mosaic_Init(getFinalImage(), 20, true);
        s_subState = 0;
    }

////////////////////////////////////////////////////////////////////////////////
//// Destructor:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == 3)
    {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchSsreen();
        cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
        Mosaic_Destroy();
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Logic:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == 1)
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
                SwitchState(5);
                s_isInGame = false;
            }
        }
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Paint:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == 2)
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
static int s_curFinaleEndingPage;
static int s_finaleEndingPageEnd;
static GLLibPlayer s_playerUncleWang;
static String s_finaleSuggestion;
static boolean s_isFinaleSuccess;
static Image s_CGImage;
static boolean s_isInGame = false;
static int s_curSuggestionCurtainTime;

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
    if (s_gameSprites[27] == null)
    {
        Pack_Open("/F11.png");
        s_gameSprites[27] = LoadSprite(13, 1, true, true, 27);
        Pack_Close();
    }
    s_playerUncleWang = new GLLibPlayer(s_gameSprites[27], 35, 90);
    s_playerUncleWang.SetAnim(0);
    s_playerUncleWang.SetPos(35, 435);

    // Every Pack_Open is paired with a Pack_Close once the data has been read.
    Pack_Open("/F2.png");
    byte[] imageData;
    imageData = Pack_ReadData(0);
    s_CGImage = Image.createImage(imageData, 0, imageData.length);
    imageData = null;
    Pack_Close();
}

/**
 * Returns "" for 6, 7, 8 and for any index outside 0 to 47.
 */
public static String getPackName(int indext)
{
    String path = "";
    switch (indext)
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
    Image img = null;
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
    img = Image.createImage(imageData, 0, imageData.length);
    Pack_Close();
    return img;
}

static final int[] MENU_INGAME_OPTIONS_X;
static final int[] MENU_INGAME_OPTIONS_Y;
public static int s_MenuOptionToState;
public static int[] s_MenuIngameOptions;
static int s_turorIGMPackage;
public static boolean s_refreshAll;
public static int s_OptionsSelected;
public static String s_OptionsHint;

public static void game_handleMessage_STATE_MENU_INGAME(int p_message) throws Exception
{
////////////////////////////////////////////////////////////////////////////////
//// Constructor:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == 0)
    {
        // The in-game flag is cleared while this menu is open. The destructor sets it again only
        // when the next state is 11.
        s_isInGame = false;
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchSsreen();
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

        if (s_turorIGMPackage == 1)
        {
            // The same string goes to both calls: the braces carry four numbers, followed by the
            // hint text.
            String hit = "{190,247,105,45}选择查看背包。";
            OverlayMessageQueue_Push(getFocusString(hit), getFocusRect(hit));
            OverlayMessageQueue_UnBlock();
        }
    }

    if (p_message == 3)
    {
        // Only a return to state 11 counts as being back in game. Other exits leave the flag
        // false.
        if (s_stateNext == 11)
        {
            s_isInGame = true;
        }
        cTouch.freeVirtualKeys();
        cTouch.setHideTouchSsreen();
        cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Logic:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == 1)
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
                SwitchState(10);
                s_loadingNextState = 5;
                s_loadingType = 5;
            }
        }
        else
        {
            s_PlayUp.Update(s_game_frameDT);
            s_PlayDown.Update(s_game_frameDT);
            // Tutorial step 1 accepts only key 9, which moves to step 22 and opens state 16. Any
            // other key shows the hint again.
            if (s_turorIGMPackage == 1)
            {
                int keycode = WasAnyKeyPressed();
                if (keycode != -1)
                {
                    if (keycode == 9)
                    {
                        cSound.PlaySfx(12);
                        s_turorIGMPackage = 22;
                        SwitchState(16);
                    }
                    else
                    {
                        String hit = "{190,247,105,45}选择查看背包。";
                        OverlayMessageQueue_Push(getFocusString(hit), getFocusRect(hit));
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
                            SwitchState(14);
                        }
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 59)
                    {
                        SwitchState(16);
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
                            SwitchState(11);
                            Shop_Switch(true);
                            s_curShopID = 5;
                        }
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 61)
                    {
                        // Value 13 tells the options screen it was opened from this menu, so it
                        // uses the in-game texts and background.
                        s_MenuOptionToState = 13;
                        SwitchState(17);
                    }
                    else if ((s_menuCurrent[ s_menuSelection ] & 0x0fffffff) == 62)
                    {
                        s_MenuOptionToState = 13;
                        SwitchState(18);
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
            if ((s_turorIGMPackage != 1) && WasKeyReleased(19))
            {
                cSound.PlaySfx(12);
                cSound.PlaySfx(12);
                SwitchState(11);
            }
        }
    }
////////////////////////////////////////////////////////////////////////////////
//// Game Paint:
////////////////////////////////////////////////////////////////////////////////
    if (p_message == 2)
    {
        // Skips the menu repaint once a restart has been requested, so the menu is not drawn over
        // the loading screen.
        if (s_refreshAll && (s_loadingNextState != 5))
        {
            IGMenu_PaintBG();
            s_gameSprites[9].PaintAFrame(g, 38, 0, 0, 0, 0);
            // During tutorial step 1 the menu is drawn even under an active overlay, so the
            // highlighted entry stays visible behind the hint.
            if ((!s_overlayIsActive) || (s_turorIGMPackage == 1))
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
    if (p_message == 0)
    {
        cTouch.freeVirtualKeys();
        cTouch.setShowTouchSsreen();
        cTouch.setVirtualKeysUpdateState(false, true, false, false, false, false, false, false, false, false, true);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);
        cTouch.resetVirtualSoftKey();
        cTouch.setVirtualSelect(120, 170, 325, 64);
        cTouch.setVirtualBack(0, 44, 80, 80);
        // The in-game variant uses text ids 61, 76, 77 and 78, and the main-menu variant uses 36,
        // 19, 20 and 21. Slot 1 shows the current sound setting.
        if (s_MenuOptionToState == 13)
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
    if (p_message == 3)
    {
        cTouch.freeVirtualKeys();
        cTouch.setHideTouchSsreen();
        cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false, false, false);
        cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, false);
    }
    if (p_message == 1)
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
    if (p_message == 2)
    {
        // The background matches where the screen was opened from: main menu, or the in-game menu
        // when the value is 13.
        if (s_MenuOptionToState != 13)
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
}
