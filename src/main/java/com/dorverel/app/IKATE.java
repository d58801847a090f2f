/*
 * Animation ids starting with ANIM_STAND_N at 0. The eight stand and go ids are followed by six
 * ids from ANIM_NORMAL (8) to ANIM_SHY (13), fourteen in all.
 */
package com.dorverel.app;

interface IKATE {
	
	int NUM_ANIMS					= 14;
	int NUM_FRAMES					= 21;
	int NUM_MODULES					= 23;
	
	int ANIM_STAND_N				= 0;
	int ANIM_STAND_E				= 1;
	int ANIM_STAND_S				= 2;
	int ANIM_STAND_W				= 3;
	int ANIM_GO_N					= 4;
	int ANIM_GO_E					= 5;
	int ANIM_GO_S					= 6;
	int ANIM_GO_W					= 7;
	int ANIM_NORMAL					= 8;
	int ANIM_HAPPY					= 9;
	int ANIM_ANGRY					= 10;
	int ANIM_CRY					= 11;
	int ANIM_SAD					= 12;
	int ANIM_SHY					= 13;
	

}
