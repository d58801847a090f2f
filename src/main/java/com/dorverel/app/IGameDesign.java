package com.dorverel.app;

interface IGameDesign {
	
	// Maximum number of actor we allow in one screen
	int MAX_ACTOR_IN_SCREEN		= 140;

	/****************************************** ActorAttributes Definitions ****************************************/
	int MC_COLLID_X					= 0;
	int MC_COLLID_Y					= 0;
	/**
	 * Collision box is 20 wide and 10 high, with offset 0,0.
	 */
	int MC_COLLID_W                   = 20;
	int MC_COLLID_H                   = 10;
}
