/*
 * Counts for the paper sprite, eleven animation indices and sixteen frame indices, each built as
 * the previous value plus 1.
 */
package com.dorverel.app;

interface IPAPER
{
	 public static final int NUM_MODULES = 20;
	 public static final int NUM_ANIMS = 11;
	 public static final int NUM_FRAMES  = 64;

	// PAPER animations
	 public static final int ANIM_0 = 0;
	 /**
	  * The number in each animation name is not its value: ANIM_10 is 1, ANIM_20 is 2, and so on
	  * up to ANIM_100 at 10, which is NUM_ANIMS − 1.
	  */
	 public static final int ANIM_10 = ANIM_0 + 1;
	 public static final int ANIM_20 = ANIM_10 + 1;
	 public static final int ANIM_30 = ANIM_20 + 1;
	 public static final int ANIM_40 = ANIM_30 + 1;
	 public static final int ANIM_50 = ANIM_40 + 1;
	 public static final int ANIM_60 = ANIM_50 + 1;
	 public static final int ANIM_70 = ANIM_60 + 1;
	 public static final int ANIM_80 = ANIM_70 + 1;
	 public static final int ANIM_90 = ANIM_80 + 1;
	 public static final int ANIM_100 = ANIM_90 + 1;
	 public static final int FRAME_0 = 0;
	 public static final int FRAME_1 = FRAME_0 + 1;
	 public static final int FRAME_2 = FRAME_1 + 1;
	 public static final int FRAME_3 = FRAME_2 + 1;
	 public static final int FRAME_4 = FRAME_3 + 1;
	 public static final int FRAME_5 = FRAME_4 + 1;
	 public static final int FRAME_6 = FRAME_5 + 1;
	 public static final int FRAME_7 = FRAME_6 + 1;
	 public static final int FRAME_8 = FRAME_7 + 1;
	 public static final int FRAME_9 = FRAME_8 + 1;
	 public static final int FRAME_10 = FRAME_9 + 1;
	 public static final int FRAME_11 = FRAME_10 + 1;
	 public static final int FRAME_12 = FRAME_11 + 1;
	 public static final int FRAME_13 = FRAME_12 + 1;
	 public static final int FRAME_14 = FRAME_13 + 1;
	 /**
	  * FRAME_14 + 1 gives 15, so the named frames cover indices 0 to 15 of the 64 counted in
	  * NUM_FRAMES.
	  */
	 public static final int FRAME_0_0 = FRAME_14 + 1;	

}
