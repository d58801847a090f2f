/*
 * Frame ids 0 to 12 (thirteen frames) and animation ids 0 to 8. ANIM_NONE holds 0, so the stand
 * and go ids start at 1.
 */
package com.dorverel.app;

interface IJIM {
	
	int FRAME_0						= 0;
	int FRAME_1						= 1;
	int FRAME_2						= 2;
	int FRAME_3						= 3;
	int FRAME_4						= 4;
	int FRAME_5						= 5;
	int FRAME_6						= 6;
	int FRAME_7						= 7;
	int FRAME_8						= 8;
	int FRAME_9						= 9;
	int FRAME_10					= 10;

	int FRAME_11					= 11;
	int FRAME_12					= 12;
	
	int NUM_ANIMS					= 9;
	int NUM_FRAMES					= 13;
	int NUM_MODULES					= 14;
	
	/**
	 * IKATE puts ANIM_STAND_N at 0 instead, so the same name has different values in the two sets.
	 */
	int ANIM_NONE					= 0;
	int ANIM_STAND_N				= 1;
	int ANIM_STAND_E				= 2;
	int ANIM_STAND_S				= 3;
	int ANIM_STAND_W				= 4;
	int ANIM_GO_N					= 5;
	int ANIM_GO_E					= 6;
	int ANIM_GO_S					= 7;
	int ANIM_GO_W					= 8;
	

}
