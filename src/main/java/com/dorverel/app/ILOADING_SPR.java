package com.dorverel.app;

/**
 * One animation, one frame and one module, so 0 is the only valid index of each kind.
 */
interface ILOADING_SPR {
	// ANIMATIONS
	/** Animation constant */
	int ANIM_0 = 0;
	/** Animations count */
	int NUM_ANIMS = 1;
	
	// FRAMES
	/** Frame constant */
	int FRAME_0 = 0;
	/** Frames count */
	int NUM_FRAMES = 1;
	
	// MODULES
	/** Number of modules */
	int NUM_MODULES = 1;
}
