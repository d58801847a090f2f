/*
 * Moves and animates a key-driven actor on a 16-pixel tile map, and keeps its item counts and
 * numeric attributes. Each frame, Update reads the direction keys into a bitmask and passes it
 * through MCHAR_SetMovDir and MCHAR_UpdateMovState, which pick the state, speed and animation. It
 * then hands the frame-scaled speeds to MCHAR_UpdatePosition, which steps the fixed-point position
 * and resolves tile collisions by snapping or sliding. The item and attribute methods edit m_items
 * and m_data, then copy the whole array into cGame.s_MCItems or cGame.s_MCData after each change,
 * so those static arrays follow this actor.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

/**
 * Directions are bitmasks: 0x404 gives dirY -1, 0x900 dirY +1, 0x1010 dirX -1 and 0x2040 dirX +1.
 * 0xd04 tests either vertical bit and 0x3050 either horizontal bit, so a mask with bits from both
 * is a diagonal.
 */
public class cActorMC extends cActor implements IMCDefs,IMCAnimDef,IGameKey,ITargetAraeDefs,IDefines,IGameCollisionsDefs,IConst{
    /**
     * Count held per item ID, indexed by ID; filled by setItems and mirrored into cGame.s_MCItems
     * on each add or destroy.
     */
    int[] m_items;
    int m_MCHAR_controlHoldTime = 0;
    int m_MCHAR_lastKeyPressed = 0;
    int m_oldAnim;
    int m_oldLoop;
    int m_MCHAR_timer = -1;
    int m_MCHAR_type = 0;
    /**
     * Movement state: 0 and 5 stand with zero speed and 3 moves; MCHAR_UpdateMovState also treats
     * 4 specially when recording the old direction.
     */
    int m_MCHAR_state;
    int m_MCHAR_oldstate;
    /**
     * Last bitmask given to MCHAR_SetMovDir; it also chooses the facing offset of the animation.
     */
    int m_MCHAR_currentDir = 0;
    /**
     * Direction recorded at the last state or direction change; a mismatch with m_MCHAR_currentDir
     * makes MCHAR_UpdateMovState reselect the animation.
     */
    int m_MCHAR_mainCharacterOldDir = 0;
    /**
     * Speed per frame-time unit; Update multiplies it by cGame.s_game_frameDT, and
     * MCHAR_UpdateMovState keeps it within 0..20, or 0..13 diagonally.
     */
    int m_MCHAR_SpeedX = 0;
    int m_MCHAR_SpeedY = 0;
    int m_MCHAR_canRunTimeCount = 0;
    /**
     * Decremented once per Update while in state 5, which then switches to state 0.
     */
    int m_MCHAR_afterBreakTimeCount = 0;
    /**
     * Axis signs applied to step distances; an axis without a bit in a new direction keeps its
     * previous sign.
     */
    int m_MCHAR_dirX = 1;
    int m_MCHAR_dirY = 1;
    int m_MCHAR_LastDirX = 0;
    int m_MCHAR_curSubstate;
    int m_MCHAR_nextSubstate;
    int m_MCHAR_oldSubstate;
    /**
     * Set by MCHAR_UpdatePosition when a blocked step was resolved by sliding toward a free side
     * instead of snapping back.
     */
    boolean m_MCHAR_autoAnchor;

    public cActorMC()
    {

    }
    /**
     * Builds the actor, applies the type and parameters through Set, and registers it in list
     * p_listID before returning it.
     */
    public static cActor Create(int p_type,int p_listID, int[] p_param)
    {
        cActorMC mc = new cActorMC();

        mc.Set(p_type,p_param);

        ActorLists_InsertInList(mc, p_listID);

        return mc;
    }
    @Override
    void Update()
    {
        // Destroyed or disabled actors neither animate nor move.
        if (IsDestroyed())
        {
            return;
        }

        if (!IsEnabled())
        {
            return;
        }
        // The animation advances even with AI off; only input and movement are skipped then, while
        // the parent position is still synced.
        UpdateAnim();
        if(!IsEnableAI() )
        {
            UpdateParentPos();
            return;
        }

        int keyPress = MCHAR_GetDirKey();
        // MCHAR_ControlKeyHold returns 0 on a frame with a fresh press, so keyHold is the fresh
        // press on such a frame and the held keys otherwise.
        int keyHold = MCHAR_ControlKeyHold(keyPress) | keyPress;

        if (keyHold != 0)
        {
            keyPress = 0;
        }
        switch (m_MCHAR_state)
        {

            case 3:
                // Moving continues only while a key is held and the merged current and held bits
                // do not contain both vertical bits or both horizontal bits; an opposing pair, or
                // no key, moves to state 5.
                if (keyHold != 0
                        && ((((m_MCHAR_currentDir | keyHold) & 0xd04) ^ 0xd04) != 0)
                        && ((((m_MCHAR_currentDir | keyHold) & 0x3050) ^ 0x3050) != 0))
                {
                    MCHAR_DisableControlKeyHold();
                    MCHAR_SetMovDir(keyHold);
                    MCHAR_UpdateMovState(3);
                }
                else
                {
                    MCHAR_UpdateMovState(5);
                }
                break;
            // No break follows, so state 5 always runs the state 0 handling below after the
            // optional countdown step.
            case 5:
                if (m_MCHAR_afterBreakTimeCount > 0)
                {
                    m_MCHAR_afterBreakTimeCount--;
                    MCHAR_UpdateMovState(0);
                }
            case 0:
                // Passing state 0 first zeroes both speeds, so a standing actor carries no speed
                // into this frame's move.
                MCHAR_UpdateMovState(0);
                // Movement starts only when actor flag 1 is set as well as a direction being held.
                if (keyHold != 0 && GetFlag(1))
                {
                    MCHAR_SetMovDir(keyHold);
                    MCHAR_UpdateMovState(3);
                }
                else if (keyPress != 0)
                {
                    MCHAR_SetMovDir(keyPress);
                    MCHAR_UpdateMovState(m_MCHAR_state);
                }

                break;

            default:
                break;
        }

        // Distances scale with frame time; e.g. speed 20 with s_game_frameDT 3 asks
        // MCHAR_UpdatePosition for 60 units on that axis.
        int speedX = m_MCHAR_SpeedX*cGame.s_game_frameDT;
        int speedY = m_MCHAR_SpeedY*cGame.s_game_frameDT;
        // The integer division truncates before cGame.F2I converts; the result is the slide offset
        // used by the auto-anchor branches.
        int autoAnchorSpeed = cGame.F2I(cGame.s_game_frameDT * 9728 / 1000);

        // The boolean result is not used here; all collision handling happens inside the call.
        MCHAR_UpdatePosition(m_MCHAR_currentDir, speedX, speedY, autoAnchorSpeed);

        UpdateParentPos();
    }

    @Override
    public void Init() {
        // Returns to standing with zero speeds and positive axis signs.
        m_MCHAR_state = 0;
        m_MCHAR_lastKeyPressed = 0;
        m_MCHAR_mainCharacterOldDir = 0;
        m_MCHAR_SpeedX = 0;
        m_MCHAR_SpeedY = 0;
        m_MCHAR_canRunTimeCount = 0;
        m_MCHAR_dirX = 1;
        m_MCHAR_dirY = 1;
        MCHAR_UpdateMovState(m_MCHAR_state);
        // -1 differs from any index MCHAR_SetMovAnim computes when m_data[5] is non-negative, so
        // the next call always reaches SetAnim.
        m_oldAnim = -1;
        MCHAR_SetMovAnim();

    }

    /**
     * Pixel to tile index by integer division, e.g. 37 becomes 2; Java division truncates toward
     * zero.
     */
    static int MAP_GetTileValue(int value)
    {
        return value / 16;
    }

    /**
     * Tile index back to its first pixel; callers add 8 to reach the tile centre, e.g. tile 2
     * gives 32 and centre 40.
     */
    static int MAP_GetPixelValue(int value)
    {
        return value * 16;
    }

    /// <summary>
    /// 位置更新以及碰撞判定
    /// </summary>
    boolean MCHAR_UpdatePosition(int direction, int speedX, int speedY, int autoAnchorSpeed)
    {
        // Remaining distance per axis; both are expected non-negative, since the sign comes only
        // from m_MCHAR_dirX and m_MCHAR_dirY.
        int totalSpeedX = speedX;
        int totalSpeedY = speedY;
        boolean ret = true;

        int mapPosX0;
        int mapPosY0;
        int mapPosX1;
        int mapPosY1;

        int increaseX;
        int increaseY;

        boolean autoAnchorAllowed = true;
        m_MCHAR_autoAnchor = false;

        // Each pass moves at most 2048 units per axis; the first blocked step is resolved and
        // returns false, dropping the remaining distance, while an unblocked walk returns true.
        while (totalSpeedX > 0 || totalSpeedY > 0)
        {
            mapPosX0 = cGame.F2I(m_x);
            mapPosY0 = cGame.F2I(m_y);

            // Prevent miss collision tiles ?
            increaseX = (totalSpeedX > 2048) ? 2048 : totalSpeedX;
            // E.g. 5000 units go as 2048, 2048 and 904 over three passes; an axis with nothing
            // left adds 0 to its step.
            increaseY = (totalSpeedY > 2048) ? 2048 : totalSpeedY;

            // New position
            mapPosX1 = m_x + m_MCHAR_dirX * increaseX;
            mapPosY1 = m_y + m_MCHAR_dirY * increaseY;


            // Out of map ?
            if (cGame.F2I(mapPosX1) < 8
                    || cGame.F2I(mapPosX1) > cGame.TileMap_GetWidth() - 8)
            {
                // A step that would come within 8 pixels of the map edge keeps that axis
                // unchanged, and clears autoAnchorAllowed so no auto-aim happens for the rest of this call.
                mapPosX1 = m_x;
                autoAnchorAllowed = false;
            }
            if (cGame.F2I(mapPosY1) < 8
                    || cGame.F2I(mapPosY1) > cGame.TileMap_GetHeight() - 8)
            {
                mapPosY1 = m_y;
                autoAnchorAllowed = false;
            }

            // The candidate position is committed before the collision test; the blocked cases
            // below overwrite it.
            SetFixedPos(mapPosX1, mapPosY1);

            // From here mapPosX1 and mapPosY1 hold pixel fallbacks: the pre-step position, with
            // each axis the direction moves on snapped to its tile centre, e.g. y 37 becomes
            // 2*16+8 = 40.
            mapPosX1 = mapPosX0;
            mapPosY1 = mapPosY0;
            // Auto aim with tiles center ?
            if ((direction & 0x404) != 0)
            {
                mapPosY1 = MAP_GetPixelValue(MAP_GetTileValue(mapPosY0)) + 8;
            }
            if ((direction & 0x900) != 0)
            {
                mapPosY1 = MAP_GetPixelValue(MAP_GetTileValue(mapPosY0)) + 8;
            }
            if ((direction & 0x1010) != 0)
            {
                mapPosX1 = MAP_GetPixelValue(MAP_GetTileValue(mapPosX0)) + 8;
            }
            if ((direction & 0x2040) != 0)
            {
                mapPosX1 = MAP_GetPixelValue(MAP_GetTileValue(mapPosX0)) + 8;
            }

            ret = true;
            // Free tile at the new position: use up this step and continue.
            if (!MCHAR_IsInCollisionTile(GetPosX(), GetPosY()))
            {
                totalSpeedX -= increaseX;
                totalSpeedY -= increaseY;

                continue;
            }

            // With a horizontal bit, first try keeping the new X with the fallback Y; otherwise,
            // with a vertical bit, keep the new Y with the fallback X.
            if ((direction & 0x3050) != 0
                    && !MCHAR_IsInCollisionTile(GetPosX(), mapPosY1))
            {
                SetPosY(mapPosY1);
            }
            else if ((direction & 0xd04) != 0
                    && !MCHAR_IsInCollisionTile(mapPosX1, GetPosY()))
            {
                SetPosX(mapPosX1);
            }
            else
            {
                // Auto aim
                if (autoAnchorAllowed)
                {
                    // Vertical move: probe right and left at distances measured from the tile grid
                    // and slide autoAnchorSpeed toward the first free side, right first; e.g.
                    // mapPosX1 37 gives xauxRight 16-(29 mod 16)=3 and xauxLeft 45 mod 16=13.
                    if ((direction & 0xd04) != 0)
                    {
                        int xauxRight = 0;
                        int xauxLeft = 0;

                        xauxRight = cGame.Math_Abs((16 - ((mapPosX1 - 8) - MAP_GetPixelValue(MAP_GetTileValue(mapPosX1 - 8)))));
                        xauxLeft = cGame.Math_Abs(((mapPosX1 + 8) - MAP_GetPixelValue(MAP_GetTileValue(mapPosX1 + 8))));

                        xauxRight = (xauxRight == 0) ? 8 : xauxRight;
                        if (!MCHAR_IsInCollisionTile(mapPosX1 + (xauxRight), GetPosY()))
                        {
                            SetPos(mapPosX1 + autoAnchorSpeed, mapPosY1);
                            m_MCHAR_autoAnchor = true;
                        }
                        else if (!MCHAR_IsInCollisionTile(mapPosX1 - (xauxLeft), GetPosY()))
                        {
                            SetPos(mapPosX1 - autoAnchorSpeed, mapPosY1);
                            m_MCHAR_autoAnchor = true;
                        }
                    }

                    // Horizontal move does the same on Y, probing the greater-Y side first; for a
                    // diagonal both blocks run, so a SetPos here replaces one made above.
                    if ((direction & 0x3050) != 0)
                    {
                        int yauxUp, yauxDown, centerAux;
                        yauxUp = cGame.Math_Abs(((mapPosY1 + 8) - MAP_GetPixelValue(MAP_GetTileValue(mapPosY1 + 8))));
                        yauxDown = cGame.Math_Abs((16 - ((mapPosY1 - 8) - MAP_GetPixelValue(MAP_GetTileValue(mapPosY1 - 8)))));
                        centerAux = cGame.Math_Abs(mapPosY1 - MAP_GetPixelValue(MAP_GetTileValue(mapPosY1)));
                        if (!MCHAR_IsInCollisionTile(GetPosX(), mapPosY1 + yauxDown))
                        {
                            SetPos(mapPosX1, mapPosY1 + autoAnchorSpeed);
                            m_MCHAR_autoAnchor = true;
                        }
                        else if (!MCHAR_IsInCollisionTile(GetPosX(), mapPosY1 - yauxUp))
                        {
                            SetPos(mapPosX1, mapPosY1 - autoAnchorSpeed);
                            m_MCHAR_autoAnchor = true;
                        }
                    }
                }

                // No free side, or anchoring was disallowed near the map edge: snap back to the
                // fallback pixel position.
                if (!m_MCHAR_autoAnchor)
                {
                    SetPos(mapPosX1, mapPosY1);
                }
            }
            return false;
        }
        return ret;
    }


    /**
     * Delegates to cGame's tile collision test with pixel coordinates.
     */
    static boolean MCHAR_IsInCollisionTile(int posX, int posY)
    {
        return cGame.IsInCollisionTile(posX, posY);
    }

    /**
     * The axis variants pass a fixed 173 as the third argument to cGame.
     */
    static boolean MCHAR_IsInCollisionTileOnAxisY(int posX, int posY)
    {
        return cGame.IsInCollisionTileOnAxisY(posX
                , posY, 173);
    }

    static boolean MCHAR_IsInCollisionTileOnAxisX(int posX, int posY)
    {
        return  cGame.IsInCollisionTileOnAxisX(posX, posY, 173);
    }

    /**
     * Stores the whole bitmask and derives the axis signs; 0x1010 wins over 0x2040 and 0x404 over
     * 0x900 if both are set.
     */
    void  MCHAR_SetMovDir(int newDir)
    {
        m_MCHAR_currentDir = newDir;
        if ((m_MCHAR_currentDir & 0x1010) != 0)
        {
            m_MCHAR_dirX = -1;
        }
        else if ((m_MCHAR_currentDir & 0x2040) != 0)
        {
            m_MCHAR_dirX = 1;
        }
        if ((m_MCHAR_currentDir & 0x404) != 0)
        {
            m_MCHAR_dirY = -1;
        }
        else if ((m_MCHAR_currentDir & 0x900) != 0)
        {
            m_MCHAR_dirY = 1;
        }
    }

    /**
     * Stores the bitmask and zeroes the sign of each axis that has a bit in it, so later steps
     * move 0 on that axis.
     */
    void MCHAR_UnSetMovDir(int newDir)
    {
        m_MCHAR_currentDir = newDir;
        if ((m_MCHAR_currentDir & 0x1010) != 0)
        {
            m_MCHAR_dirX = 0;
        }
        else if ((m_MCHAR_currentDir & 0x2040) != 0)
        {
            m_MCHAR_dirX = 0;
        }


        if ((m_MCHAR_currentDir & 0x404) != 0)
        {
            m_MCHAR_dirY = 0;
        }
        else if ((m_MCHAR_currentDir & 0x900) != 0)
        {
            m_MCHAR_dirY = 0;
        }
    }

    /**
     * Records the sign in m_MCHAR_LastDirX as well as applying it.
     */
    void MCHAR_SetCurrentDirX(int dir)
    {
        m_MCHAR_LastDirX = dir;
        m_MCHAR_dirX = dir;
    }

    void MCHAR_SetSpeedX(int speedX)
    {
        m_MCHAR_SpeedX = speedX;
    }

    void MCHAR_UpdateMovState(int movState)
    {
        int accelerationX;
        int accelerationY;

        int limitSpeedX = 0;
        int limitSpeedY = 0;

        // A new state or direction reselects the animation; in state 4 the old direction is not
        // updated, so a later call still sees a change.
        if (m_MCHAR_state != movState || m_MCHAR_mainCharacterOldDir != m_MCHAR_currentDir)
        {
            m_MCHAR_state = movState;
            MCHAR_SetMovAnim();
            if (m_MCHAR_state != 4)
            {
                m_MCHAR_mainCharacterOldDir = m_MCHAR_currentDir;
            }
        }

        // Walk and run limits are equal here: 20 per frame-time unit straight and 13 diagonally.
        int walkMaxSpeedX = 20;
        int walkMaxSpeedY = 20;
        int runMaxSpeedX = 20;
        int runMaxSpeedY = 20;

        /* Diagonal ? */
        if ((m_MCHAR_currentDir & 0xd04) != 0 && (m_MCHAR_currentDir & 0x3050) != 0)
        {
            walkMaxSpeedX = 13;
            walkMaxSpeedY = 13;
            runMaxSpeedX = 13;
            runMaxSpeedY = 13;
        }
        accelerationX = accelerationY = 0;

        switch (m_MCHAR_state)
        {
            case 3:

                limitSpeedX = runMaxSpeedX;
                limitSpeedY = runMaxSpeedY;

                // Moving on this axis: acceleration is max(8, walk limit), i.e. 20 or 13, so speed
                // reaches the limit at once, e.g. 0+20 clamps to 20. Not moving on it: subtracting
                // the current speed brings it to 0.
                if ((m_MCHAR_currentDir & 0x3050) != 0)
                {
                    accelerationX = 8;
                    accelerationX = (accelerationX < walkMaxSpeedX) ? walkMaxSpeedX : accelerationX;
                }
                else
                {
                    accelerationX -= m_MCHAR_SpeedX;
                }
                if ((m_MCHAR_currentDir & 0xd04) != 0)
                {
                    accelerationY = 8;
                    accelerationY = (accelerationY < walkMaxSpeedY) ? walkMaxSpeedY : accelerationY;
                }
                else
                {
                    accelerationY -= m_MCHAR_SpeedY;
                }
                break;
            // Every state but 3 stops dead; the limits stay 0, so the clamps below also hold both
            // speeds at 0.
            default:
                m_MCHAR_SpeedX = 0;
                m_MCHAR_SpeedY = 0;
                break;
        }

        m_MCHAR_SpeedX += accelerationX;
        if (m_MCHAR_SpeedX < 0)
        {
            m_MCHAR_SpeedX = 0;
        }
        if (m_MCHAR_SpeedX > limitSpeedX)
        {
            m_MCHAR_SpeedX = limitSpeedX;
        }
        m_MCHAR_SpeedY += accelerationY;
        if (m_MCHAR_SpeedY < 0)
        {
            m_MCHAR_SpeedY = 0;
        }
        if (m_MCHAR_SpeedY > limitSpeedY)
        {
            m_MCHAR_SpeedY = limitSpeedY;
        }

    }

    void MCHAR_SetMovAnim()
    {
        // Uses the current state and direction with offset 0 and sub-weapon arguments -1.
        MCHAR_SetMovAnim(m_MCHAR_state, 0, m_MCHAR_currentDir, -1, -1);
    }

    /**
     * Collapses a mask to 0 for a 0x1010 bit and 1 for any other direction bit; an empty mask also
     * gives 0.
     */
    static int GetSimpleDir(int dir)
    {
        int result = 0;

        if ((dir & 0x1010) != 0)
        {
            result = 0;
        }
        else if ((dir & 0x2040) != 0)
        {
            result = 1;
        }
        else if ((dir & 0x404) != 0)
        {
            result = 1;
        }
        else if ((dir & 0x900) != 0)
        {
            result = 1;
        }

        return result;
    }

    int MCHAR_SetMovAnim(int newAnimType, int newAnimOffsetDir, int currentDir, int p_subWeapon, int p_subWpnLevel)
    {
        int anim;
        int loop;
        // Index = facing offset 0..3 + m_data[5]*14 + 4 for states 0 and 5, or 0 for state 3; e.g.
        // facing 0x900 (2), m_data[5] 2 and state 0 give 2+28+4 = 34.
        anim = MCHAR_GetAnimOffset(currentDir);

        int cloth = m_data[5];
        anim += cloth * 14;

        // Offset by state
        loop = -1;
        switch (newAnimType)
        {
            case 5:
            case 0:
                anim += 4;
                break;

            case 3:
                anim += 0;
                break;

        }
        // SetAnim runs only when the index or loop differs from the cached pair, so calling this
        // every frame does not restart the animation.
        if (m_oldAnim != anim || m_oldLoop != loop)
        {
            SetAnim(anim, loop);

            m_oldAnim = anim;
            m_oldLoop = loop;
        }

        return 0;
    }

    /**
     * Offsets match MCHAR_GetDirFrom's numbering: 0x404 gives 0, 0x2040 1, 0x900 2, 0x1010 3;
     * horizontal bits win for diagonals, and an empty mask gives 0.
     */
    int MCHAR_GetAnimOffset(int keyDir)
    {
        int animOffset = 0;

        if ((keyDir & 0x1010) != 0)
        {
            animOffset = 3;
        }
        else if ((keyDir & 0x2040) != 0)
        {
            animOffset = 1;
        }
        else if ((keyDir & 0x404) != 0)
        {
            animOffset = 0;
        }
        else if ((keyDir & 0x900) != 0)
        {
            animOffset = 2;
        }

        return animOffset;
    }

    /**
     * Tells which side of actor's box (rect, offset from actor's position) this actor's
     * m_collidRect box lies on; e.g. actor box y 0..16 and ours from y 20 with x overlap gives
     * DOWN. Overlapping or purely diagonal placements fall through to UP.
     */
    int MCHAR_GetDirFrom(cActor actor,int[] rect)
    {
        final int DIRECTION_UP = 0;
        final int DIRECTION_RIGHT = 1;
        final int DIRECTION_DOWN = 2;
        final int DIRECTION_LEFT = 3;
        int ret = DIRECTION_UP;

        int cx1 = actor.GetPosX() + rect[0];
        int cy1 = actor.GetPosY() + rect[1];
        int cw1 = rect[2];
        int ch1 = rect[3];

        int cx2 = GetPosX() + m_collidRect[0];
        int cy2 = GetPosY() + m_collidRect[1];
        int cw2 = m_collidRect[2];
        int ch2 = m_collidRect[3];

        if (cy2 + ch2 <= cy1 && cx2 + cw2 > cx1 && cx2 < cx1 + cw1)
        {
            ret = DIRECTION_UP;
        }
        else if (cx2 >= cx1 + cw1 && cy2 < cy1 + ch1 && cy2 + ch2 > cy1)
        {
            ret = DIRECTION_RIGHT;
        }
        else if (cy2 >= cy1 + ch1 && cx2 + cw2 > cx1 && cx2 < cx1 + cw1)
        {
            ret = DIRECTION_DOWN;
        }
        else if (cx2 + cw2 <= cx1 && cy2 < cy1 + ch1 && cy2 + ch2 > cy1)
        {
            ret = DIRECTION_LEFT;
        }

        return ret;
    }

    /**
     * Fresh presses this frame, two key codes per direction; 0x404 wins over 0x900 and 0x1010 over
     * 0x2040, so one key from each axis forms a diagonal such as 0x404|0x2040.
     */
    static int MCHAR_GetDirKey()
    {
        int dirPressed = 0;

        if(GLLib.WasKeyPressed(1) || GLLib.WasKeyPressed(8))
        {
            dirPressed |= 0x404;
        }
        else if(GLLib.WasKeyPressed(2)||GLLib.WasKeyPressed(14))
        {
            dirPressed |= 0x900;
        }

        if(GLLib.WasKeyPressed(3)||GLLib.WasKeyPressed(10))
        {
            dirPressed |= 0x1010;
        }
        else if(GLLib.WasKeyPressed(4)||GLLib.WasKeyPressed(12))
        {
            dirPressed |= 0x2040;
        }

        return dirPressed;
    }

    /**
     * Same mapping for keys released this frame.
     */
    static int MCHAR_GetReleaseDirKey()
    {
        int dirPressed = 0;

        if (GLLib.WasKeyReleased(1) || GLLib.WasKeyReleased(8))
        {
            dirPressed |= 0x404;
        }
        else if( GLLib.WasKeyReleased(2)||GLLib.WasKeyReleased(14))
        {
            dirPressed |= 0x900;
        }

        if( GLLib.WasKeyReleased(3)||GLLib.WasKeyReleased(10))
        {
            dirPressed |= 0x1010;
        }
        else if( GLLib.WasKeyReleased(4)||GLLib.WasKeyReleased(12))
        {
            dirPressed |= 0x2040;
        }
        return dirPressed;
    }

    void MCHAR_DisableControlKeyHold()
    {
        m_MCHAR_controlHoldTime = 0;
    }
    /**
     * Same mapping on keys currently down, but returns 0 whenever dirKeyPressed is non-zero, so
     * held input counts only on frames without a fresh press.
     */
    static int MCHAR_ControlKeyHold(int dirKeyPressed)
    {
        int dirPressed = 0;

        if(GLLib.IsKeyDown(1) || GLLib.IsKeyDown(8))
        {
            dirPressed |= 0x404;
        }
        else if(GLLib.IsKeyDown(2)||GLLib.IsKeyDown(14))
        {
            dirPressed |= 0x900;
        }

        if(GLLib.IsKeyDown(3)||GLLib.IsKeyDown(10))
        {
            dirPressed |= 0x1010;
        }
        else if(GLLib.IsKeyDown(4)||GLLib.IsKeyDown(12))
        {
            dirPressed |= 0x2040;
        }

        // Some key is pressed ?
        if (dirKeyPressed != 0)
        {
            // No autopress...
            dirPressed = 0;
        }
        return dirPressed;
    }

    /**
     * Same shape as MCHAR_ControlKeyHold, using IsKeyUp instead of IsKeyDown.
     */
    static int MCHAR_UnpressControlKeyHold(int dirKeyPressed)
    {
        int dirPressed = 0;

        if (GLLib.IsKeyUp(1) || GLLib.IsKeyUp(8))
        {
            dirPressed |= 0x404;
        }
        else if( GLLib.IsKeyUp(2)|| GLLib.IsKeyUp(14))
        {
            dirPressed |= 0x900;
        }

        if( GLLib.IsKeyUp(3)||GLLib.IsKeyUp(10))
        {
            dirPressed |= 0x1010;
        }
        else if( GLLib.IsKeyUp(4)||GLLib.IsKeyUp(12))
        {
            dirPressed |= 0x2040;
        }
        // Some key is pressed ?
        if (dirKeyPressed != 0)
        {
            // No autopress...
            dirPressed = 0;
        }
        return dirPressed;
    }

    /**
     * Copies the first num counts; num must not exceed data.length, and it fixes the range of
     * valid item IDs.
     */
    public  void setItems(int[] data,int num)
    {
        m_items = new int[num];
        System.arraycopy(data, 0, m_items, 0, num);
    }
    /**
     * Returns flat (itemID, count) pairs for items with a positive count whose Item.isCollect
     * equals isCollect, e.g. counts {0,3,0,1} with both matching give {1,3,3,1}; null if none. The
     * buffer holds at most 100 pairs.
     */
    public int[] getItemList(boolean isCollect)
    {
        int[] items = null;
        int[] tmp = new int[200];
        int cnt = 0;
        for(int i=0;i<m_items.length;i++)
        {
            if( (m_items[i] > 0) && (Item.isCollect(i) == isCollect))
            {
                tmp[cnt] = i;
                tmp[cnt+1] = m_items[i];
                cnt+=2;
            }
        }
        if(cnt > 0)
        {
            items = new int[cnt];
            System.arraycopy(tmp, 0, items, 0, cnt);
        }
        return items;
    }
    /**
     * No bounds check; itemID must index m_items.
     */
    public int getItemNum(int itemID)
    {
        return m_items[itemID];
    }
    public boolean destroyItem(int itemID)
    {
        boolean ret = false;
        if( (itemID < m_items.length) && m_items[itemID] > 0 )
        {
            m_items[itemID]--;
            ret = true;
            // Every change is mirrored into cGame.s_MCItems, which must be at least as long as
            // m_items. itemID must be non-negative, as only the upper bound is checked.
            System.arraycopy(m_items, 0, cGame.s_MCItems, 0, m_items.length);
        }
        return ret;
    }
    /**
     * Increments the count; for IDs that Item.isCollect accepts it also calls Item.useItem, and
     * IDs at or beyond m_items.length are ignored.
     */
    public void addItem(int itemID)
    {
        if( (itemID < m_items.length))
        {
            m_items[itemID]++;
            if(Item.isCollect(itemID))
            {
                Item.useItem(itemID);
            }
            System.arraycopy(m_items, 0, cGame.s_MCItems, 0, m_items.length);
        }
    }
    public int getAttrib(int attName)
    {
        return m_data[attName];
    }
    /**
     * Love values are stored from index 6 of m_data onward.
     */
    public int getLoveValue(int who)
    {
        return m_data[who+6];
    }
    /**
     * Writes without a range check, then mirrors all of m_data into cGame.s_MCData.
     */
    public void setAttrib(int attName,int value)
    {
        m_data[attName] = value;
        System.arraycopy(m_data, 0, cGame.s_MCData, 0, m_data.length);
    }
    public boolean addAttrib(int attName,int value,boolean showMsg)
    {
        boolean ret = false;
        int maxAttribValue = 100;
        // Index 4 is capped only at Integer.MAX_VALUE; every other attribute is capped at 100.
        if(attName==4)
        {
            maxAttribValue=Integer.MAX_VALUE;
        }
        int temp = m_data[attName];
        // A decrease is refused at 0 and an increase at the cap, while value 0 passes and returns
        // true; e.g. 95 plus 10 clamps to 100, then a further +5 returns false with no change.
        if( ((value >= 0) || (temp > 0)) && ( (value <= 0) || (temp < maxAttribValue )) )
        {
            temp += value;
            
            if(temp < 0)
            {
                temp = 0;
            }
            else if(temp > maxAttribValue)
            {
                temp = maxAttribValue;
            }
            m_data[attName] = temp;
            System.arraycopy(m_data, 0, cGame.s_MCData, 0, m_data.length);
            if(showMsg)
            {
                // The message is string 87+attName followed by the signed change, e.g. "+5"; a
                // negative value prints its own minus sign.
                String s=value > 0 ? "+":"";
                String strMsg=GLLib.Text_GetString(87 + attName) + s+value;
                cGame.OverlayMessageQueue_Push(strMsg);
            }
            ret = true;
        }
        return ret;
    }
    /**
     * Same change with no overlay message.
     */
    public boolean addAttrib(int attName,int value)
    {
        return addAttrib(attName, value,false);
    }
    public boolean addLoveValue(int girlID,int value)
    {
        boolean ret = false;
        // A zero change does nothing and returns false.
        if( value != 0)
        {
            // The effect shows before the range check, so it appears even when the value is
            // already at 0 or 100 and stays unchanged.
            effectLove(girlID, value);
            int temp = m_data[girlID+6];
            // Same refusal and 0..100 clamp as addAttrib, applied to m_data[girlID+6].
            if( ((value < 0) && (temp > 0)) || ( (value > 0) && (temp < 100 )) )
            {
                temp += value;
                if(temp < 0)
                {
                    temp = 0;
                }
                else if(temp > 100)
                {
                    temp = 100;
                }
                m_data[girlID+6] = temp;
                System.arraycopy(m_data, 0, cGame.s_MCData, 0, m_data.length);
                ret = true;
            }
        }
        return ret;
    }
    /**
     * Looks up an actor with cActor.FindActor(12, girlID) and shows effect animation 2 of sprite
     * 31 for a gain or 1 for a loss; nothing happens for 0 or when no actor is found.
     */
    public static void effectLove(int girlID,int love)
    {
        if(love != 0)
        {
            cActor act = cActor.FindActor(12, girlID);
            if( act != null)
            {
                act.SetEffectSprite(cGame.s_gameSprites[31]);
                if(love > 0)
                {
                    act.SetEffectAnim(2);
                }
                else
                {
                    act.SetEffectAnim(1);
                }
            }
        }
    }
    @Override
    void Destroy()
    {
        // Base cleanup runs first; the item methods dereference m_items, so they cannot be used
        // after this.
        super.Destroy();
        m_items = null;
    }
    @Override
    public void Draw()
    {
        if (IsDestroyed())
        {
            return;
        }

        // Flag 64 hides the actor in Draw only; Update does not check it.
        if (GetFlag(64))
        {
            return;
        }

        ComputeScreenPosition2D();
        // Frame 0 of sprite 30 is painted first at the same screen point, so the animation renders
        // over it.
        cGame.s_gameSprites[30].PaintAFrame(GLLib.g,0,0,m_screenX,m_screenY,0);

        m_animationPlayer.SetPos(m_screenX, m_screenY);
        m_animationPlayer.Render();
    }
}
