package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;
import javax.microedition.lcdui.Image;

public final class cGame
		extends GLLib
		implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst
{
	
	static boolean			IsInCollisionTileOnAxisY( int p_x, int p_y, int p_maskCO )
	{
		// Tests the rows 8 px above and 7 px below p_y, a 16 px span centred on the point.
		return	COL_CheckCollisionMask( MAP_GetTileValue( p_x ), MAP_GetTileValue( p_y + 7 ), p_maskCO )
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ), MAP_GetTileValue( p_y - 8 ), p_maskCO );
	}
	
	static boolean			IsInCollisionTileOnAxisX( int p_x, int p_y, int p_maskCO )
	{
		// Tests the columns 8 px left and 7 px right of p_x.
		return	COL_CheckCollisionMask( MAP_GetTileValue( p_x - 8 ), MAP_GetTileValue( p_y ), p_maskCO )
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x + 7 ), MAP_GetTileValue( p_y ), p_maskCO );
	}
	
	static boolean			IsNearMaskTile( int p_x, int p_y, int p_maskCO )
	{
		// True if the tile or any of its eight neighbours matches. Neighbours off the map count as
		// clear.
		return	COL_CheckCollisionMask( MAP_GetTileValue( p_x ),	MAP_GetTileValue( p_y ),		p_maskCO )		// On tile
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) - 1,	MAP_GetTileValue( p_y ),		p_maskCO )	// On prev tileX
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) + 1,	MAP_GetTileValue( p_y ),		p_maskCO )	// On next tileX
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ),	MAP_GetTileValue( p_y ) - 1,	p_maskCO )	// On prev tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ),	MAP_GetTileValue( p_y ) + 1,	p_maskCO )	// On next tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) - 1,	MAP_GetTileValue( p_y ) - 1,	p_maskCO )	// On prev tileX, prev tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) + 1,	MAP_GetTileValue( p_y ) + 1,	p_maskCO )	// On next tileX, next tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) + 1,	MAP_GetTileValue( p_y ) - 1,	p_maskCO )	// On next tileX, prev tileY
				|| COL_CheckCollisionMask( MAP_GetTileValue( p_x ) - 1,	MAP_GetTileValue( p_y ) + 1,	p_maskCO );	// On prev tileX, next tileY
	}
    
	static byte[][]			m_COL_collisionMap;
	static boolean			COL_CheckCollisionMask( int p_tx, int p_ty, int p_maskCO )
	{
		// The map is indexed [x][y] and each column's length is checked separately. A null map or
		// an out-of-range index is always clear.
		return ( m_COL_collisionMap != null )	&&
			   ( p_tx < m_COL_collisionMap.length ) &&
			   ( p_tx >= 0 )						&&
			   ( p_ty < m_COL_collisionMap[ p_tx ].length )	&&
			   ( p_ty >= 0 )						&&
			
			   ( ( m_COL_collisionMap[ p_tx ][ p_ty ] & p_maskCO ) != 0 );
			
	}
	
	static int				MAP_GetTileValue( int p_pixelValue )
	{
		// Integer division truncates toward zero, so 31 maps to tile 1 but -5 maps to tile 0, not
		// -1.
		return ( p_pixelValue / 16 );
	}
	
	static int				MAP_GetPixelValue( int p_tileValue )
	{
		return ( p_tileValue * 16 );
	}
	
    static void				COL_CollisionObj( cActor p_object, int p_action, boolean AnchorObjectPosition )
    {
        COL_CollisionObj( p_object, p_action, 4, AnchorObjectPosition );
    }
    
    static void				COL_CollisionObj( cActor p_object, int p_action, int clo_mask, boolean AnchorObjectPosition )
    {
        if ( ( p_object == null ) ||
           ( p_object.m_collidRect == null ) ||
           ( m_COL_collisionMap == null ) )
		{	
			return;
		}
        
        // Get tile pos
        int x = MAP_GetTileValue( p_object.GetPosX( ) ) + p_object.m_collidRect[0];
        int y = MAP_GetTileValue( p_object.GetPosY( ) ) + p_object.m_collidRect[1];
		
		// Round the y tile up when the object is not anchored and not tile-aligned
		if ( !AnchorObjectPosition && ( ( p_object.GetPosY() % 16 ) > 0 ) )
		{	
			y++;
		}
		
        int width = p_object.m_collidRect[2];
        int height = p_object.m_collidRect[3];
        
        for ( int i = 0 ; i < width ; i++ )
        {
            for ( int j = 0 ; j < height ; j++ )
            {
                if ( ( x + i >= 0 ) &&
                    ( y + j >= 0 )	&&
                    ( x + i < m_COL_collisionMap.length )		&&
                    ( y + j < m_COL_collisionMap[ x + i ].length ) )
                {    	
                    // Set/unset target tile
                    switch ( p_action )
                    {
                        // Set tile
                        case 0:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] |= clo_mask;
                            break;
                        }

                        // Unset tile
                        case 1:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] &= ~clo_mask;
                            break;
                        }
                    }
                }
            }
        }
		
		// Snaps down to the tile grid, e.g. 37 becomes 32. The marked tiles match the snapped
		// position, since y is not rounded in this case.
		if ( AnchorObjectPosition )
		{
			p_object.SetPosX( MAP_GetPixelValue( MAP_GetTileValue( p_object.GetPosX( ) ) ) );
			p_object.SetPosY( MAP_GetPixelValue( MAP_GetTileValue( p_object.GetPosY( ) ) ) );
		}
    }
	
	static void				COL_CharacterCollision( cActor p_object, int p_action, boolean acceptMainChar)
	{	
	}
    
    static void				COL_AnimObjCollision( cActor p_object, ASprite p_spr, int p_animId, int p_posX, int p_posY, boolean xAabb, int p_action )
    {
        if ( ( p_object == null ) ||
           ( ( m_COL_collisionMap == null ) ) )
        {	
            return;
        }
        
        // Get anim frame size
        int width_frame = p_spr.GetFrameWidth( p_spr.GetAnimFrame( p_animId, 0 ) ) + 8;
        int width_height = p_spr.GetFrameHeight( p_spr.GetAnimFrame( p_animId, 0 ) );
        
        // Get tile pos
        int x = MAP_GetTileValue( p_posX - width_frame / 2 + 8 );
        int y = MAP_GetTileValue( p_posY - 8 );
		
        int width = MAP_GetTileValue( width_frame );
        // Frames under 8 px wide still mark the object's own tile.
        if ( width == 0 )
        {	
            width = 1;
            x = MAP_GetTileValue( p_posX );
        }
        int height = 1;
		
        // With xAabb, the full frame height above p_posY is marked. Otherwise only the row 8 px
        // above p_posY is.
        if ( xAabb )
        {
            y = MAP_GetTileValue( p_posY - width_height );
            height = MAP_GetTileValue( width_height );
        }
        
        for ( int i = 0 ; i < width ; i++ )
        {
            for ( int j = 0 ; j < height ; j++ )
            {
                if ( ( x + i >= 0 ) &&
                     ( y + j >= 0 ) &&
                    ( x + i < m_COL_collisionMap.length ) &&
                    ( y + j < m_COL_collisionMap[ x + i ].length ) )
                {    	
                    switch ( p_action )
                    {
                        case 0:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] |= 8;
                            break;
                        }

                        case 1:
                        {
                                m_COL_collisionMap[ x + i ][ y + j ] &= ~8;
                            break;
                        }
                    }
                }
            }
        }
    }
    
    static boolean			COL_CheckCollisionLine( int p_startX, int p_startY, int p_endX, int p_endY, int []p_colisionXY, boolean p_checkPixelPrecision, int p_collisionMask )
    {
        return COL_CheckCollisionLine( p_startX,p_startY, p_endX, p_endY, p_colisionXY, p_checkPixelPrecision, p_collisionMask, 0, 0, 0, null );
    }
		
    static boolean			COL_CheckCollisionLine( int p_startX, int p_startY, int p_endX, int p_endY, int []p_colisionXY, boolean p_checkPixelPrecision, int p_collisionMask, int p_radioCollision, int p_radioCollisionMask  )
    {
		// The same array is passed as both outputs, so on a side-probe hit the caller gets the
		// shifted tile position rather than the centre sample.
		return COL_CheckCollisionLine(p_startX,p_startY, p_endX, p_endY, p_colisionXY, p_checkPixelPrecision, p_collisionMask, 0, p_radioCollision, p_radioCollisionMask, p_colisionXY);
    }
	
	static boolean			COL_CheckCollisionLine( int p_startX, int p_startY, int p_endX, int p_endY, int []p_colisionXY, boolean p_checkPixelPrecision, int p_collisionMask, int p_notCollisionMask, int p_radioCollision, int p_radioCollisionMask, int []p_radioColisionXY  )
	{
        if ( p_checkPixelPrecision )
        {
            // With pixel precision the inputs are passed through I2F. Otherwise they must already
            // be in the units that F2I reads back. The outputs are always in those units.
            p_startX = I2F( p_startX );
            p_startY = I2F( p_startY );
            
            p_endX = I2F( p_endX );
            p_endY = I2F( p_endY );
        }
        
        int dx = p_endX - p_startX;
        int dy = p_endY - p_startY;
        
        int step_x = Math_Abs( F2I( dx ) ) / 16;
        int step_y = Math_Abs( F2I( dy ) ) / 16;
        
        int steps = Math_Max( step_x, step_y );
        
        // Samples are at most half a tile apart along the longer axis. Example: dx 100 px gives
        // 100/16 = 6, so 14 steps of about 7 px. The start point itself is never tested, and
        // integer division can stop short of the end.
        steps = ( steps << 1 ) + 2;
        
        int tmp_x = p_startX;
        int tmp_y = p_startY;
        
        if ( p_colisionXY != null )
        {
            p_colisionXY[0] = p_startX;
            p_colisionXY[1] = p_startY;
        }
		
		if( p_radioColisionXY != null )
		{
			p_radioColisionXY[0] = p_startX;
			p_radioColisionXY[1] = p_startY;
		}
        
        step_x = ( dx ) / steps;
        step_y = ( dy )/ steps;
        
        for ( int i = 0 ; i < steps ; ++i )
        {
            tmp_x += step_x;
            tmp_y += step_y;
            
            // Probes from -radius to +radius tiles across the line: y offsets when the line is
            // more horizontal, x offsets otherwise, including ties. Only the centre probe uses
            // p_collisionMask. With radius 0 only the centre is tested.
            for( int size = -p_radioCollision ; size < p_radioCollision+1 ; ++size )
			{
				int mask = p_radioCollisionMask;
				if( size == 0 )
				{
					mask = p_collisionMask;
				}
				
				int size_x = 0;
				int size_y = 0;
				
				if( Math_Abs( dx ) > Math_Abs( dy ) )
				{
					size_y = size;
				}
				else
				{
					size_x = size;
				}
				
				// A tile counts as a hit if it has any bit of the mask. When p_notCollisionMask is
				// non-zero, a tile lacking all of its bits also counts, and so does any tile off
				// the map, because COL_CheckCollisionMask returns false there.
				if ( COL_CheckCollisionMask( MAP_GetTileValue( F2I( tmp_x ) ) + size_x, MAP_GetTileValue( F2I( tmp_y )) + size_y, mask ) ||
					 (( p_notCollisionMask != 0 ) && !COL_CheckCollisionMask( MAP_GetTileValue( F2I( tmp_x ) ) + size_x, MAP_GetTileValue( F2I( tmp_y )) + size_y, p_notCollisionMask )) )
				{
                	if ( p_colisionXY != null )
					{
						p_colisionXY[0] = tmp_x;
						p_colisionXY[1] = tmp_y;
						
						if( p_radioColisionXY != null )
						{
							p_radioColisionXY[0] = I2F( size_x * 16 ) + tmp_x;
							p_radioColisionXY[1] = I2F( size_y * 16 ) + tmp_y;

						}
						
					}
						
					return true;
				}
			}
        }
        
        // With no hit, both outputs report the end point.
        if ( p_colisionXY != null )
        {
            p_colisionXY[0] = p_endX;
            p_colisionXY[1] = p_endY;
        }
		
		if( p_radioColisionXY != null )
		{
			p_radioColisionXY[0] = p_endX;
			p_radioColisionXY[1] = p_endY;
		}
		
		
        return false;
    }
	
	public static void Debug_Collision_Paint( )
	{
		int col = -1;
		
		int offset_x = GLLibPlayer.Tileset_GetCameraX( 0 );
		int offset_y = GLLibPlayer.Tileset_GetCameraY( 0 );
		
		GetScreenGraphics();
		
		if( m_COL_collisionMap != null )
		{
			for( int i = 0 ; i < m_COL_collisionMap.length ; ++i )
			{
				for( int j = 0 ; j < m_COL_collisionMap[ i ].length ; ++j )
				{
					// Only masked values of exactly 1, 2, 4 or 8 get a colour. Combined bits stay
					// at -1 and are not drawn.
					int v_col = m_COL_collisionMap[ i ][ j ] & 175;
					col = -1;
					switch( v_col )
					{
						case 1:
						{
							col = 0xFF;
							break;
						}
						case 2:
						{
							col = 0xFF0000;
							break;
						}
						case 4:
						{
							col = 0xFF;
							break;
						}
						case 8:
						{
							col = 0xFF;
							break;
						}
					}
					
					if( col > 0 )
					{
						// Only draw tiles inside the visible area
						if( ( ( i * 16 ) - ( offset_x ) + 16 ) >= 0 &&
							( ( i * 16 ) - ( offset_x ) ) <= 800 &&
							( ( j * 16 ) - ( offset_y ) + 16 ) >= 0 &&
							( ( j * 16 ) - ( offset_y ) ) <= 320 )
						{
							SetColor( col );
							DrawRect( ( i * 16 ) - ( offset_x ), ( j * 16 ) - ( offset_y ), 16, 16 );
						}
					}
				}
			}
		}
	}


	public static  int[][] s_TouchData;
	public static ASprite[]s_gameSprites;


	public static int s_menuTransition;
	public static boolean s_overlayEventOccured;
	public static int	s_overlayType;
	static boolean s_isInGame = false;
	
	public static cActorMC	s_playerMC;
	

	/*touch*/
	@Override
	public void pointerPressed(int x, int y)
	{
		
		super.pointerPressed(x, y);
		
		cGame.ShootPointerPressed(x, y);
		cGame.slingShootPointerPressed(x, y);
		cGame.Messager_PointerPressed(x, y);
	}
	@Override
	public void pointerDragged(int lx, int ly, int x, int y)
	{
		cGame.FlingPointerDragged(lx, ly, x, y);
		cGame.slingShootPointerDragged(lx, ly, x, y);
	}
	@Override
	public void pointerReleased(int x, int y)
	{
		super.pointerReleased(x, y);
		
		// While overlay type 0 shows in game, any release becomes key 53, and no other touch
		// handler runs.
		if( s_isInGame && cGame.Overlay_Showing() && s_overlayType == 0 )
		{
			int[] rect = {0,0,800,480};
			if( Math_PointInRect(x, y, rect) )
			{
				keyPressed(53);
				return;
			}
		}
		
		cGame.FlingPointerReleased(x, y);
		cGame.slingShootPointerReleased(x, y);
		cGame.Messager_PointerReleased(x, y);
		
		if( s_TouchData != null )
		{
			for( int i = 0 ; i < s_TouchData.length ; ++i )
			{
				if( s_TouchData[i] != null  &&
					s_TouchData[i].length >= 5  )
				{
					int[] rect = s_TouchData[i];
					// Regions are tested in translated coordinates. Every region that contains the
					// point fires its key.
					int rx = x - GLLib.GetTranslateX();
					int ry =  y - GLLib.GetTranslateY();
					boolean info = Math_PointInRect(rx,ry, rect);
					if(  info )
					{
						keyPressed( s_TouchData[i][4] );
					}
				}
			}
		}
	}
	
	
	/**
	 * The regions are built only once and later calls are ignored until TouchScreen_Clean. Region
	 * i comes from frame 0, part i, is offset by size_x and size_y, and its key is stored at index
	 * 4.
	 */
	public static void	TouchScreen_Set( ASprite p_spr, int p_animId, int[] keys, int size_x, int size_y )
	{
		if( s_TouchData == null )
		{
			int rectCount = keys.length; 
			s_TouchData = new int[rectCount][];
			
			for( int i = 0 ; i < rectCount ; ++i )
			{
				s_TouchData[i]  = new int[5];
				p_spr.GetAFrameRect( p_animId, 0, i, s_TouchData[i], 0, true );
				s_TouchData[i][4] = keys[ i ];
				s_TouchData[i][0] += size_x;
				s_TouchData[i][1] += size_y;
			}
		}
	}
	
	public static void	TouchScreen_Clean( )
	{
		s_TouchData = null;
	}
		
	static void 	updateTalker() {
		// A finished block is reset and released. Flag 8 is cleared while a block runs, and is set
		// only when no girl talk or default talk is active.
		if (s_curTalkBlock != null) {
			if (s_curTalkBlock.isFinish()) {
				s_curTalkBlock.reset();
				s_curTalkBlock = null;
			} else {
				s_playerMC.SetFlag(8, false);
			}
		} else if (!TaskManager.talkToGirl_IsInit()
				&& (TaskManager.s_curDefaultTalk == null))
			s_playerMC.SetFlag(8, true);

		if (s_curTalker != null) {
			int who = s_curTalker.m_talkerID;
			if (TutorLock_IsLock(5) && who == 1) {
				s_curTalker = null;
			} else {
				switch (s_curTalker.m_type) {
				case 11:
					if (WasKeyPressed(5) || WasKeyPressed(11)) {

						
						ResetKey();
						if (s_curTalkBlock == null) {
							s_curTalker.FaceToMC(s_playerMC);
							s_curTalkBlock = TaskManager.getNpcTalk(who);
						} else
							s_curTalkBlock.update();

						s_curTalker = null;
					}
					break;

				case 12:
				case 64:
					if (!TaskManager.talkToGirl_IsInit()
							&& !s_isPhoneChooseGirl
							&& (WasKeyPressed(5) || WasKeyPressed(11))) {

						ResetKey();

						// For the script NPC the first press opens the chooser. Talk starts on a
						// later press, once a girl has been picked.
						if (s_curTalker == TaskManager.s_scriptNPC) {
							s_isPhoneChooseGirl = true;
							Softkeys_Init(-1, 68, false);
							if (s_phoneGirlIsChoosen) {
								TaskManager.talkToGirl_Init(
										TaskManager.s_curWhere, who);
								s_phoneGirlIsChoosen = false;
								s_isPhoneChooseGirl = false;
								Softkeys_Init(72, 73,
										false);
							}

						} else if (s_playerMC.getAttrib(0) <= 0) {
							OverlayMessageQueue_Push(184);
							OverlayMessageQueue_UnBlock();
						} else {
							s_curTalker.FaceToMC(s_playerMC);
							TaskManager.talkToGirl_Init(TaskManager.s_curWhere,
									who);
						}
					}
					break;
				}
				// The talker is dropped every frame whether or not a key was pressed.
				s_curTalker = null;
			}
		}
	}

	static boolean	s_isPhoneChooseGirl;
	static boolean	s_phoneGirlIsChoosen;	
	static int		s_curGirlChoose;

	static void 	updateChooseGirlToPhone() {
		int key = WasAnyKeyPressed();

		switch (key) {
		case 1:
		case 8:
			// Wraps backwards: 0 becomes 2.
			s_curGirlChoose = (3 + (s_curGirlChoose - 1)) % 3;
			break;
		case 2:
		case 14:
			s_curGirlChoose = (s_curGirlChoose + 1) % 3;
			break;
		case 5:
		case 11:
			cSound.PlaySfx(12);
			// Girls not flagged in s_scriptGirls cannot be picked, and the chooser stays open.
			if (TaskManager.s_scriptGirls[s_curGirlChoose]) {

				TaskManager.s_scriptNPC.m_talkerID = s_curGirlChoose;

				s_isPhoneChooseGirl = false;
				s_phoneGirlIsChoosen = true;

			}
			break;
		case 19:
			cSound.PlaySfx(12);
			s_isPhoneChooseGirl = false;
			Softkeys_Init(72, 73, false);
			break;
		}
	}

	static void 	paintChooseGirlToPhone() {

		if (s_isPhoneChooseGirl && !s_phoneGirlIsChoosen) {
			// background
			AlphaRect_SetColor(0xBB000000);
			AlphaRect_Draw(cGame.g, 335, 50, 130, 130);
			SetColor(0xFFFFFFFF);
			DrawRect(335, 50, 130, 130);
			// text
			s_font.SetCurrentPalette(0);
			// The title string id is 301 plus the script NPC's first data value.
			int textID = 301
					+ (TaskManager.s_scriptNPC.m_data[0]);
			s_font.DrawString(g, Text_GetString(textID), 400, 60,
					17);

			for (int j = 0; j < 3; j++) {
				int iy = 90 + (j * 30);

				if (s_curGirlChoose == j) {
					SetColor(0x00FF00);
					FillRect(336, iy - 2, 129, 27);
				}

				String name = Text_GetString(j + 1);

				// Unavailable girls are drawn with palette 3.
				s_font.SetCurrentPalette((TaskManager.s_scriptGirls[j] ? 0 : 3));
				s_font.DrawString(g, name, 400, iy, 17);
			}
		}
	}

	public static cActorNPC s_curTalker;

	static TalkBlock	s_curTalkBlock;
	public static ASprite	s_font;

	static void			paintTalk( int who, int face, String msg )
	{
		// CG_IsCG loads s_CGImage as a side effect, so a CG tag advances the talk block instead of
		// drawing text, and the image is reloaded on every call with that tag.
		if( CG_IsCG( msg ) )
		{
			s_curTalkBlock.update();
		}
		else
		{
			// dialog box
			AlphaRect_SetColor( 0xAA000000 );
			AlphaRect_Draw(g,0, 395, 800, 85);
			SetColor( 0xFFFFFFFF );
			DrawRect( 0, 395, 800, 85 );
			String strWho = " ";
			if ( who == 0 )
			{
				strWho = Text_GetString( 0 );
				strWho += Text_GetString( 11 );
			}
			else if ( who == 1 && s_curTalker.m_talkerID != -1 )
			{
				// Talker names are stored at string id m_talkerID + 4.
				strWho = Text_GetString( s_curTalker.m_talkerID + 4 );
				strWho += Text_GetString( 11 );
			}

			s_font.SetCurrentPalette( 2 );
			s_font.DrawString( g, strWho, 3, 398, 20 );
			s_font.SetCurrentPalette( 0 );
			msg = s_font.TextFitToFixedWidth( msg, 790 );
			s_font.DrawPage( g, msg, 3, 415, 20 );
		}
	}
	
	public static boolean 	CG_HasCG()
	{
		return ( s_CGImage != null || s_CGPlayer != null );
	}
	
	static Image s_CGImage;
	static GLLibPlayer s_CGPlayer;

	static void 	CG_Update()
	{
		int key = WasAnyKeyPressed();
		
		if( s_CGPlayer != null )
		{
			if( !s_CGPlayer.IsAnimOver() )
			{
				s_CGPlayer.Update( s_game_frameDT );
			}
			else
			{
				// The key is reset so the dismissing press does not reach the confirm overlay.
				if( key == 5 || key == 11 || cTouch.s_isPress )
				{
					ResetKey();
					s_CGPlayer = null;
					
					// Remove asset
					s_gameSprites[ 5 ] = null;
					
					// Matches the block set in CG_SetExamPaper.
					OverlayMessageQueue_UnBlock();
					
					// Any score under 100 offers a retry. Only a full score finishes the talk.
					if( TaskManager.getExamScore() < 100 )
					{
						RetryExam_Switch( true );
						s_menuTransition = 2;
						Overlay_Confirm( 299, 0, true );
						s_overlayEventOccured = false;
					}
					else
					{
						TaskManager.finishTalk();
					}
				}
			}
		}
		
		// A still image is dismissed by key only, not by touch.
		if( s_CGImage != null )
		{
			// Remove CG if key is pressed
			if( key == 5 || key == 11 )
			{
				s_CGImage = null;
			}
		}
	}
	
	public static void	RetryExam_Switch( boolean p_enter )
	{
		TaskManager.s_isInRetryExam = p_enter;
		
		if ( p_enter )
		{
			s_isInGame = false;
			
			// During a retry only the first virtual key is updated and none are drawn.
			cTouch.setVirtualKeysUpdateState( true,false,false,false,false,false,false,false,false,false,false );
			cTouch.setVirtualKeysPaintState( false,false,false,false,false,false,false,false,false,false,false );
		}
		else
		{
			s_isInGame = true;
			cTouch.setVirtualKeysUpdateState( true,true,true,true,true,true,true,true,true,true,true );
			cTouch.setVirtualKeysPaintState( true,true,false,false,false,false,false,false,false,true,true);
			cTouch.resetVirtualDirKeys();
			cTouch.resetVirtualFireKey();
		}
	}
	
	static void 		CG_Paint()
	{
		if( s_CGImage != null )
		{
			SetClip( 0,0, 800, 480 );
			SetColor( 0x0 );
			FillRect( 0,0,800, 480 );
			DrawImage( s_CGImage, 400, 240, 3 );
			
			// Display InfoMsg
			if ( ( System.currentTimeMillis ( ) & 512 ) != 0 )
			{	
				s_font.DrawString( g, GetString( 350 ), 400, 475, 33 );
			}
		}
		else if( s_CGPlayer != null )
		{
			AlphaRect_SetColor( 0x88000000 );
			AlphaRect_Draw(g, 0, 0, 800, 480 );
			s_CGPlayer.Render( );
			// Display InfoMsg
			if ( ( System.currentTimeMillis ( ) & 512 ) != 0 )
			{	
				s_font.DrawString( g, GetString( 350 ), 400, 475, 33 );
			}
		}
	}
	
	static void 	CG_SetExamPaper( int p_score )
	{
		// Load it
		if( s_gameSprites[ 5 ] == null )
		{			
			// Open resource data pack
			Pack_Open( "/F9.png" );					
			
			//create
			s_gameSprites[ 5 ] = LoadSprite( 5, 1, true, true, false, 5 );
			
			// Close resource data pack
			Pack_Close( );
		}
		
		s_CGPlayer = new GLLibPlayer( s_gameSprites[ 5 ], 400 , 240 );
		// One animation per ten points, e.g. 73 plays animation 7.
		int animOff = p_score/10;
		
		s_CGPlayer.SetAnim( 0 + animOff, 1 );
		
		// Block overlay queue
		OverlayMessageQueue_Block();
		
		// The sound choice switches at 60 points.
		if( p_score >= 60 )
		{
			cSound.PlaySfx( 5 );
		}
		else
		{
			cSound.PlaySfx( 6 );
		}
	}


	static boolean 			CG_IsCG( String strCG )
	{
		try
		{
			// A null string throws inside the try, so the method returns false. Any failure leaves
			// s_CGImage unchanged.
			if ( strCG.equals("[CG_HMM]") )
			{
				s_CGImage = Image.createImage( "CG_hmm.png" );
				return true;
			}
			else if ( strCG.equals("[CG_LUCY]") )
			{
				s_CGImage = Image.createImage( "CG_Lucy.png" );
				return true;
			}
			else if ( strCG.equals("[CG_KATE]") )
			{
				s_CGImage = Image.createImage( "CG_Kate.png" );
				return true;
			}
			else if ( strCG.equals("[CG_MISSGAO]") )
			{
				s_CGImage = Image.createImage( "CG_MissGao.png" );
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return false;
	}
}
