package com.dorverel.app;

interface IMCAnimDef {

	// ANIMATIONS
	/** Animation constant: */
	int ANIM_GO_N = 00;

	/**
	 * The leading zeros make 01 to 07 octal literals, equal to 1 to 7. Writing 08 or 09 would not
	 * compile.
	 */
	int ANIM_GO_E = 01;

	int ANIM_GO_S = 02;
	
	int ANIM_GO_W = 03;
	
	int ANIM_STAND_N = 04;
	
	int ANIM_STAND_E = 05;
	
	int ANIM_STAND_S = 06;
	
	int ANIM_STAND_W = 07;
	
	int ANIM_NORMAL = 8;
	
	int ANIM_HAPPY = 9;
	
	int ANIM_ANGRY = 10;
	
	int ANIM_CRY = 11;
	
	int ANIM_SAD = 12;
	
	int ANIM_SHY = 13;
	
	/** Animations count */
	int NUM_ANIMS = 42;
	
	// FRAMES
	/** Frames count */
	int NUM_FRAMES = 59;

	//MODULES 
	/** Number of modules */
	int NUM_MODULES = 46;	
}
