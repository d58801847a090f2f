/*
 * Keeps game actors in three doubly linked lists ordered by a packed z/y/x key, and drives their
 * per-frame update, re-sort and draw. Each frame ActorLists_UpdateAll runs Update on every actor
 * of a list, then re-inserts those that raised flag 1 and now sit out of order. ActorLists_DrawAll
 * copies a list's on-screen actors into a shared scratch array, sorts it ascending by the same key
 * and draws it, so higher keys paint last. An actor whose active rectangle overlaps the player's
 * collision rectangle reacts, by type 60 to 63, by moving between areas or opening a minigame, a
 * shop or a home item, and publishes a tip in the static s_strTriggerTip. Actors can also follow a
 * parent actor from list 0 inside a clamp box.
 */
package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;

class cActor implements IActorParamDefs,IGameCollisionsDefs,IConst
{
    /**
     * Heads of the three actor lists, indexed by m_actorListID; null means that list is empty.
     */
    static cActor s_listRoots[] = new cActor[3];
    /**
     * Scratch buffer refilled by ActorLists_DrawList for each list in turn; one list can have at
     * most 140 on-screen actors, since a 141st would index past the array.
     */
    static cActor s_actorListInScreen[] = new cActor[140];
    static int s_actorListInScreenCount = 0;

    static void ActorLists_UpdateAll() {
        for (int i = 0; i < 3; i++) {
            ActorLists_UpdateList(i);
            ActorLists_UpdateSortZ(i);
        }
    }

    static void ActorLists_UpdateList(int p_iList) {
        cActor actor = s_listRoots[p_iList];
        while (actor != null) {
            // next is read before Update so the walk still reaches the following actor even if
            // Update unlinks this one.
            cActor next = actor.m_next;
            actor.Update();
            actor = next;
        }
    }

    static void ActorLists_DrawAll() {
        // Lists are drawn in index order 0, 1, 2, so every actor of a later list paints over every
        // actor of an earlier one whatever their keys.
        for (int i = 0; i < 3; i++) {
            ActorLists_DrawList(i);
        }
    }

    static void ActorLists_DrawList(int p_iList) {
        cActor actor = s_listRoots[p_iList];
        s_actorListInScreenCount = 0;
        while (actor != null){
            if (actor.TestInScreen()) {
                s_actorListInScreen[s_actorListInScreenCount] = actor;
                s_actorListInScreenCount++;
            }
            actor = actor.m_next;
        }
        // With no visible actors r is -1, so the loop and both recursions are skipped and s[0] is
        // just written back with itself.
        cActor.quickSort(s_actorListInScreen, 0, s_actorListInScreenCount - 1);
        for (int i = 0; i < s_actorListInScreenCount; i++) {
            s_actorListInScreen[i].Draw();
        }
    }

    /**
     * Never returns 0: equal keys give 1, so quickSort treats them like smaller keys. Example:
     * keys 5 against 3 give -1, while 3 against 5 or 5 against 5 give 1.
     */
    public int compare(cActor a) {
        return (GetZOrder() > a.GetZOrder()) ? -1 : 1;
    }

    /**
     * Sorts s[l..r] in place into ascending GetZOrder order with s[l] as pivot; callers pass r >=
     * l or the empty case l = 0, r = -1.
     */
    public static void quickSort(cActor s[], int l, int r) {
        cActor pivot = s[l];
        int i = l;
        int j = r;

        // The hole left by the pivot is filled alternately: j skips right-hand actors with a key
        // above the pivot and moves one that is not above into the left hole, then i skips
        // left-hand actors not above it and moves a larger one into the right hole. Example: keys
        // 5, 9, 2 end as 2, 5, 9 with the pivot dropped at index 1.
        while (i<j){
            while ( (s[j].compare(pivot)==-1) && (i<j)) j--;
            s[i] = s[j];
            while ( (s[i].compare(pivot)==1) && (i<j) ) i++;
            s[j] = s[i];
        }
        s[i] = pivot;
        if ( (i-1)>l)  quickSort(s, l, i-1);
        if ( (r>i+1) ) quickSort(s, i+1, r);


    }

    static void ActorLists_ClearAll() {
        for (int i = 0; i < 3; i++) {
            ActorLists_ClearList(i);
        }
        s_actorListInScreenCount = 0;
        // ClearList has already nulled every slot; the array is then replaced by a fresh one of
        // the same 140 capacity.
        s_actorListInScreen = new cActor[140];
    }

    static void ActorLists_ClearList(int p_iList) {
        // Remove always unlinks the current head and moves the root to its successor, so this loop
        // ends once the list is empty; each removed actor gets m_actorListID -1.
        while (s_listRoots[p_iList] != null) {
            s_listRoots[p_iList].Remove();
        }
        for (int i = 0; i < s_actorListInScreen.length; i++) {
            s_actorListInScreen[i] = null;
        }
    }

    /**
     * Walks from the head to the first actor whose key is strictly greater and links p_actor just
     * before it, so equal keys keep insertion order. Example: for keys 3, 5, 5, 8 a new 5 lands
     * between the second 5 and 8, and a key above all lands at the tail after the old tail.
     */
    static void ActorLists_InsertInList(cActor p_actor, int p_iList) {
        cActor prevE = null;
        p_actor.m_actorListID = p_iList;
        cActor nextE = s_listRoots[p_iList];
        while (nextE != null) {
            if (p_actor.GetZOrder() < nextE.GetZOrder()) {
                break;
            }
            prevE = nextE;
            nextE = nextE.m_next;
        }
        p_actor.m_prev = prevE;
        p_actor.m_next = nextE;
        // No predecessor means the actor becomes the new head of the list.
        if (prevE == null) {
            s_listRoots[p_iList] = p_actor;
        } else {
            prevE.m_next = p_actor;
        }
        if (nextE != null) {
            nextE.m_prev = p_actor;
        }
    }

    /**
     * Flag 1 comes from Set and from any position setter whose value changed. Because actor.m_next
     * is read after a possible re-insert, the walk resumes at the actor's new place, and actors it
     * jumps over keep flag 1 until a later call.
     */
    static void ActorLists_UpdateSortZ(int p_iList) {
        cActor actor = s_listRoots[p_iList];
        while (actor != null) {
            if (actor.GetFlag(1)) {
                ActorLists_ResortActor(actor);
                actor.SetFlag(1, false);
            }
            actor = actor.m_next;
        }
    }

    static void ActorLists_ResortActor(cActor actor) {
        // Re-links only when the actor is out of order with a neighbour, meaning its key is above
        // its successor's or below its predecessor's; equal keys never cause a move.
        if (((actor.m_next != null) && (actor.GetZOrder() > actor.m_next.GetZOrder())) || ((actor.m_prev != null) && (actor.GetZOrder() < actor.m_prev.GetZOrder()))) {
            int listID = actor.m_actorListID;
            actor.Remove();
            ActorLists_InsertInList(actor, listID);
        }
    }
    int m_actorID;
    int m_actorIDInType;
    int m_type;
    /**
     * World position stored in cGame's fixed-point form; the Get/SetPos methods convert to and
     * from whole pixels through F2I and I2F.
     */
    int m_x;
    int m_y;
    int m_z;
    int m_vx;
    int m_vy;
    int m_vz;
    /**
     * Pixel position relative to tileset camera layer 0, refreshed by ComputeScreenPosition2D at
     * each Draw.
     */
    int m_screenX;
    int m_screenY;
    cActor m_parentActor;
    /**
     * When set, [0] to [3] hold the clamp box offset and size from SetParent, and [4] and [5] hold
     * the parent's position seen on the last update.
     */
    int m_parentDatas[] = null;
    /**
     * True only in a frame where the active rectangle overlaps the player's collision rectangle;
     * it gates updateTip.
     */
    private boolean m_bActive;

    /**
     * Precondition: the actor is linked in a list. A head actor finds its root through
     * m_actorListID, so an unlinked actor with id -1 would index s_listRoots out of range.
     */
    void Remove() {
        if (this.m_prev != null) {
            this.m_prev.m_next = this.m_next;
        } else {
            cActor.s_listRoots[this.m_actorListID] = this.m_next;
        }
        if (this.m_next != null) {
            this.m_next.m_prev = this.m_prev;
        }
        // Clearing the links and the id marks the actor as being in no list, the same state the
        // constructor sets.
        this.m_next = null;
        this.m_prev = null;
        this.m_actorListID = -1;
    }
    /**
     * Bit set: 1 means the sort key may have changed, 4 destroyed, 8 enabled, and 64 keeps Draw
     * from painting.
     */
    int m_flags;
    int m_actorListID;
    int m_paletteID;
    /**
     * Per-type parameters: type 60 reads [0] target area, [1] and [2] destination, [3] direction
     * and [4] hint switch; types 61 to 63 read their id from [0]; type 12 reads its hint switch
     * from [0] and type 64 from [1].
     */
    int m_data[];
    /**
     * Rectangles are x, y, width, height with non-negative size, as normalised by their setters;
     * null means the actor has none.
     */
    int[] m_activeRect;
    int[] m_collidRect;
    int[] m_triggerRect;
    GLLibPlayer m_effectPlayer;
    GLLibPlayer m_animationPlayer;
    cActor m_next;
    cActor m_prev;

    cActor() {
        m_parentActor = null;
        m_paletteID = 0;
        m_activeRect = null;
        m_collidRect = null;
        m_triggerRect = null;
        m_actorListID = -1;
    }

    public void Init() {
        switch (m_type) {
            default:
        }
    }

    /**
     * p_param must hold at least three fixed-point coordinates x, y, z. ClearFlag wipes every bit,
     * including destroyed and enabled, before flag 1 is raised so the first re-sort pass checks
     * the actor.
     */
    public void Set(int p_type, int p_param[]) {
        ClearFlag();
        m_type = p_type;
        SetFixPosX(p_param[0]);
        SetFixPosY(p_param[1]);
        SetFixPosZ(p_param[2]);
        SetFlag(1, true);
    }

    /**
     * The player is built once and reused, so later calls only swap its sprite; a null sprite is
     * logged and leaves any current player unchanged.
     */
    public void SetSprite(ASprite spr) {
        if (spr == null) {
            GLLib.Dbg("null sprite in SetSprite()!");
        } else {
            if (m_animationPlayer == null) {
                this.m_animationPlayer = new GLLibPlayer();
            }
            m_animationPlayer.SetSprite(spr);
        }
    }

    public void SetAnim(int animID, int nLoop) {
        SetAnim(animID, nLoop, true);
    }

    public void SetAnim(int animID, int nLoop, boolean restart) {
        if (this.m_animationPlayer != null) {
            this.m_animationPlayer.SetAnim(animID, nLoop, restart);
        }
    }

    public void SetEffectSprite(ASprite spr) {
        if (spr == null) {
            GLLib.Dbg("null sprite in SetSprite()!");
        } else {
            if (m_effectPlayer == null) {
                m_effectPlayer = new GLLibPlayer();
            }
            m_effectPlayer.SetSprite(spr);
        }
    }

    /**
     * The one-argument form plays once without forcing a restart, while the two-argument form
     * restarts.
     */
    public void SetEffectAnim(int animID) {
        SetEffectAnim(animID, 1, false);
    }

    public void SetEffectAnim(int animID, int nLoop) {
        SetEffectAnim(animID, nLoop, true);
    }

    public void SetEffectAnim(int animID, int nLoop, boolean restart) {
        if (m_effectPlayer != null) {
            this.m_effectPlayer.SetAnim(animID, nLoop, restart);
        }
    }

    public void SetPos(int x, int y) {
        SetPosX(x);
        SetPosY(y);
    }

    public void SetFixedPos(int x, int y) {
        SetFixPosX(x);
        SetFixPosY(y);
    }

    void SetPosX(int posX) {
        SetFixPosX(cGame.I2F(posX));
    }

    void SetPosY(int posY) {
        SetFixPosY(cGame.I2F(posY));
    }

    void SetPosZ(int posZ) {
        SetFixPosZ(cGame.I2F(posZ));
    }

    /**
     * Flag 1 is raised only on a real change, so writing the same value every frame costs no
     * re-sort.
     */
    void SetFixPosX(int posX) {
        if (this.m_x != posX) {
            SetFlag(1, true);
        }
        this.m_x = posX;
    }

    void SetFixPosY(int posY) {
        if (this.m_y != posY) {
            SetFlag(1, true);
        }
        this.m_y = posY;
    }

    void SetFixPosZ(int posZ) {
        if (this.m_z != posZ) {
            SetFlag(1, true);
        }
        this.m_z = posZ;
    }

    /**
     * A negative size flips the rectangle so it keeps the same span. Example: x 10 with w -4
     * becomes x 6 with w 4, covering 6 to 10.
     */
    void SetActiveRect(int x, int y, int w, int h) {
        if (w < 0) {
            x += w;
            w = -w;
        }
        if (h < 0) {
            y += h;
            h = -h;
        }
        this.m_activeRect = new int[4];
        this.m_activeRect[0] = x;
        this.m_activeRect[1] = y;
        this.m_activeRect[2] = w;
        this.m_activeRect[3] = h;
    }

    void SetTriggerRect(int x, int y, int w, int h) {
        if (w < 0) {
            x += w;
            w = -w;
        }
        if (h < 0) {
            y += h;
            h = -h;
        }
        this.m_triggerRect = new int[4];
        this.m_triggerRect[0] = x;
        this.m_triggerRect[1] = y;
        this.m_triggerRect[2] = w;
        this.m_triggerRect[3] = h;
    }

    /**
     * Treats (x, y) as the bottom centre, so the stored left is x - w/2 and the top is y - h.
     * Example: 0, 0, 20, 30 gives {-10, -30, 20, 30}. A negative size here shifts x or y by its
     * magnitude the other way, so x 10 with w -4 gives x 14 before centring.
     */
    void SetCollidRect(int x, int y, int w, int h) {
        if (w < 0) {
            x -= w;
            w = -w;
        }
        if (h < 0) {
            y -= h;
            h = -h;
        }
        this.m_collidRect = new int[4];
        this.m_collidRect[0] = x - (w / 2);
        this.m_collidRect[1] = y - h;
        this.m_collidRect[2] = w;
        this.m_collidRect[3] = h;
    }

    /**
     * Always allocates a fresh array of paramNum entries; params, when given, must hold at least
     * that many values or arraycopy throws. Null leaves every entry zero.
     */
    void SetParam(int params[], int paramNum) {
        this.m_data = new int[paramNum];
        if (params != null) {
            System.arraycopy(params, 0, this.m_data, 0, paramNum);
        }
    }

    void SetParam(int paramName, int paramValue) {
        // Writes are ignored when no data array exists or the index falls outside it.
        if ((this.m_data != null) && (paramName >= 0) && (paramName < this.m_data.length)) {
            this.m_data[paramName] = paramValue;
        }
    }

    void ClearFlag() {
        this.m_flags = 0;
    }

    void SetFlag(int flag, boolean enabled) {
        if (enabled) {
            this.m_flags |= flag;
        } else {
            // flag ^ 0xffffffff equals ~flag, so only the given bits are cleared.
            this.m_flags &= (flag ^ 0xffffffff);
        }
    }

    int GetPosX() {
        return cGame.F2I(this.m_x);
    }

    int GetPosY() {
        return cGame.F2I(this.m_y);
    }

    int GetPosZ() {
        return cGame.F2I(this.m_z);
    }

    public static cActor GetActorInMain(int actorID) {
        // Only list 0 is searched, and ids of zero or below always give null, which SetParent
        // relies on to detach.
        if (actorID > 0) {
            for (cActor actor = s_listRoots[0]; actor != null; actor = actor.m_next) {
                if (actor.m_actorID == actorID) {
                    return actor;
                }
            }
        }
        return null;
    }

    /**
     * Matches the global m_actorID, unlike FindActor, which matches m_actorIDInType.
     */
    static cActor GetITypeActor(int id, int type) {
        for (cActor actor = s_listRoots[0]; actor != null; actor = actor.m_next) {
            if (actor.m_type == type && actor.m_actorID == id) {
                return actor;
            }
        }
        return null;
    }

    static cActor FindActor(int type, int id) {
        for (cActor actor = s_listRoots[0]; actor != null; actor = actor.m_next) {
            if ((actor.m_type == type) && (actor.m_actorIDInType == id)) {
                return actor;
            }
            // Type 10 matches the first actor of that type regardless of id
            if ((type == 10) && (actor.m_type == 10)) {
                return actor;
            }
        }
        return null;
    }

    boolean GetFlag(int flag) {
        return (m_flags & flag) != 0;
    }

    public static boolean GetFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    boolean IsEnableAI() {
        return true;
    }
    /**
     * Shared result buffer of GetRect: each call overwrites it, so a caller that keeps a rectangle
     * across another GetRect call must copy it.
     */
    private static int s_frameRect[] = new int[4];

    /**
     * Frame bounds at the actor's world pixel position, or null without a player, sprite or
     * current anim. TestInScreen and highLight read the entries as left, top, right, bottom.
     */
    public int[] GetRect() {
        if (m_animationPlayer == null || m_animationPlayer.sprite == null || m_animationPlayer.GetAnim() < 0) {
            return null;
        }
        m_animationPlayer.sprite.GetAFrameRect(s_frameRect, m_animationPlayer.GetAnim(), m_animationPlayer.GetFrame(), GetPosX(), GetPosY(), m_animationPlayer.curFlags);
        return s_frameRect;
    }

    /**
     * Unlike GetRect, this returns a new array placed at origin 0, 0, which is the frame's extent
     * relative to the actor's anchor rather than screen coordinates.
     */
    public int[] GetRectInScreen() {
        int frameRect[];
        if (m_animationPlayer == null || m_animationPlayer.sprite == null || m_animationPlayer.GetAnim() < 0) {
            return null;
        }
        frameRect = new int[4];
        m_animationPlayer.sprite.GetAFrameRect(frameRect, m_animationPlayer.GetAnim(), m_animationPlayer.GetFrame(), 0, 0, m_animationPlayer.curFlags);
        return frameRect;
    }

    public boolean TestInScreen() {
        // Types 15 to 18 always count as visible and are never culled.
        if (m_type >= 15 && m_type <= 18) {
            return true;
        }
        int[] rect = GetRect();
        if (rect == null) {
            // Without a frame, the raw fixed-point position is tested against the camera position
            // plus these two constants.
            if (m_x < cGame.m_cameraPosX || m_y < cGame.m_cameraPosY || m_x > cGame.m_cameraPosX + 204800 || m_y > cGame.m_cameraPosY + 122880) {
                return false;
            }
            return true;
        }
        // Culled only when the frame lies wholly left of the camera, above it, right of camera x +
        // 800 or below camera y + 480 in pixels; touching an edge still counts as visible.
        if (rect[2] < cGame.F2I(cGame.m_cameraPosX) || rect[3] < cGame.F2I(cGame.m_cameraPosY) || rect[0] > cGame.F2I(cGame.m_cameraPosX) + 800 || rect[1] > cGame.F2I(cGame.m_cameraPosY) + 480) {
            return false;
        }
        return true;
    }

    /**
     * Swaps each pair of bit groups, 0x1010 with 0x2040 and 0x404 with 0x900; each negative mask
     * is the complement of the group being cleared. Example: 0x1010 becomes 0x2040, and a value
     * with both groups of one pair set takes the first branch, so 0x3050 also becomes 0x2040.
     */
    public static int GetInvertedGameDir(int gameDir) {
        if ((gameDir & 0x1010) != 0) {
            gameDir = (gameDir & -4113) | 0x2040;
        } else if ((gameDir & 0x2040) != 0) {
            gameDir = (gameDir & -8257) | 0x1010;
        }
        if ((gameDir & 0x404) != 0) {
            gameDir = (gameDir & -1029) | 0x900;
        } else if ((gameDir & 0x900) != 0) {
            gameDir = (gameDir & -2305) | 0x404;
        }
        return gameDir;
    }

    void Update() {
        if (!IsDestroyed()) {
            // Reset every frame, so an actor the player has walked away from stops reacting.
            this.m_bActive = false;
            UpdateAnim();
            // Actors without an active rectangle never trigger.
            if (m_activeRect != null && cGame.IsRectIntersect(m_activeRect, this, cGame.s_playerMC.m_collidRect, cGame.s_playerMC)) {
                m_bActive = true;
                switch (m_type) {
                    case 60:
                        triggerArea();
                        break;
                    case 61:
                        triggerMinigame();
                        break;
                    case 62:
                        triggerShop();
                        break;
                    case 63:
                        triggerHomeItem();
                        break;
                }
                // s_strTriggerTip is static, so when several actors overlap the last one updated
                // wins; nothing in this class clears it when none overlap.
                updateTip();
            }
            // Parent following runs whether or not anything was triggered, but never for destroyed
            // actors.
            UpdateParentPos();
        }
    }

    void triggerHomeItem() {
        int type = m_data[0];
        // m_data[0] 0 heals and 1 opens the save screen; any other value only calls ResetKey.
        if (GLLib.WasKeyPressed(11) || GLLib.WasKeyPressed(5)) {
            cGame.ResetKey();
            switch (type) {
                case 0:
                    // Heals are refused once s_curHealTime has reached three, and only successful
                    // heals raise it.
                    if (TaskManager.s_curHealTime >= 3) {
                        cGame.OverlayMessageQueue_Push(56);
                        cGame.OverlayMessageQueue_UnBlock();
                    } else {
                        // When addAttrib reports false, text 55 is shown and the counter stays
                        // unchanged.
                        int healHP = GLLib.Math_Rand(1, 5);
                        String message;
                        if (cGame.s_playerMC.addAttrib(0, healHP)) {
                            message = new StringBuilder().append(GLLib.Text_GetString(54)).append(healHP).toString();
                            TaskManager.s_curHealTime++;
                        } else {
                            message = GLLib.Text_GetString(55);
                        }
                        cGame.OverlayMessageQueue_Push(message);
                        cGame.OverlayMessageQueue_UnBlock();
                    }
                    break;
                case 1:
                    cGame.SaveInHome_Switch(true);
                    cGame.s_isSelSave = false;
                    cGame.s_HudOff = true;
                    cGame.Softkeys_Init(-1, 68, false);
                    break;
            }
        }
    }

    void triggerMinigame() {
        int minigameType = m_data[0];
        // A minigame whose status entry is false ignores the key press entirely.
        if (TaskManager.s_minigameStatus[minigameType] && (GLLib.WasKeyPressed(11) || GLLib.WasKeyPressed(5))) {
            String str;
            cGame.ResetKey();
            // Entry needs attribute 0 of at least 40; for minigame types 0 and 1 the refusal ends
            // with text 141, and for other types with text 140.
            if (cGame.s_playerMC.getAttrib(0) < 40) {
                str = (minigameType == 1 || minigameType == 0) ? new StringBuilder().append(GLLib.Text_GetString(139)).append(40).append(GLLib.Text_GetString(141)).toString() : new StringBuilder().append(GLLib.Text_GetString(139)).append(40).append(GLLib.Text_GetString(140)).toString();
                cGame.OverlayMessageQueue_Push(str);
                cGame.OverlayMessageQueue_UnBlock();
                return;
            }
            cGame.s_curMinigameType = minigameType;
            cGame.s_isEnterMinigameFromMenu = false;
            cGame.SwitchState(cGame.STATE_LOADING);
            cGame.s_loadingType = cGame.LOADING_TYPE_MINIGAME;
            cGame.s_loadingNextState = cGame.STATE_MINIGAME;
        }
    }

    void triggerShop() {
        if (GLLib.WasKeyPressed(11) || GLLib.WasKeyPressed(5)) {
            cGame.ResetKey();
            cGame.Shop_Switch(true);
            cGame.s_curShopID = m_data[0];
        }
    }

    /**
     * Works in two phases. A key press starts the curtain unless tutor lock 5 is on and the target
     * is not area 0. Later, on any frame where the actor still overlaps and the curtain status is
     * 1, the move happens whether or not a key was pressed.
     */
    void triggerArea() {
        if (GLLib.WasKeyPressed(11) || GLLib.WasKeyPressed(5)) {
            cGame.ResetKey();
            if (!cGame.TutorLock_IsLock(5) || m_data[0] == 0) {
                cGame.curtain_Start();
            } else {
                // A locked area shows text 52 and skips the curtain check for this frame.
                cGame.OverlayMessageQueue_Push(52);
                cGame.OverlayMessageQueue_UnBlock();
                return;
            }
        }
        if (cGame.s_curCurtainStatus == 1) {
            // Target 100 leaves for the main map with loading type 5; another area loads that map
            // and spawns at m_data[1..3]; the current area only moves the player.
            if (m_data[0] == 100) {
                TaskManager.s_curWhere = 100;
                cGame.SwitchState(cGame.STATE_LOADING);
                cGame.s_loadingType = 5;
                cGame.s_loadingNextState = cGame.STATE_MAP_MAIN;
            } else if (TaskManager.s_curWhere != m_data[0]) {
                TaskManager.s_curWhere = m_data[0];
                TaskManager.s_toX = m_data[1];
                TaskManager.s_toY = m_data[2];
                TaskManager.s_initDir = m_data[3];
                cGame.s_loadingType = cGame.LOADING_TYPE_MAP;
                cGame.s_loadingNextState = cGame.STATE_GAMEPLAY;
                cGame.SwitchState(cGame.STATE_LOADING);
            } else {
                // SetPos takes whole pixels, so here m_data[1] and m_data[2] are treated as pixel
                // coordinates.
                cGame.s_playerMC.SetPos(m_data[1], m_data[2]);
                cGame.s_playerMC.m_MCHAR_currentDir = m_data[3];
                cGame.ResetKey();
            }
        }
    }

    private void updateTip() {
        if (!m_bActive) {
            return;
        }
        String tip = null;
        // Builds the prompt per type. Type 60 joins text 47 with the destination name: text 28 for
        // 100, text m_data[0] + 12 for another area, text 29 for the current one. Type 61 shows
        // text 48 plus text type + 96, only for an available minigame. Type 62 uses the shop
        // welcome and type 63 text m_data[0] + 50; other types leave null.
        switch (m_type) {
            case 60:
                tip = GLLib.Text_GetString(47);
                // A missing text 47 becomes empty so that StringBuilder does not append the word
                // null.
                if (tip == null) {
                    tip = "";
                }
                if (m_data[0] == 100) {
                    tip = new StringBuilder().append(tip).append(cGame.GetChangePalStr(GLLib.Text_GetString(28), 2, -1)).toString();
                    break;
                } else if (TaskManager.s_curWhere != m_data[0]) {
                    tip = new StringBuilder().append(tip).append(cGame.GetChangePalStr(GLLib.Text_GetString(m_data[0] + 12), 2, -1)).toString();
                    break;
                } else {
                    tip = new StringBuilder().append(tip).append(cGame.GetChangePalStr(GLLib.Text_GetString(29), 2, -1)).toString();
                    break;
                }
            case 61:
                int type = m_data[0];
                if (TaskManager.s_minigameStatus[type]) {
                    tip = GLLib.Text_GetString(48);
                    tip = new StringBuilder().append(tip).append(cGame.GetChangePalStr(GLLib.Text_GetString(type + 96), 2, -1)).toString();
                    break;
                }
                break;
            case 62:
                tip = Shop.getWelcome(m_data[0]);
                break;
            case 63:
                tip = GLLib.Text_GetString(m_data[0] + 50);
                break;
        }
        s_strTriggerTip = tip;
    }
    public static String s_strTriggerTip = null;

    /**
     * Advances both players by the same frame delta and returns that delta.
     */
    int UpdateAnim() {
        int frameDt = cGame.s_game_frameDT;
        if (this.m_animationPlayer != null) {
            this.m_animationPlayer.Update(frameDt);
        }
        if (this.m_effectPlayer != null) {
            this.m_effectPlayer.Update(frameDt);
        }
        return frameDt;
    }

    /**
     * Leaves the actor linked in its list; from now on Update and Draw simply skip it. The
     * collision call runs only for actors that have a collision rectangle.
     */
    void Destroy() {
        if (this.m_collidRect != null) {
            cGame.COL_CollisionObj(this, 1, false);
        }
        SetFlag(4, true);
    }

    void Enable() {
        SetFlag(8, true);
    }

    void Disable() {
        SetFlag(8, false);
    }

    boolean IsEnabled() {
        return GetFlag(8);
    }

    boolean IsDisabled() {
        return !GetFlag(8);
    }

    boolean IsDestroyed() {
        return GetFlag(4);
    }

    public void SetParent(int actorID) {
        SetParent(actorID, 0, 0, 0, 0);
    }

    /**
     * Attaches to an actor of list 0, while an unknown or non-positive id detaches. Box offsets
     * and sizes are converted to fixed point and scaled by 176/240 with integer division, and the
     * parent's current position is stored as the reference for the next move.
     */
    public void SetParent(int parentActorID, int sx, int sy, int sw, int sh) {
        cActor parent = GetActorInMain(parentActorID);
        if (parent == null) {
            this.m_parentActor = null;
            this.m_parentDatas = null;
            return;
        }
        this.m_parentActor = parent;
        if (this.m_parentDatas == null) {
            this.m_parentDatas = new int[6];
        }
        this.m_parentDatas[0] = (cGame.I2F(sx) * 176) / 240;
        this.m_parentDatas[1] = (cGame.I2F(sy) * 176) / 240;
        this.m_parentDatas[2] = (cGame.I2F(sw) * 176) / 240;
        this.m_parentDatas[3] = (cGame.I2F(sh) * 176) / 240;
        this.m_parentDatas[4] = this.m_parentActor.m_x;
        this.m_parentDatas[5] = this.m_parentActor.m_y;
    }

    public void UpdateParentPos() {
        if (m_parentActor != null) {
            // SetParent(-1) finds no actor and clears both parent and data, so the block below is
            // skipped.
            if (m_parentActor.IsDestroyed()) {
                SetParent(-1);
            }
            if (m_parentDatas != null) {
                // The child first moves by the parent's movement since the last update, then is
                // clamped into the box. With SetParent(id) the box is zero-sized, so x =
                // min(max(px, x), px) = px and the child sits exactly on the parent.
                int offsetX = m_parentActor.m_x - m_parentDatas[4];
                int offsetY = m_parentActor.m_y - m_parentDatas[5];
                m_x += offsetX;
                m_y += offsetY;
                m_parentDatas[4] = m_parentActor.m_x;
                m_parentDatas[5] = m_parentActor.m_y;
                int x = GLLib.Math_Min(GLLib.Math_Max(m_parentActor.m_x + m_parentDatas[0], m_x), m_parentActor.m_x + m_parentDatas[0] + m_parentDatas[2]);
                int y = GLLib.Math_Min(GLLib.Math_Max(m_parentActor.m_y + m_parentDatas[1], m_y), m_parentActor.m_y + m_parentDatas[1] + m_parentDatas[3]);
                // SetFixedPos raises flag 1 if the move or clamp changed the position.
                SetFixedPos(x, y);
            }
        }
    }

    public void PaintParentPos() {
    }

    public void Draw() {
        // Draw needs m_animationPlayer, so SetSprite must have been called first; flag 64 hides
        // the actor without destroying it.
        if (!IsDestroyed() && !GetFlag(64)) {
            ComputeScreenPosition2D();
            this.m_animationPlayer.SetPos(this.m_screenX, this.m_screenY);
            this.m_animationPlayer.Render();
            drawEffect();
            highLight();
            drawHint();
            drawDebugRect();
        }
    }

    public void drawHint() {
        int[] rRect;
        // Types 12 and 64 hide the hint while the actor is cGame.s_curTalker.
        if (m_type == 60) {
            boolean needHint = m_data[4] == 1;
            if (needHint) {
                rRect = GetRect();
                int hx = m_screenX;
                // Places the hint at the frame's top edge, screenY minus the distance from frame
                // top to anchor, and needs a non-null GetRect. Example: anchor y 200, frame top
                // 150 and screenY 120 give hy 70.
                int hy = m_screenY - (GetPosY() - rRect[1]);
                cGame.s_gameSprites[10].PaintAFrame(GLLib.g, 3, 0, hx, hy, 0);
            }
        } else if (m_type == 12) {
            boolean needHint = m_data[0] == 1;
            if (needHint && this != cGame.s_curTalker) {
                rRect = GetRect();
                int hx = m_screenX;
                int hy = m_screenY - (GetPosY() - rRect[1]);
                cGame.s_gameSprites[10].PaintAFrame(GLLib.g, 3, 0, hx, hy, 0);
            }
        } else if (m_type == 64) {
            boolean needHint = m_data[1] == 1;
            if (needHint && this != cGame.s_curTalker) {
                rRect = GetRect();
                int hx = m_screenX;
                int hy = m_screenY - (GetPosY() - rRect[1]);
                cGame.s_gameSprites[10].PaintAFrame(GLLib.g, 3, 0, hx, hy, 0);
            }
        }
    }

    public void drawDebugRect() {
    }

    public void highLight() {
        // Only the stand-out actor with an active rectangle moves the focus marker, to that
        // rectangle's centre on screen.
        if (this == TaskManager.s_standOutActor && this.m_activeRect != null) {
            int px = (this.m_activeRect[0] + this.m_screenX) + (this.m_activeRect[2] / 2);
            int py = (this.m_activeRect[1] + this.m_screenY) + (this.m_activeRect[3] / 2);
            int[] rect = new int[4];
            cGame.s_playerFocus.sprite.GetAFrameRect(rect, 0, 0, 0, 0, 0);
            // If the marker's frame would end past x 800 it gets transform 2, otherwise transform
            // 0.
            if ((rect[2] + px) - rect[0] > 800) {
                cGame.s_playerFocus.SetTransform(2);
            } else {
                cGame.s_playerFocus.SetTransform(0);
            }
            cGame.s_playerFocus.SetPos(px, py);
            cGame.s_playerFocus.Update(cGame.s_game_frameDT);
            // The marker is only positioned and advanced here, not rendered; s_npcFocus is set but
            // never cleared in this class.
            cGame.s_npcFocus = true;
        }
    }

    public void drawEffect() {
        if (this.m_effectPlayer != null) {
            // A finished effect drops its player, so the next SetEffectSprite builds a new one.
            if (this.m_effectPlayer.IsAnimOver()) {
                this.m_effectPlayer = null;
                return;
            }
            int[] rect = GetRect();
            // Drawn at the frame's top edge like the hint, which needs GetRect to be non-null.
            this.m_effectPlayer.SetPos(this.m_screenX, this.m_screenY - (GetPosY() - rect[1]));
            this.m_effectPlayer.Render();
        }
    }

    void ComputeScreenPosition2D() {
        this.m_screenX = cGame.F2I(this.m_x) - GLLibPlayer.Tileset_GetCameraX(0);
        this.m_screenY = cGame.F2I(this.m_y) - GLLibPlayer.Tileset_GetCameraY(0);
    }

    // Packs z, y and x into one sort key, z most significant
    long GetZOrder() {
        // Each coordinate takes 20 bits. Example: z 1, y 2, x 3 gives 2^40 + 2*2^20 + 3, so a
        // larger y outranks any x below 2^20; values of 2^20 or more, or negative ones, carry into
        // the next field.
        return ((long) cGame.F2I(this.m_z) << 40) + ((long) cGame.F2I(this.m_y) << 20) + cGame.F2I(this.m_x);
    }

    public static cActor Create(int p_type, int p_param[]) {
        return Create(p_type, 0, p_param);
    }

    /**
     * Set runs before insertion so the actor enters at its final sorted place; the default
     * overload uses list 0, the only list the lookups search.
     */
    public static cActor Create(int p_type, int p_listID, int p_param[]) {
        cActor newActor = new cActor();
        newActor.Set(p_type, p_param);
        ActorLists_InsertInList(newActor, p_listID);
        return newActor;
    }

}
