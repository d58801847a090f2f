package com.dorverel.app;

/**
 * NUM_ANIMS is 0, so this sprite has no animation index. FRAME_BG, its only frame, is built from 7
 * modules.
 */
interface IMINIGAME_BG {
	// ANIMATIONS
	/** Number of animations */
	int NUM_ANIMS = 0;
	
	// FRAMES
	/** Frame constant */
	int FRAME_BG = 0;
	/** Number of frames */
	int NUM_FRAMES = 1;
	
	// MODULES
	/** Number of modules */
	int NUM_MODULES = 7;
}
