/*
 * Counts for the Polly sprite, eight directional animation indices and three frame indices.
 */
package com.dorverel.app;

interface IPOLLY
{
	int ANIM_NONE = 0;
	int NUM_MODULES = 3;
	int NUM_ANIMS = 9;
	int NUM_FRAMES = 3;

	// POLLY animations
	int ANIM_IDLE_N = ANIM_NONE + 1;
	int ANIM_IDLE_E = ANIM_IDLE_N + 1;
	int ANIM_IDLE_S = ANIM_IDLE_E + 1;
	int ANIM_IDLE_W = ANIM_IDLE_S + 1;
	int ANIM_STAND_N = ANIM_IDLE_W + 1;
	int ANIM_STAND_E = ANIM_STAND_N + 1;
	int ANIM_STAND_S = ANIM_STAND_E + 1;
	int ANIM_STAND_W = ANIM_STAND_S + 1;

	// POLLY frames
	int FRAME_0 = 0;
	int FRAME_1 = 1;
	int FRAME_2 = 2;
}
