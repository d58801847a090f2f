/*
 * Animation ids and frame ids for one graphics set. The named animations and the numbered ones
 * share a single index range.
 */
package com.dorverel.app;

interface IFAN {	
    int NUM_ANIMS				= 9;
    int NUM_FRAMES				= 23;
    int NUM_MODULES				= 13;
    
    /**
     * Animation ids 0 to 8 give nine entries, matching NUM_ANIMS. ANIM_LESS_TO_FULL is the last
     * id.
     */
    int ANIM_BEST				= 0;
    int ANIM_BIG				= 1;
    int ANIM_LESS				= 2;
    int ANIM_3					= 3;
    int ANIM_4					= 4;
    int ANIM_5					= 5;
    int ANIM_BETTER				= 6;
    int ANIM_7					= 7;
    int ANIM_LESS_TO_FULL		= 8;
    
    int FRAME_0					= 0;
    int FRAME_1					= 1;
    int FRAME_2					= 2;
    int FRAME_3					= 3;
    int FRAME_4					= 4;
    int FRAME_5					= 5;
    int FRAME_6					= 6;
    int FRAME_7					= 7;
    int FRAME_8					= 8;
    int FRAME_9					= 9;
    int FRAME_10				= 10;
    int FRAME_11				= 11;
    int FRAME_12				= 12;
    int FRAME_13				= 13;
    int FRAME_14				= 14;
    int FRAME_15				= 15;
    int FRAME_16				= 16;
    int FRAME_17				= 17;
    int FRAME_18				= 18;
    int FRAME_19				= 19;
    int FRAME_20				= 20;
    int FRAME_21				= 21;
    /**
     * FRAME_22 closes ids 0 to 22, which is the 23 in NUM_FRAMES.
     */
    int FRAME_22				= 22;
}
