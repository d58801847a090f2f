/*
 * Animation and frame ids for an icon set. Animation ids run from 0 to 16, matching NUM_ANIMS, and
 * frame ids from 0 to 31, matching NUM_FRAMES. One frame has a name among the numbered ones.
 */
package com.dorverel.app;

interface IICONS {
	
	int NUM_ANIMS					= 17;    
    int NUM_FRAMES					= 32;    
    int NUM_MODULES					= 24;
    
    int ANIM_TALK					= 0;
    int ANIM_PRESS5					= 1;
    int ANIM_DIALOG_PRESS5			= 2;
    int ANIM_NEW_MISS				= 3;
    int ANIM_LOCKED_MISS			= 4;
    int ANIM_COMPLETE_MISS			= 5;
    int     ANIM_CLOSE_MISS				= 6;
    
    /**
     * The ANIM_MG ids run from 7 to 13 and continue at 15 and 16, with ANIM_FOCUS at 14 in
     * between.
     */
    int ANIM_MG_POWER				= 7;
    int ANIM_MG_SLINGSHOT			= 8;
    int ANIM_MG_TANK				= 9;
    int ANIM_MG_SHOOT				= 10;
    int ANIM_MG_FAN					= 11;
    int ANIM_MG_DIY					= 12;
    int ANIM_MG_SMS					= 13;
    int   ANIM_FOCUS				= 14;
    int    ANIM_MG_ICECREAM			= 15;
    int     ANIM_MG_SOFA			= 16;
    
    
    int FRAME_0						= 0;
    int FRAME_1						= 1;
    int FRAME_2						= 2;
    int FRAME_3						= 3;
    int FRAME_4						= 4;
    int FRAME_5						= 5;
    int FRAME_6						= 6;
    int FRAME_7						= 7;
    int FRAME_8						= 8;
    int FRAME_9						= 9;
    int FRAME_10					= 10;
    int FRAME_11					= 11;
    int FRAME_12					= 12;
    int FRAME_13					= 13;
    int FRAME_14					= 14;
    int FRAME_15					= 15;
    int FRAME_16					= 16;
    int FRAME_17					= 17;
    int FRAME_18					= 18;
    int FRAME_19					= 19;
    int FRAME_20					= 20;
    int FRAME_21					= 21;
    int FRAME_22					= 22;
    int FRAME_23					= 23;
    int FRAME_24					= 24;
    int FRAME_25					= 25;
    int FRAME_26					= 26;

    /**
     * Named frame at 27, inside the numbered run from 0 to 31. Renumbering the run must skip it or
     * move it.
     */
    int FRAME_ICECREAM				= 27;
    int FRAME_28					= 28;
    int FRAME_29					= 29;
    int FRAME_30					= 30;
    int FRAME_31					= 31;
    
}
