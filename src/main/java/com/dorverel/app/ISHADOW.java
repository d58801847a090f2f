/*
 * Sprite counts and two shadow animation indices: ANIM_MC_SHADOW at 0 and ANIM_NPC_SHADOW at 1.
 */
package com.dorverel.app;

interface ISHADOW
{
	public static final int NUM_MODULES = 1;
	public static final int NUM_ANIMS = 2;
	public static final int NUM_FRAMES = 2;

	public static final int ANIM_MC_SHADOW = 0;
	public static final int ANIM_NPC_SHADOW = ANIM_MC_SHADOW + 1;
}
