/*
 * Counts for the power sprite: one animation and eight frames, FRAME_0 to FRAME_7 at 0 to 7.
 */
package com.dorverel.app;

interface IPOWER
{
	 int NUM_MODULES = 32;
	 int NUM_ANIMS = 1;
	 int NUM_FRAMES  = 1* 8;

	 int ANIM_0 = 0;

	 int FRAME_0 = 0;
	 int FRAME_1 = FRAME_0 + 1;
	 int FRAME_2 = FRAME_1 + 1;
	 int FRAME_3 = FRAME_2 + 1;
	 int FRAME_4 = FRAME_3 + 1;
	 int FRAME_5 = FRAME_4 + 1;
	 int FRAME_6 = FRAME_5 + 1;
	 int FRAME_7 = FRAME_6 + 1;
}
