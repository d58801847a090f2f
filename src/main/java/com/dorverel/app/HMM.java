/*
 * Numbers the animation ids: walk then stand sets in north, east, south, west order, then six mood
 * animations, plus counts.
 */
package com.dorverel.app;

interface HMM {
	public static final int ANIM_GO_N	= 0;
	public static final int ANIM_GO_E	= 1;
	public static final int ANIM_GO_S	= 2;
	public static final int ANIM_GO_W	= 3;

	/**
	 * Each stand id equals the matching walk id plus 4, so west goes from 3 to 7.
	 */
	public static final int ANIM_STAND_N	= 4;
	public static final int ANIM_STAND_E	= 5;
	public static final int ANIM_STAND_S	= 6;
	public static final int ANIM_STAND_W	= 7;

	public static final int ANIM_NORMAL	= 8;
	public static final int ANIM_HAPPY	= 9;
	public static final int ANIM_ANGRY	= 10;
	public static final int ANIM_CRY		= 11;
	public static final int ANIM_SAD		= 12;
	public static final int ANIM_SHY		= 13;
    /**
     * Counts ids 0 through 13.
     */
    public final static int NUM_ANIMS = 14;

	public final static int NUM_FRAMES = 22;
	public final static int NUM_MODULES = 24;
}
