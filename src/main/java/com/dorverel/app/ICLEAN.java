/*
 * Counts and ids for a set with one animation, ANIM_0, and frames FRAME_0 to FRAME_16.
 */
package com.dorverel.app;

interface ICLEAN {	    
    int NUM_ANIMS					= 1;
    int NUM_MODULES					= 11;
    int NUM_FRAMES					= 17;
    
    int ANIM_0						= 0;
    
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
    /**
     * The frame ids 0 to 16 give seventeen frames, which matches NUM_FRAMES.
     */
    int FRAME_16					= 16;
    
}
