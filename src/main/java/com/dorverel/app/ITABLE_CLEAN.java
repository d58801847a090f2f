/*
 * Counts for the table-cleaning sprite, one animation index and fifteen frame indices.
 */
package com.dorverel.app;

interface ITABLE_CLEAN {
	//module、animation和frame数
	public static final int NUM_MODULES = 14;
	public static final int NUM_ANIMS = 1;
	public static final int NUM_FRAMES = 15;
	
	//动画
	public static final int ANIM_0 = 0;
	//frames...
	public static final int FRAME_0 = 0;
	/**
	 * Each frame is the previous one plus 1, so FRAME_0 to FRAME_14 are 0 to 14, the full range
	 * below NUM_FRAMES = 15.
	 */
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
}
