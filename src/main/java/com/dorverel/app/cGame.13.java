package com.dorverel.app;

import android.app.AlertDialog;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs,
        IGameDesign, IActorParamDefs, IFontColor, IConst {
    public static int s_loadingNextState;
    public static int s_loadingType;
    public static int s_genericCounter;
    public static long s_genericTimer;
    
    public static int s_menuSelection;
    public static int s_menuTransition;
    
    public static boolean s_overlayIsActive;
    public static int s_overlayStatus;
    public static int s_overlayID;
    public static boolean s_overlayEventOccured;
    
    public static boolean s_Saved;
    
    public static GLLibPlayer s_playerIcon;
    
    static final int[] TO_NEW_WHERE;
    public static GLLibPlayer s_PlayDown;
    public static GLLibPlayer s_PlayUp;
    static int s_curMapItemSel;
    static GLLibPlayer s_playMap;
    static boolean s_bFadeIn;
    public static boolean s_isShopActive;
    public static boolean s_isMissionActive;
    public static boolean s_isSaveInHomeActive;
    public static boolean s_npcFocus;
    public static boolean s_playDlgFocus;
    public static boolean s_showBG;
    public static boolean s_refreshAll;
    static GLLibPlayer s_playerFocus;
    static boolean s_isInGame=false;
    static boolean s_isAutoTrigger;
    public static cActorNPC s_curTalker;
    static TalkBlock s_curTalkBlock;
    public static Image s_mapBGSprite;
    public static int s_mapBGOffX;
    public static int s_mapBGOffY;
    static int s_autoGetWhere;
    public static ASprite s_font;
    
    public static void PubLib_DrawOptions(int[] options , int[] posX , int[] posY){
    	int optionsLen = options.length;
    	// Entry 0 is never drawn; options start at index 1.
    	for (int i=1; i<optionsLen; ++i) {
    		if(i>0&&s_gameSprites[9]!=null){
    			// Entries of -1 or less take no frame and no text.
    			if(options[i]>-1){
    				int angFrame=1;
    				// Entry [1] of s_MenuIngameOptions forces frame 0 or 1 for every entry;
    				// otherwise only the selected entry gets frame 0.
    				if(s_MenuIngameOptions[1]==76||s_MenuIngameOptions[1]==19){
    					angFrame=0;
    				}else if(s_MenuIngameOptions[1]==77||s_MenuIngameOptions[1]==20){
    					angFrame=1;
    				}else if(s_OptionsSelected==i)
    					angFrame=0;
    				s_gameSprites[9].PaintAFrame(g, 79, angFrame, posX[i], posY[i],0);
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
    public static int s_MenuOptionToState;
    public static int[] s_MenuIngameOptions;
    public static int s_OptionsSelected;
    static final int[] mapItem;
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
    	SwitchState(10);
    	s_loadingType = 5;
    	s_loadingNextState = 7;
    	// While s_autoGetWhere is not -1, the map main state skips its loading and painting. Its
    	// first update jumps straight to the loading state with TaskManager.s_curWhere set to this
    	// value. Leaving the state resets it to -1, so each jump fires once.
    	s_autoGetWhere = toWhere;
    }
    static void SetDiscountMessage() {
    	// A discount of 0 means no offer, and no tip is shown.
    	if(Item.s_curDiscount != 0) {
    		String msg = GetChangePalStr(GetString(147), 2, 0);
    		String curShopName = Shop.getName(Item.s_curDiscountShop);
    		msg += curShopName;
    		msg += GetString(148);
    		String curDiscountGoodsName = GetChangePalStr(Item.getName(Item.s_curDiscountGoods), 4, 0);
    		msg += curDiscountGoodsName;
    		String disCount = Item.s_curDiscount + GetString(149);
    		msg += disCount;
    		msg += GetString(150);
    		// Shop address strings start at id 151, indexed by shop; shop 2 uses string 153. Month
    		// names start at 164.
    		String addr = GetChangePalStr(GetString(Item.s_curDiscountShop + 151), 1, 0);
    		msg += addr;
    		msg += "                 " + GetString(164 + TaskManager.s_curMon);
    		ScrollTip_Set(msg, -1, -1, 460);
    	}
    }

    public static void game_handleMessage_STATE_MAP_MAIN(int message) throws Exception {
    	if( 0 == message ) {
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchSsreen();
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
			if(s_gameSprites[2] == null) {
				Pack_Open("/F9.png");
				s_gameSprites[2] = LoadSprite(2, 1, true, true, false, 2);
				Pack_Close();
				s_playMap = new GLLibPlayer(s_gameSprites[2], 0, 0);
			}
			s_playMap.SetAnim(s_curMapItemSel);
			SetDiscountMessage();
			cSound.PlayBGM(0);
			RMS_TuTorialMessage(0, 79, 79);
			OverlayMessageQueue_UnBlock();
		}
    	if( 3 == message ) {
			cTouch.freeVirtualKeys();
			cTouch.setHideTouchSsreen();
			cTouch.setVirtualKeysUpdateState(false, false,false, false, false, false, false, false, false, false, false);
			cTouch.setVirtualKeysPaintState(false, false, false,  false, false, false, false, false, false, false, false);
    		mapBG_Final();
    		s_gameSprites[2] = null;
    		s_playMap = null;
    		s_autoGetWhere = -1;
    		ScrollTip_Reset();
			OverlayMessageQueue_Block();
		}
		if( 1 == message )
		{
			if(s_autoGetWhere != -1) {
				SwitchState(10);
				s_loadingNextState = 11;
				s_loadingType = 4;
				TaskManager.s_curWhere = s_autoGetWhere;
				return;
			}
			mapBG_Update();
			int key = WasAnyKeyPressed();
			int tmp = -1;
			if (key == 7) {
				tmp = 0;
	        } else if (key == 9) {
	        	tmp = 1;
	        } else if (key == 13) {
	        	tmp = 2;
	        } else if (key == 15) {
	        	tmp = 3;
	        }
			if (tmp >= 0) {
				// first press selects an item, a second press on it confirms
	        	if(s_curMapItemSel != tmp) {
	        		s_curMapItemSel = tmp;
	        		s_playMap.SetAnim(s_curMapItemSel);
	        	} else if (s_curMapItemSel >= 0 && s_curMapItemSel < mapItem.length) {
	    			cSound.PlaySfx(12);
	        		switch(mapItem[s_curMapItemSel]) {
					case 0:
						SwitchState(9);
					break;
					case 1:
						SwitchState(10);
						s_loadingNextState = 11;
						s_loadingType = 4;
						TaskManager.s_curWhere = 14;
					break;
					case 2:
						SwitchState(10);
						s_loadingNextState = 11;
						s_loadingType = 4;
						TaskManager.s_curWhere = 15;
					break;
					case 3:
						SwitchState(8);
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
		if( 2 == message )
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
	
    public static final int[] MENU_MAIN_DEF;
    public static int[] s_menuCurrent;

    public static ASprite[] s_gameSprites;

    static boolean s_isPhoneChooseGirl;
    public static void game_handleMessage_STATE_MENU_MAIN(int message) throws Exception {
		if( 0 == message )
		{
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchSsreen();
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
		if( 3 == message )
		{
			cTouch.freeVirtualKeys();
			cTouch.setShowTouchSsreen();
			cTouch.setVirtualKeysUpdateState(false, false, false, false, false, false, false, false, false,false, false);
			cTouch.setVirtualKeysPaintState(false, false, false , false, false, false,false, false, false, false, false);
		}
		if( 1 == message )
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
					SwitchState(6);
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
			        		SwitchState(6);
	    					s_isInGame = true;
	            		} else {
	            			// Input is read only while s_menuTransition is 0, so this blocks menu
	            			// keys while the confirm overlay is up.
	            			s_menuTransition = 2;
		            		Overlay_Confirm(29, 0, true);
	            		}
	            	} else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 82) {
	            		s_MenuOptionToState = 5;
	            		SwitchState(19);
	            	}else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 36) {
	            		s_MenuOptionToState = 5;
	            		SwitchState(17);
	            	}else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 37) {
	            		s_MenuOptionToState = 5;
	            		SwitchState(18);
	            	}else if ((s_menuCurrent[s_menuSelection] & 0xfffffff) == 39) {
	            		JMIDlet.hidePauseAlert = true;
	            		JMIDlet.s_cMIDletInstance.getResources().getString(R.string.app_about);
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
		if(2 == message && s_refreshAll)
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
		if( 0 == message )
		{

			// The shop gets its own touch layout of back, list, arrow and select areas. Normal
			// play uses four small skill keys instead.
			if(s_isShopActive)
			{
				cTouch.freeVirtualKeys();
				cTouch.setShowTouchSsreen();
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
				cTouch.setShowTouchSsreen();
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
		if( 3 == message )
		{
			cTouch.freeVirtualKeys();
			cTouch.setHideTouchSsreen();
			cTouch.setVirtualKeysUpdateState(false, false,false, false,false, false, false,false, false, false, false);
			cTouch.setVirtualKeysPaintState(false, false,false, false,false, false, false,false, false,false, false);
		}
		if( 1 == message )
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
					SwitchState(13);				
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
				cActor.ActorLists_UpdateList(0);
				s_playerIcon.Update(s_game_frameDT);
				
			}
			ScrollTip_Update();
			updateFade();
			curtain_Update();
			Menu_WindowUpdate(true);
		}
		if(2 == message )
		{
			if(s_showBG) {
				if(!CG_HasCG()){
					TileMap_PaintMap();
					cActor.ActorLists_DrawList(0);
				}
		    	if(s_curTalker != null) {
		    		if(s_curTalker.m_animationPlayer!=null&&s_curTalker.m_animationPlayer.sprite != null) {
						// The icon is hidden for talker 1 while tutorial lock 5 is on.
						if(
								!TutorLock_IsLock(5)
								||s_curTalker.m_talkerID!=1
								) {
							// place the icon centred above the talker's current frame
							int []temp = new int[4];
							s_curTalker.m_animationPlayer.sprite.GetFrameRect(temp, s_curTalker.m_animationPlayer.sprite.GetAnimFrame(s_curTalker.m_animationPlayer.GetAnim(), s_curTalker.m_animationPlayer.GetFrame()), s_curTalker.m_screenX, s_curTalker.m_screenY, s_curTalker.m_flags);
							// For a frame rect of 100,50 to 140, the icon goes at x=120, y=50.
							s_playerIcon.SetPos((temp[2]+temp[0])/2, temp[1]);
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
    		int Bkg =GLLib.s_game_frameDT%2;
    		s_gameSprites[10].PaintAFrame(g, 14,Bkg, 720, 400, 0);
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
}
