package com.dorverel.app;

/**
 * Fixed per-screen capacity limits for scene objects and icons.
 */
interface GameSceneDefs {
	// max objects in screen
	static final int k_MAX_OBJS_IN_SCREEN					= 300;
	// max icons in screen
	static final int k_MAX_ICONS_IN_SCREEN				= 10;
}
