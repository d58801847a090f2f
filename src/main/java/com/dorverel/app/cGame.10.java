package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs,
		IGameDesign, IActorParamDefs, IFontColor, IConst {
	
//////////////////////////////////////////////////	static members
	
	/** MAIN GAME OBJECTS */
	public static GLLibPlayer s_ShopListIconSel;
	public static ASprite s_gameSprites[];
	
	/** CURRENT GAME STATE */
	public static int s_CurrentState;
	
	/** List */
	public static String s_PackageDesc;
	public static int s_ListItem[];
	
	public static int s_ListItemSelect;
	public static int s_ListStart;
	public static int s_ListEnd;
	public static final int MISSION_PAGE_ID[] = { 8, 9, 10 };
	public static final int MISSION_GIRL[];
	
	/** Menus */
	public static int s_ListX;
	public static int s_ListY;
	
	public static final int MC_ATTRIB[];
	
	/** State Machine */
	public static int s_stateLast;
	public static int s_stateFrameCounter;
	public static int s_menuTransition;
	
	public static boolean s_overlayIsActive;
	
	/** Camera */
	static int m_cameraPosX, m_cameraPosY;
	
	/** The player object */
	public static cActorMC s_playerMC;
	
	
////////////////////////////////////////////////// a1 Shop states
	
	public static boolean s_isShopActive;
	public static int s_curShopID;
	public static boolean s_ShopNeedInit;
	public static boolean s_wasShopActive;
	
	static boolean s_isShopSelItemNum;
	static int s_shopCurSelItemNum;
	static boolean s_shopCanBuyThisNum;
	
//////////////////////////////////////////////////	a2 weather
	private static int s_snowX[];
	private static int s_snowY[];
	private static int s_snowSpeedY[];
	private static int s_snowSpeedX[];
	private static byte s_snowBulk[];
	private static boolean s_isInitSnow;
	private static boolean s_isInitRain;
	static GLLibPlayer	s_lusterPlayer;	
	static boolean	s_lusterFade;
	static int s_lusterAlpha;
	
//////////////////////////////////////////////////	a3 mission task
	public static boolean s_isMissionActive;
	public static int s_curMissionID;
	public static int[] s_ListItemID;
	public static boolean s_MissionNeedInit;
	public static boolean s_wasMissionActive;
	
	static boolean[] s_missionNoteStatus;
	
	public static boolean s_tutorialStatus[];
	public static boolean s_dictUnlock[];
	
	static boolean s_HudOff;
	public static boolean s_showBG;
	
//////////////////////////////////////////////////	font
	public static ASprite s_font;	
	
/////////////////////////////////////////////////
	static void Package_Draw_String(final int index, final int x, final int y, final int anchor) {
		final int color = s_font.GetCurrentPalette();
		final int numOffset = 50;

		s_font.SetCurrentPalette(0);
		// In state 82 the row whose string matches the selected attribute gets a highlight bar.
		if (s_CurrentState == 82 && cGame.MC_ATTRIB[s_ListItemSelect] == index) {
			s_gameSprites[9].PaintAFrame(g, 16, 0, 130, y + 21 - 51, 0);
		}
		s_font.DrawString(g, GetString(index), x, y, anchor);
		switch (index) {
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
		s_font.SetCurrentPalette(color);
	}
	
/////////////////////////////////////////	a1 shop update
	
	static void Shop_Switch(boolean entershop) {
		s_isShopActive = entershop;
		// The flag above is already set, so in this state the shop opens or closes without the
		// touch layout being rebuilt.
		if(s_game_state == 11 )
			return;
		
		if (s_isShopActive) {
			// Old keys are freed before the layout for this mode is defined.
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchSsreen();
			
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
			cTouch.setShowTouchSsreen();
			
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
		
		RMS_TuTorialMessage(10, 334, 334);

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

			if (s_stateLast == 14)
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
				// Maps touched row 0..3 to an item index. If the selection is at or above that
				// row, it jumps to the row number. Otherwise it moves up by 3 - row, so selection
				// 7 with row 1 touched becomes 7 - 2 = 5.
				if (s_ListItemSelect <= selectid) {
					s_ListItemSelect = selectid;
				} else {
					s_ListItemSelect -= 3 - selectid;
				}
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

	static void Shop_Draw_List(int textIndex, int x, int y, int anchor) {
		final int color = s_font.GetCurrentPalette();

			if (s_ListItemSelect == textIndex) {
				s_gameSprites[9].PaintAFrame(g, 45, 0, 130, y - 30 - 7, 0);

				// Placed from s_ListY, which tracks the row being drawn, not from the y argument.
				s_ShopListIconSel.SetPos(s_ListX + 20 + 12, s_ListY - 5 + 2);
				s_ShopListIconSel.Render();
			} else {
				s_gameSprites[9].PaintAFrame(g, 44, 0, s_ListX + 20 + 12, s_ListY - 5 + 2, 0);
			}
			// The icon frame number is the item ID itself.
			s_gameSprites[20].PaintAFrame(g, 0 + s_ListItem[textIndex], 0, s_ListX + 18 + 12, s_ListY - 8 + 2, 0);

		final int itemID = s_ListItem[textIndex];
		
			s_font.SetCurrentPalette(0);
			if (Item.isDiscountItem(itemID)) {
				s_font.SetCurrentPalette(2);
			}
			s_font.DrawString(g, Item.getName(itemID), x - 4 + 100, y - 8, anchor);

			s_font.DrawString(g,FenToYuan(Item.getPrice(itemID))+GetString(86), x + 78 + 150, y - 8, anchor);
		
			s_font.SetCurrentPalette(color);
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
		if ( s_gameSprites == null || s_gameSprites[29] == null) return;
		
		if ( s_lusterPlayer == null )
		{ 
			s_lusterPlayer = new GLLibPlayer( s_gameSprites[29] , 800 , 0 );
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
				RMS_TuTorialMessage(9, 325, 333);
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
		s_ListItemID = TaskManager.getTaskIndics( MISSION_GIRL[s_curMissionID] );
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
			boolean finish = TaskManager.s_isAllFinish[ girl ];
			
			if( finish ) {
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

}
