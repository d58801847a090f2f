package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, 
IGameCollisionsDefs, IGameDesign,IActorParamDefs,IFontColor,IConst{

	public static ASprite					s_font;
	public static cActorMC 					s_playerMC;
	public static int						s_subState;
	public static int                       s_curMinigameType;
	static GLLibPlayer					    s_playerMinigameEffect;
	public static boolean					s_overlayIsActive;
	public static boolean					s_overlayEventOccured;
	public static boolean					s_ShouldShowHint;

	// minigame type that gives a double bonus, indexed by TaskManager.s_curMon
	static final int[] MON_DOUBLE_BONUS_MINIGAMES;
	static boolean							s_isEnterMinigameFromMenu;
	public static ASprite[]					s_gameSprites;

	//BattleCity ----------------------------------
	static byte[]							s_battleCityMap;
	static cActorTank						s_playerTank;	
	static int 								s_curTankStage;
	static int 								s_curTankStageEndTime;
	static boolean 							s_tankIsStageWin;
	static boolean 							s_tankIsGameOver;
	static int 								s_curTankCurtainH;
	static int 								s_curPlayerLife;	
	static boolean 							s_tankIsPlayerAlive;
	static boolean 							s_tankIsEnterGame;
	static boolean							s_isMinigameWin;
	static int								s_minigameScore;
	public static void initBattleCity() {
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchSsreen();
		cTouch.setVirtualKeysUpdateState(true,true,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(true,true,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();				
		cTouch.resetVirtualDirKeys();
		s_tankIsEnterGame = false;
		s_curTankStage = 1;	
		s_curPlayerLife = 2;
		s_tankIsPlayerAlive = true;
		
		if (s_isEnterMinigameFromMenu) {
			// From the menu the player starts with no spare lives.
			s_curPlayerLife = 0;
		}
		
		GLLibPlayer.Tileset_SetCamera(0, 0, 0);
		//overlay help messages
		for (int id = 121; id <= 123; id++) {
			OverlayMessageQueue_Push(id);
		}
		OverlayMessageQueue_UnBlock();
	}	
	
	public static void reloadBattleCity() {
		createTankPlayer(false);	
		s_curEnemyNum = 20;	
		s_curEnemyInScreen = 0;	
		s_tankIsGameOver = false;
		s_curTankStageEndTime = 5000;
		s_tankIsStageWin = false;
		
		createTankMap();
	}
	
	public static void createTankPlayer(boolean isDe) {
		int[] actorPos = new int[3];
		actorPos[0] = I2F(176);
		actorPos[1] = I2F(260);
		s_playerTank = (cActorTank)cActorTank.Create(16,2,actorPos);
		s_playerTank.SetSprite(s_gameSprites[35]);
		s_playerTank.SetAnim(0, -1);
		s_playerTank.SetCollidRect(0, 0, 14, 14);
		s_playerTank.Init();
		s_tankIsPlayerAlive = true;
		if (isDe) {
			s_curPlayerLife--;
		}
	}
	
	public static void exitBattleCity() {
		// The actors and map are released before the reward is granted.
		destroyBattleCity();
		if (s_isMinigameWin) {
			if (!s_isEnterMinigameFromMenu) {
				int bonusAttrCharm = Math_Rand(1, 4);
				// The charm bonus of Math_Rand(1, 4) is doubled only when this minigame is the
				// month's double-bonus type and one girl's tasks are all finished.
				if (MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType) {
					if (TaskManager.isOneGirlTaskAllFinish()) {
						bonusAttrCharm <<= 1;
					}
				}
				s_playerMC.addAttrib(3, bonusAttrCharm, true);
			}
		}
	}
	
	public static void destroyBattleCity() {
		cActor.ActorLists_ClearList(2);
		s_battleCityMap = null;
		s_playerTank = null;
	}
	
	public static void updateBattleCity() {

		int key = 0;
		switch (s_subState) {
		case 0 : // enter stage
			key = WasAnyKeyPressed();
			// Lives are capped at 9 because the counter is drawn with frames 77 + life. In story
			// mode, key 6 trades item 27 for one extra life.
			if (s_curPlayerLife < 9) {
				if (key == 6 && !s_isEnterMinigameFromMenu) {
					if (s_playerMC.destroyItem(27)) {
						s_curPlayerLife ++;
					}
				}
			}
			// A negative life count blocks restarting the stage.
			if (s_curPlayerLife >= 0 && (key == 11 || key == 5 || cTouch.s_isPress)) {			
				reloadBattleCity();
				s_curTankCurtainH = 240;
				s_subState = 1 ;
				s_tankIsEnterGame = true;
				//set touch keys for the play stage
				cTouch.touch_isDialogOver = true;
				cTouch.setVirtualKeysPaintState(true,true,false,false,false,false,false,false,false,false,false);
				cTouch.setVirtualKeysUpdateState(true,true,false,false,false,false,false,false,false,false,true);
				cTouch.setVirtualBack(0, 44, 80, 80);
			}	
			break;
		case 1 : // play
			if (s_curTankCurtainH > 0) {
				s_curTankCurtainH -= 10;
			} else {
				if (s_tankIsGameOver) {
					s_curTankStageEndTime -= s_game_frameDT;
					if (s_curTankStageEndTime <= 0) {
						s_subState = 2;
						if (s_playerMinigameEffect != null) {
							s_playerMinigameEffect.SetAnim(s_isMinigameWin ? 1 : 2);
						}
						if (!s_isMinigameWin) {
							cSound.PlaySfx(4);
						}
					}
				} else {
					if (s_curEnemyNum <= 0 && s_curEnemyInScreen <= 0) {
						// After the last enemy is gone, the stage ends once the 5000 ms timer runs
						// out.
						s_curTankStageEndTime -= s_game_frameDT;
						if (s_curTankStageEndTime <= 0) {
							s_isMinigameWin = true;
							cSound.PlaySfx(3);
							destroyBattleCity();
							s_curTankStage++;
							// Wraps the stage counter so the stage number stays bounded.
							if (s_curTankStage >= 1000000) {
								s_curTankStage = 1;
							}
							s_subState = 0;
							// Leaves the switch right after the map and actors are freed, so the
							// spawn and actor update below never run on a null map.
							break;
						}
					}
				}
				
				if (!s_tankIsPlayerAlive) {
					if (s_curPlayerLife > 0) {
						createTankPlayer(true);
					} else {
						s_tankIsGameOver = true;
					}
				}
				
				if (s_minigameScore >= 20000) {
					s_curPlayerLife = (s_curPlayerLife + 1) % 10;
				}
				
				createEnemy();
				cActor.ActorLists_UpdateList(2);	
			}		
			break;
		case 2 : // finish stage
		{
			s_playerMinigameEffect.Update(s_game_frameDT);
			
			if (WasKeyPressed(6))
			{
				exitMinigame();
			}
		}
		break;
		}
	}
	
	public static void paintTankCurtain() {
		// Two bars of up to 240 pixels each cover the 480-pixel screen. At 10 pixels per frame the
		// curtain opens in 24 frames.
		if (s_curTankCurtainH > 0) {
			SetColor(0x000000);
			FillRect(0, 0, 800, s_curTankCurtainH);
			FillRect(0, 480 - s_curTankCurtainH, 800, s_curTankCurtainH);
		}
	}
	
	public static boolean isTankOrBulletCol(boolean isTank,int xA1,int yA1,int xA2,int yA2) {
		// anything outside the play field counts as a collision
		boolean isOk = true;
		// Any rectangle outside the field x 10..450, y 10..288 counts as a collision, so actors
		// can never leave the field.
		if (xA1 >= 10 && xA2 <= 450 && yA1 >= 10 && yA2 <= 288) {
			isOk = false;
        	for (int i = 0; i < 40; i++) {
        		for (int j = 0; j < 80; j++) {
        			boolean isBossTile = false;
        			// Columns 26..27 from row 34 down are the base. They count as solid even when
        			// the tile byte is 0, so a bullet hitting them ends the game.
        			if ((j >= 26 && j <= 27 && i >= 34)) {
        				isBossTile = true;
        			}
        			int tile = s_battleCityMap[i * 80 + j];
        			if (tile != 0 || isBossTile) {
        				// Tile 3 never blocks. Tile 4 blocks tanks only, so bullets pass through
        				// it.
        				if (tile != 3) {
        					if (isTank || tile != 4) {
    							int xB1 = j * 8;
        			    		int yB1 = i * 8;
        			    		int xB2 = xB1 + 8 - 1;
        			    		int yB2 = yB1 + 8 - 1;
        			    		if (Math_RectIntersect(xA1, yA1, xA2, yA2, xB1, yB1, xB2, yB2)) {
        			    			isOk = true;
        			    			if (!isTank && isBossTile) {
        			    				// Marks the base tile as destroyed; index 2746 is row 34,
        			    				// column 26 (34 * 80 + 26).
        			    				s_battleCityMap[2746] = 6;
        			    				s_tankIsGameOver = true;
        			    			}
        			    			// Tile 1 is removed when a bullet hits it, and stays when a
        			    			// tank hits it.
        			    			if (s_battleCityMap[i * 80 + j] == 1) {
        			    				if (!isTank) {
        			    					s_battleCityMap[i * 80 + j] = 0;
        			    				}
        			    			}
        			    			// Stops at the first hit, so a bullet clears at most one tile
        			    			// per check.
        			    			break;
        			    		}
        					}
        				}
        			}
        		}
        		if (isOk) {
        			break;
        		}
        	}
		}
		return isOk;
	}
	
	public static void paintMap() {
		for (int i = 0; i < 40; i++) {
			for (int j = 0; j < 80; j++) {
				int tile = s_battleCityMap[i * 80 + j];
				int spx = j * 8;
				int spy = i * 8;
				if (tile > 0 && tile != 3) {
					// Tile type t uses frame 54 + t, so type 1 uses frame 55.
					s_gameSprites[35].PaintFrame(g, (55 + tile) - 1, spx, spy, 0);
				}
			}
		}				
	}
	
	public static void paintBattleCityFrame() {
		SetColor(0xaaaaaa);
		FillRect(0, 0, 10, 288);
		FillRect(0, 288, 800, 10);
		FillRect(0, 0, 800, 10);
		FillRect(450, 0, 40, 288);
		
		SetColor(0);	
		FillRect(490, 0, 800, 480);
	}
	
	public static void paintMapCover() {
		for (int i = 0; i < 40; i++) {
			for (int j = 0; j < 80; j++) {
				if (s_battleCityMap[i * 80 + j] == 3) {
					int spx = j * 8;
					int spy = i * 8;
					s_gameSprites[35].PaintFrame(g, 57, spx, spy, 0);
				}
			}
		}				
	}
	
	static int s_curEnemyInScreen;
	static int s_curEnemyNum;
	static boolean s_isCreateEnemyLeft;
	public static void paintIcons() {
		ASprite spr = s_gameSprites[35];
		
		for (int i = 0; i < s_curEnemyNum;i++) {
			// Two columns of icons spaced 9 pixels apart. Twenty enemies fill 10 rows.
			spr.PaintAFrame(g, 37, 0, 458 + (i % 2) * 9, 15 + (i / 2) * 9 , 0);
		}
		
		spr.PaintAFrame(g, 39, 0, 455, 200, 0);
		spr.PaintFrame(g, s_curPlayerLife + 77, 470, 200, 0, 0, 0);
		spr.PaintAFrame(g, 40, 0, 455, 220, 0);
		spr.PaintFrame(g, 77, 470, 220, 0, 0, 0);
	}
	
	public static void paintBattleCity() {
		switch (s_subState) {
		case 0 :
			SetColor(0x000000);
			FillRect(0, 0, 800, 480);
			
			if (s_isMinigameWin && !s_isEnterMinigameFromMenu) {
    			s_font.SetCurrentPalette(2);
    			s_font.DrawString(g, GetString(189), 400, 53, 17);
    			SetColor(0x00ff00);
    			// Uses the text size left by the DrawString just above, so it has to follow that
    			// call.
    			DrawRect(400 - ASprite._text_w / 2 - 3, 50,ASprite._text_w + 4, ASprite._text_h + 4);
    		}
			
			
			s_font.SetCurrentPalette(1);	
			s_font.DrawString(g, new StringBuilder().append(Text_GetString(138)).append(" ").append(s_minigameScore).toString(), 400 , 200,  17);		
			s_font.SetCurrentPalette(0);	
			s_font.DrawString(g, new StringBuilder().append(Text_GetString(137)).append(" ").append(s_curTankStage).toString(), 400,240,17);
			
			if (!s_isEnterMinigameFromMenu) {
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, new StringBuilder().append(Text_GetString(191)).append(" ").append(s_curPlayerLife + 1).toString(), 5, 5, 20);
			}
			
			// Blinks the prompt, toggling every 512 ms.
			if ((System.currentTimeMillis() & 0x200) != 0 && s_curPlayerLife >= 0) {
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, Text_GetString(350), 400, 475,  33);
			}
			break;
		case 1 :
		{
			// Shifts the whole field 180 pixels right. The translate must be undone afterward
			// because g is shared.
			g.translate(180, 0);
			paintMap();
			cActor.ActorLists_DrawList(2);
			// Cover tiles (type 3) are drawn after the actors so tanks pass under them. paintMap
			// skips them.
			paintMapCover();
			paintBattleCityFrame();
			paintIcons();			
			paintTankCurtain();
			paintTankGameOver();
			
			g.translate(-180, 0);
		}				
			break;
		case 2 :
		{
			s_playerMinigameEffect.Render();
			if ((System.currentTimeMillis() & 0x200) != 0 && !s_overlayIsActive) {
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, Text_GetString(187), 400, 470,  33);
			}
		}
			break;
		}
	}
	
	public static void paintTankGameOver() {
		if (s_tankIsGameOver) {
			int cx = 216;
			// The text slides from y 272 up to 240 as the end timer runs from 5000 down to 0.
			int cy = s_curTankStageEndTime * 32 / 5000 + 240;
			s_font.SetCurrentPalette(1);
			s_font.DrawString(g, Text_GetString(136), cx, cy,  17);				
		}		
	}
	
	public static void createTankMap() {
		s_battleCityMap = new byte[3200];
		int IMAGE_W = 40;
		int IMAGE_H = 20;
		
		// the stage layout is drawn from two characters of a text rendered into a small image
		Image img = Image.createImage(IMAGE_W, IMAGE_H);
		Graphics gMap = img.getGraphics();
		gMap.setColor(0);
		gMap.fillRect(0, 0, IMAGE_W, IMAGE_H);
		
		int textID = 124;
		String str = GLLib.Text_GetString(textID);
		// Two characters per stage, wrapping around the text. Stage 1 uses characters 0..1 and
		// stage 2 uses 2..3. The substring needs charID + 2 <= str.length().
		int charID = ((s_curTankStage - 1) * 2) % str.length();
		str = str.substring(charID,charID + 2);
		s_font.SetCurrentPalette(1);	
		s_font.DrawString(gMap,str ,0,1,0);
		int mapData[] = new int[800];
		img.getRGB(mapData, 0, IMAGE_W, 0, 0, IMAGE_W, IMAGE_H);
		
		for (int i = 0; i < mapData.length; i++) {
			int x = i % IMAGE_W;
			int y = i / IMAGE_W;
			
			// Each image pixel becomes a 2x2 block of 8-pixel tiles in the 80-column map. For
			// example, pixel (3, 2) gives index 2 * 160 + 6 = 326, which fills 326, 327, 406 and
			// 407.
			int mapIndex = (y * (80 * 2)) +  (x * 2);
			
			// Any pixel that differs from the black background becomes wall.
			if ((mapData[i] & 0x00FFFFFF) != gMap.getDisplayColor(0)) {
				byte type = (byte)Math_Rand(1, 8);
				
				// Folds rolls of 1 and anything above 4 into type 1, so wall types stay in 1..4.
				if (type == 1 || type > 4) {
					type = 1;
				}
				
				s_battleCityMap[mapIndex] = type;
				s_battleCityMap[mapIndex + 1] = type;
				s_battleCityMap[mapIndex + 80] = type;
				s_battleCityMap[mapIndex + 80 + 1] = type;
			}
		}
		
		// Clears rows 33..39 (2640 = 33 * 80), so the bottom band holds only the base and its
		// wall.
		for (int i = 2640; i < s_battleCityMap.length; i++) {
			s_battleCityMap[i] = 0;
		}
		
		// brick wall around the base
		s_battleCityMap[2665] = 1;
		s_battleCityMap[2666] = 1;
		s_battleCityMap[2667] = 1;
		s_battleCityMap[2668] = 1;
		s_battleCityMap[2745] = 1;
		s_battleCityMap[2748] = 1;
		s_battleCityMap[2825] = 1;
		s_battleCityMap[2828] = 1;
		
		s_battleCityMap[2746] = 5;
	}
	
	public static void createEnemy() {
		
		// No more than 6 enemies are on screen at once. Each spawn takes one enemy from the stage
		// quota of 20.
		if (s_curEnemyNum > 0 && s_curEnemyInScreen < 6) {
			// Spawns alternate sides. 436 plus the 14-pixel collision width reaches the right
			// field edge at 450.
			int x = s_isCreateEnemyLeft ? 10 : 436;
	
			int[] actorPos = new int[3];
			actorPos[0] = I2F(x);
			actorPos[1] = I2F(10);
			cActor actor = (cActorTank) cActorTank.Create(15, 2, actorPos);
			actor.SetSprite(s_gameSprites[35]);
			actor.SetAnim(30, 3);		
			actor.SetCollidRect(0, 0, 14, 14);
			actor.Init();
			s_curEnemyInScreen ++;
			s_curEnemyNum --;
			s_isCreateEnemyLeft = !s_isCreateEnemyLeft;
		}
	}
	
	
	//Press --------------------------------------
	public static GLLibPlayer			    s_PlayPress;
	
	public static void initPress(int x,int y)
	{
		s_PlayPress = new GLLibPlayer(s_gameSprites[43],0, 0);
		s_PlayPress.SetAnim(0);
		s_PlayPress.SetPos(x, y);
	}
	
	public static void updatePress()
	{
		s_PlayPress.Update(s_game_frameDT);
	}
	public static void paintPress()
	{
		s_PlayPress.Render();
	}
	public static void exitPress()
	{
		s_PlayPress	= null;
	}
	// the gradient is only filled up to 'visual' pixels
	static void paintprogressBar(int x, int y, int w, int h,int visual)
	{
		// The clip limits the gradient to the first 'visual' pixels, and the full screen clip is
		// restored afterward. For example, frame 3 of 6 on a 760-pixel bar fills 380 pixels.
		if (visual > 1) {
			SetClip(x, y, visual, h);
			DrawGradientRect(x, y, w, h, 0xff0000, 0x00ff00, 0x08); 
			SetClip(0, 0, 800, 480);
		}
		SetColor(0xffffff);
		DrawRect(x, y, w, h);
	}

	
	//=======================clean====================
	public static GLLibPlayer			    s_PlayMiniGame;
	
	public static void initClean()
	{
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchSsreen();
		cTouch.setVirtualKeysUpdateState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		
		s_PlayMiniGame					= new GLLibPlayer(s_gameSprites[38],0, 0);
		s_PlayMiniGame.SetAnim(0, 1);
		s_PlayMiniGame.SetPos(400, 240);
		
	}
	public static void exitClean()
	{
		s_PlayMiniGame			= null;
	}
	
	public static void updateClean()
	{
		switch(s_subState)
		{
		case 0:
			s_subState = 1;
			break;
		case 1:
			if(s_PlayMiniGame.IsAnimOver())
			{
				s_isMinigameWin = true;
				s_subState = 2;
				cSound.PlaySfx(3);
				if (!s_isEnterMinigameFromMenu) {
					AddMoney();
				}
			}
			else
			{
				s_PlayMiniGame.Update(s_game_frameDT);
			}
			break;
		case 2:
			exitMinigame();
			break;
		}
	}
	
	public static void AddMoney()
	{
		int amount = Math_Rand(10, 30);
		s_playerMC.addAttrib(4, amount);
		// The amount is in fen and is shown converted to yuan.
		OverlayMessageQueue_Push(GetString(343) + FenToYuanCN(amount));
	}
	
	public static void paintClean()
	{
		switch(s_subState)
		{
		case 0:
			paintMinigameStart();
			break;
		case 1:
			{
			s_PlayMiniGame.Render();
			
			int PG_H = 5;
			int PG_MAX_W = 800 - 40;
			
			paintprogressBar(20, 460, PG_MAX_W, PG_H,PG_MAX_W * (s_PlayMiniGame.GetFrame()) / (s_PlayMiniGame.GetNbFrame()));
			
			
			s_font.SetCurrentPalette(0);	
			s_font.DrawString(g, GetString(351), 20, 458,  36);		
			}
			break;
		}
	}
	
	static void Clean_Update_Key_Event(int key)
	{
		switch (key)
		{
			case 5:
			case 11:
				// A key press advances the animation one extra step on top of the per-frame
				// update, so pressing speeds up the cleaning.
				s_PlayMiniGame.Update(s_game_frameDT);
				break;
			default:
				break;
		}
	}
	//=======================TableClean====================
	
	public static void initTableClean()
	{
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchSsreen();
		cTouch.setVirtualKeysUpdateState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();
		
		s_PlayMiniGame  = new GLLibPlayer(s_gameSprites[42],0, 0);
		s_PlayMiniGame.SetAnim(0, 1);
		s_PlayMiniGame.SetPos(400, 240);
		
	}
	
	public static void exitTableClean()
	{
		
		s_PlayMiniGame = null;

	}
	
	public static void updateTableClean()
	{
		switch(s_subState)
		{
		case 0:
			s_subState = 1;
			break;
		case 1:
			if (s_PlayMiniGame.IsAnimOver() )
			{
				s_isMinigameWin = true;
				s_subState=2;
				cSound.PlaySfx(3);
				if (!s_isEnterMinigameFromMenu) {
					AddMoney();
				}
			} else {
				s_PlayMiniGame.Update(s_game_frameDT);
				// The overlay is updated only while the animation plays.
				Overlay_Update();
			}
			break;
		case 2:
			exitMinigame();
			break;
		}
	}
	
	public static void paintTableClean()
	{
		switch(s_subState)
		{
		case 0:
			paintMinigameStart();
			break;
		case 1:
			{
				s_PlayMiniGame.Render();
				
				int PG_H = 5;
				int PG_MAX_W = 800 - 40;
				
				paintprogressBar(20, 460, PG_MAX_W, PG_H,PG_MAX_W * (s_PlayMiniGame.GetFrame()) / (s_PlayMiniGame.GetNbFrame()));
				
				s_font.SetCurrentPalette(0);	
				s_font.DrawString(g, GetString(351), 20, 458,  36);		
			}
			break;
		}
	}
	
	//------------------Power-------------------------
	public static int					s_Power ;
	public static int					s_PCTimer;
	public static int					s_MCTimer;
	
	public static void initPower()
	{
		//clear input before enter
		cTouch.freeVirtualKeys();
		cTouch.setShowTouchSsreen();
		cTouch.setVirtualKeysUpdateState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.setVirtualKeysPaintState(false,false,false,false,false,false,false,false,false,false,true);
		cTouch.resetVirtualSoftKey();
		// Turned back on in exitPower, so every path out of this minigame must go through
		// exitPower.
		cTouch.enableReleaseAndPressWhileDrag(false);
		FlingPointerReleased(0, 0);//reset
		
		s_PlayMiniGame = new GLLibPlayer(s_gameSprites[37],0, 0);
		s_PlayMiniGame.SetAnim(0, 1);
		s_PlayMiniGame.SetPos(400, 210);
		// The starting frame matches the starting power value of 4.
		s_PlayMiniGame.SetFrame(4);
		s_Power = 4;
		s_PCTimer = 0;
		s_MCTimer = 0;
		//---------------press
		initPress(400, 350);
		
		//-----------Info-----------------
		//overlay help messages
		for (int id = 118; id <= 120; id++) {
			OverlayMessageQueue_Push(id);
		}
		OverlayMessageQueue_UnBlock();
		//-----------Info-----------------
	}
	
	public static void exitPower()
	{
		cTouch.enableReleaseAndPressWhileDrag(true);
		s_PlayMiniGame			= null;	
		
		//---------------press
		exitPress();
		
		if (s_isMinigameWin) {
			if (!s_isEnterMinigameFromMenu) {
				int bonusAttrCharm = Math_Rand(1, 4);
				if (MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] == s_curMinigameType) {
					if (TaskManager.isOneGirlTaskAllFinish()) {
						bonusAttrCharm <<= 1;
					}
				}
				s_playerMC.addAttrib(3, bonusAttrCharm, true);
			}
		}
	}
	
	public static void updatePower()
	{
		switch(s_subState)
		{
		case 0:
			updateMinigameStart();
			break;
		case 1:		
			s_ShouldShowHint = false;
			
			// Game logic waits until an overlay event has occurred. The press animation keeps
			// running either way.
			if(s_overlayEventOccured){
				Power_Check_state();
				Power_Update_Key_Event(WasAnyKeyPressed());
				Power_Update();
			}
			
			//---------------press
			updatePress();
			
			break;
		case 2:
			s_playerMinigameEffect.Update(s_game_frameDT);
			
			if (WasKeyPressed(6))
			{
				exitMinigame();
			}
			break;
		}
	}

}
