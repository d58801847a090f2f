/*
 * Counts for the splash sprite, all zero: no modules, animations or frames.
 */
package com.dorverel.app;

interface ISplash
{
	int NUM_MODULES = 0;
	int NUM_ANIMS = 0;
	int NUM_FRAMES = 0;
}
