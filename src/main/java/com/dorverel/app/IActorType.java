package com.dorverel.app;

/**
 * Values are not in listing order: TMP_ACTOR is 5, below MC.
 */
interface IActorType { 
    //ACTOR TYPE FROM THE MAP AREA	
    int	EMPTY						= -1;
    int	MC  						= 10;
    int NPC							= 11;
    int GIRL						= 12;
    int DECORATION					= 13;
    int ITEM						= 14;

    //ACTOR TYPE USED IN TANK MINIGAME
    int TANK						= 15;
    int TANK_MC						= 16;
    int TANK_BULLET					= 17;
    int TANK_ITEM					= 18;
    
    //ACTOR TYPE USED IN OTHER MINIGAMES
    int TMP_ACTOR					= 5;
    
    //	COLISSION AREA TYPE
    int TRIGGER_AREA                = 60;
    int TRIGGER_SHOP                = 62;
    /**
     * MINIGAME is 61 and SHOP is 62, the reverse of their listing order.
     */
    int TRIGGER_MINIGAME            = 61;
    int TRIGGER_HOMEITEM            = 63;
    int TRIGGER_SCRIPTNPC			= 64;
}
