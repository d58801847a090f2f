/*
 * Sprite counts, one animation index and two frame indices, 0 and 1.
 */
package com.dorverel.app;

interface IPRESS
{
	 int NUM_MODULES = 2;
	 int NUM_ANIMS = 1;
	 int NUM_FRAMES  = 2;

	 int ANIM_PRESS_5 = 0;

	 int FRAME_0 = 0;
	 int FRAME_1 = FRAME_0 + 1;
}
