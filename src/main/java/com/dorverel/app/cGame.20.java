package com.dorverel.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, IStates, IMenus,
		ILoading, ISprites, IGameCollisionsDefs, IGameDesign,
		 IActorParamDefs, IFontColor, IConst {
	
	public static final int[] MENU_MINI_GAME_DEF;
		
		public static ASprite[] s_gameSprites;
		
		public static ASprite s_font;
		
		public static int s_genericCounter;
		public static long s_genericTimer;

		public static int[] s_menuCurrent;
		public static boolean s_isSoundEnabled;
		static boolean s_isPhoneChooseGirl;

		public static boolean s_isShopActive;
		public static boolean s_isMissionActive;
		public static boolean s_cheatShowFPS;
		public static int s_stateCurrent;
		
		private static AlertDialog sdialog;

		 public static int s_curMinigameType;
		
		public static int[] s_MenuIngameOptions;
		 public static int s_MenuOptionToState;
		 static int s_Helppage;
		 static int s_Aboutpage;
		 public static boolean s_isSaveInHomeActive;

		 static void MENU_INGAME_OPTIONS_Update_Key_Event(int key)
			{
				switch(key)
				{
				case 5:
				case 11:
				{
					// the sound toggle uses different caption strings in the pause menu
					if(s_MenuOptionToState==13)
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
					if(s_MenuOptionToState==13)
					{
						SwitchState(13);
					}else
					{
						SwitchState(5);
					}
					
					break;
					
				}
			}

		 public static void 	game_handleMessage_STATE_MENU_HELP(int message) throws Exception 
			{
				
				if ( message == 0 )
				{
					
					
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchSsreen();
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
					if(s_MenuOptionToState == 13)
					{
						Softkeys_Init(-1,68,false);
					}else if(s_MenuOptionToState == 5)
					{
						Softkeys_Init(-1,2,false);
					}
				}
				
				if ( message == 3 )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchSsreen();
					cTouch.setVirtualKeysUpdateState( 
							false,false,false,false,false,false,false,false,false,false,false);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,false);
					
				// Help opened from state 13 keeps its resources and does not restart music on
				// exit. From any other state, help is unloaded and BGM 0 restarts.
				if(s_MenuOptionToState!=13)
				{
					Loading_UnLoadHelp();
					cSound.PlayBGM(0);
				}
					
		        }
				
				if ( message == 1 )
				{
					Help_Update_Key_Event(WasAnyKeyPressed());
					
				}
				
				if ( message == 2 )
				{
					
					if(s_MenuOptionToState==13)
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
			 if(s_MenuOptionToState == 13)
			 {
				// Page p uses string pair 2p-1 and 2p from the base. For page 1 from state 13 that
				// is strings 228 and 229, and for page 4 it is 234 and 235. Only states 13 and 5
				// draw text; any other state shows just the page counter.
				int i = page*2-1;
				 s_font.DrawString(g, GetString(i+227), 300, 146, 1);
				 s_font.DrawString(g, s_font.TextFitToFixedWidth(GetString(i+227+1), 480), 300
						 , 256,  3);
			 }else if(s_MenuOptionToState == 5)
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
					if(s_MenuOptionToState==13)
					{
						SwitchState(13);
					}else
					{
						SwitchState(5);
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
			
			 static Image s_imgCopyright;
			 static Image s_imgSplash ;

		 public static int s_menuSelection;
		 public static int s_menuTransition;
		 
		 public static boolean s_overlayIsActive;
		 public static boolean s_overlayEventOccured;
		
		 public static void 	game_handleMessage_STATE_MENU_MINIGAME(int message) throws Exception 
			{
				
				if ( message == 0 )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchSsreen();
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
				
				if ( message == 3 )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchSsreen();
					cTouch.setVirtualKeysUpdateState( 
							false,false,false,false,false,false,false,false,false,false,false);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,false);
				// The text pack is loaded only when leaving toward state 12.
				if(s_loadingNextState == 12)
				{
					Text_LoadTextFromPack("/F25.png", 1);
				}
					
		        }
				
				if ( message == 1 )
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
							 s_curMinigameType=0;
									 break;
						 case 84:
							 s_curMinigameType=1;
									 break;
						 case 85:
							 s_curMinigameType=2;
									 break;
						 case 86:
							 s_curMinigameType=3;
							 break;
						 case 87:
							 s_curMinigameType=4;
							 break;
						 case 88:
							 s_curMinigameType=5;
							 break;
						 case 89:
							 s_curMinigameType=6;
							 break;
						 case 90:
							 s_curMinigameType=7;
							 break;
						 default:
							 s_curMinigameType=-1;
						}
						// Any command outside 83 to 90 leaves the type at -1 and keeps the player
						// in this menu. Commands 83 to 90 map to types 0 to 7 and go through
						// loading state 10.
						if(s_curMinigameType!=-1)
						{
							SwitchState(10);
							s_loadingNextState = 12;
							s_isEnterMinigameFromMenu=true;
							s_loadingType = 7;
						}
					}
					
					
					}
					Menu_WindowUpdate(true);
				}
				
				if ( message == 2 )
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
		 public static GLLibPlayer s_PlayUp;
		 public static GLLibPlayer s_PlayDown;
		 public static int s_fpsFrameCount;
		 public static long s_fpsLastTime;
		 public static int s_fpsLastFPS;
		 
		 public static boolean s_refreshAll;
		 
		 public static void 	game_handleMessage_STATE_MENU_ABOUT(int message) throws Exception 
			{
				
				if ( message == 0 )
				{
					
					
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchSsreen();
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
					if(s_MenuOptionToState == 13)
					{
						Softkeys_Init(-1,68,false);
					}else if(s_MenuOptionToState == 5)
					{
						Softkeys_Init(-1,2,false);
					}
				}
				
				if ( message == 3 )
				{
					cTouch.freeVirtualKeys();
					cTouch.setShowTouchSsreen();
					cTouch.setVirtualKeysUpdateState( 
							false,false,false,false,false,false,false,false,false,false,false);
					cTouch.setVirtualKeysPaintState(
							false,false,false,false,false,false,false,false,false,false,false);
				// About resources are freed on exit unless About was opened from state 13.
				if(s_MenuOptionToState!=13)	
				{
					Loading_UnLoadAbout();
				}
					
		        }
				
				if ( message == 1 )
				{
					About_Update_Key_Event(WasAnyKeyPressed());
					
				}
				
				if ( message == 2 )
				{
					
				
					if(s_MenuOptionToState==13)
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
		
			 // Page 1 gives i = 1, so the body comes from string 156. A null string is drawn as
			 // empty rather than passed to the font.
			 int i = page*2-1;
			 
			 String text = JMIDlet.s_cMIDletInstance.getResources().getString(R.string.app_about);
				if(text == null)
				{
					text="";
				}
				 s_font.DrawString(g, text, 327, 137, 3);
				 
				text = GetString(i+154+1);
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
					s_Aboutpage+=0;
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
					SwitchState(5);
					
					break;
					
				 
				}
				s_Aboutpage+=1;
			}
		
			cGame(Object app, Object disp)
			{
				
				super(app,disp);
				StateMachine_Init();
				cTouch.freeVirtualKeys();
				cTouch.setHideTouchSsreen();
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
			public static int s_loadingNextState;
			
			static boolean s_isEnterMinigameFromMenu;
			
			public static int s_loadingType;
			
			@Override
			protected void Resume() {	
				// coming back to the game while playing opens the pause menu
				if(cGame.s_stateCurrent==11){
					// Leaving and returning during state 11 opens state 13 only when no tutor
					// lock, shop, mission, home save, girl choice or curtain is in progress.
					if(!TutorLock_IsLock(1)&&!cGame.s_isShopActive&&!cGame.s_isMissionActive&&!cGame.s_isSaveInHomeActive&&!s_isPhoneChooseGirl&&!curtain_isPlaying()){
						SwitchState(13);
					}
			
				}
				if(s_game_isPaused)
				{
					
					// The alert is shown only if more than 1000 ms have passed since the last
					// return tick and the alert is not suppressed. One dialog instance is built
					// and reused, and it is not shown twice.
					if((System.currentTimeMillis()-JMIDlet.s_ReturnTick)>1000&&!JMIDlet.hidePauseAlert){
						cSound.StopAll();
					if(sdialog==null)
						sdialog = new android.app.AlertDialog.Builder(JMIDlet.MIDletContext).create();
					if(!sdialog.isShowing()){
						sdialog.setTitle("\u63d0\u793a");
						sdialog.setMessage("\u6309\u786e\u5b9a\u952e\u8fd4\u56de\u6e38\u620f");
						sdialog.setButton("\u786e\u5b9a", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming records the return tick, which holds off the next
								// alert for 1000 ms. Music resumes only when sound is on and the
								// state is 4, 5, 6 or 11.
								JMIDlet.s_ReturnTick = System.currentTimeMillis();
								 
					          if(cGame.s_isSoundEnabled && (cGame.s_stateCurrent==4 || cGame.s_stateCurrent == 6
											|| cGame.s_stateCurrent == 5|| cGame.s_stateCurrent == 11)){
					        	cSound.PlayBGM(0);
							}
					       
							}
						});
					
						sdialog.show();
						
					} 
					
               
					}else{
						// Suppressing the alert lasts for one resume only. Music is restarted
						// directly under the same sound and state conditions.
						if(JMIDlet.hidePauseAlert)
							JMIDlet.hidePauseAlert = false;
						if(cGame.s_isSoundEnabled && (cGame.s_stateCurrent==4 || cGame.s_stateCurrent == 6
								|| cGame.s_stateCurrent == 5|| cGame.s_stateCurrent == 11)){
						 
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
			public void DrawUpVirturalPad()
			{
				  Draw_TriggerTip();
			} 
}
