package com.dorverel.app;

/**
 * There are only standing animations, in N, E, S, W order from 0. This sprite has no walk
 * animations.
 */
interface IMISSGAO {
	// ANIMATIONS
	/** Animation constant: stand north */
	int ANIM_STAND_N = 0;
	/** Animation constant: stand east */
	int ANIM_STAND_E = 1;
	/** Animation constant: stand south */
	int ANIM_STAND_S = 2;
	/** Animation constant: stand west */
	int ANIM_STAND_W = 3;
	/** Number of animations */
	int NUM_ANIMS = 4;
	
	// FRAMES
	/** Frame constant */
	int FRAME_0 = 0;
	/** Frame constant */
	int FRAME_1 = 1;
	/** Number of frames */
	int NUM_FRAMES = 2;
	
	// MODULES
	/** Number of modules */
	int NUM_MODULES = 4;
}
