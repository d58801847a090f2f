package com.dorverel.app;

import android.telephony.gsm.SmsManager;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines,IStates,IMenus,ILoading,ISprites,IGameCollisionsDefs,IGameDesign,IActorParamDefs,IFontColor,IConst {

	
	public static String s_HintMsg;
	public static int s_HintTimer;
	public static boolean s_ShouldShowHint;
	
	public static ASprite[] s_gameSprites;
	
	public static ASprite s_font;
	
	public static int s_menuTransition; 
	

	public static int s_stateCurrent;

	public static int s_subState;
	
	public static GLLibPlayer s_PlayMiniGame;
	
	public static boolean s_overlayIsActive;	
	
	public static cActorMC s_playerMC;
	
	//小游戏中玩家的相关效果
	static GLLibPlayer s_playerMinigameEffect;
			
	public static int s_smsSendStatus;//-1:没有发信, 0:发信中, 1:发信失败, 2:发信成功
	
	
	/** 二倍出奇迹小游戏
	 */
	final static int[] MON_DOUBLE_BONUS_MINIGAMES;
	
	
	
	
	/** 小游戏类型
	 */
	public static int s_curMinigameType;
	
	static boolean s_isMinigameWin;
	
	public static int s_flingPDDistance;
	

	
	public static void paintPower() {
		
		switch(s_subState) {
			case 0:
				paintMinigameStart();
				break;
			case 1:
				s_PlayMiniGame.Render();
				paintPress();
				PaintHint( 400 , 180 , 400 , 17 );
				FlingPaintDragDistance(g, 100);			
				break;
			case 2:
				SetClip(0,0,800,480);
				s_playerMinigameEffect.Render();
				// Bit 512 of the clock flips every 512 ms, which makes the text blink.
				if((System.currentTimeMillis() & 512)!=0&&!s_overlayIsActive) { 
						s_font.SetCurrentPalette(0);
						s_font.DrawString(g, Text_GetString(187), 400, 470, 33);		
					}
				break;
		}

		
	}
	
	public static void Power_Check_state() {
			
		
		// Power 0 wins and 9 loses. Values 1 to 2 and 6 to 7 only show a hint.
		switch(s_Power) {
			case 0:
				s_subState = 2;
				s_isMinigameWin = true;
				s_playerMinigameEffect.SetAnim(1);
				cSound.PlaySfx(3);
				break;
			case 1:
			case 2:
			InitHint(GetString(127));
			s_ShouldShowHint = true;
	break;
			case 6:
			case 7:
			InitHint(GetString(128));
			s_ShouldShowHint = true;
			break;
			case 9:
				s_subState = 2;
				s_playerMinigameEffect.SetAnim(2);
				cSound.PlaySfx(4);
				break;
		}
		

		
	}
	
	
	
	static boolean s_isEnterMinigameFromMenu;
	public static void Power_Update() {
		 

			// The frame is set only after a power change, not on every update.
			if(s_ShouldUpdate)
			{
			 s_ShouldUpdate=false;
			 s_PlayMiniGame.SetFrame(s_Power);
			}
		
		
	}
	
	static void Power_Update_Key_Event(int key) {
		
		s_PCTimer+= s_game_frameDT;
		s_MCTimer+= s_game_frameDT;
		
		// Power rises one step each time more than 700 ms pass. Key 5, key 11 or a drag of 100 or
		// more lowers it one step at most every 500 ms.
		if(s_PCTimer  > 700  )
		{
		 s_Power++;
		 s_PCTimer = 0;
		 s_ShouldUpdate =true;
		}
System.out.println("s_flingPDDistance:"+s_flingPDDistance);
				if(key == 11 || key==5 ||  s_flingPDDistance>=100 )
				{
					if(s_MCTimer > 500)
					{
					s_Power --;
					s_MCTimer = 0;
					s_ShouldUpdate =true;
					}
				}
		
		
	}
	
	public static void PaintHint(int x, int y, int w, int anchor) {
		s_HintTimer+=s_game_frameDT;
		// s_HintTimer grows by frame time, so a hint shows only until 200 ms have added up after
		// InitHint.
		if(s_ShouldShowHint&&s_HintTimer<200) {
			s_font.DrawPage(g, s_font.TextFitToFixedWidth(s_HintMsg, w), x, y, anchor);
		}
		
		
	}
	
	public static void InitHint(String msg) {

	s_HintMsg=msg;
	s_HintTimer=0;
		
	}
	
	
	//============================
	//  卡片吹风
	//============================
	public static int s_Power;//  
	public static int s_PCTimer;//
	public static int s_MCTimer;
	public static boolean s_ShouldUpdate;
	
	
	public static int s_FanMode;
	
	public static int s_CurrentFrame;
	
	public static long s_BarTimer;
	public static GLLibPlayer s_PlayPress;
	public static boolean s_UpdateBar;
	public static boolean s_UpdateFan;
	
	public static void initCardFan(){
		cTouch.freeVirtualKeys();
		// 显示虚拟按键
		cTouch.setShowTouchSsreen();
		// 截取需要更新的键盘事件
		cTouch.setVirtualKeysUpdateState( false, true, false, false, false, false, false, false, false, false, true );
		cTouch.setVirtualKeysPaintState(false, true, false, false, false, false, false, false, false, false, true);	
		cTouch.resetVirtualSoftKey();
		cTouch.resetVirtualFireKey();
		// Sprite 41 is loaded only when s_curMinigameType is 5, so loadMinigameSprite must have
		// run for that type first.
		s_PlayMiniGame= new GLLibPlayer( s_gameSprites[41] ,0 ,0);
		s_PlayMiniGame.SetAnim(s_FanMode, 1);
		s_PlayMiniGame.SetPos(400, 480);
		
		s_PlayPress = new GLLibPlayer(s_gameSprites[41],0,0);
		s_PlayPress.SetAnim(8);
		s_PlayPress.SetPos(300,530);
		
		s_CurrentFrame = 0;
		s_UpdateBar = true;
		s_UpdateFan = false;
		for(int i = 115;i <= 117 ;i++)
		{
			OverlayMessageQueue_Push(i);
			OverlayMessageQueue_UnBlock();
		}
		
	}
	
	public static void exitCardFan(){
		s_PlayMiniGame = null;
		s_PlayPress    = null;
		// The reward goes only to a won game not entered from the menu. It is 1 to 4 from
		// Math_Rand, and is doubled (3 becomes 6) in the month's bonus minigame once a girl task
		// is finished.
		if( s_isMinigameWin && !s_isEnterMinigameFromMenu){
			int adAttributeVal = GLLib.Math_Rand(1, 4);
			if(MON_DOUBLE_BONUS_MINIGAMES[TaskManager.s_curMon] ==s_curMinigameType&&TaskManager.isOneGirlTaskAllFinish()){
				adAttributeVal =adAttributeVal<<1;
			} 
			s_playerMC.addAttrib(1,adAttributeVal,true);
		}
	}
	
	
	public static void updateCardFan(){
		
		s_PlayMiniGame.SetPos(400,240);
		s_PlayPress.SetPos(780,96);
		
		switch( s_subState ){
		case 0:
			// 游戏启动画面
			updateMinigameStart();
			break;
		case 1:
			if( !Overlay_Showing() ){
				updatePowerBar();		
				Fan_Update_Key_Event( GLLib.WasAnyKeyPressed() );
				
				if( s_UpdateFan ){
					// When the chosen animation ends, mode 0 moves to the result substate. Any
					// other mode restarts the bar for another try.
					if( s_PlayMiniGame.IsAnimOver() ){
						if( s_FanMode == 0 ){
							s_isMinigameWin = true;
							s_menuTransition = 2;
							s_subState = 2;
							cSound.PlaySfx(3);
						}else{
							s_menuTransition = 2;
							s_UpdateFan = false;
							s_UpdateBar = true;
							cSound.PlaySfx(4);
						}
					}
					s_PlayMiniGame.Update( s_game_frameDT );
				}else{
					// While the fan is idle, its animation is kept at the start of the current
					// mode, so a press always plays it from the beginning.
					s_PlayMiniGame.SetAnim(s_FanMode,1);
				}
			}else{
				// The bar timer is held at the current time while an overlay shows, so the bar
				// does not jump forward when play resumes.
				s_BarTimer = System.currentTimeMillis();
			}
			s_PlayPress.SetFrame(s_CurrentFrame);
			break;
		case 2:
			if( WasKeyPressed( 6 ) ){
				 s_menuTransition = 0;
				exitMinigame();
			}
			break;
		}
	}
	
	public static void paintCardFan(){
		switch( s_subState ){
		case 0:
			paintMinigameStart();
			break;
		case 1:
			s_PlayMiniGame.Render();
			s_PlayPress.Render();
			break;
		case 2:
			SetClip(0,0,800,480);
			if((System.currentTimeMillis() & 512)!=0&&!s_overlayIsActive) { // Flash message
				s_font.SetCurrentPalette(0);
				s_font.DrawString(g, Text_GetString(187), 400, 470, 33);		
			}
			break;
		}
	}
	
	
	static void Fan_Update_Key_Event(int key){
		
		if(key == 5||11==key|| cTouch.s_isPress  ){
			// Frames 8 and 9 give fan mode 0, which is the only mode that wins. Above 9 gives mode
			// 1, below 4 gives mode 2, and 4 to 7 gives mode 6.
			if( s_CurrentFrame ==8 || s_CurrentFrame ==9){
				s_FanMode = 0;
				Overlay_Message(132);
			}
			if(s_CurrentFrame>9){
				s_FanMode = 1;
				Overlay_Message(131);
			}
			if(s_CurrentFrame < 8){
				if(s_CurrentFrame < 4){
					s_FanMode = 2;
					Overlay_Message(130);
				}else{
					s_FanMode = 6;
					Overlay_Message(133);
				}
			}
			s_PlayMiniGame.SetAnim(s_FanMode,1);
			s_UpdateBar = false;
			s_UpdateFan = true;
			
		}
		
	}
	
	public static void updatePowerBar(){
		// The bar steps one frame after a random 0 to 50 ms wait and wraps from 14 back to 0, so
		// it cycles through frames 0 to 14 at an uneven speed.
		if(s_UpdateBar && System.currentTimeMillis()-s_BarTimer > GLLib.Math_Rand(0,50)  ){
			if(s_CurrentFrame < 14)
				s_CurrentFrame += 1;
			else
				s_CurrentFrame = 0;
			s_BarTimer = System.currentTimeMillis();
		}
	}
	
	/**
	 * The card fan pauses while an overlay shows or a menu transition is still running.
	 */
	public static boolean Overlay_Showing() { return (s_overlayIsActive || s_menuTransition!=0); }

	/** 玩家选择的手机号码
	 */
	static String s_MessengerPhoneNum;
	
	final static String[][] MSG_VKEY_STRS;
	/** 键盘 H
	 */
	static int s_msgVKeyH;
	/** 键盘 V
	 */
	static int s_msgVKeyV;
	
	/** 当前选择的数字
	 */
	static int s_msgCurNum;
	/** 当前选择时间
	 */
	static int s_curSelTime;
	/** 是否开始选择数字
	 */
	static boolean s_isStartSelNum;
	/** 一个数字是否过时
	 */
	static boolean s_isSelNumTimeOver;




	public static void initMessenger(){
		cTouch.freeVirtualKeys();
		// 显示虚拟按键
		cTouch.setShowTouchSsreen();
		// 截取需要更新的键盘事件
		cTouch.setVirtualKeysUpdateState( false, false, false, false, false, false, false, false, false, false, true );
		cTouch.setVirtualKeysPaintState(false, false, false, false, false, false, false, false, false, false, true);	
		cTouch.resetVirtualSoftKey();
		// Press and release during a drag stay off while the messenger is open. exitMessenger
		// turns them back on.
		cTouch.enableReleaseAndPressWhileDrag(false);
		// A value of -1 means no key is highlighted.
		s_msgVKeyV=-1;
		s_msgVKeyH=-1;
		s_MessengerPhoneNum="";
		s_isSelNumTimeOver=true;
		s_msgCurNum=0;
		s_curSelTime=0;
		s_isStartSelNum=false;
		s_smsSendStatus=-1;
	}
	public static void exitMessenger(){
		cTouch.enableReleaseAndPressWhileDrag(true);
	}
	public static void updateMessenger(){
		
		switch(s_subState)
		{
			case 0:
				// Substate 0 passes straight to 1, and the pointer handlers act only in substate
				// 1.
				s_subState=1;
				break;
			case 1:
				updateInputPhoneNumber();
				break;
		}
	}
	public static void paintMessenger(){
		SetColor(0);
		FillRect(0,0,800,480);//清屏
		Messenger_PaintTip();
		
		paintPhoneNumber();
		
		Messager_PaintVirtualKeys(g);
		Messenger_PaintSendStatus();
	}
	/**键盘显示
	 * @param g
	 */
	public static void Messager_PaintVirtualKeys(Graphics g)
	{
		for(int vID = 0;vID<4;vID++)
		{
			for(int hID = 0;hID<3;hID++)
			{
				boolean bSelected = false;
				if(s_msgVKeyV==vID&&s_msgVKeyH==hID)
				{
					bSelected = true;
				}
				int x = 400+53*hID;
				int y = 330+32*vID;
				if(bSelected)
				{
					g.setColor(0xffff00);
					g.fillRect(x, y, 53, 32);
					g.setColor(0xff0000);
					g.drawRect(x, y, 53, 32);
				}
				else
				{
					g.setColor(0xffffff);
					g.drawRect(x, y, 53, 32);
				}
				if(vID==3&&hID==2)
				{
					//发送键盘
					if(MSG_IsInputOver())
					{
						g.setColor(0x00ff00);
					}
					else
					{
						g.setColor(0x808080);
					}
				}
				else if(vID==3&&hID==0)
				{
					// The backspace key is greyed out while there is nothing to delete.
					if(s_MessengerPhoneNum.length()<=0)
					{
						//退格
						g.setColor(0x808080);
					}
				}
				g.drawString(MSG_VKEY_STRS[vID][hID], x+26, y+16, Graphics.VCENTER|Graphics.HCENTER);
			}
		}
		s_font.SetCurrentPalette(0);
		String str = s_font.TextFitToFixedWidth(Text_GetString(223), 390);
		s_font.DrawPage(g, str, 385, 460, 40);
	}
	/**键盘点击
	 */
	public static void Messager_PointerPressed(int x,int y)
	{
		if(s_stateCurrent==12&&s_curMinigameType==9&&s_subState==1)
		{
			// The hit area is 160x130 but the keys cover 159x128, so a press at x 159 gives 159/53
			// = 3 and is ignored by the check below.
			boolean bIntersectSel = GLLib.Math_Rect2PointXYWHIntersect(x, y, 1, 1, 400, 330, 160, 130);
			if(bIntersectSel)
			{
				x-=400;
				y-=330;
				// 点击区域比键盘略大,超出3x4按键的部分不处理
				if(x/53<3&&y/32<4)
				{
					s_msgVKeyH = x/53;
					s_msgVKeyV = y/32;
					Messager_ProcessInput(s_msgVKeyH, s_msgVKeyV);
				}
			}
		}
	}
	public static void Messager_PointerReleased(int x,int y)
	{
		if(s_stateCurrent==12&&s_curMinigameType==9&&s_subState==1)
		{
			//取消选择当前键盘
			s_msgVKeyH = -1;
			s_msgVKeyV = -1;
		}
	}
	/**绘制提示字符串
	 */
	public static void Messenger_PaintTip()
	{
		s_font.SetCurrentPalette(0);
		String str = s_font.TextFitToFixedWidth(Text_GetString(221), 790);
		s_font.DrawPage(g, str, 400, 30, 17);
	}
	/**发送提示string
	 */
	public static void Messenger_PaintSendStatus()
	{
		int textID = -1;
		switch(s_smsSendStatus)
		{
			case 0:
				//提示-发短信中...
				textID = 224;
				break;
			case 1:
				//提示-发送失败
				textID = 225;
				break;
			case 2:
				//提示-发短信成功
				textID = 226;
				break;
		}
		if(textID!=-1)
		{
			s_font.SetCurrentPalette(0);
			s_font.DrawString(g, GetString(textID), 400, 95+s_font.GetLineHeight()*2, 17);
		}
	}
	/**处理输入
	 */
	public static void Messager_ProcessInput(int msgVKeyH,int msgVKeyV)
	{
		// All keys are ignored while a message is being sent.
		if(s_smsSendStatus!=0)
		{
			// Rows 0 to 2 and the middle key of row 3 are digits, so those MSG_VKEY_STRS entries
			// must parse as integers. Row 3 left deletes, and row 3 right sends only once 11
			// digits are in.
			if(msgVKeyV>=0&&msgVKeyV<3||msgVKeyV==3&&msgVKeyH==1)
			{
				s_msgCurNum = Integer.parseInt(MSG_VKEY_STRS[msgVKeyV][msgVKeyH]);
				s_isStartSelNum = true;
				s_curSelTime=0;
				s_isSelNumTimeOver = false;
				MSG_MoveCursorToNext();
			}
			else if(msgVKeyV==3&&msgVKeyH==0)
			{
				MSG_DelNum();
			}
			else if(msgVKeyV==3&&msgVKeyH==2&&MSG_IsInputOver())
			{
				SendLoveMessage();
			}
		}
	}
	public static void updateInputPhoneNumber()
	{
	}
	/**进入下一个位置
	 */
	public static void MSG_MoveCursorToNext()
	{
		// Digits are appended only while fewer than 11 are in, so the number never grows past 11.
		if(!MSG_IsInputOver())
		{
			//当前只能输入11个数字
			s_MessengerPhoneNum+=s_msgCurNum;
			s_msgCurNum = 0;
			s_curSelTime=0;
			s_isStartSelNum = false;
			s_isSelNumTimeOver = true;
		}
	}
	/**删除数字输入
	*/
	public static void MSG_DelNum()
	{
		if(s_MessengerPhoneNum.length()>=1)
		{
			s_MessengerPhoneNum = s_MessengerPhoneNum.substring(0, s_MessengerPhoneNum.length()-1);
		}
		s_msgCurNum = 0;
		s_curSelTime=0;
		s_isStartSelNum = false;
		s_isSelNumTimeOver = true;
	}
	/**判断是否输入完毕.
	 * @return
	 */
	public static boolean MSG_IsInputOver()
	{
		return s_MessengerPhoneNum.length()==11;
	}
	public static void SendLoveMessage()
	{
		// This guard stops a second send thread from starting while one is pending.
		if(s_smsSendStatus!=0)
		{
			s_smsSendStatus=0;
			// The send runs off the frame loop. Its result reaches the screen only through
			// s_smsSendStatus, which Messenger_PaintSendStatus reads.
			new Thread()
			{
				public void run()
				{
					int loveTextID = Math_Rand(216,220);
					String msg = GetString(loveTextID);
					// The number cannot change during the send, because input is ignored while the
					// status is 0.
					boolean suc = sendAMessage(msg, s_MessengerPhoneNum);
					if(suc)
					{
						s_smsSendStatus=2;
						cSound.PlaySfx(3);
					}
					else
					{
						s_smsSendStatus=1;
						cSound.PlaySfx(4);
					}
				}
			}.start();
		}
	}
	public static void paintPhoneNumber()
	{
		//绘制号码
		int phoneNumW = (s_font.getCharSize('0')+s_font.GetCharSpacing())*11;
		int phoneNumH = s_font.GetLineHeight();
		int sec = 4;
		int rectX = 400-phoneNumW/2-sec;
		int rectY = 95;
		int rectW = phoneNumW+sec*2;
		int rectH = phoneNumH+sec*2;
		int textX = rectX+sec;
		int textY = rectY+rectH-sec;
		s_font.SetCurrentPalette(0);
		s_font.DrawString(g, GetString(222),textX , rectY-2, 36);
		SetColor(0xffffff);
		DrawRect(rectX, rectY,rectW,rectH);
		//画号码
		s_font.SetCurrentPalette(0);
		s_font.DrawString(g, s_MessengerPhoneNum, textX , textY, 36);
		if(!MSG_IsInputOver())
		{
			//画"_"
			int x = textX+ASprite._text_w+s_font.GetCharSpacing();
			s_font.DrawString(g, "_", x , textY+1, 36);
			if(!s_isSelNumTimeOver)
			{
				if((System.currentTimeMillis() & 512)!=0) 
				{
					s_font.DrawString(g, ""+s_msgCurNum, x , textY, 36);
				}
			}
		}
	
		
	}
	
	

	/**
	 * This returns true as soon as sendTextMessage returns without an exception. No sent or
	 * delivery intent is passed, so true does not mean the message arrived.
	 */
	static public boolean sendAMessage(String Content, String phoneNumber) {
		try {
			SmsManager smsManager=SmsManager.getDefault();   
			 smsManager.sendTextMessage(phoneNumber, null, Content, null, null); 
		       
		    return true; 
		}
		catch (Exception e) {
			System.out.println("Err for Send SMS!!!");
			return false;
		}
		
	}
	
	public static void loadMinigameSprite(){
		Pack_Open("/F12.png");
		switch(s_curMinigameType){
		case 0:
			s_gameSprites[42] = LoadSprite(7, 1, true, true, 42);
			s_gameSprites[43] = LoadSprite(8, 1, true, true, 43);
			break;
		case 1:
			s_gameSprites[38] = LoadSprite(3, 1, true, true, 38);
			s_gameSprites[43] = LoadSprite(8, 1, true, true, 43);
			break;
		case 2:
			s_gameSprites[40] = LoadSprite(5, 1, true, true, 40);
			break;
		case 3:
			s_gameSprites[36] = LoadSprite(1, 1, true, true, 36);
			s_gameSprites[43] = LoadSprite(8, 1, true, true, 43);
			break;
		case 4:
			s_gameSprites[39] = LoadSprite(4, 1, Loading_ShouldCacheSprite(39), Loading_ShouldFreeSpriteData(39), 39);
			break;
		case 5:
			s_gameSprites[41] = LoadSprite(6, 1, true, true, 41);
			break;
		case 6:
			s_gameSprites[37] = LoadSprite(2, 1, true, true, 37);
			s_gameSprites[43] = LoadSprite(8, 1, true, true, 43);
			break;
		case 7:
			s_gameSprites[35] = LoadSprite(0, 1, true, true, 35);
			break;
		case 8:
			s_gameSprites[47] = LoadSprite(12, 1, true, true, 47);
			break;
		}
		// Types 8 and 9 load neither sprite 44 nor 45 and create no effect player, so the result
		// screen in paintPower cannot be used for them. Type 7 skips only sprite 44.
		if(s_curMinigameType!= 8&&s_curMinigameType!= 9){
			if(s_curMinigameType!= 7){
				s_gameSprites[44] = LoadSprite(9, 1, Loading_ShouldCacheSprite(44), Loading_ShouldFreeSpriteData(44), 44);
			}
			s_gameSprites[45] = LoadSprite(10, 1, true, true, 45);
			s_playerMinigameEffect = new GLLibPlayer( s_gameSprites[45] , 400, 240 );
		}
		Pack_Close();
	}
	
	public static void unloadMinigameSprite(){
		switch(s_curMinigameType){
		case 0:
			s_gameSprites[42]=null;
			break;
		case 1:
			s_gameSprites[38]=null;
			break;
		case 2:
			s_gameSprites[40]=null;	
			break;
		case 3:
			s_gameSprites[36]=null;	
			break;
		case 4:
			s_gameSprites[39]=null;
			break;
		case 5:
			s_gameSprites[41]=null;
			break;
		case 6:
			s_gameSprites[37]=null;
			break;
		case 7:
			s_gameSprites[35]=null;
			break;
		case 8:
			s_gameSprites[47]=null;
			break;
		}
		// These shared slots are cleared for every type, even where they were never loaded.
		s_gameSprites[46]=null;
		s_gameSprites[43]=null;
		s_gameSprites[44]=null;
		s_gameSprites[45]=null;
		s_playerMinigameEffect =null;
	}
	
}
