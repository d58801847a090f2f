/*
 * Field positions in an NPC object record: the common header, active point and size, then WAYPOINT
 * and WHERE; COUNT is 9, and there are no sprite or animation fields.
 */
package com.dorverel.app;

interface OL_NPC
{
    public final static int TEMPLATE_ID = 0;
    public final static int LAYER_ID    = 1;
    public final static int LAYER_POS_XY= 2;
    public final static int ACTIVEX     =3;
    public final static int ACTIVEY     =4;
    public final static int WIDTH   	=5;
    public final static int HEIGHT   	=6;
    public final static int WAYPOINT    =7;
    public final static int WHERE    	=8;
    
    public final static int COUNT =(WHERE+1);
}
