package com.dorverel.app;

/**
 * ANIM_SHINE is the only animation. The 2 frames and 7 modules have no named constants.
 */
interface ILUSTER {
	// ANIMATIONS
	/** Animation constant */
	int ANIM_SHINE = 0;
	
	/** Number of animations */
	int NUM_ANIMS = 1;
	
	// FRAMES
	/** Number of frames */
	int NUM_FRAMES = 2;
	
	// MODULES
	/** Number of modules */
	int NUM_MODULES = 7;
}
