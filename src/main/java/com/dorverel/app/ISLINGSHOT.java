/*
 * Counts for the slingshot mini-game sprite, six animation indices from 0 to 5, and a set of frame
 * indices.
 */
package com.dorverel.app;

interface ISLINGSHOT 
{
	public static final int NUM_MODULES = 56;
	public static final int NUM_ANIMS = 6;
	public static final int NUM_FRAMES = 22;

	public static final int ANIM_SWING = 0;
	public static final int ANIM_BREAK = ANIM_SWING + 1;
	public static final int ANIM_IDLE = ANIM_BREAK + 1;
	public static final int ANIM_SHOOT = ANIM_IDLE + 1;
	public static final int ANIM_AIM = ANIM_SHOOT + 1;
	public static final int ANIM_READY = ANIM_AIM + 1;
	

	// frames
	public static final int FRAME_IDLE = 0;
	public static final int FRAME_SHOOT_OVER = FRAME_IDLE + 1;
	/**
	 * FRAME_SHOOT_OVER + 3 = 4, which skips 2 and 3. FRAME_5 to FRAME_7 below fill the gap up to
	 * FRAME_SHOOT_END = 8, which is a literal and not part of the chain.
	 */
	public static final int FRAME_SHOOT = FRAME_SHOOT_OVER + 3;
	public static final int FRAME_SHOOT_END = 8;
	public static final int FRAME_BOTTLE_IDLE = FRAME_SHOOT_END + 1;
	
	public static final int FRAME_5 = 5;
	public static final int FRAME_6 = FRAME_5 + 1;
	public static final int FRAME_7 = FRAME_6 + 1;

	/**
	 * The frames restart at a literal 16, which leaves 10 to 15 unnamed. FRAME_AIM ends at 21, one
	 * below NUM_FRAMES = 22.
	 */
	public static final int FRAME_16 = 16;
	public static final int FRAME_17 = FRAME_16 + 1;
	public static final int FRAME_18 = FRAME_17 + 1;
	public static final int FRAME_19 = FRAME_18 + 1;
	public static final int FRAME_20 = FRAME_19 + 1;
	
	public static final int FRAME_AIM = FRAME_20 + 1;
}
