/*
 * Palette indices 0 to 9 for font colors; no count constant is defined.
 */
package com.dorverel.app;

interface IFontColor {
    int PAL_WHITE					= 0;
    int PAL_RED						= 1;
    int PAL_GREEN					= 2;
    int PAL_GRAY					= 3;
    
    int PAL_RED_WHITE				= 4;
    int PAL_BLACK					= 5;
    
    int PAL_LIGHTBLUE				= 6;
    int PAL_DARKPURPLE				= 7;
    int PAL_BRICKRED				= 8;
    int PAL_DARKYELLOW				= 9;
}
