package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst
{
	public static ASprite[] s_gameSprites;
	public static cActorMC s_playerMC;
	public static ASprite s_font;
	public static int	s_subState;
	public static int	s_stateFrameCounter;

//for minigames	
	public	static boolean			s_overlayIsActive;
	static boolean s_isEnterMinigameFromMenu;
	static GLLibPlayer s_playerMinigameEffect;
	public static int s_flingPDDistance;
	public static int s_curMinigameType;
	private static int s_curValueLeft;
	private static int s_curAIValueLeft;
	public static int	s_minigameAimX;
	public static int	s_minigameAimY;
	public static int s_curBallonBreakID;
	public	static int		s_curShootTimeLeft;
	public static GLLibPlayer s_playerShootAim;
	public static int		s_curBallonLeft;
	public static int[]	s_ballonXs;
	public static int[]	s_ballonYs;
	public static int[]	s_ballonTypes;
	public static GLLibPlayer s_ballonBreakPlayer;
	public static int s_curSlingShotTimeLeft;
	
	static int s_slintState;
	
	static int s_curAimX, s_curAimY;
	// pressed x, pressed y, dragged x, dragged y
	static int[] s_slingShootPointerData;
	static GLLibPlayer s_playerBottle;
	static GLLibPlayer s_playerAim;
	static int s_slingShootPower;
	static boolean s_aimMoveRight;
	static boolean s_isMinigameWin;
	
	static final int[] MON_DOUBLE_BONUS_MINIGAMES;
	public static void updateIcecream() {
		switch (s_subState) {
			case 0:
				updateMinigameStart();
				break;
			case 1: {
				updatePress();
				int softKey = WasAnyKeyPressed();
				System.out.println("s_flingPDDistance:" + s_flingPDDistance);
				if ( (softKey == 11 || softKey == 5 || s_flingPDDistance >= 100)) {
					s_curValueLeft--;
				}
				// The opponent loses one point on 5 of every 20 frames.
				if ( s_game_currentFrameNB % 20 < 5 ) {
					s_curAIValueLeft--;
				}
				// The AI check comes first, so if both reach zero on the same frame the player's
				// win overrides it.
				if ( s_curAIValueLeft <= 0 ) {
					s_isMinigameWin = false;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 2 );
					cSound.PlaySfx(4);
				}
				if ( s_curValueLeft <= 0 ) {
					s_isMinigameWin = true;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 1 );
					cSound.PlaySfx(3);
				}
				break;
			}
			case 2:
				s_playerMinigameEffect.Update(s_game_frameDT);
				// The result screen stays until key 6 is pressed, and only then is the minigame
				// exited.
				if( WasKeyPressed( 6 ) )
				{
					exitMinigame();
				}
				break;
		}
	}

	public static void paintIcecream() {
		{
			ASprite spr = cGame.s_gameSprites[36];
			switch (s_subState) {
				case 0:
					paintMinigameStart();
					break;
				case 1: {
					int maxScrollPos = spr.GetAFrames( 0 ) - 1;
					// Counters running down from 100 map onto the scroll frames: at 100 left the
					// first frame, at 0 the last. With 11 frames and 40 left: 60 * 10 / 100 =
					// frame 6.
					int curAIPos = (100 - s_curAIValueLeft) * maxScrollPos / 100;
					int curPlayerPos = (100 - s_curValueLeft) * maxScrollPos / 100;
					int iceCreamXPlayer = 300;
					int iceCreamXAI = 520;
					int iceCreamY = 240;
					s_font.SetCurrentPalette( 0 );
					s_font.DrawString( GLLib.g, Text_GetString( 0 ), iceCreamXPlayer, 120 , Graphics.TOP | Graphics.HCENTER);
					spr.PaintAFrame( GLLib.g, 0, curPlayerPos, iceCreamXPlayer, iceCreamY, 0 );
					spr.PaintAFrame( GLLib.g, 0, curAIPos, iceCreamXAI, iceCreamY, 0 );
					GLLib.SetColor( 0x603030 );
					GLLib.DrawLine( 400, 133, 400, 344 );
					paintPress();
					FlingPaintDragDistance(GLLib.g, 100);
					break;
				}
				case 2:
					GLLib.SetClip( 0, 0, 800, 480 );
					s_playerMinigameEffect.Render();
					// Bit 512 of the clock flips every 512 ms, making the prompt blink.
					if ( (System.currentTimeMillis() & 512) != 0 )
					{
						if( !s_overlayIsActive )
						{
							s_font.SetCurrentPalette( 0 );
							s_font.DrawString( GLLib.g, Text_GetString( 187 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					break;
			}
		}
	}
	public static void initShoot() {
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchSsreen();
		cTouch.setVirtualKeysUpdateState(false, true,
				false, false , false, false, false, false, false, false, true);
		cTouch.setVirtualKeysPaintState(false, true, false,
				false, false, false, false, false, false, false, true);
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();
		
		s_minigameAimX = 400;
		s_minigameAimY = 240;
		s_curBallonLeft = 18;
		s_ballonXs = new int[ s_curBallonLeft ];
		s_ballonYs = new int[ s_curBallonLeft ];
		s_ballonTypes = new int[ s_curBallonLeft ];
		s_playerShootAim = new GLLibPlayer( cGame.s_gameSprites[39], 400,  240 );
		s_playerShootAim.SetAnim( 2 );
		s_ballonBreakPlayer = null;
		int row = 6;
		for( int i = 0; i < s_ballonTypes.length; i++ )
		{
			// Balloons sit in a grid of 6 per row, so 18 balloons make 3 rows: column spacing 64
			// px from x 208, row spacing 88 px from y 130, each nudged by a random offset. For
			// example, i = 7 is column 1, row 1: x = 272 + rand, y = 218 + rand.
			s_ballonXs[i] = (i%row) * (64) + 208 + Math_Rand( 0, 17 );
			s_ballonYs[i] = (i/row) * (88)  + 130 + Math_Rand( 0, 34 );
			//因为类型从1起始，稍微处理下
			s_ballonTypes[i] = Math_Rand( 1, 3);
		}
		s_curShootTimeLeft = 40000;
		for (int i = 112; i <= 114; i++) {
			OverlayMessageQueue_Push( i );
		}
		OverlayMessageQueue_UnBlock();
		s_shootShooted = false;
	}
	//for shoot minigame
	static boolean s_shootShooted;
	public static void exitShoot() {
		s_ballonXs = null;
		s_ballonYs = null;
		s_ballonTypes = null;
		s_playerShootAim = null;
		s_ballonBreakPlayer = null;
		// The reward is given only for a win that was not started from the menu; it is doubled
		// when this minigame is the one listed for the current s_curMon and isOneGirlTaskAllFinish
		// holds.
		if( s_isMinigameWin && ( !s_isEnterMinigameFromMenu ) )
		{
			int bonus = Math_Rand(1, 4 );
			// MON_DOUBLE_BONUS_MINIGAMES needs one entry for each value of TaskManager.s_curMon.
			boolean doubleBonus = ( cGame.MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType ) && TaskManager.isOneGirlTaskAllFinish();
			if ( doubleBonus ) {
				bonus <<= 1;
			}
			cGame.s_playerMC.addAttrib( 1, bonus, true );
		}
	}
	public static void ShootPointerPressed(int x, int y) {
	}

	public static void updateShoot() {
		switch (s_subState) {
			case 0:
				updateMinigameStart();
				break;
			case 1: {
				// aim is steered by tilting the device
				if (cTouch.m_sensorAZ > 0)
				{
					if (cTouch.m_sensorAX > 1)
					{
						s_minigameAimY += 7;
					}
					else if (cTouch.m_sensorAX < -1)
					{
						s_minigameAimY -= 7;
					}
					if (cTouch.m_sensorAY < -1)
					{
						s_minigameAimX -= 7;
					}
					else if (cTouch.m_sensorAY > 1)
					{
						s_minigameAimX += 7;
					}
				}
				// Keep the aim on screen horizontally and within the balloon rows vertically
				// (130-350).
				if ( s_minigameAimX < 0 )
				{
					s_minigameAimX = 0;
				}
				if ( s_minigameAimX > 800 )
				{
					s_minigameAimX = 800;
				}
				if( s_minigameAimY < 130 )
				{
					s_minigameAimY = 130;
				}
				if( s_minigameAimY > 350 )
				{
					s_minigameAimY = 350;
				}
				boolean firePressed = ( GLLib.WasKeyPressed( 11 ) || GLLib.WasKeyPressed( 5 ) || cTouch.s_isPress );
				if( firePressed )
				{
					cSound.PlaySfx(8);
					for( int i = 0; i < s_ballonTypes.length; i++ )
					{
						if( ( s_ballonTypes[i] >= 1 && s_ballonTypes[i] <= 2 ) )
						{
							// The hit box is 48 x 72 px, inclusive on both edges, from the
							// balloon's top-left.
							if( s_minigameAimX >= s_ballonXs[i] && s_minigameAimX <= s_ballonXs[i]+ 47 && 
								s_minigameAimY >= s_ballonYs[i] && s_minigameAimY <= s_ballonYs[i] + 71)
							{
								s_curBallonBreakID = i;
								// The balloon type encodes its state: 1-2 are intact, +2 gives 3-4
								// while the break animation plays, and 3-4 are neither hit-tested
								// nor painted.
								s_ballonTypes[i] += 2;
								s_ballonBreakPlayer = new GLLibPlayer(s_gameSprites[39],s_ballonXs[i],s_ballonYs[i]);
								// Break anim is 5 or 6 (by colour) plus 0 or 4 at random. Type 2
								// becomes 4, so the anim is 6 or 10.
								s_ballonBreakPlayer.SetAnim(5+(s_ballonTypes[i]-3)+Math_Rand( 0, 2 )*4, 1);
								s_curBallonLeft--;
								// Only one balloon breaks per press, even where hit boxes overlap.
								break;
							}
						}
					}
				}
				s_playerShootAim.Update( s_game_frameDT );
				if( s_ballonBreakPlayer != null )
				{
					s_ballonBreakPlayer.Update(s_game_frameDT);
					if( s_ballonBreakPlayer.IsAnimOver() )
					{
						// On animation end the balloon moves to its popped range: anims 5-6 add 2
						// (giving 5-6), anims 9-10 add 6 (giving 9-10). For example, type 4 with
						// anim 10 gives 4 + 2 + 4 = 10. paintShoot must keep the same ranges.
						s_ballonTypes[s_curBallonBreakID] += 2 + ((s_ballonBreakPlayer.GetAnim()-5)/4)*4;
						s_ballonBreakPlayer = null;
					}
				}
				s_curShootTimeLeft -= s_game_frameDT;
				// The balloon count is checked before time, so clearing the last balloon on the
				// frame the time runs out still wins.
				if( s_curBallonLeft <= 0 )
				{
					s_isMinigameWin = true;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 1 );
					cSound.PlaySfx(3);
				}
				else if( s_curShootTimeLeft <= 0 )
				{
					s_isMinigameWin = false;
					s_subState = 2;
					s_playerMinigameEffect.SetAnim( 2 );
					cSound.PlaySfx(4);
				}
				break;
			}
			case 2:
				s_playerMinigameEffect.Update(s_game_frameDT);
				if( WasKeyPressed( 6 ) )
				{
					exitMinigame();
				}
				break;
		}
	}
	
	public static void paintShoot() {
		{
			ASprite spr = s_gameSprites[39];
			switch (s_subState) 
			{
				case 0:
					paintMinigameStart();
					break;
				case 1:
				{
					
					for( int i = 0; i < s_ballonTypes.length; i++ )
					{
						if( ( s_ballonTypes[i] >= 1 && s_ballonTypes[i] <= 2 ) )
						{
							// Intact types 1-2 use frames 3-4, types 5-6 use frames 7-8, and types
							// 9-10 use frames 11-12; types 3-4 are drawn by the break player
							// instead.
							spr.PaintAFrame(g,s_ballonTypes[i]+3-1, 0, s_ballonXs[i],s_ballonYs[i], 0 );
						}
						else if( ( s_ballonTypes[i] >= 5 && s_ballonTypes[i] <= 6 ) )
						{
							spr.PaintAFrame(g,s_ballonTypes[i]+7-5, 0, s_ballonXs[i],s_ballonYs[i], 0 );
						}
						else if( ( s_ballonTypes[i] >= 9 && s_ballonTypes[i] <= 10 ) )
						{
							spr.PaintAFrame(g,s_ballonTypes[i]+11-9, 0, s_ballonXs[i],s_ballonYs[i], 0 );
						}
					}
					if( s_ballonBreakPlayer != null )
					{
						s_ballonBreakPlayer.Render();
					}
					int aim_X_POS = s_minigameAimX ;
					int aim_Y_POS = s_minigameAimY;
					s_playerShootAim.SetPos( aim_X_POS, aim_Y_POS );
					s_playerShootAim.Render();
					spr.PaintAFrame(g, 1, 0, aim_X_POS , 350, 0);
					GLLib.SetClip( 0, 0,800,480);
					s_font.SetCurrentPalette( 0 );
					// Time left is shown as seconds and hundredths: 12345 ms reads 12'34.
					String timer_str = Text_GetString(186) + (s_curShootTimeLeft/1000)+"'"+((s_curShootTimeLeft%1000)/10);			String ballon_str = Text_GetString(185) + (s_curBallonLeft);
					s_font.DrawString( g, timer_str,5, 470 ,Graphics.BOTTOM | Graphics.LEFT);
					s_font.DrawString( g, ballon_str,5, 450 ,Graphics.BOTTOM | Graphics.LEFT);
					break;
				}
				case 2:
					GLLib.SetClip( 0, 0, 800, 480 );
					s_playerMinigameEffect.Render();
					if ( (System.currentTimeMillis() & 512) != 0 )
					{
						if( !s_overlayIsActive )
						{
							s_font.SetCurrentPalette( 0 );
							s_font.DrawString( GLLib.g, Text_GetString( 187 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					break;
			}
		}
	}
	
	public static void slingShootPointerPressed(int x , int y )
	{
		// The pointer data exists only between initSlingshot and exitSlingshot, so touches outside
		// the minigame are ignored.
		if ( s_slingShootPointerData != null ) {
			s_slingShootPointerData[0] = x;
			s_slingShootPointerData[1] = y;
			s_slintState = 1;
			s_playerAim.SetAnim(5, 1);
			s_slingShootPower = 0;
		}
	}
	public static void slingShootPointerDragged(int lastX , int lastY, int x , int y )
	{
		if ( s_slingShootPointerData != null ) {
			s_slingShootPointerData[2] = x;
			s_slingShootPointerData[3] = y;
		}
	}
	public static void slingShootPointerReleased(int x , int y )
	{
		if ( s_slingShootPointerData != null ) {
			// Moving the drag point back onto the press point collapses the drawn pull line.
			s_slingShootPointerData[2] = s_slingShootPointerData[0];
			s_slingShootPointerData[3] = s_slingShootPointerData[1];
			s_slintState = 2;
			s_playerAim.SetAnim(3, 1);
		}
	}
	public static void slingShootPointerPaint(Graphics g)
	{
		if ( s_slintState == 1 ) {
			//draw line
			final int PRESS_POINT_RADIUS = 5;
			// Shifts the box by half the diameter (2 px for 5) so the circle centres on the press
			// point.
			final int PRESS_POINT_BOX_X = s_slingShootPointerData[0] - ( PRESS_POINT_RADIUS - 1 ) / 2;
			final int PRESS_POINT_BOX_Y = s_slingShootPointerData[1] - ( PRESS_POINT_RADIUS - 1 ) / 2;
			
			g.setColor(0x0000FF);
			g.drawArc( PRESS_POINT_BOX_X, PRESS_POINT_BOX_Y , PRESS_POINT_RADIUS, PRESS_POINT_RADIUS, 0, 360);
			// Green marks a pull strong enough to count, the same >80 test used in
			// updateSlingshot.
			if( s_slingShootPower > 80 )
			{
				g.setColor(0x00FF00);
			}
			else
			{
				g.setColor(0xFF0000);
			}
			g.drawArc( PRESS_POINT_BOX_X, PRESS_POINT_BOX_Y , PRESS_POINT_RADIUS, PRESS_POINT_RADIUS, 0, 360);
			// Four extra lines offset by one pixel make the pull line thicker.
			GLLib.DrawLine(s_slingShootPointerData[0], s_slingShootPointerData[1], s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0] - 1, s_slingShootPointerData[1], s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0], s_slingShootPointerData[1] - 1, s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0] + 1, s_slingShootPointerData[1], s_slingShootPointerData[2], s_slingShootPointerData[3] );
			GLLib.DrawLine(s_slingShootPointerData[0], s_slingShootPointerData[1] + 1, s_slingShootPointerData[2], s_slingShootPointerData[3] );
			
		} else if ( s_slintState == 2 ) {
			if( s_slingShootPower > 80 )
			{
				g.setColor(0x00FF00);
				g.drawString( "\u529b\u5ea6\u521a\u597d\uff01", 790, 240, Graphics.VCENTER | Graphics.RIGHT);
			}
			else
			{
				g.setColor(0xFF0000);
				g.drawString( "\u529b\u5ea6\u4e0d\u591f\u54e6\uff01", 790, 240, Graphics.VCENTER | Graphics.RIGHT);
			}
		}
	}
	public static void initSlingshot()
	{
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchSsreen();
		cTouch.setVirtualKeysUpdateState(false, false,
				false, false , false, false, false, false, false, false, true);
		cTouch.setVirtualKeysPaintState(false, false, false,
				false, false, false, false, false, false, false, true);
		cTouch.resetVirtualSoftKey();
		// Turned off for this minigame and turned back on in exitSlingshot; the two calls must
		// stay paired.
		cTouch.enableReleaseAndPressWhileDrag(false);
		s_slingShootPointerData = new int[4];
		s_slingShootPower = 0;
		s_playerBottle = new GLLibPlayer( s_gameSprites[40],400,110 ) ;
		s_playerBottle.SetAnim( 0 );
		s_playerAim = new GLLibPlayer( s_gameSprites[40],400,480 ) ;
		s_playerAim.SetAnim( 2 );
		s_curAimX = 400;
		s_curAimY = 350;
		s_aimMoveRight = true;
		s_slintState = 0;
		s_slingScore = 0;
		s_curSlingShotTimeLeft = 20000;
		for( int i = 106; i <= 108; i++ )
		{
			OverlayMessageQueue_Push( i );
		}
		OverlayMessageQueue_UnBlock();
	}
	
	public static void exitSlingshot()
	{
		cTouch.enableReleaseAndPressWhileDrag(true);
		s_slingShootPointerData = null;
		s_slingShootPower = 0;
		s_playerBottle = null;
		s_playerAim = null;
		if( s_isMinigameWin && ( !s_isEnterMinigameFromMenu ) )
		{
			int bonus = Math_Rand(1, 4 );
			boolean doubleBonus = ( cGame.MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType ) && TaskManager.isOneGirlTaskAllFinish();
			if ( doubleBonus ) {
				bonus <<= 1;
			}
			// Slingshot rewards attribute 2, while the shoot minigame rewards attribute 1.
			cGame.s_playerMC.addAttrib( 2, bonus, true );
		}
	}
	
	public static void updateSlingshot()
	{
		switch (s_subState) {
			case 0:
				updateMinigameStart();
				break;
			case 1:
				updateSlingShotAimPos();
				updateSlingShotAction();
				switch( s_slintState )
				{
					case 0:
						s_playerAim.Update(s_game_frameDT);
						break;
					case 1:
					{
						// the drag distance picks the frame of the pull animation
						int nbFrame = s_playerAim.GetSprite().GetAFrames( s_playerAim.GetAnim() );
						int frameY = s_slingShootPointerData[3] - s_slingShootPointerData[1];
						// For example, a 120 px drag on a 10-frame pull anim gives frame 5; longer
						// drags clamp to the last frame.
						int frame = frameY * nbFrame / 240;
						// Power is the downward drag as a percentage of 240 px. A shot counts only
						// above 80, which needs a drag of at least 195 px (194 gives 80). An
						// upward drag gives negative power and frame 0.
						s_slingShootPower = frameY * 100 / 240;
						if( frame >= nbFrame )
						{
							frame = nbFrame - 1;
						}
						else if( frame < 0 )
						{
							frame = 0;
						}
						s_playerAim.SetFrame(frame);
						break;
					}
					case 2:
						s_playerAim.Update(s_game_frameDT);
						if( s_playerAim.IsAnimOver() )
						{
							// The hit is tested only once the release animation ends, and only for
							// a strong enough pull.
							if( s_slingShootPower > 80 )
							{
								if( isHitBottle( s_playerAim , s_playerBottle ) )
								{
									s_slingScore += 100;
									s_playerBottle.SetAnim( 1, 1 );
									cSound.PlaySfx( 9 );
								}
							}
							s_slintState = 0;
							s_playerAim.SetAnim( 2 );
						}
						
						break;
				}
				s_playerBottle.Update(s_game_frameDT);
				if( s_playerBottle.GetAnim() == 1 )
				{
					if( s_playerBottle.IsAnimOver() )
					{
						s_playerBottle.SetAnim( 0 );
					}
				}
				s_curSlingShotTimeLeft -=s_game_frameDT;
				// Recomputed every frame so the win marker shows as soon as 500 points (5 hits)
				// are reached. The result is still only taken when time runs out.
				s_isMinigameWin = ( s_slingScore >= 500 );
				//win or lose
				if( s_curSlingShotTimeLeft < 0 )
				{
					s_playerMinigameEffect.SetAnim( s_isMinigameWin? 1 :2 );
					s_subState = 2;
					if ( s_isMinigameWin )
					{
						cSound.PlaySfx(3);
					}
					else {
						cSound.PlaySfx(4);
					}
				}
				break;
			case 2:
				s_playerMinigameEffect.Update(s_game_frameDT);
				if( WasKeyPressed( 6 ) )
				{
					exitMinigame();
				}
				break;
		}
	}
	static int s_slingScore;
	public static void updateSlingShotAction()
	{
	}
	public static void updateSlingShotAimPos()
	{
		if( s_aimMoveRight )
		{
			if( s_game_currentFrameNB % 3 == 0 ) {
				s_curAimX++;
			}
			// The aim sways one pixel every third frame and turns only after passing 410 or 390,
			// so it reaches 411 and 389.
			if( s_curAimX > 410 )
			{
				s_aimMoveRight = !s_aimMoveRight;
			}
		}
		else
		{
			if( s_game_currentFrameNB % 3 == 0 ) {
				s_curAimX--;
			}
			if( s_curAimX < 390 )
			{
				s_aimMoveRight = !s_aimMoveRight;
			}
		}
	}
	
	public  static boolean isHitBottle(GLLibPlayer slignShot, GLLibPlayer bottle) {
		if ( slignShot != null && bottle != null ) {
			int[] rectSlingShot = new int[4];
			int[] rectBottle = new int[4];
			slignShot.sprite.GetAFrameRect(slignShot.GetAnim(), slignShot.GetFrame(), 0, rectSlingShot, slignShot.curFlags, true);
			bottle.sprite.GetAFrameRect(bottle.GetAnim(), bottle.GetFrame(), 0, rectBottle, bottle.curFlags, true);
			
			rectSlingShot[0] += slignShot.posX;
			rectSlingShot[1] += slignShot.posY;
			
			rectBottle[0] += bottle.posX;
			rectBottle[1] += bottle.posY;
			
			// turn width and height into right and bottom edges
			rectSlingShot[2] += rectSlingShot[0];
			rectSlingShot[3] += rectSlingShot[1];
			rectBottle[2] += rectBottle[0];
			rectBottle[3] += rectBottle[1];
			return GLLib.Math_RectIntersect( rectSlingShot, rectBottle );
		}
		return false;
	}
	public static void paintSlingShotPowerBar()
	{
		if( s_playerAim.GetAnim() == 5 )
		{
			int nbFrame = s_playerAim.GetNbFrame() - 1;
			int frame = s_playerAim.GetFrame();
			final int CONSTANT_ALPHA_COLOR = 0xCCFF0000;
			// This assumes anim 5 has at least two frames. Percent maps onto the 100 px box at
			// 245-345 and fills upward from y 345.
			final int percent = frame * 100 / nbFrame;
			int pos_y = 345 - percent;
			GLLib.AlphaRect_SetColor( CONSTANT_ALPHA_COLOR );
			GLLib.AlphaRect_Draw(g, 720 ,pos_y,20, percent);
			GLLib.SetColor(0);
			GLLib.DrawRect(720 ,245,20, 100);
			if( nbFrame == frame )
			{
				if( s_stateFrameCounter % 3 != 0 )
				{
					s_font.SetCurrentPalette( 1 );
					s_font.DrawString( g, GetString( 188 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
		}
	}
	public static void paintSlingshot() {
		{
			switch (s_subState) {
				case 0:
					paintMinigameStart();
					break;
				case 1:
				{
					s_playerBottle.Render();
					s_playerAim.SetPos( s_curAimX, s_curAimY );
					s_playerAim.Render();
					// The bar is 622 px wide for 20000 ms, so 10000 ms left draws 311 px.
					int progress = s_curSlingShotTimeLeft * 622 / 20000;
					paintCountDownBar(89, 30, 622, 10, progress);
					SetClip( 0, 0,800,480);
					if( s_isMinigameWin )
					{
						s_font.SetCurrentPalette( 2 );
						s_font.DrawString( g, GetString( 189 ), 7, 450 ,Graphics.BOTTOM | Graphics.LEFT);
						GLLib.SetColor( 0x00FF00 );
						GLLib.DrawRect( 5, 433, ASprite._text_w + 4 , ASprite._text_h + 4 );
					}
					s_font.SetCurrentPalette( 0 );
					String scoreleft = 	Text_GetString( 138 ) + Text_GetString( 11 ) + s_slingScore;
					s_font.DrawString( g, scoreleft,5, 470 ,Graphics.BOTTOM | Graphics.LEFT);
					paintSlingShotPowerBar();
					slingShootPointerPaint( g );
				
					break;
				}
				case 2:
					GLLib.SetClip( 0, 0, 800, 480 );
					s_playerMinigameEffect.Render();
					if ( (System.currentTimeMillis() & 512) != 0 )
					{
						if( !s_overlayIsActive )
						{
							s_font.SetCurrentPalette( 0 );
							s_font.DrawString( GLLib.g, Text_GetString( 187 ), 400, 470 , Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					break;
			}
		}
	}
}
