package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class cGame
extends GLLib
implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst

{
	//actors
	public static cActorMC		s_playerMC;

	
	//game
	//game - sprites
	public static ASprite s_font 				= null;
	public static ASprite[] 	s_gameSprites  		= null;

	//state
	public static int s_stateFrameCounter;
	public static int s_stateNext;
	public static int s_loadingNextState;
	public static int s_loadingType;

	//hud
	static int s_TipOffset;
	static int s_TipOffsetMax;
	static int s_HudLXOffset;
	static int s_HudLYOffset;
	static int s_HudRXOffset;
	static int s_HudRYOffset;
	static int s_HudLWOffsetMax;
	static int s_HudLHOffsetMax;
	static int s_HudRWOffsetMax;
	static int s_HudRHOffsetMax;
	static int s_HudOffSpeed;
	static boolean s_HudOff;

	
	
	public static void Hud_Paint( )
	{
		ASprite sprite;
		
		sprite = s_gameSprites[ 9 ];
		sprite.PaintAFrame( g, 3, 0, s_HudLXOffset, -s_HudLYOffset, 0 );

		int curFrame = 0 + TaskManager.s_curWeather;
		int frameNum = sprite.GetAFrames( curFrame );	
		
		// The weather animation steps one frame every 5 state frames and wraps over its frame
		// count.
		sprite.PaintAFrame( g, curFrame, (s_stateFrameCounter/5)%frameNum, 835, -s_HudRYOffset-5, 0 );
		sprite.PaintAFrame( g, 29, 0, 1, 115, 0 );
		
		//hp
		final int HP_BAR_LEN = 202;
		// Bar width scales the 0-100 value to 202 px, e.g. 50 gives 101 px.
		int hp_wid = s_playerMC.getAttrib( 0 ) * HP_BAR_LEN / 100;
		
		if( hp_wid > 1 )
		{
			// The clip cuts the full-length gradient to the current width, so the colours keep
			// their place instead of squeezing. The top is held at 0 while the HUD slides up.
			SetClip( 
					202 + s_HudLXOffset, 
					(70 - s_HudLYOffset) < 0 ? 0 : (70 - s_HudLYOffset), 
							hp_wid, 14 );
			DrawGradientRect( 
					202 + s_HudLXOffset, //x
					70 - s_HudLYOffset, //y
					HP_BAR_LEN, 14, //len & height
					0xff0000, 0xffff00, 8 ); //color
			// Restores the full 800x480 clip for later drawing.
			SetClip( 0, 0, 800, 480 );
		}
		
		Hud_DrawNum( s_playerMC.getAttrib( 0 )  + "/100", 200, 71 );
		
		s_font.SetCurrentPalette( 0 );
		int strlen = s_playerMC.getAttrib( 4 );
		// The value is held in hundredths and split by 100, e.g. 1234 gives 12 and 34.
		int int_n = strlen/100;
		int float_n = strlen%100;
		s_font.DrawString( g, int_n +"."+float_n+GetString( 364 ), s_HudRXOffset - 56 + 190, 15 - s_HudRYOffset, 17 );
		
		text_DrawScrollingText( 0, GetString( TaskManager.s_curWhere+30 ), s_HudLXOffset + 170, 180, 15-s_HudRYOffset );
		
		sprite.PaintAFrame( g, 4, TaskManager.s_curMon ,630,   5-s_HudLYOffset ,0);
		
		if( s_HudOff )
		{
			ScreenDark();
		}

	}
	
	
	public static void Hud_DrawNum( String strNum, int x, int y )
	{
		if( strNum == null )
		{
			return;
		}
		ASprite spr = s_gameSprites[ 9 ];
		int strLen = strNum.length();
		
		// Centres the text on x at 7 px per character; only digits and '/' advance the offset.
		int off = x - strLen*7/2;
		for( int i = 0; i < strLen; ++i )
		{
			char c = strNum.charAt( i );

			if( c >= '0' && c <= '9' )
			{
				off += 7;
			}
			else if( c == '/' )
			{
				off += 7;
			}
		}
	}
	
	public static void Hud_Off_Enter()
	{
		ASprite spr = s_gameSprites[ 9 ];
		s_HudLWOffsetMax = spr.GetFrameWidth( spr.GetAnimFrame( 3, 0 ) );
		System.out.println("s_HudLWOffsetMax:"+s_HudLWOffsetMax);
		s_HudLHOffsetMax = spr.GetFrameHeight( spr.GetAnimFrame( 3, 0 ) );
	
		s_HudRWOffsetMax = spr.GetFrameWidth( spr.GetAnimFrame( 0, 0 ) );
		s_HudRHOffsetMax = spr.GetFrameHeight( spr.GetAnimFrame( 0, 0 ) );
	
		// Centres the left and right HUD pieces together on the 800 px screen; the right piece
		// sits 415 px right of the left one.
		s_HudLXOffset = (800-s_HudLWOffsetMax-s_HudRWOffsetMax)>>1;
		s_HudRXOffset =415+ s_HudLXOffset;
		
		s_TipOffsetMax = 800;
	}
	
	public static void Hud_Off_Update()
	{
		if( s_HudOff )
		{
			if( s_HudLYOffset < s_HudLHOffsetMax )
			{
				s_HudLYOffset += s_HudOffSpeed;
			}
			if( s_HudRYOffset < s_HudRHOffsetMax )
			{
				s_HudRYOffset += s_HudOffSpeed;
			}

			if( s_TipOffset < s_TipOffsetMax  )
			{
				// The tip moves at twice the HUD speed.
				s_TipOffset += s_HudOffSpeed*2;
			}
		}
		else
		{
			if( s_HudLYOffset > 0 )
			{
				s_HudLYOffset -= s_HudOffSpeed;
			}
			if( s_HudRYOffset > 0 )
			{
				s_HudRYOffset -= s_HudOffSpeed;
			}

			if( s_TipOffset > 0 )
			{
				s_TipOffset -= s_HudOffSpeed*2;
			}
			
			// Moving down can step past 0, so the offsets are clamped. They therefore never stay
			// negative, which interface_isMoving relies on.
			if( s_HudLYOffset < 0 )
			{
				s_HudLYOffset = 0;
			}
			if( s_HudRYOffset < 0 )
			{
				s_HudRYOffset = 0;
			}

			if( s_TipOffset < 0 )
			{
				s_TipOffset = 0;
			}
		}
	}
	

	public static boolean interface_isMoving()
	{
		
		// Non-zero whenever any HUD piece or the tip is away from its rest position, including
		// while fully hidden.
		return  s_HudLYOffset+s_HudRYOffset+s_TipOffset != 0;
	}


	
	// msg: 0 enter, 1 update, 2 paint, 3 exit
	public static void game_handleMessage_STATE_SPLASH( int msg ) throws Exception
	{
		if( msg == 0 )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setHideTouchSsreen( );
			cTouch.setVirtualKeysUpdateState( 
					false, true, false, 
					false, false, false, 
					false, false, false ,
					 false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false);
					cTouch.setVirtualSelect( 0, 0, 800, 480 );
					
			Softkeys_Init( -1, -1, false);
			
			s_OptionsSelected = 0;
			
			cSound.PlayBGM( 0 );
		}
		
		if( msg == 3 )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setHideTouchSsreen(  );
			cTouch.setVirtualKeysUpdateState( 
					false, false, false, 
					false, false, false, 
					false, false, false ,
					 false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false);
			s_imgSplash = null;
			s_imgTouchScreen = null;
		}
		
		if( msg == 1 )
		{
			if( WasKeyPressed( 5 ) 
					|| WasKeyPressed( 11 ) 
					|| WasKeyPressed( 18 ))
			{
				SwitchState( 5 );
			}
		}
		
		if( msg == 2 )
		{
			// Stops drawing the splash once a switch to state 5 has been requested.
			if( s_stateNext != 5)
			{
				DrawSplashBG( g, false );
				
				if( s_imgTouchScreen == null )
					s_imgTouchScreen =  Image.createImage( "/touch.png" );
				// The prompt shows for 5 frames out of every 10.
				if( (s_stateFrameCounter%10) < 5 )
					g.drawImage( s_imgTouchScreen, 400, 460, 33 );
			}
		}

	}
	
	public static void game_handleMessage_STATE_PROLOGUE( int msg ) throws Exception
	{
		if( msg == 0 )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setShowTouchSsreen();
			cTouch.setVirtualKeysUpdateState( 
					false, true, false, 
					false, false, false, 
					false, false, false ,
					false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false );
					cTouch.setVirtualSelect( 0, 0, 800, 480 );

			
			s_proTime = 0;
			s_proIndex = 91;
			Prologue_ChangeType();
			Prologue_ChangeCG(); 
			
			Softkeys_Init( -1, -1, false);
		}
		if( msg == 3 )
		{
			cTouch.freeVirtualKeys( );
			cTouch.setShowTouchSsreen( );
			cTouch.setVirtualKeysUpdateState( 
					false, false, false, 
					false, false, false, 
					false, false, false ,
					false, false );
			cTouch.setVirtualKeysPaintState( 
					false, false, false, 
					false, false, false, 
					false, false, false , false, false);
			
			s_imgPrologue = null;
			s_playerPrologue = null;
		}
		if( msg == 1 )
		{
			Prologue_Update();
		}
		
		if( msg == 2 )
		{
			Prologue_Paint();

			s_font.SetCurrentPalette( 6 );
			// The prompt blinks on bit 512 of the clock, about every half second, and only on
			// pages that wait for a key.
			if((System.currentTimeMillis()& 512) != 0 && s_proType== 4){
				s_font.DrawString( g,GetString(80), 400, 470, 3 );
			}

		}
		
		// Both exit blocks run. This one frees the sprites that Prologue_ChangeCG loads for pages
		// 114-117, and the mosaic.
		if( msg == 3 )
		{
			s_gameSprites[14] = null;
			s_gameSprites[16] = null;
			s_gameSprites[18] = null;
			s_gameSprites[19] = null;
			
			s_imgPrologue = null;
			s_playerPrologue = null;
			Mosaic_Destroy();

		}
	}
	
	// prologue types: 1 text, 2 text with image, 3 fade out, 4 page waiting for a key
	public static void Prologue_Update()
	{

		switch( s_proType )
		{
		case 2:
		{
			// Advances when the time is up and either no effect is used or the mosaic has
			// finished.
			if( (Mosaic_IsOver() || s_proEffectType == 0) && s_proTime >= s_proTotalTime )
			{
				s_proIndex++;
				s_proTime = 0;
				Prologue_ChangeType();
				try
				{
					Prologue_ChangeCG();
				}
				catch(IOException ex)
				{
					// A failed image load is swallowed; the page still advances with no picture.
					ex.toString();
				}
			}
			break;
		}
		case 4:
		{
			// Only keys 5 and 11 turn a waiting page.
			if(((WasAnyKeyPressed() == 5)
					||(WasAnyKeyPressed() == 11)
					))
			{
				s_proIndex++;
				s_proTime = 0;
				Prologue_ChangeType();
				try
				{
					Prologue_ChangeCG();
				}
				catch (Exception e) 
				{
					e.toString(  );
				}
				if(  s_proIndex == 93 )
				{
					Softkeys_Init( -1, 5, false);
				}
				// Clears the key state so the same press does not also turn the next page.
				ResetKey( );
			}
			break;
		}
		default:
		{
			if( s_proTime >= s_proTotalTime )
			{
				s_proIndex++;
				s_proTime = 0;
				Prologue_ChangeType();
				try
				{
					Prologue_ChangeCG();
				}
				catch(IOException ex)
				{
					ex.toString();					
				}
			}
			break;
		}
		}
		// Past the last page, go to loading state 10, which then leads to state 11.
		if( s_proIndex >= 119 && s_proType != 4)
		{
			SwitchState( 10 );
			
			s_loadingNextState = 11;
			s_loadingType =  4;
			TaskManager.s_curWhere =15;
		}
		
		Prologue_UpdateCG();
		
		// Runs after any page change, so a new page starts with one frame's time already counted.
		s_proTime += s_game_frameDT;
	}
	
	static	Image s_imgPrologue;
	static GLLibPlayer s_playerPrologue;
	
	static int s_proTime;
	static int s_proTotalTime;
	static int s_proIndex;
	static int s_proTextX;
	static int s_proTextY;
	static int s_proTextAnchor;
	static int s_proCGX;
	static int s_proCGY;
	static int s_proCGImageW;
	static int s_proCGImageH;
	static int s_proType;
	static int s_proEffectType;
	public static int s_OptionsSelected;

	static int s_mosaicImageW;
	
	static Image s_imgSplash,s_imgTouchScreen;
	static void Prologue_Paint()
	{
		if( s_proIndex < 119)
		{
			SetColor( 0 );
			FillRect( 0, 0, 800, 480  );
	
		
			String str = Text_GetString( s_proIndex );
			int text_w = 0, text_h = 0;
			int fadeAlpha = 0;
			
			if( str != null && str.length() > 0 )
			{
				str = s_font.TextFitToFixedWidth( str, 700 );
				s_font.UpdateStringSize( str );
				text_w = ASprite._text_w;
				text_h = ASprite._text_h;
				
				// Fade window is one eighth of the page time, e.g. 4500 ms gives 562 ms: alpha
				// falls 255 to 0 over the first 562 ms and rises 0 to 255 over the last 562 ms.
				int fadeTime = s_proTotalTime / 8;
				
				if( s_proTime < fadeTime )
				{
					fadeAlpha = (fadeTime - s_proTime )*255 / fadeTime;
				}
				else if( s_proTime > s_proTotalTime - fadeTime )
				{
					fadeAlpha = (s_proTime - (s_proTotalTime - fadeTime) )*255 / fadeTime;
					
					if( fadeAlpha > 255 )
						fadeAlpha = 255;
				}
				else 
					fadeAlpha = 0;
			}
			
			switch( s_proType )
			{
			case 1:
			{
				//fade also text
				s_font.SetCurrentPalette( 6 );
				s_font.DrawPage( g, str, s_proTextX, s_proTextY, s_proTextAnchor );
				// Alpha goes into the top byte over black, so the overlay darkens the text band in
				// and out.
				AlphaRect_SetColor( fadeAlpha << 24 );
				AlphaRect_Draw( g, 0, s_proTextY, 800, text_h );
				break;
			}
			case 2:
			{
				//image
				Prologue_PaintCG();
				
				//text bar
				if( str != null )
				{
					s_font.SetCurrentPalette( 6 );
					s_font.DrawPage( g, str, s_proTextX, s_proTextY, s_proTextAnchor );
					AlphaRect_SetColor( fadeAlpha << 24 );
					//fade effect
					if( Prologue_IsFillScreen() )
					{
						AlphaRect_Draw( g, 0, 0, 800, 480 );
					}
					else 
					{
						int heit = 72;
						AlphaRect_Draw( g, 0, 480 - heit, 800, heit );
					}
				}
				break;
			}
				case 3:
				{
					// White overlay fading from opaque to clear over the whole page, e.g. total
					// 4000 and time 1000 give alpha 191.
					AlphaRect_SetColor( (s_proTotalTime-s_proTime)*255/s_proTotalTime<<24 | 0xffffff );
					AlphaRect_Draw( g, 0, 0, 800, 480 );
					break;
				}
				case 4:
				{
					// Waiting pages draw their text at full strength with no fade overlay.
					str = Text_GetString( s_proIndex );
								str = s_font.TextFitToFixedWidth( str, 700 );
					DrawImage( s_imgPrologue, 400, 240, 3 );
					s_font.SetCurrentPalette( 0 );
					s_font.DrawPage( g, str, s_proTextX, s_proTextY, s_proTextAnchor);
					break;
				}
			}
		}
	}

	static boolean Prologue_IsFillScreen()
	{
		boolean isFillScreen = false;
		
		// Pages that share one picture (94-95 on pro_01, 97-98 on pro_03, 99-105 on pro_04) fade
		// full screen only on the first page's fade-in and the last page's fade-out; in between
		// only the bottom text bar fades, so the picture stays visible across the page change.
		switch( s_proIndex )
		{
		case 100:
		case 101:
		case 102:
		case 103:
		case 104:
		{
			isFillScreen = false;
			break;
		}
		case 95:
		case 98:
		case 105:
		{
			if( s_proTime >=  s_proTotalTime/8 )
				isFillScreen = true;
			break;
		}
		case 94:
		case 97:
		case 99:
		{
			if( s_proTime <= s_proTotalTime -  s_proTotalTime/8 )
				isFillScreen = true;
			break;
		}
			
			default:
		{
			isFillScreen = true;
			break;
		}
		}
		
		return isFillScreen;
	}

	static void Prologue_ChangeType()
	{
		// Indexes not listed keep the previous page's settings. Page 106 keeps the last effect
		// type.
		switch( s_proIndex )
		{
		case 91:
		case 92:
		{
			s_proType = (4);
			s_proTextY = (240) - (48);
			s_proTextX = (400);
			s_proTextAnchor = (17);
			s_proCGY = (240);
			s_proTotalTime = (3000);
			break;
		}
		case 93:
		{
			s_proType = (1);
			s_proTextX = (400);
			s_proTextY = (240);
			s_proTextAnchor = (17);
			s_proCGY = 0;
			s_proTotalTime = (2500) + 500;
			break;
		}
		case 112:
		case 113:
		{
			s_proType = (1);
			s_proTextX = (400);
			s_proTextY = (240);
			s_proTextAnchor = (17);
			s_proCGY = (240);
			s_proTotalTime = (2500) + 500;
			break;
		}
		case 94:
		case 95:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 15);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 96:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480  - 20);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 97:
		case 98:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480  - 20);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 99:
		case 100:
		case 101:
		case 102:
		case 103:
		case 104:
		case 105:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 15);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 106:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 15);
			s_proTextAnchor = (33);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			break;
		}
		case 107:
		case 108:
		case 109:
		case 110:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (5);
			s_proTextAnchor = (17);
			s_proCGY = 0;
			s_proTotalTime = (4000) + 500;
			s_proEffectType = (0);
			break;
		}
		case 111:
		{
			s_proType = (3);
			s_proTextY = (0);
			s_proCGY = (240);
			s_proTotalTime = (3000) + 1000;
			break;
		}
		case 114:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 60);
			s_proTextAnchor = (17);
			s_proCGX = (5);
			s_proCGY = (360);
			s_proTotalTime = (3000) + 1500;
			s_proEffectType = (0);
			break;
		}
		case 115:
		case 116:
		case 117:
		{
			s_proType = (2);
			s_proTextX = (400);
			s_proTextY = (480 - 60);
			s_proTextAnchor = (17);
			s_proCGX = (445);
			s_proCGY = (360);
			s_proTotalTime = (3000) + 1500;
			s_proEffectType = (0);
			break;
		}
		case 118:
		{
			s_proType = (3);
			s_proTextY = (0);
			s_proCGY = (240);
			s_proTotalTime = (3000) + 1000;
			break;
		}
		}
	}
	
	static void Prologue_ChangeCG() throws IOException
	{
		int spriteAnim = -1;
		ASprite spr = null;
		Image img = null;
		
		// Cleared first so a page with no picture of its own draws none.
		s_playerPrologue = null;
		s_imgPrologue = null;
		
		
		
		switch( s_proIndex )
		{
		case 92:
		case 91:
			img = Image.createImage("note.png");
			s_imgPrologue = img;
			break;
		case 95:
		case 94:
			img = Image.createImage("pro_01.png");
			s_imgPrologue = img;
			break;
		case 96:
			img = Image.createImage("pro_02.png");
			s_imgPrologue = img;
			break;

		case 98:
		case 97:
			img = Image.createImage("pro_03.png");
			s_imgPrologue = img;
			break;
		case 105:
		case 104:
		case 103:
		case 102:
		case 101:
		case 100:
		case 99:
			img = Image.createImage("pro_04.png");
			s_imgPrologue = img;
			break;	
		case 106:
		
			img = Image.createImage("pro_05.png");
			s_imgPrologue = img;
			break;
			
		case 107:
			img = Image.createImage("CG_hmm.png");
			s_imgPrologue = img;
			break;
		case 108:
			img = Image.createImage("CG_Lucy.png");
			s_imgPrologue = img;
			break;
		case 109:
		    img = Image.createImage("CG_Kate.png");
			s_imgPrologue = img;
			break;
		case 110:
			img = Image.createImage("CG_MissGao.png");
			s_imgPrologue = img;
			break;
		case  114:
			Pack_Open( "/F11.png" );
			s_gameSprites[14] = LoadSprite( 0, 1, true, true, false,14 );
			Pack_Close();
			spr = s_gameSprites[14];
			spriteAnim = 9;
			break;
			
		// The sprites for pages 114-117 come one at a time from the same pack, and each frees the
		// one before.
		case  115:
			s_gameSprites[14] = null;
			Pack_Open( "/F11.png" );
			s_gameSprites[16] = LoadSprite( 2, 1, true, true, false,16 );
			Pack_Close();
			spr = s_gameSprites[16];
			spriteAnim = 9;
			break;
			
		case  116:
			s_gameSprites[16] = null;
			Pack_Open( "/F11.png" );
			s_gameSprites[18] = LoadSprite( 4, 1, true, true, false,18 );
			Pack_Close();
			spr = s_gameSprites[18];
			spriteAnim =  9;
			break;
			
		case  117:
			s_gameSprites[18] = null;
			Pack_Open( "/F11.png" );
			s_gameSprites[19] = LoadSprite( 5, 1, true, true, false,19 );
			Pack_Close();
			spr = s_gameSprites[19];
			spriteAnim =  9;
			break;
			
		default:
			spriteAnim = -1;
			img = null;
			break;
		}
		

		if( s_imgPrologue != null )
		{
			s_proCGImageW = s_imgPrologue.getWidth();
			s_proCGImageH = s_imgPrologue.getHeight();
		}
		else if( img != null )
		{
			Mosaic_Init( img, 20 ,true);
		}
		else if( spriteAnim >= 0 )
		{
			s_playerPrologue = new GLLibPlayer( spr, 0, 0 );
			s_playerPrologue.SetAnim( spriteAnim );
			int [] frameRect = new int[4];
			// Uses the first frame's bounds as the picture size.
			spr.GetAFrameRect( frameRect, spriteAnim, 0, 0,0, 0 );
			int x1 = frameRect[0];
			int y1 = frameRect[1];
			int x2 = frameRect[2];
			int y2 = frameRect[3];
			int w = x2-x1;
			int h = y2-y1;
			s_proCGImageW = w;
			s_proCGImageH = h;
		}
	}
	
	// effect types: 0 none, 1 mosaic
	static void Prologue_UpdateCG()
	{
		// Only picture pages (type 2) animate.
		if( s_proType == 2 )
		{
			switch( s_proEffectType )
			{
			case 0:
			{
				if( s_playerPrologue != null )
					s_playerPrologue.Update( s_game_frameDT );
				break;
			}
			case 1:
			{
				Mosaic_Update();
				break;
			}
			}
		}
	}
	
	static void Prologue_PaintCG()
	{
		int x = 0, y = 0;
		
		x = 400;
		y = (int)s_proCGY;
		
		switch( s_proEffectType )
		{
		case 0:
		{
			if( s_playerPrologue != null )
			{
				// The sprite is placed at s_proCGX and s_proCGY, while a plain image is always
				// centred on the screen.
				s_playerPrologue.SetPos(s_proCGX, (int)y );
				s_playerPrologue.Render();
			}
			else if( s_imgPrologue != null )
			{
				DrawImage( s_imgPrologue, x, 240, 3 );
			}
			break;
		}
		case 1:
		{
			Mosaic_Paint( x - s_mosaicImageW/2, y );
			break;
		}
		}
	}
	

}
