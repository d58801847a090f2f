package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;

import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class cGame extends GLLib implements IDefines, IStates, IMenus, ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs, IFontColor, IConst {

    public static int[] s_MCData;
    public static int[] s_MCItems;
    public static ASprite[] s_gameSprites;
    public static int s_menuAnimStart;
    public static int s_menuGeneric;
    public static int s_menuNumItems;
    public static int[] s_menuRef;
    public static GLLibPlayer s_playerIcon;
    public static cActorMC s_playerMC;

    static final int[] GIRL_NAME_TO_SPRITE;
    static final int[] GIRL_NAME_TO_STAND;
    static final int[] NPC_NAME_TO_SPRITE;
    static final int[] NPC_NAME_TO_STAND;
    private static Image[] s_images;
    static String[] s_tilesetNames;
    static public byte[] s_loadingData;
    static public int s_loadingOffset;
    static public byte[] s_oldLoadingData;
    static public int s_oldLoadingOffset;
    public static int[] s_menuCurrent;

    /**
     * Parses a layer as a run of records, each starting with a type byte followed by that type's
     * fields. Every field must be read in the exact stored order, or all later records are
     * misparsed. The previous loading buffer is saved and restored around the parse.
     */
    public static void Loading_LoadLayer(byte[] data) {
        int actorLayer;
        int actorID;
        cActor actor;

        int talker_girl = 0;
        int talker_npc = 0;

        Loading_SetData(data, 0);
        int[] v = new int[3];
        int[] actorData = null;
        // Loading_IsEnd is true while unread bytes remain, so the loop runs until the buffer is
        // used up.
        while (Loading_IsEnd()) {
            // Each record gets a new, zeroed parameter array.
            actorData = new int[25];
            actorLayer = Loading_GetUInt8();
            switch (actorLayer) {
                case 2: {
                    // Type 2 carries one byte, which is skipped.
                    Loading_GetUInt8();
                    break;
                }
                case 3: {
                    actorID = (int) Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    // Stored sprite indices are relative to slot 14. Slots 14 to 34 are the ones
                    // cleared by Loading_UnloadGamePlay.
                    int spriteIdx = 14 + Loading_GetUInt8();
                    int collisionW = Loading_GetUInt16();
                    int collisionH = Loading_GetUInt16();
                    int defaultAnim = Loading_GetShort();
                    boolean enable = Loading_GetBoolean();
                    // All fields of this record have already been read, so a missing sprite skips
                    // the actor without misaligning the stream.
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(13, v);
                        actor.m_actorID = actorID;
                        actor.m_actorIDInType = actor.m_actorID;
                        actor.SetSprite(s_gameSprites[spriteIdx]);

                        actor.SetAnim(defaultAnim, -1);
                        actor.Init();
                        if (enable) {
                            actor.Enable();
                        } else {
                            actor.Disable();
                        }

                        actor.SetCollidRect(0, 0, collisionW, collisionH);
                    }
                    break;
                }
                case 4: {
                    //MC
                    actorID = Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    // The player always comes from the layer data. A later type 4 record replaces
                    // s_playerMC.
                    cActorMC actor_mc = (cActorMC) cActorMC.Create(10, 0, v);
                    actor_mc.m_actorID = actorID;
                    actor_mc.m_actorIDInType = actorID;
                    s_playerMC = actor_mc;
                    int spriteIdx = 14 + Loading_GetUInt8();
                    int curDirA = Loading_GetShort();
                    // The player's collision box is fixed at 20x10 and not taken from the data.
                    actor_mc.SetCollidRect(0, 0, 20, 10);

                    actor_mc.SetSprite(s_gameSprites[spriteIdx]);
                    actor_mc.m_MCHAR_currentDir = (int) curDirA;
                    // Saved items and parameters are applied before Init. Either may be null, in
                    // which case it is left unset.
                    if (s_MCItems != null) {
                        actor_mc.setItems(s_MCItems, s_MCItems.length);
                    }
                    if (s_MCData != null) {
                        actor_mc.SetParam(s_MCData, s_MCData.length);
                    }
                    actor_mc.Init();
                    actor_mc.Enable();
                    break;
                }
                case 5: {
                    actorID = Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    int activeX = (int) Loading_GetShort();
                    int activeY = (int) Loading_GetShort();
                    int activeW = (int) Loading_GetShort();
                    int activeH = (int) Loading_GetShort();
                    int spriteIdx = 14 + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(63, v);
                        actor.m_actorID = actorID;

                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.SetActiveRect(activeX, activeY, activeW, activeH);
                        int col = Loading_GetUInt8();
                        actorData[0] = col;
                        actor.m_actorIDInType = actorData[0];
                        actor.SetParam(actorData, 1);
                        actor.Init();
                    }
                    break;
                }
                case 6: {
                    // Talker slots are filled with the current girls first, then with the current NPCs
                    Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    int activeX = (int) Loading_GetShort();
                    int activeY = (int) Loading_GetShort();
                    int activeW = (int) Loading_GetShort();
                    int activeH = (int) Loading_GetShort();
                    Loading_GetShort();
                    Loading_GetShort();
                    // Once both lists are used up, further talker records are consumed and no
                    // actor is created.
                    if (TaskManager.s_curGirlList == null || talker_girl >= TaskManager.s_curGirlList.length) {
                        if (TaskManager.s_curNPCList != null && talker_npc < TaskManager.s_curNPCList.length) {
                            cActorNPC actor_npc = (cActorNPC) cActorNPC.Create(11, 0, v);
                            actor_npc.m_talkerID = TaskManager.s_curNPCList[talker_npc];
                            actor_npc.m_actorIDInType = actor_npc.m_talkerID;
                            actor_npc.SetSprite(s_gameSprites[NPC_NAME_TO_SPRITE[actor_npc.m_talkerID]]);
                            int defaultAnim = NPC_NAME_TO_STAND[TaskManager.s_curNPCList[talker_npc]];
                            actor_npc.SetAnim(defaultAnim, -1);
                            actor_npc.SetActiveRect(activeX, activeY, activeW, activeH);
                            actor_npc.Init();
                            // The north-facing animation is taken to sit two entries before the
                            // standing one in the sprite, e.g. stand 5 gives north 3.
                            actor_npc.SetNorthAnim(defaultAnim - 2);
                            ++talker_npc;
                            break;
                        }
                    } else {
                        cActorNPC actor_girl = (cActorNPC) cActorNPC.Create(12, 0, v);
                        actor_girl.m_talkerID = TaskManager.s_curGirlList[talker_girl];
                        actor_girl.m_actorIDInType = actor_girl.m_talkerID;
                        actor_girl.SetSprite(s_gameSprites[GIRL_NAME_TO_SPRITE[actor_girl.m_talkerID]]);
                        int defaultAnim = GIRL_NAME_TO_STAND[actor_girl.m_talkerID];
                        actor_girl.SetAnim(defaultAnim, -1);
                        actor_girl.SetActiveRect(activeX, activeY, activeW, activeH);
                        // The parameter is 1 only for the girl whose talker ID is 0.
                        actorData[0] = actor_girl.m_talkerID == 0 ? 1 : 0;
                        actor_girl.SetParam(actorData, 1);
                        actor_girl.Init();
                        actor_girl.SetNorthAnim(defaultAnim - 2);
                        ++talker_girl;
                        break;
                    }
                    break;
                }
                case 7: {
                    //ENTER
                    actorID = Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    int activeX = (int) Loading_GetShort();
                    int activeY = (int) Loading_GetShort();
                    int activeW = (int) Loading_GetShort();
                    int activeH = (int) Loading_GetShort();
                    int spriteIdx = 14 + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    // Unlike the other types, a missing sprite here only asserts, and the actor is
                    // still created.
                    if (s_gameSprites[spriteIdx] == null) {
                        GLLib.Assert(false, "Error: wrong sprite in loading Actor.Enter, id: " + actorID);
                    }
                    actor = cActor.Create(60, v);
                    actor.m_actorID = actorID;

                    actor.SetSprite(s_gameSprites[spriteIdx]);
                    actor.SetAnim(defaultAnim, -1);

                    actor.SetActiveRect(activeX, activeY, activeW, activeH);
                    actorData[0] = Loading_GetUInt8();
                    actor.m_actorIDInType = actorData[0];
                    actorData[1] = Loading_GetShort();
                    actorData[2] = Loading_GetShort();
                    actorData[3] = Loading_GetShort();
                    // Z is a signed byte, so stored values cover -128..127.
                    int posZ = Loading_GetByte();
                    actor.SetPosZ(posZ);
                    // The fifth parameter records whether a task exists for this entrance's ID at
                    // load time.
                    actorData[4] = TaskManager.hasTask(actorData[0]) ? 1 : 0;
                    actor.SetParam(actorData, 5);
                    actor.Init();
                    break;
                }
                case 8: {
                    actorID = Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    int activeX = (int) Loading_GetShort();
                    int activeY = (int) Loading_GetShort();
                    int activeW = (int) Loading_GetShort();
                    int activeH = (int) Loading_GetShort();
                    int spriteIdx = 14 + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(62, v);
                        actor.m_actorID = actorID;

                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.SetActiveRect(activeX, activeY, activeW, activeH);
                        actorData[0] = Loading_GetUInt8();
                        actor.m_actorIDInType = actorData[0];
                        actor.SetParam(actorData, 1);
                        actor.Init();
                        break;
                    }
                    break;
                }
                case 9: {
                    actorID = (int) Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    int activeX = (int) Loading_GetShort();
                    int activeY = (int) Loading_GetShort();
                    int activeW = (int) Loading_GetShort();
                    int activeH = (int) Loading_GetShort();
                    int spriteIdx = 14 + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        actor = cActor.Create(61, v);
                        actor.m_actorID = actorID;

                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.SetActiveRect(activeX, activeY, activeW, activeH);
                        int gameType = Loading_GetUInt8();
                        actorData[0] = gameType;
                        actor.m_actorIDInType = actorData[0];
                        // gameType indexes both s_minigameStatus and MINIGAME_ICON. Unlocked
                        // minigames get an icon overlay taken from sprite slot 10.
                        boolean isUnlock = TaskManager.s_minigameStatus[gameType];
                        actorData[1] = isUnlock ? 1 : 0;
                        if (isUnlock) {
                            actor.SetEffectSprite(s_gameSprites[10]);
                            actor.SetEffectAnim(TaskManager.MINIGAME_ICON[gameType], -1);
                        }
                        actor.SetParam(actorData, 2);
                        actor.Init();
                        break;
                    }
                    break;
                }
                case 10: {
                    actorID = Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    int activeX = (int) Loading_GetShort();
                    int activeY = (int) Loading_GetShort();
                    int activeW = (int) Loading_GetShort();
                    int activeH = (int) Loading_GetShort();
                    int spriteIdx = 14 + Loading_GetUInt8();
                    int defaultAnim = Loading_GetUInt8();
                    if (s_gameSprites[spriteIdx] != null) {
                        cActorNPC actor_npc = (cActorNPC) cActorNPC.Create(64, 0, v);
                        // Only one scripted NPC is kept, so the last type 10 record wins.
                        TaskManager.s_scriptNPC = actor_npc;
                        // Stays -1 when no script girl is set. Otherwise it ends up as the highest
                        // index whose flag is true, because later matches overwrite earlier ones.
                        actor_npc.m_talkerID = -1;
                        boolean hasTalkerID = false;
                        for (int i = 0; i < TaskManager.s_scriptGirls.length; ++i) {
                            if (TaskManager.s_scriptGirls[i]) {
                                hasTalkerID = true;
                                actor_npc.m_talkerID = i;
                            }
                        }
                        actor_npc.m_actorID = actorID;
                        actor_npc.SetSprite(s_gameSprites[spriteIdx]);
                        actor_npc.SetAnim(defaultAnim, -1);
                        actor_npc.SetActiveRect(activeX, activeY, activeW, activeH);
                        int refID = Loading_GetUInt8();
                        actorData[0] = refID;
                        actor_npc.m_actorIDInType = actorData[0];
                        actorData[1] = hasTalkerID ? 1 : 0;
                        actor_npc.SetParam(actorData, 2);
                        actor_npc.Init();
                        break;
                    }
                    break;
                }
                case 12: {
                    actorID = Loading_GetUInt16();
                    v[0] = I2F(Loading_GetShort());
                    v[1] = I2F(Loading_GetShort());
                    v[2] = 0;
                    int spriteIdx = 14 + Loading_GetUInt8();
                    boolean enable = Loading_GetBoolean();
                    // One animation per month; only the current month's one is used
                    int defaultAnim = -1;
                    // All 12 bytes are read every time to keep the stream aligned, even though
                    // only the entry for s_curMon is used. If s_curMon is outside 0..11, or its
                    // byte is negative, no actor is created.
                    for (int xx = 0; xx < 12; ++xx) {
                        int temp = Loading_GetByte();
                        if (xx == TaskManager.s_curMon) {
                            defaultAnim = temp;
                        }
                    }
                    if (s_gameSprites[spriteIdx] != null && defaultAnim >= 0) {
                        actor = cActor.Create(13, v);
                        actor.m_actorID = actorID;
                        actor.m_actorIDInType = actor.m_actorID;
                        actor.SetSprite(s_gameSprites[spriteIdx]);
                        actor.SetAnim(defaultAnim, -1);
                        actor.Init();
                        if (enable) {
                            actor.Enable();
                        } else {
                            actor.Disable();
                        }
                    }
                    break;
                }

                default: {
                    // An unknown type consumes only its type byte, so the bytes after it are read
                    // as the next record.
                    GLLib.Dbg("invalid type: " + actorLayer + "!");
                }
            }
        }
        // Restores the buffer and offset that were active before Loading_SetData above.
        Loading_ResetData();
    }

    /**
     * Tears down gameplay state. Task lists and actors are cleared before the sprites they
     * reference are released. Player, layer sprites, the player icon and tilesets 0 to 2 are all
     * dropped, and text pack 0 is reloaded.
     */
    public static void Loading_UnloadGamePlay() {

        TaskManager.reset();
        TaskManager.s_curNPCList = null;
        TaskManager.s_curGirlList = null;
        cActor.ActorLists_ClearAll();
        Camera_Reset();
        s_playerMC = null;
        s_gameSprites[7] = null;
        s_gameSprites[8] = null;
        s_gameSprites[6] = null;
        for (int i = 14; i <= 34; ++i) {
            s_gameSprites[i] = null;
        }
        s_playerIcon = null;
        GLLibPlayer.Tileset_Destroy(0);
        GLLibPlayer.Tileset_Destroy(1);
        GLLibPlayer.Tileset_Destroy(2);
        Text_LoadTextFromPack("/F25.png", 0);
    }

    public static void Loading_SetDebugMessage(String p_message) {
    }

    /* STATIC SPRITE LOAD FUNCTIONS */
    public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData, boolean cacheAsRGB, int ispritesID) {
        return LoadSprite(dataID, paletteMask, 0, 0, buildCache, freeCacheData, cacheAsRGB, ispritesID, -1);
    }

    public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData, int ispritesID) {
        return LoadSprite(dataID, paletteMask, buildCache, freeCacheData, ispritesID, -1);
    }

    public static ASprite LoadSprite(int dataID, int paletteMask, boolean buildCache, boolean freeCacheData, int ispritesID, int tilesetID) {
        return LoadSprite(dataID, paletteMask, 0, 0, buildCache, freeCacheData, false, ispritesID, tilesetID);
    }

    /**
     * Returns null when the pack entry is 26 bytes or shorter. Images are cached per ispritesID in
     * s_images and shared between loads with the same ID.
     */
    public static ASprite LoadSprite(int dataID, int paletteMask, int alphaType, int alphaParam, boolean buildCache, boolean freeCacheData, boolean cacheAsRGB, int ispritesID, int tilesetID) {
        ASprite sprite = null;
        byte[] data = Pack_ReadData(dataID);
        if (data.length > 26) {
            sprite = new ASprite();
            sprite.Load(data, 0);

            String pack_name = getPackName(ispritesID);

            // A tileset load always discards the cached image and reloads it from the tileset name
            // rather than the pack name.
            if (tilesetID >= 0) {
                s_images[ispritesID] = null;

            }
            if (s_images[ispritesID] == null) {
                if (tilesetID >= 0) {
                    pack_name = s_tilesetNames[tilesetID];
                }
                try {
                    System.out.println("Image:" + pack_name);
                    // If the image fails to load, the slot stays null and the sprite receives a
                    // null image.
                    s_images[ispritesID] = Image.createImage(pack_name);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            sprite.SetImage(0, s_images[ispritesID]);
        }
        return sprite;
    }

    public static void Loading_LoadMM() {
    }

    public static void Loading_LoadHelp() {
    }

    public static void Loading_UnLoadHelp() {
    }

    public static void Loading_UnLoadAbout() {
    }

    /**
     * Saves only one level of previous state, so nested calls overwrite the saved buffer. When no
     * buffer is active, the older saved pair is kept. Negative start offsets are clamped to 0.
     */
    public static void Loading_SetData(byte[] data, int startOffset) {
        if (s_loadingData != null) {
            s_oldLoadingData = s_loadingData;
            s_oldLoadingOffset = s_loadingOffset;
        }
        s_loadingData = data;
        s_loadingOffset = (startOffset < 0) ? 0 : startOffset;
    }

    public static void Loading_ResetData() {
        s_loadingData = s_oldLoadingData;
        s_loadingOffset = s_oldLoadingOffset;
    }

    public static void Loading_SetOffset(int newOffset) {
        s_loadingOffset = newOffset;
    }

    public static byte[] Loading_GetData() {
        return s_loadingData;
    }

    public static int Loading_GetOffset() {
        return s_loadingOffset;
    }

    public static boolean Loading_IsEnd() {
        return s_loadingOffset < s_loadingData.length;
    }

    /**
     * Only a byte of exactly 1 is true. A byte of 2, for example, reads as false.
     */
    public static boolean Loading_GetBoolean() {
        return (s_loadingData[s_loadingOffset++] & 255) == 1;
    }

    public static int Loading_GetUInt8() {
        return s_loadingData[s_loadingOffset++] & 255;
    }

    /**
     * Little-endian unsigned. Bytes 0x34, 0x12 give 0x1234 = 4660, and 0xFF, 0xFF gives 65535.
     */
    public static int Loading_GetUInt16() {
        return s_loadingData[s_loadingOffset++] & 255 | (s_loadingData[s_loadingOffset++] & 255) << 8;
    }

    public static byte Loading_GetByte() {
        return s_loadingData[s_loadingOffset++];
    }

    /**
     * Same byte order as Loading_GetUInt16 but sign-extended, so 0xFF, 0xFF gives -1.
     */
    public static short Loading_GetShort() {
        return (short) (s_loadingData[s_loadingOffset++] & 255 | (s_loadingData[s_loadingOffset++] & 255) << 8);
    }

    /**
     * Little-endian 32-bit. Bytes 0x01, 0x00, 0x00, 0x80 give 0x80000001, which is negative.
     */
    public static int Loading_GetInt() {
        return (s_loadingData[s_loadingOffset++] & 255) << 0 | (s_loadingData[s_loadingOffset++] & 255) << 8 | (s_loadingData[s_loadingOffset++] & 255) << 16 | (s_loadingData[s_loadingOffset++] & 255) << 24;
    }

    public static long Loading_GetLong() {
        return (long) (s_loadingData[s_loadingOffset++] & 255) << 0 | (long) (s_loadingData[s_loadingOffset++] & 255) << 8 | (long) (s_loadingData[s_loadingOffset++] & 255) << 16 | (long) (s_loadingData[s_loadingOffset++] & 255) << 24 | (long) (s_loadingData[s_loadingOffset++] & 255) << 32 | (long) (s_loadingData[s_loadingOffset++] & 255) << 40 | (long) (s_loadingData[s_loadingOffset++] & 255) << 48 | (long) (s_loadingData[s_loadingOffset++] & 255) << 56;
    }

    /**
     * Bounds are not checked before copying. System.arraycopy throws if size runs past either
     * array.
     */
    public static void Loading_GetArray(byte[] dest, int d_offset, int size) {
        System.arraycopy(s_loadingData, s_loadingOffset, dest, d_offset, size);
        s_loadingOffset += size;
    }

    /**
     * Consumes 4 * size bytes. Here s_offset is the destination index.
     */
    public static void Loading_GetArray(int[] data, int s_offset, int size) {
        for (int i = 0; i < size; ++i) {
            data[s_offset + i] = Loading_GetInt();
        }
    }

    /**
     * The offset is not checked, so it may pass the end of the buffer. Loading_IsEnd then reports
     * no more data.
     */
    public static void Loading_Skip(int nByte) {
        s_loadingOffset += nByte;
    }

    public static void Loading_SetBoolean(boolean bl) {
        s_loadingData[s_loadingOffset++] = (byte) (bl ? 1 : 0);
    }

    public static void Loading_SetByte(int b) {
        s_loadingData[s_loadingOffset++] = (byte) b;
    }

    /**
     * Writes only the low 16 bits, little-endian, mirroring Loading_GetShort.
     */
    public static void Loading_SetShort(int s) {
        s_loadingData[s_loadingOffset++] = (byte) ((s >> 0) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((s >> 8) & 255);
    }

    /**
     * Little-endian, mirroring Loading_GetInt. The buffer must have 4 bytes left.
     */
    public static void Loading_SetInt(int i) {
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 0) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 8) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 16) & 255);
        s_loadingData[s_loadingOffset++] = (byte) ((i >> 24) & 255);
    }

    public static void Loading_SetArray(byte[] data, int s_offset, int size) {
        System.arraycopy(data, s_offset, s_loadingData, s_loadingOffset, size);
        s_loadingOffset += size;
    }

    /**
     * Writes 4 * size bytes starting at the current offset.
     */
    public static void Loading_SetArray(int[] data, int s_offset, int size) {
        for (int i = 0; i < size; ++i) {
            Loading_SetInt(data[s_offset + i]);
        }
    }

    public static void Loading_InitGame() {

        Camera_Init();
        // The icon is created once and reused until Loading_UnloadGamePlay clears it. Sprite slot
        // 10 must already be loaded.
        if (s_playerIcon == null) {
            s_playerIcon = new GLLibPlayer();
            s_playerIcon.SetSprite(s_gameSprites[10]);
            s_playerIcon.SetAnim(0, -1);
        }
    }

    public static void Menu_Init(int p_menuID, int[] p_items, int p_maxShown) {
        Menu_Init(p_menuID, p_items, p_maxShown, -1);
    }

    /**
     * s_menuCurrent must hold at least p_items.length entries. s_menuRef keeps the caller's array
     * itself, so later changes to it show in the menu.
     */
    public static void Menu_Init(int p_menuID, int[] p_items, int p_maxShown, int animStart) {
        s_menuRef = p_items;
        s_menuNumItems = p_items.length;
        s_menuAnimStart = animStart;
        for (int i = 0; i < s_menuNumItems; ++i) {
            s_menuCurrent[i] = p_items[i];
        }
        Menu_Reset(p_menuID, p_maxShown);
    }

    /**
     * A null s_menuRef marks a menu built from a single string ID and an item count instead of an
     * item list.
     */
    public static void Menu_Init(int p_menuID, int p_stringID, int p_numItems, int p_maxShown) {
        s_menuRef = null;
        s_menuNumItems = p_numItems;
        s_menuGeneric = p_stringID;
        for (int i = 0; i < s_menuNumItems; ++i) {
            s_menuCurrent[i] = 0;
        }
        Menu_Reset(p_menuID, p_maxShown);
    }

}
