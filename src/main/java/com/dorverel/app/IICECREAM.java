/*
 * Counts and ids for a set with one animation and frames 0 to 5, matching NUM_FRAMES.
 */
package com.dorverel.app;

interface IICECREAM {
	
    int NUM_ANIMS					= 1;
    int NUM_FRAMES					= 6;
    int NUM_MODULES					= 20;
    
    int ANIM_0						= 0;
    
    int FRAME_0						= 0;
    int FRAME_1						= 1;
    int FRAME_2						= 2;
    int FRAME_3						= 3;
    int FRAME_4						= 4;
    int FRAME_5						= 5;
}
