/*
 * Counts for the shooting mini-game sprite, plus its animation and frame indices. Animation
 * indices run 0 to 12 and frame indices 0 to 20, each below its count.
 */
package com.dorverel.app;

/**
 *Shooting game sprite definition
 */
interface ISHOOT {
	
	/* modules, animations, and frames... */
	public static final int NUM_MODULES = 32;
	public static final int NUM_ANIMS = 13;
	public static final int NUM_FRAMES = 21;
	
	/**
	 * Background, gun and aim take the fixed indices 0, 1 and 2, ahead of the balloon chain.
	 */
	public static final int ANIM_BG = 0;
	public static final int ANIM_GUN = 1;
	public static final int ANIM_AIM = 2;
	public static final int ANIM_BALLON1 = 3;
	/**
	 * Chain from 3 ends with ANIM_BALLON2_SHRINK = 12, one below NUM_ANIMS = 13.
	 */
	public static final int ANIM_BALLON2 = ANIM_BALLON1 + 1;
	/**
	 * Each balloon stage lists balloon 1 and then balloon 2: break is 5 and 6, broken is 7 and 8,
	 * shrinking is 9 and 10, and shrink is 11 and 12.
	 */
	public static final int ANIM_BALLON1_BREAK = ANIM_BALLON2 + 1;
	public static final int ANIM_BALLON2_BREAK = ANIM_BALLON1_BREAK + 1;
	public static final int ANIM_BALLON1_BROKEN = ANIM_BALLON2_BREAK + 1;
	public static final int ANIM_BALLON2_BROKEN = ANIM_BALLON1_BROKEN + 1;
	public static final int ANIM_BALLON1_SHRINKING = ANIM_BALLON2_BROKEN + 1;
	public static final int ANIM_BALLON2_SHRINKING = ANIM_BALLON1_SHRINKING + 1;
	public static final int ANIM_BALLON1_SHRINK = ANIM_BALLON2_SHRINKING + 1;
	public static final int ANIM_BALLON2_SHRINK = ANIM_BALLON1_SHRINK + 1;
	
	/* frames... */
	public static final int FRAME_GUN = 0;
	public static final int FRAME_BALLON1 = FRAME_GUN + 1;
	public static final int FRAME_BALLON2 = FRAME_BALLON1 + 1;
	public static final int FRAME_AIM = FRAME_BALLON2 + 1;
	/**
	 * FRAME_AIM + 3 = 6, so frames 4 and 5 have no constant of their own, and FRAME_7 resumes the
	 * chain at 7.
	 */
	public static final int FRAME_BG = FRAME_AIM + 3;
	public static final int FRAME_7 = FRAME_BG + 1;
	public static final int FRAME_8 = FRAME_7 + 1;
	public static final int FRAME_9 = FRAME_8 + 1;
	public static final int FRAME_10 = FRAME_9 + 1;
	public static final int FRAME_11 = FRAME_10 + 1;
	public static final int FRAME_12 = FRAME_11 + 1;
	public static final int FRAME_13 = FRAME_12 + 1;
	public static final int FRAME_14 = FRAME_13 + 1;
	public static final int FRAME_15 = FRAME_14 + 1;
	public static final int FRAME_16 = FRAME_15 + 1;
	public static final int FRAME_17 = FRAME_16 + 1;
	public static final int FRAME_18 = FRAME_17 + 1;
	public static final int FRAME_19 = FRAME_18 + 1;
	/**
	 * FRAME_20 = 20 is the last index below NUM_FRAMES = 21.
	 */
	public static final int FRAME_20 = FRAME_19 + 1;
	
}
