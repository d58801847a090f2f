/*
 * Same animation numbering as IJIM, with ANIM_NONE at 0 and directions from 1 to 8, but with
 * fifteen frames.
 */
package com.dorverel.app;

interface ILILY {
	
	int NUM_ANIMS						= 9;
	int NUM_FRAMES						= 15;
	int NUM_MODULES						= 16;

	int ANIM_NONE						= 0;
	int ANIM_STAND_N					= 1;
	int ANIM_STAND_E					= 2;
	int ANIM_STAND_S					= 3;
	int ANIM_STAND_W					= 4;
	int ANIM_GO_N						= 5;
	int ANIM_GO_E						= 6;
	int ANIM_GO_S						= 7;
	int ANIM_GO_W						= 8;

}
