package com.dorverel.app;

/**
 * There are three animations: start, win and lose. There are 7 frames (0 to 6), and the frame
 * count equals the module count.
 */
interface IMGEFFECT {

	// ANIMATIONS
	/** Animation constant: */
	int ANIM_START = 0;
	/** Animation constant: */
	int ANIM_WIN = 1;
	/** Animation constant: */
	int ANIM_LOSE = 2;
	/** Number of animations */
	int NUM_ANIMS = 3;
	
	// FRAMES
	/** Frame constant */
	int FRAME_0 = 0;
	/** Frame constant */
	int FRAME_1 = 1;
	/** Frame constant */
	int FRAME_2 = 2;
	/** Frame constant */
	int FRAME_3 = 3;
	/** Frame constant */
	int FRAME_4 = 4;
	/** Frame constant */
	int FRAME_5 = 5;
	/** Frame constant */
	int FRAME_6 = 6;
	/** Frames count */
	int NUM_FRAMES = 7;

	//MODULES 
	/** Number of modules */
	int NUM_MODULES = 7;	
}
