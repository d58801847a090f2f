/*
 * Sprite counts and four animation indices, 0 to 3, for the common objects sprite, one for each
 * transfer direction.
 */
package com.dorverel.app;

interface IOBJECTS_COMMON {
	// OBJECTS_COMMON sprite data
	public static final int NUM_MODULES = 2;
	public static final int NUM_ANIMS = 4;
	public static final int NUM_FRAMES = 3;

	// OBJECTS common animations
	public static final int ANIM_TRANSFER_DOWN = 0;
	public static final int ANIM_TRANSFER_UP = 1;
	public static final int ANIM_TRANSFER_RIGHT = 2;
	public static final int ANIM_TRANSFER_LEFT = 3; 
}
