package com.dorverel.app;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;

/*
 * Loading-state fields and the step logic that runs each loading type.
 */
public final class cGame extends GLLib implements IDefines, IStates, IMenus,
        ILoading, ISprites, IGameCollisionsDefs, IGameDesign, IActorParamDefs,
        IFontColor, IConst {

    public static ASprite[] s_gameSprites;

    public static final int[] s_taskStatus;

    public static boolean s_loadingIsFinished;
    public static boolean s_loadingIsStarted;
    public static int s_loadingCurrentStep;
    public static int s_loadingTotalSteps;
    public static int s_loadingNextState;
    public static int s_loadingType;

    public static byte[] s_loadingData;
    public static int s_loadingOffset;
    public static byte[] s_oldLoadingData;
    public static int s_oldLoadingOffset;
    public static boolean s_Saved = false;

    public static GLLibPlayer s_playerPress;
    public static GLLibPlayer s_playerDlgPress;
    
    static GLLibPlayer s_playerFocus;

    public static cActorMC s_playerMC;

    public static int s_curMinigameType;

    public static void Loading_Reset() {
        s_loadingIsFinished = false;
        s_loadingIsStarted = true;
        s_loadingCurrentStep = 0;

        Loading_SetDebugMessage("");
        
        // Each count is the number of Loading_Update calls, one step per call. Steps without a
        // case in Loading_Update still use up a call. Any other type keeps the previous count.
        switch (s_loadingType) {
            case 0:
                s_loadingTotalSteps = 6;
                break;
            case 1:
                s_loadingTotalSteps = 12;
                break;

            case 2:
                s_loadingTotalSteps = 0;
                break;
            case 3:
                s_loadingTotalSteps = 0;
                break;

            case 4:
                s_loadingTotalSteps = 35;
                break;
            case 5:
                s_loadingTotalSteps = 1;
                break;
            case 6:
                s_loadingTotalSteps = 12;
                break;
            case 7:
                s_loadingTotalSteps = 5;
                break;
            case 8:
                s_loadingTotalSteps = 5;
                break;
            case 9:
                s_loadingTotalSteps = 3;
                break;
            default:
                break;
        }

        // Clearing these resets the leftover data and offsets from the previous load.
        s_loadingData = null;
        s_loadingOffset = 0;
        s_oldLoadingData = null;
        s_oldLoadingOffset = 0;
    }

    /**
     * This returns true only once per load, because it clears the started flag and the next state
     * when it switches.
     */
    public static boolean Loading_CheckComplete() {
        if (s_loadingIsStarted && s_loadingIsFinished) {
            SwitchState(s_loadingNextState);
            s_loadingIsStarted = false;
            s_loadingNextState = -1;
            return true;
        }
        return false;
    }

    public static void Loading_Update() {
        int i;
        try {
            if (s_loadingType == 1) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;

                    case 0:
                        Math_Init("/F1.png", 0, 1);
                        GLLib.Math_RandSetSeed(System
                                .currentTimeMillis());
                        break;

                    case 1:
                        Pack_Open("/F10.png");
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Steps 2 to 6 load pack sprites 0 to 4 into slots 9 to 13.
                        i = s_loadingCurrentStep - 2;
                        s_gameSprites[i + 9] = LoadSprite(i, 1,
                                Loading_ShouldCacheSprite(i + 9),
                                Loading_ShouldFreeSpriteData(i + 9),
                                false, i + 9);
                        break;

                    case 7:
                        Pack_Close();
                        break;

                    case 8:
                        // All three players take their animations from slot 10, which step 3
                        // loads.
                        s_playerPress = new GLLibPlayer();
                        s_playerPress.SetSprite(s_gameSprites[10]);
                        s_playerPress.SetAnim(1, -1);
                        
                        s_playerDlgPress = new GLLibPlayer();
                        s_playerDlgPress.SetSprite(s_gameSprites[10]);
                        s_playerDlgPress.SetAnim(2, -1);

                        s_playerFocus = new GLLibPlayer();
                        s_playerFocus.SetSprite(s_gameSprites[10]);
                        s_playerFocus.SetAnim(14, -1);
                        break;

                    // Steps 9 and 10 do nothing, but they still count toward the 12 steps.
                    case 11:
                        Text_LoadTextFromPack("/F25.png", 0);
                        break;
                }
                // Memory is collected after every type 1 step, so large loads are spread across
                // frames.
                Gc();
            }
            else if (s_loadingType == 2) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;
                }
            }
            else if (s_loadingType == 3) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;
                }
            }
            else if (s_loadingType == 4) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;

                    case 0:
                        Text_LoadTextFromPack("/F25.png", 1);
                        break;

                    case 1:
                        if(TaskManager.s_shouldReload) {
                            TaskManager.load(TaskManager.s_curMon);
                            if(s_Saved) {
                                int taskSta[] = TaskManager.getTaskList();
                                // A -1 in the first entry means no task status was stored. The
                                // copy reads one stored entry per task, so s_taskStatus must be at
                                // least as long as the task list.
                                if(taskSta != null && s_taskStatus[0] != -1) {
                                    for (int j = 0; j < taskSta.length; j++) {
                                        taskSta[j] = s_taskStatus[j];
                                    }
                                }
                            }
                            
                            Pack_Open("/F4.png");
                            byte[] data = Pack_ReadData(0);
                            // Item and shop data share one blob. Item.load returns the offset
                            // where the shop data begins.
                            int offset = Item.load(data);
                            Shop.load(data, offset);
                            Pack_Close();
                            // Discounts are applied after both item and shop data are loaded.
                            Item.discountItems();

                            TaskManager.s_curWeather = 0;
                        }
                        // These lists are rebuilt for the current area on every load, including
                        // when no reload happens.
                        TaskManager.s_curNPCList = TaskManager.getNpcList(TaskManager.s_curWhere);
                        TaskManager.s_curGirlList = TaskManager.getGirlList(TaskManager.s_curWhere);
                        TaskManager.s_scriptGirls = TaskManager.getScriptNPCList(TaskManager.s_curWhere);
                        // Clearing the flag makes later loads skip the task, item and shop reload
                        // until it is set again.
                        TaskManager.s_shouldReload = false;
                        break;
                        
                    case 2:
                        Pack_Open("/F11.png");
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        // Steps 3 to 23 load pack sprites 0 to 20 into slots 14 to 34. For
                        // example, step 5 loads sprite 2 into slot 16. A sprite that is not wanted
                        // leaves its slot null.
                        i = s_loadingCurrentStep - 3;
                        if(Loading_SpriteShouldLoad(i + 14)) {
                            s_gameSprites[i + 14] = LoadSprite(i,
                                    Loading_SpritePalMask(i + 14),
                                    Loading_ShouldCacheSprite(i + 14),
                                    Loading_ShouldFreeSpriteData(i + 14),
                                    Loading_ShouldCacheAsRGB(i + 14),
                                    i + 14);
                        }
                        else {
                            s_gameSprites[i + 14] = null;
                        }
                        break;

                    case 24:
                        Pack_Close();
                        break;

                    case 25: // LAYERS
                        Pack_Open("/F7.png");
                        break;
                    case 26:
                        // Area n reads layer entry n + 1.
                        byte[] layerData = Pack_ReadData(TaskManager.s_curWhere + 1);
                        Loading_LoadLayer(layerData);
                        layerData = null;
                        break;
                    case 27: // /LAYERS
                        Pack_Close();
                        break;

                    case 28:
                        Loading_SetDebugMessage("OPEN SPRITES PACK --");
                        Pack_Open("/F5.png");
                        break;
                    case 29: // SPRITES
                        Loading_SetDebugMessage("SPRITES --");
                        // Slot 7 always gets pack sprite 0. Slots 6 and 8 get the ground tile
                        // sprite for the area and the sprite after it.
                        s_gameSprites[7] = LoadSprite(0,
                                1, true, true, 7, 0);
                        int idx = getTileSpriteGround(TaskManager.s_curWhere);
                        s_gameSprites[6] = LoadSprite(idx,
                                1, true, true, 6, idx);
                        s_gameSprites[8] = LoadSprite(idx + 1,
                                1, true, true, 8, idx + 1);
                        break;
                    case 30:
                        Loading_SetDebugMessage("CLOSE SPRITES PACK --");
                        Pack_Close();
                        break;

                    case 31: // TILESETS
                        Pack_Open("/F6.png");
                        break;
                    case 32:
                        int TILESETS_SPRITES_OFFSET = 6;

                        for (int layer = 0; layer < 4; ++layer) {
                            ASprite tsp = s_gameSprites[layer + TILESETS_SPRITES_OFFSET];
                            // layer 3 is loaded even without a sprite: it feeds the collision map
                            if (tsp == null && layer != 3) {
                                continue;
                            }

                            // Each area owns 12 consecutive tileset entries, three per layer. For
                            // example, area 2, layer 1 reads entries 27, 28 and 29.
                            GLLibPlayer.Tileset_LoadLayer(layer,
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 0 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 1 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 2 + layer * 3), tsp, 0, 16, 0, 0);
                        }

                        // The collision map is built from tileset layer 3, so that layer must be
                        // loaded first. It is destroyed right after because only its collision
                        // data is kept.
                        COL_InitCollisionMap(0);
                        COL_LoadCollisionMap(3, null);
                        GLLibPlayer.Tileset_Destroy(3);
                        COL_InitObjCollision();
                        break;
                    case 33:
                        Pack_Close();
                        break;

                    case 34:
                        Loading_SetDebugMessage("ENTITIES --");
                        Loading_InitGame();
                        break;
                        
                }
            }
            else if (s_loadingType == 5) {
                switch (s_loadingCurrentStep) {
                    default:
                        break;
                    case 0:
                        Loading_UnloadGamePlay();
                        break;
                }
            }
            else if (s_loadingType == 6) {
                switch (s_loadingCurrentStep) {
                    case 0:
                        // Type 6 changes area without loading sprites again. It reuses the tile
                        // sprites in slots 6 to 9 from an earlier type 4 load, and it clears the
                        // actors first so that Loading_InitGame starts empty.
                        cActor.ActorLists_ClearAll();
                        break;
                    case 1:
                        TaskManager.s_curNPCList = TaskManager.getNpcList(TaskManager.s_curWhere);
                        TaskManager.s_curGirlList = TaskManager.getGirlList(TaskManager.s_curWhere);
                        TaskManager.s_scriptGirls = TaskManager.getScriptNPCList(TaskManager.s_curWhere);
                        break;
                    case 2:
                        Pack_Open("/F7.png");
                        break;
                    case 3:
                        byte[] layerData = Pack_ReadData(TaskManager.s_curWhere + 1);
                        Loading_LoadLayer(layerData);
                        break;
                    case 4:
                        Pack_Close();
                        break;
                    // Steps 5 to 7 do nothing, but they still count toward the 12 steps.
                    case 8:
                        Pack_Open("/F6.png");
                        break;
                    case 9:
                        for (int layer = 0; layer < 4; ++layer) {
                            ASprite tsp = s_gameSprites[layer + 6];
                            if (tsp == null && layer != 3) {
                                continue;
                            }

                            GLLibPlayer.Tileset_LoadLayer(layer,
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 0 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 1 + layer * 3),
                                    Pack_ReadData(TaskManager.s_curWhere * 4 * 3
                                            + 2 + layer * 3), tsp, 0, 16, 0, 0);
                        }

                        COL_InitCollisionMap(0);
                        COL_LoadCollisionMap(3, null);
                        GLLibPlayer.Tileset_Destroy(3);
                        COL_InitObjCollision();
                        break;
                    case 10:
                        Pack_Close();
                        break;
                    case 11:
                        Loading_SetDebugMessage("ENTITIES --");
                        Loading_InitGame();
                        // The player is moved only when both target coordinates are non-negative.
                        // Otherwise it keeps the position Loading_InitGame gave it.
                        if(TaskManager.s_toX >= 0 && TaskManager.s_toY >= 0) {
                            s_playerMC.SetPos(TaskManager.s_toX, TaskManager.s_toY);
                            s_playerMC.m_MCHAR_currentDir = TaskManager.s_initDir;
                        }
                        break;
                    default:
                        break;
                }
            }
            else if(s_loadingType == 7) {
                switch (s_loadingCurrentStep) {
                    case 1:
				    	loadMinigameSprite();
       				 	break;
				    default:
				        break;
		        }
            }
            else if(s_loadingType == 8) {
            	switch (s_loadingCurrentStep) {
 					case 1:
						unloadMinigameSprite();
						break;
						
 					// The minigame type is cleared only on the last step, after its sprites were
 					// unloaded in step 1.
 					case 4:
             			s_curMinigameType = -1;
             			break;
             			
				    default:
				        break;
		        }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A step that throws is caught above and still counts, so a failed step never stalls
        // loading. It only leaves its work undone.
        if (!s_loadingIsFinished) {
            ++s_loadingCurrentStep;

            // Types 2 and 3 have zero steps, so they finish on their first call.
            if (s_loadingCurrentStep >= s_loadingTotalSteps) {
                s_loadingIsFinished = true;
            }
        }
    }


}
