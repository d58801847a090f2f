/*
 * Indices 0 to 5 for six main-character attributes; COUNT is 6, so it can serve as an array
 * length.
 */
package com.dorverel.app;

interface LIST_MCATTRIB
{
    public final static int HP		= 0;
    public final static int IQ		= 1;
    public final static int EQ		= 2;
    public final static int CHARM	= 3;
    public final static int MONEY	= 4;
    public final static int DRESS	= 5;
    public final static int COUNT	= 6;
}
