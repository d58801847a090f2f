/*
 * Month indices for a year that starts at September (0) and ends at August (11).
 */
package com.dorverel.app;

interface LIST_MON
{
    public final static int SEPTEMBER	= 0;
    public final static int OCTOBER		= 1;
    public final static int NOVEMBER	= 2;
    public final static int DECEMBER	= 3;
    public final static int JANUARY		= 4;
    public final static int FEBRUARY	= 5;
    public final static int MARCH		= 6;
    public final static int APRIL		= 7;
    public final static int MAY			= 8;
    public final static int JUNE		= 9;
    public final static int JULY		= 10;
    public final static int AUGUST	   	= 11;
    
    /**
     * COUNT is 12; SPR_MONTH frame ids follow the same September-first order.
     */
    public final static int COUNT		= 12;
}
