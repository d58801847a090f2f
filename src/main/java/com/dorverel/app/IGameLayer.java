/*
 * Layer ids 0 to 2, the same values as LAYER_GROUND, LAYER_SHADOW and LAYER_COVER in IDefines.
 */
package com.dorverel.app;

interface IGameLayer {
	
	int GROUND_LAYER_ID           = 0;
	int SHADOW_LAYER_ID           = 1;           
	int COVER_LAYER_ID            = 2;           
}
