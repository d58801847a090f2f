package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;
import java.io.InputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Static state and helpers for the menus, menu music, softkeys, and the overlay pop-up with its
 * message queue.
 */
public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst {
    
    static int[]		s_curOverlayMessageFocusRect;
    
    /* Menu */
    public static int		s_menuGeneric;
	public static int		s_menuNumItems;
    public static int		s_menuMaxItemsShown;
    public static int		s_menuSelection;
	public static int		s_menuAnimStart;
	public static int[]		s_menuRef;
	public static int[]		s_menuLastIndex;
    /**
     * Entries are string IDs in the low 28 bits; the top bit marks a disabled item.
     */
    public static int[]		s_menuCurrent;

	public static int		s_menuStartIndex;
	
	public static GLLibPlayer s_menuSelBarPlayer;
	
	
    public static ASprite[]				s_gameSprites;

	public static int s_loadingNextState;

    /**
     * 1 returns to state 10, 2 opens the pop-up, 3 closes it, and 4 switches to
     * s_loadingNextState.
     */
    public static int s_menuTransition;
    public static int s_genericCounter;
    public static long s_genericTimer;

	public static String	s_genericStringBuffer;

    
    static boolean s_isInGame = false;

	/* Sound */
	public static boolean		s_isSoundEnabled;

	static Player				s_sndPlayer;
 
    /* Virtual Keys */
    public static int		    s_softkeyLeft;
    public static int		    s_softkeyRight;
    public static boolean		s_softkeyDrawBar;
	
	/* Overlay */
	public static boolean		s_overlayIsActive;
	public static boolean		s_overlayEventOccured;
	public static int			s_overlayType;
	public static int			s_overlayID;
	public static String		s_overlayMessage;
	/**
	 * 0 or 1 is the highlighted choice, and 2 means back.
	 */
	public static int			s_overlayStatus;
	public static int			s_overlayTextHeight;
	public static boolean		s_overlayAllowBack;
	public static GLLibPlayer	s_playerPress;

	public static int[]		    s_overlayBackDirState;
	public static int[]			s_overlayBackLeftKey;
	public static int[]			s_overlayBackRightKey;
	public static int[]         s_overlayBackRSKState;
	public static int[]         s_overlayBackRSK;
    
	// Overlay message queue
    static String[]	            s_overlayMessageQueue;

	static int[][]	s_overlayMessageFocusRectQueue;

	static int		            s_overlayMessageQueueIndex;

    static boolean				s_isOverlayMessageQueueBlocking;

    public static int			s_overlaySafeChoice;
	
	  /* Others */
    public static boolean		s_refreshAll;

	public static ASprite s_font;

    public static void Menu_Reset( int p_menuID, int p_maxShown )
    {
    	s_menuStartIndex = 0;
        s_menuMaxItemsShown = p_maxShown;

		int id;
		if (p_menuID < 0)
		{
			s_menuSelection = 0;
		}
		else
		{
			// s_menuLastIndex stores the last chosen string ID for each menu, which is mapped back
			// to a row here. A missing ID falls back to row 0.
			id = Menu_GetID(s_menuLastIndex[p_menuID]);

			if (id < 0)
                s_menuSelection = 0;
			else
                s_menuSelection = id;
		}

		if (s_menuSelection >= s_menuNumItems)
            s_menuSelection = 0;

        // Scrolls so the remembered row is the last visible one. With 5 rows shown, row 7 gives a
        // start index of 3.
        if (s_menuSelection > s_menuMaxItemsShown - 1)
			s_menuStartIndex = s_menuSelection - (s_menuMaxItemsShown - 1);

		

        // The selection computed above only positions the scroll window. It is then cleared, so no
        // row is highlighted until a key picks one.
        s_menuSelection = -1;
    }

	public static int Menu_GetID( int stringID )
    {
		int i;

		for( i = 0; i < s_menuNumItems; i++ )
	    	if (( s_menuCurrent[i] & 0x0FFFFFFF ) == stringID )
				return i;

		return -1;
    }

	public static void Menu_DisableItem( int p_stringID, boolean p_remove )
	{
		int i;

		boolean	bFound = false;

		for( i = 0; i < s_menuNumItems; i++ )
		{

			// This is an exact match, so an item that is already disabled is not matched a second
			// time.
			if( s_menuCurrent[ i ] == p_stringID )
			{
				// The top bit marks a disabled item
                s_menuCurrent[ i ] |= Integer.MIN_VALUE;

				if( p_remove )
					bFound = true;

				//Update Selection
				if( s_menuSelection == i )
					s_menuSelection = 0;
				else if( s_menuSelection > i )
                    s_menuSelection--;
			}


			// Once the removed item is found, each slot from it onward takes its right neighbour.
			// The array therefore needs room for one entry past s_menuNumItems.
			if( bFound )
                s_menuCurrent[ i ] = s_menuCurrent[ i + 1 ];
		}

		if( bFound )
		{
            s_menuNumItems--;

			if( s_menuSelection >= s_menuNumItems )
                s_menuSelection = 0;

            if( s_menuSelection > s_menuMaxItemsShown - 1 )
				s_menuStartIndex = s_menuSelection - ( s_menuMaxItemsShown - 1 );			
		}
	}

    public static void Menu_ChangeItem( int p_stringToRemoveID, int p_stringToInsertID )
    {
        for( int i = 0; i < s_menuNumItems; i++ )
        {
            if( s_menuCurrent[ i ] == p_stringToRemoveID )
            {
                s_menuCurrent[ i ] = p_stringToInsertID;
                break;
            }
        }
    }

    public static void Menu_Update()
    {
        int selectedID = -1;
		
		switch( cGame.WasAnyKeyPressed() )
        {
			// Keys 7, 9, 13, 15 and 6 pick visible rows 0 to 4, counted from s_menuStartIndex.
			case 7:
				selectedID = s_menuStartIndex + 0;
				break;

            case 13:
                selectedID = s_menuStartIndex + 2;
				break;

			case 8: //up

				if( s_menuStartIndex <= 0 )
				{
					s_menuStartIndex = 0;
				}
                else
                	s_menuStartIndex --;

				break;

			case 14: //down

				// Scrolling down stops at s_menuNumItems - s_menuMaxItemsShown. With fewer items
				// than rows, the window never moves.
				if( s_menuStartIndex >= s_menuNumItems - s_menuMaxItemsShown )
				{
					if( s_menuNumItems - s_menuMaxItemsShown >= 0 )
                    	s_menuStartIndex = s_menuNumItems - s_menuMaxItemsShown;
				}
                else
                    s_menuStartIndex++;

				break;
				
            case 9:
                selectedID = s_menuStartIndex + 1;
                break;
			
            case 15:
            	selectedID = s_menuStartIndex + 3;
                break;

            case 6:
                selectedID = s_menuStartIndex + 4;
                break;

        }

		if (selectedID != -1 && s_menuSelection != selectedID)
		{
			s_menuSelection = selectedID;
		}
        
        switch (cGame.wasTruePointerRelease())
        {
            case 6:
            case 7:
            case 9:
            case 13:
            case 15:
                // A touch confirms the selection like pressing the 5 key
                cSound.PlaySfx(12);
                JMIDlet.s_gameInstance.keyPressed(53);
                JMIDlet.s_gameInstance.keyReleased(53);
                break;
        }
			
        if (s_menuSelBarPlayer != null)
            s_menuSelBarPlayer.Update(s_game_frameDT);

    }
/*
* This function implements some transition/controlling details to pass from menu to other menu
* p_changeState flags whether the finished transition has to switch state or open/close the overlay
*/
	public static boolean Menu_WindowUpdate( boolean p_changeState )
    {   


		// Do some sort of animation
        if ( s_menuTransition != 0 && s_genericCounter == 0 )
			// Validate the flag to enter in this process
            s_genericCounter = -1;

		// s_genericCounter holds the phase. 0 is idle. -1 is closing, with the timer counting down
		// to 0. A positive value is opening, with the timer counting up to 300 ms. Each phase
		// returns true once, when it ends.
		if ( s_genericCounter > 0 )
    	{
			// reach the final state (timer of animation) so make sure it doesn't pass from this final number
			s_genericTimer += s_game_frameDT;
            s_refreshAll = true;
        	
			// At 16 ms per frame the opening phase takes 19 frames to pass 300.
			if( s_genericTimer > 300 )
			{
				s_genericTimer = 300;
				s_genericCounter = 0;
				return true;
			}
		}

		// Here will do sort of system to change state or open an element of overlay
    	else if ( s_genericCounter < 0 )
		{
			// reach the final state (timer of animation) so make sure it doesn't pass from this final number
    		s_genericTimer -= s_game_frameDT;
            s_refreshAll = true;
        	
			if( s_genericTimer <= 0 )
			{
				s_genericTimer = 0;
				s_genericCounter = 0;

				// If the class calling this function needs that reset the variable	
    			if ( p_changeState == true )
    			{
					// goes to the pending state
			    	if (s_menuTransition == 4 )
			    	{ 	    		
			    		cGame.SwitchState(s_loadingNextState);
			    	}

					// goes back to state 10
			    	else if (s_menuTransition == 1)
			    	{ 	    		
			    		cGame.SwitchState( 10 );
			    	}

					// Show pop up
			    	else if (s_menuTransition == 2 )
			    	{ 	    		
                        s_overlayIsActive = true;
						// A show or close transition hands over from the closing phase to an
						// opening phase, so the window animates out and back in. The timer
						// restarts from 0.
						s_genericCounter = 1;
			    	}

					// Close pop up
					else if ( s_menuTransition == 3 )
					{
                        s_overlayIsActive = false;
                        s_genericCounter = 1;
                    }
				}

				// The transition is cleared at the end of the closing phase even when
				// p_changeState is false, so its action is then skipped.
				s_menuTransition = 0;

				return true;
			}
		}
		
		return false;
	}
	
	public static void Menu_WindowPaint( int p_windowColor, int p_borderColor ) 
	{

	}
	
	public static void IGMenu_PaintBG()
	{
		TileMap_PaintMap();
        
        // An alpha of 0xA0 is 160 of 255, which lays about 63% black over the map behind the menu.
        AlphaRect_SetColor(0xA0000000);
        AlphaRect_Draw(g, 0, 0, 800, 480);
	}

	 /**
   * Retrieve the old index for the given index
   * @param index
   * @return The original index
   */
  public static int Menu_GetOriginalIndex( int index )
  {
    if( s_menuRef != null )
    {
      // Matches by value. Without s_menuRef or a match, the index comes back unchanged.
      for( int i = 0; i < s_menuRef.length; i++ )
      {
        if( s_menuRef[ i ] == s_menuCurrent[ index ] )
        {
          index = i;
          break;
        }
      }
    }

    return index;
  }
	
	public static void Menu_Paint( int p_offsetY )
	{
        // This local shadows the field and holds one less than the number of visible rows.
        int s_menuNumItems = (cGame.s_menuNumItems < cGame.s_menuMaxItemsShown? cGame.s_menuNumItems : cGame.s_menuMaxItemsShown) - 1;
		int posY = p_offsetY;
		// Centres the rows on p_offsetY + 30. With 3 visible rows and an offset of 200, rows land
		// at 178, 230 and 282.
		posY -= s_menuNumItems*26;
        posY += 30;
        
		
		String sMenuItem;
		
		for(int i = 0; i < (cGame.s_menuNumItems < cGame.s_menuMaxItemsShown? cGame.s_menuNumItems : cGame.s_menuMaxItemsShown); i++)
		{
			int index = (s_menuStartIndex + i) % cGame.s_menuNumItems;
			
			if (index >= 0)
			{
            if (s_menuAnimStart >= 0 && s_gameSprites[ 9 ] != null)
            {
                int aFrame = 1;
				// Disabled items keep frame 1 and are never highlighted.
				if ((s_menuCurrent[index] & 0x80000000) != Integer.MIN_VALUE)
                {
                    if ((s_menuStartIndex + i) == s_menuSelection)
                    {
                        aFrame = 0;
                        if (s_menuSelBarPlayer == null)
                        {
                            s_menuSelBarPlayer = new GLLibPlayer();
                            s_menuSelBarPlayer.SetSprite(s_gameSprites[9]);
                            s_menuSelBarPlayer.SetAnim(47, -1);
                            
                        }
                        
                        s_menuSelBarPlayer.SetPos(260, posY);
                        s_menuSelBarPlayer.Render();
                    }
                }
				// The frame index comes from the item's place in s_menuRef, so a row keeps its
				// artwork after other items are removed.
				int animidx = Menu_GetOriginalIndex(index);
				if(s_menuAnimStart + animidx >= 51 && s_menuAnimStart + animidx <= 55)
                    animidx++;
				s_gameSprites[9].PaintAFrame(g, s_menuAnimStart + animidx, aFrame, 260, posY, 0);
            }
			else
            {
                if (s_menuRef != null)
                    sMenuItem = GetString(s_menuCurrent[index] & 0x0fffffff);
                else
                    sMenuItem = GetString(s_menuGeneric) + " " + (index + 1);
                
                s_font.UpdateStringSize(sMenuItem);

				ASprite.GetCurrentStringWidth();
				ASprite.GetCurrentStringHeight();
            
                if ((s_menuCurrent[index] & 0x80000000) == Integer.MIN_VALUE)
                {
					s_font.SetCurrentPalette(3);
                }
				else if ((s_menuStartIndex + i) == s_menuSelection)
                {
					s_font.SetCurrentPalette(4);
                    s_gameSprites[9].PaintAFrame( g, 37, 0, -86, posY - 40, 0);
                }
                else {
				s_font.SetCurrentPalette(0);
                }
                
                //Draw String
                s_font.DrawString(g, sMenuItem.toUpperCase(), 400, posY, 3);
			}
			}

			posY += 52;
		}
	}
	
	private static void snd_LoadFromFile( String file )
    {
		if (s_sndPlayer == null)
        {
			try
            {
				InputStream is = GetResourceAsStream(file);
				// Loads only when no player exists. On any failure the player stays null or half
				// set up, and the error is dropped.
				s_sndPlayer = Manager.createPlayer(is, "audio/midi");
				s_sndPlayer.realize();
				s_sndPlayer.prefetch();
				// Loops forever. The loop count has to be set before the player starts.
				s_sndPlayer.setLoopCount(-1);
				is.close();
			} catch (Exception e) {
            }
		}
	}

	private static void snd_Free( String file )
    {
		if (s_sndPlayer != null)
        {
			try
            {
				if (s_sndPlayer.getState() == Player.STARTED)
                    s_sndPlayer.stop();
                
			} catch (Exception e) {}

			if (s_sndPlayer.getState() != Player.CLOSED)
                s_sndPlayer.close();
            
			s_sndPlayer.deallocate();
			s_sndPlayer = null;
		}
	}

	private static void snd_Play()
    {
		if (s_isSoundEnabled)
        {
			// snd_Stop releases the player, so each call reloads the track and starts it from the
			// beginning.
			snd_Stop();

			if (s_sndPlayer == null)
                snd_LoadFromFile("/title.mid");
            
			try
            {
				s_sndPlayer.start();
			} catch (Exception ioe) { ioe.printStackTrace();}
		}
	}

	private static void snd_Stop()
    {
		if( s_sndPlayer != null )
			try
			{
				// Only MediaException is caught. If stop or close fails, the player is kept and
				// not nulled.
				s_sndPlayer.stop();
				s_sndPlayer.deallocate();
				s_sndPlayer.close();
				s_sndPlayer = null;
			}
			catch( MediaException e ){}
	}

	
	public static void Softkeys_Init(int p_left, int p_right, boolean p_drawBar)
	{
		s_softkeyLeft = p_left;
		s_softkeyRight = p_right;
		s_softkeyDrawBar = p_drawBar;
    }
	
	public static void Softkeys_Paint()
	{

	}

	public static void Softkeys_Clear()
	{
		// -1 means no softkey.
		s_softkeyRight = -1;
        s_softkeyLeft = -1;
		s_softkeyDrawBar = false;
	}
    
    public static void Overlay_SetVirtualKeys(boolean isConfirm, boolean bAllowBack)
    {      
        // This saves the touch layout for Overlay_ResetVirtualKeys. The save arrays must already
        // hold 4 and 2 entries. In game nothing is saved or changed.
        if (!s_isInGame)
        {
            // Overlay has its own virtual key mapping
            System.arraycopy(cTouch.s_touchLeftKey, 0, s_overlayBackLeftKey, 0, 4);
            System.arraycopy(cTouch.s_touchRightKey, 0, s_overlayBackRightKey, 0, 4);
            
            s_overlayBackDirState[0] = cTouch.s_directionUpdateState;
            s_overlayBackDirState[1] = cTouch.s_directionPaintState;
            
            if (bAllowBack)
            {
                s_overlayBackRSK = new int[4];
                System.arraycopy(cTouch.s_touchRightSoftKey, 0, s_overlayBackRSK, 0, 4);
                
                s_overlayBackRSKState[0] = cTouch.s_softLeftUpdateState;
                s_overlayBackRSKState[1] = cTouch.s_softLeftPaintState;
            }
            
            // The direction keys and the left soft key are switched off while the overlay shows.
            cTouch.s_directionUpdateState = 0;
            cTouch.s_directionPaintState = -1;
            
            cTouch.s_softLeftUpdateState = -1;
            cTouch.s_softLeftPaintState = -1;

            // shift the virtual keys down according to the number of text lines
            int offsetAdjusted = 0;
            // The sample string is measured only to get the height of a single line.
            cGame.s_font.UpdateStringSize("下一个月");
            // count is the number of text lines. A height of 95 with a line height of 30 gives 3
            // lines, so the offset is 95 - 30 - 4 * line spacing. One line leaves the offset at 0.
            int count = s_overlayTextHeight / ASprite.GetCurrentStringHeight();
            if (count > 2)
            {
                offsetAdjusted = s_overlayTextHeight - ASprite.GetCurrentStringHeight() - cGame.s_font.GetLineSpacing()*4;
            }
            else if (count > 1)
            {
                offsetAdjusted = s_overlayTextHeight - ASprite.GetCurrentStringHeight() - cGame.s_font.GetLineSpacing();
            }
            
            if (isConfirm)
            {
                // The two answer buttons are stacked 54 px apart and pushed down as the text
                // grows.
                cTouch.setVirtualLeftKey(257, 202 + offsetAdjusted, 285, 53);
                cTouch.setVirtualRightKey(257, 256 + offsetAdjusted, 285, 53);
            }
            else
            {
                // Without a confirm, the whole 800x480 screen is the left key and the right key
                // has zero size, so any tap answers.
                cTouch.setVirtualLeftKey(0, 0, 800, 480);
                cTouch.setVirtualRightKey(0, 0, 0, 0);
            }
        }
    }
    
    public static void Overlay_ResetVirtualKeys()
    {
        if (!s_isInGame)
        {
            // Overlay has its own virtual key mapping
            System.arraycopy(s_overlayBackLeftKey, 0, cTouch.s_touchLeftKey, 0, 4);
            System.arraycopy(s_overlayBackRightKey, 0, cTouch.s_touchRightKey, 0, 4);
            
            cTouch.s_directionUpdateState = (int)s_overlayBackDirState[0];
            cTouch.s_directionPaintState = (int)s_overlayBackDirState[1];
            
            if (s_overlayBackRSK != null)
            {
                System.arraycopy(s_overlayBackRSK, 0, cTouch.s_touchRightSoftKey, 0, 4);
                
                cTouch.s_softLeftUpdateState = (int)s_overlayBackRSKState[0];
                cTouch.s_softLeftPaintState = (int)s_overlayBackRSKState[1];
                
                // Cleared so that a later reset does not restore a stale right soft key.
                s_overlayBackRSK = null;
            }
        }
        
    }
    
    public static void Overlay_Message( int p_stringID )
    {
		s_overlayType = 0;
		s_overlayID = p_stringID;
        s_overlayMessage = GetString(p_stringID);
        
        
	    // The text is wrapped to 741 px, and the wrapped height sizes the layout.
	    s_genericStringBuffer = s_font.TextFitToFixedWidth(s_overlayMessage, 741);
	    s_font.UpdateStringSize(s_genericStringBuffer);	    
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll = true;
        
        Overlay_SetVirtualKeys(false, false);
	}

	public static void Overlay_Message( String p_string )
    {
		s_overlayType = 0;
        // -1 marks a message that was not loaded from a string ID.
        s_overlayID = -1;
		s_overlayMessage = p_string;

        s_genericStringBuffer = s_font.TextFitToFixedWidth(s_overlayMessage, 741);
        s_font.UpdateStringSize(s_genericStringBuffer);
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll = true;
        Overlay_SetVirtualKeys(false, false);
	}

    public static void OverlayMessageQueue_Push(int strID, int[] focusRect)
    {
        String str = GetString(strID);
        OverlayMessageQueue_Push(str, focusRect);
    }

    public static void OverlayMessageQueue_Push(String str, int[] focusRect)
    {
        // A full queue or a null string drops the message silently.
        if ( s_overlayMessageQueueIndex < s_overlayMessageQueue.length &&
			 (str != null) )
        {
            s_overlayMessageFocusRectQueue[s_overlayMessageQueueIndex] = focusRect;
            // s_overlayMessageQueueIndex is both the count of queued messages and the next free
            // slot.
            s_overlayMessageQueue[s_overlayMessageQueueIndex++] = str;
        }
    }
    
    public static void OverlayMessageQueue_Push(int strID)
    {
        OverlayMessageQueue_Push(GetString(strID), null);
    }
    
	public static void OverlayMessageQueue_Push(String str)
	{
		OverlayMessageQueue_Push(str, null);
	}
	
    public static String OverlayMessageQueue_Pop()
    {
        String str = s_overlayMessageQueue[0];
        // The focus rect is taken even when the queue is empty, in which case it is null.
        s_curOverlayMessageFocusRect = s_overlayMessageFocusRectQueue[0];
        
        if (str != null)
        {
            for (int i = 0; i < s_overlayMessageQueueIndex - 1; ++i)
            {
                s_overlayMessageQueue[i] = s_overlayMessageQueue[i+1];
                s_overlayMessageFocusRectQueue[i] = s_overlayMessageFocusRectQueue[i+1];
            }
            
            if (s_overlayMessageQueueIndex > 0)
            {
                // Nulling the vacated slot keeps slot 0 null when the queue is empty, which
                // OverlayMessageQueue_IsEmpty relies on.
                s_overlayMessageQueue[s_overlayMessageQueueIndex - 1] = null;
                s_overlayMessageFocusRectQueue[s_overlayMessageQueueIndex - 1] = null;
                --s_overlayMessageQueueIndex;
            }

            return str;
        }
        
        return null;
    }
    
    public static boolean OverlayMessageQueue_IsEmpty()
    {
        return (s_overlayMessageQueue[0] == null);
    }
    
    public static void OverlayMessageQueue_Block()
    {
        s_isOverlayMessageQueueBlocking = true;
    }
    
    public static void OverlayMessageQueue_UnBlock()
    {
        s_isOverlayMessageQueueBlocking = false;
    }
    
    public static boolean OverlayMessageQueue_IsBlocking()
    {
        return s_isOverlayMessageQueueBlocking;
    }
    
    public static void OverlayMessageQueue_Update()
    {
        // While the queue is blocked, messages stay queued.
        if (!OverlayMessageQueue_IsBlocking())
        {
            String str = OverlayMessageQueue_Pop();
            if (str != null)
            {
                // Show pop-up
                s_genericCounter = 0;
                s_genericTimer = 0;
                // With counter and timer at 0, the next Menu_WindowUpdate enters the closing phase
                // and finds the timer already at 0. It then turns the overlay on and starts the
                // opening animation.
                s_menuTransition = 2;	// Used to know that it is a pop-up window transition	
                
                Overlay_Message(str);
            }
        }
    }

	public static void Overlay_Confirm( int p_stringID, int p_defaultSelection, boolean p_allowBack )
	{
		s_overlayType = 1;
		s_overlayAllowBack = p_allowBack;
		
		s_overlayID = p_stringID;
        s_overlayMessage = GetString(p_stringID);
		
        s_overlayStatus = p_defaultSelection;
        // The default choice is also remembered as the safe choice.
        s_overlaySafeChoice = p_defaultSelection;

        
		s_genericStringBuffer = s_font.TextFitToFixedWidth( s_overlayMessage, 741 );
        s_font.UpdateStringSize(s_genericStringBuffer);
        
		s_overlayTextHeight = ASprite.GetCurrentStringHeight();
		s_refreshAll = true;
	    
        // Overlay_SetVirtualKeys reads s_overlayTextHeight, so the text has to be measured first.
        Overlay_SetVirtualKeys(true, s_overlayAllowBack);
	}

    public static void Overlay_Update()
	{
        // s_playerPress must be set before any overlay is updated.
        s_playerPress.Update(s_game_frameDT);
        if (!s_isInGame)
        {
            // Input is ignored while the pop-up is still opening.
            if (s_menuTransition != 2)
            {
                int newStatus = -1;
                
                int key = cGame.WasAnyKeyPressed();
                
                if (key == 10)
                {
                    newStatus = 1;
					s_refreshAll = true;
                }
                else if (key == 12)
                {
                    newStatus = 0;
					s_refreshAll = true;
                }
                else if (key == 19) //back
                {
                    // Outside the game, back closes the overlay with status 2 whether or not
                    // s_overlayAllowBack is set.
                    newStatus = -1;
                    s_overlayStatus = 2;
					s_refreshAll = true;
                    s_menuTransition = 3;
                    s_overlayEventOccured = true;
                    Overlay_ResetVirtualKeys();
                }
                else if (key == 11)
                {
                    if (s_overlayType != 1)
                    {
                        newStatus = 2;
						s_refreshAll = true;
                    }
                    else
                    {
                        if (s_overlayStatus == 2 || s_overlayStatus == 1 || s_overlayStatus == 0)
                        {
                            newStatus = s_overlayStatus;
							s_refreshAll = true;
                        }
                    }
                }
                
                if (newStatus != -1)
                {
                    // For a confirm, the first press of the other choice only moves the highlight.
                    // Pressing the highlighted choice again, or key 11 with a valid status, closes
                    // the overlay.
                    if (s_overlayType == 1 && s_overlayStatus != newStatus)
                    {
                        s_overlayStatus = newStatus;
                    }
                    else
                    {
                        s_menuTransition = 3;
                        s_overlayEventOccured = true;
                        Overlay_ResetVirtualKeys();
                    }
                }

            }
        }
        else
        {
            // handle input
            int key = cGame.WasAnyKeyPressed();
            
			if (s_overlayType == 1)
			{
				if ( (key == 2) 
					 || (key == 14) 
					 || (key == 1) 
					 || (key == 8) )
				{
					// Toggles between 0 and 1; a status of 2 becomes 1.
					++s_overlayStatus;
                    s_overlayStatus %= 2;
					s_refreshAll = true;
				}
			}
			
            if (key == 18 ||
				   key == 5 ||	
				   key == 11)
			{
                s_menuTransition = 3;

                s_overlayEventOccured = true;
            }
			
            if (s_overlayType == 1 && s_overlayAllowBack && key == 19)
            {
                s_overlayEventOccured = true;
                s_menuTransition = 3;
                // Status 2 marks the dialog as backed out of rather than answered.
                s_overlayStatus = 2;
            }
            
        }
        // This runs every frame, so a close requested above animates out and then clears
        // s_overlayIsActive.
        Menu_WindowUpdate(true);
		
	}
    
	
}
