package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.cTouch;
import java.util.Calendar;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst {

   
    public static int[] s_MCData, s_MCItems;

    public final static int[] MISSION_GIRL;
    
    public static int s_menuTransition;

    public static boolean s_isMissionActive;


    public static int s_curMissionID;
    
    public static int s_ListStart;
    public static int s_ListEnd;
    public static int s_ListItemSelect;
    public static int[] s_ListItem;
    public static int[] s_ListItemID;
    public static int s_ListX;
    public static int s_ListY;
    public static String s_PackageDesc;

    public static ASprite[] s_gameSprites;
    public static cActorMC s_playerMC;

    static boolean s_HudOff;
    public static boolean s_showBG;
    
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

    public static void RMS_TuTorialMessage(int tutorID, int startTextID, int endTextID) {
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
          boolean unlock = s_tutorialStatus[i];
          Loading_SetBoolean(unlock);
        }

        for(int i = 0; i < 3; i++)
        {
            Loading_SetBoolean(s_dictUnlock[i]);
        }

        int[] tl = TaskManager.getTaskList();
        if(tl != null){
            for(int i = 0; i < tl.length; i++)
                s_taskStatus[i] = tl[i];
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
            TaskManager.s_minigameStatus[i] = (boolean) Loading_GetBoolean();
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
        s_ListItemID = TaskManager.getTaskIndics(MISSION_GIRL[s_curMissionID]);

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

            // Rows 0..3 pick a visible line, assuming the selection sits on the last visible row.
            // Example: selection 5 with rows 2..5 shown, row 1 pressed: 5 - (3 - 1) = 3.
            // Out-of-range results are clamped by Mission_Update_ListItemSelect.
            if( s_ListItemSelect <= selectID )
                s_ListItemSelect = selectID;
            else
                s_ListItemSelect -= 3 - selectID;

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
            cTouch.setShowTouchSsreen();
            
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
            cTouch.setShowTouchSsreen();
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

    static void Mission_Draw_List(int textIndex, int x, int y, int anchor){
        
        if (s_ListItem != null) {
            
            int color = s_font.GetCurrentPalette();

            if( s_ListItemID[s_ListItemSelect] == textIndex )
                s_gameSprites[9].PaintAFrame(g, 16, 0, 130, y - 37, 0);

            s_gameSprites[9].PaintAFrame(g, s_ListItem[textIndex] + 22, 0, s_ListX + 255, s_ListY - 14, 0);

            // status 1: the title is hidden
            if (s_ListItem[textIndex] == 1)
            {
                s_font.DrawString(g, "?????", x + 210 + 32, y - 8, anchor);
            }
            else {
                
                if ( s_ListItem[textIndex] == 3 )
                    s_font.SetCurrentPalette(3);
                else
                    s_font.SetCurrentPalette(0);
                    
                s_font.DrawString(g, TaskManager.getTaskTitle(textIndex), x + 210 + 32, y - 8, anchor);
            }
            // Restores the caller's palette.
            s_font.SetCurrentPalette( color );
        }
    }

    public static String m_strLastText;
    public static int scrollTextX;
    public static int scrollTextY;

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

    public static int m_currentTextWidth;

    public static void text_DrawScrollingPage(int palette, String text, int X, int Y, int scroll_text_h) {
      s_font.UpdateStringSize(text);
      int text_h = ASprite.GetCurrentStringHeight();

      if (text_h <= scroll_text_h) {
        s_font.SetCurrentPalette(palette);
        s_font.DrawPage(g, text, 187, 266, 20);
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

    static boolean s_isMosaicOver;
    static boolean s_isMosaicTurnClear;
    static int[] s_mosaicRGB;
    static int[] s_initMosaicRGB;
    static int s_mosaicImageW, s_mosaicImageH;
    static int s_mosaicMaxTileSize;
    static int s_curMosaicTileSize;
    
    public static boolean[] s_tutorialStatus; 

    public static boolean[] s_dictUnlock;

    public static final int[] s_taskStatus;
    public static ASprite s_font;
   public static boolean s_Saved;
   public static boolean s_todayReceivedMoney;
   public static boolean s_cheatShowFPS;
   public static boolean s_cheatEnterAugust;

         final static int CHEAT_UNLOCK_ALL_MINGAMES  = 0;
         final static int CHEAT_SHOW_FPS             = 1;
         final static int CHEAT_WIN_THIS_LEVEL       = 2;
         final static int CHEAT_ADD_MONEY            = 3;
         final static int CHEAT_ADD_HP               = 4;
         final static int CHEAT_FULL_ATTRIB          = 5;
         final static int CHEAT_ENTER_AUGUST	     = 6;
         

    public final static int[][] CHEAT_CODE;
    public static int[] s_CheatCount;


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
                                CheatDothing(num);
                                break;
                        }
                }
                else if(keycode != -1)
                {
                        s_CheatCount[num] = 0;
                }
            }
    }

    public static void CheatDothing(int cheak)
    {
        // Cases match the row indices of CHEAT_CODE.
        switch(cheak)	{
            case CHEAT_UNLOCK_ALL_MINGAMES:
                    Cheat_UnlockAllMiniGame();
                    break;
            case CHEAT_SHOW_FPS:
                    Cheat_ShowFPS();
                    break;
            case CHEAT_WIN_THIS_LEVEL:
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
        int[] sta;
        
        sta  = TaskManager.getTaskList();
        
        if(sta != null){
            
            for(int i = 0; i < sta.length; i++)
            {
              sta[i] = 2;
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
}
