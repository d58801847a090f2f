/*
 * All three counts are zero, so no animation, module or frame ids follow.
 */
package com.dorverel.app;

interface IDEMO {	    
    int NUM_ANIMS					= 0;
    int NUM_MODULES					= 0;
    int NUM_FRAMES					= 0;
}
