/*
 * Index constants for per-type parameter slots, one group for each trigger area type. In each
 * group the indices count up from zero, and the closing *_NUM value equals how many indices come
 * before it. An array sized by that count therefore has a slot for every index in the group.
 */
package com.dorverel.app;

interface IActorParamDefs {
    //	For TRIGGER_AREA_TYPE_SHOP
    int SHOP_PARAM_TYPE            = 0;
    int SHOP_PARAM_NUM             = 1;
    
    //	For TRIGGER_AREA_TYPE_MINIGAME
    int MINIGAME_PARAM_GAMETYPE		= 0;
    int MINIGAME_PARAM_IS_UNLOCK	= 1;
    int MINIGAME_PARAM_NUM			= 2;
    
    //	For TRIGGER_AREA_TYPE_HOMEITEM
    int HOME_ITEM_PARAM_TYPE		= 0;
    int HOME_ITEM_PARAM_NUM			= 1;
    
    //	For TRIGGER_AREA_TYPE_DOOR
    int	DOOR_PARAM_TO_WHERE			= 0;
    int	DOOR_PARAM_TO_X				= 1;
    int	DOOR_PARAM_TO_Y				= 2;
    int DOOR_PARAM_INIT_DIR			= 3;
    int DOOR_PARAM_HAS_TASK			= 4;
    /**
     * Five slots: the door indices run from 0 to 4. Adding a door parameter means placing it at 5
     * and raising this count to 6.
     */
    int DOOR_PARAM_NUM				= 5;
    
    //	For TRIGGER_AREA_TYPE_NPC
    int NPC_PARAM_HAS_TASK			= 0;
    int NPC_PARAM_PARAM_NUM			= 1;
    
    //	For TRIGGER_AREA_TYPE_SCRIPTNPC
    int SCRIPT_NPC_PARAM_TYPE		= 0;
    int SCRIPT_NPC_PARAM_HAS_TASK	= 1;
    int SCRIPT_NPC_PARAM_NUM		= 2;

}
