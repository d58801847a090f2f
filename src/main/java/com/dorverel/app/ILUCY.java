package com.dorverel.app;

/**
 * Walk comes first from 0, and each stand value is its walk value plus 4 (ANIM_GO_S 2,
 * ANIM_STAND_S 6). Values 0 to 13 match IMCAnimDef. There are 21 frames, none named.
 */
interface ILUCY {
	// ANIMATIONS
	/** Animation constant: walk north */
	int ANIM_GO_N = 0;
	/** Animation constant: walk east */
	int ANIM_GO_E = 1;
	/** Animation constant: walk south */
	int ANIM_GO_S = 2;
	/** Animation constant: walk west */
	int ANIM_GO_W = 3;
	/** Animation constant: stand north */
	int ANIM_STAND_N = 4;
	/** Animation constant: stand east */
	int ANIM_STAND_E = 5;
	/** Animation constant: stand south */
	int ANIM_STAND_S = 6;
	/** Animation constant: stand west */
	int ANIM_STAND_W = 7;
	/** Animation constant: normal */
	int ANIM_NORMAL = 8;
	/** Animation constant: happy */
	int ANIM_HAPPY = 9;
	/** Animation constant: angry */
	int ANIM_ANGRY = 10;
	/** Animation constant: cry */
	int ANIM_CRY = 11;
	/** Animation constant: sad */
	int ANIM_SAD = 12;
	/** Animation constant: shy */
	int ANIM_SHY = 13;
	/** Animations count */
	int NUM_ANIMS = 14;
	
	// FRAMES
	/** Frames count */
	int NUM_FRAMES = 21;
	
	// MODULES
	/** Number of modules */
	int NUM_MODULES = 21;
}
