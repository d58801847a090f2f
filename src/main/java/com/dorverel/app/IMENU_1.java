package com.dorverel.app;

/**
 * Every count is 0, so no animation, frame or module index is valid for this sprite.
 */
interface IMENU_1 {
	
	// ANIMATIONS
	/** Number of animations */
	int NUM_ANIMS = 0;
	
	// FRAMES
	/** Number of frames */
	int NUM_FRAMES = 0;
	
	// MODULES
	/** Number of modules */
	int NUM_MODULES = 0;
}
