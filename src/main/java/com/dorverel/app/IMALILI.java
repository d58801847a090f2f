package com.dorverel.app;

/**
 * Same animation values as ILINFENG, with 0 as ANIM_NONE and each walk value equal to its stand
 * value plus 4. This sprite has 15 frames (0 to 14) and 20 modules.
 */
interface IMALILI {

	// ANIMATIONS
	/** Animation constant: none */
	int ANIM_NONE = 0;
	/** Animation constant: stand north */
	int ANIM_STAND_N = 1;
	/** Animation constant: stand east */
	int ANIM_STAND_E = 2;
	/** Animation constant: stand south */
	int ANIM_STAND_S = 3;
	/** Animation constant: stand west */
	int ANIM_STAND_W = 4;
	/** Animation constant: walk north */
	int ANIM_GO_N = 5;
	/** Animation constant: walk east */
	int ANIM_GO_E = 6;
	/** Animation constant: walk south */
	int ANIM_GO_S = 7;
	/** Animation constant: walk west */
	int ANIM_GO_W = 8;
	/** Animations count */
	int NUM_ANIMS = 9;
	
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
	/** Frame constant */
	int FRAME_7 = 7;
	/** Frame constant */
	int FRAME_8 = 8;
	/** Frame constant */
	int FRAME_9 = 9;
	/** Frame constant */
	int FRAME_10 = 10;
	/** Frame constant */
	int FRAME_11 = 11;
	/** Frame constant */
	int FRAME_12 = 12;
	/** Frame constant */
	int FRAME_13 = 13;
	/** Frame constant */
	int FRAME_14 = 14;
	/** Frames count */
	int NUM_FRAMES = 15;

	//MODULES 
	/** Number of modules */
	int NUM_MODULES = 20;	
}
