package com.dorverel.app;

interface GameCameraDefs {
	// camera states
	static final int k_CAMERA_STATE_MOVE_TO_TARGET		= 0;
	static final int k_CAMERA_STATE_FOLLOW_TARGET	= 1;

	static final int k_CAMERA_OFFSET_INC					= 1;
	// autoaim speed
	static final int k_CAMERA_SPEED_AUTOAIM_X			= 0x0C00;
	static final int k_CAMERA_SPEED_AUTOAIM_Y			= 0x0C00;
	// auto walk speed/frequency
	static final int k_CAMERA_SPEED_X					= 0x0400;
	/**
	 * Y speed is 60% of X: 0x0400 * 60 / 100 = 614, truncated.
	 */
	static final int k_CAMERA_SPEED_Y					= k_CAMERA_SPEED_X * 60 / 100;
	static final int k_CAMERA_SPEED_FREQUENCY			= 70;
	// auto walk target location in pixels
	static final int k_CAMERA_WALK_TARGET_X				= 40;
	/**
	 * Same 60% ratio as the speeds: 40 * 60 / 100 = 24 pixels.
	 */
	static final int k_CAMERA_WALK_TARGET_Y				= 40 * 60 / 100;
	// auto walk balancing in percentage
	static final int k_CAMERA_WALK_PGT					= 55;
	// reduced speed
	static final int k_CAMERA_SPEED_REDUCE_X			= 0x0400;
	static final int k_CAMERA_SPEED_REDUCE_Y			= k_CAMERA_SPEED_REDUCE_X * 60 / 100;
	// auto run target location in pixels
	static final int k_CAMERA_RUN_TARGET_X				= 120;
	/**
	 * Same 60% ratio: 120 * 60 / 100 = 72 pixels.
	 */
	static final int k_CAMERA_RUN_TARGET_Y				= 120 * 60 / 100;
	// auto run balancing in percentage
	static final int k_CAMERA_RUN_PGT					= 65;
	static final int k_CAMERA_EXITROOMLIMIT_RECOVERTIME = 1000;
}
