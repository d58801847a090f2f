/*
 * Animation, module and frame counts plus frame ids for one graphics set. NUM_ANIMS is 0, so only
 * frames are listed: small bubble pieces, big bubble pieces and eight line frames.
 */
package com.dorverel.app;

interface IBUBBLE {	
    int NUM_ANIMS					= 0;
    int NUM_MODULES					= 13;
    int NUM_FRAMES					= 20;
    
    int FRAME_SMALL_UP_CENTER		= 0;
    int FRAME_SMALL_UP_LEFT			= 1;
    int FRAME_SMALL_UP_LEFT2		= 2;
    int FRAME_SMALL_UP_RIGHT		= 3;
    int FRAME_SMALL_DOWN			= 4;
    int FRAME_SMALL_MIDDLE			= 5;
    
    int FRAME_BIG_UP_CENTER			= 6;
    int FRAME_BIG_UP_LEFT			= 7;
    int FRAME_BIG_UP_LEFT2			= 8;
    int FRAME_BIG_UP_RIGHT			= 9;
    int FRAME_BIG_MIDDLE			= 10;
    int FRAME_BIG_DOWN				= 11;
    
    int FRAME_LINE_1				= 12;
    int FRAME_LINE_2				= 13;
    int FRAME_LINE_3				= 14;
    int FRAME_LINE_4				= 15;
    int FRAME_LINE_5				= 16;
    int FRAME_LINE_6				= 17;
    int FRAME_LINE_7				= 18;
    /**
     * FRAME_LINE_8 is 19, the last of ids 0 to 19, which is why NUM_FRAMES is 20.
     */
    int FRAME_LINE_8				= 19;
}
