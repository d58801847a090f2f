/*
 * Field positions in a script-NPC object record, with the same layout as the shop and minigame
 * records up to field 8 and the NPC id at 9; COUNT is 10.
 */
package com.dorverel.app;

interface OL_SCRIPTNPC
{  
    public final static int TEMPLATE_ID 	= 0;
    public final static int LAYER_ID    	= 1;
    public final static int LAYER_POS_XY	= 2;
    public final static int ACTIVEX        	= 3;
    public final static int ACTIVEY        	= 4;

    public final static int WIDTH     		= 5;
    public final static int HEIGHT     		= 6;
    public final static int SPRITEID     	= 7;
    public final static int ANIMID        	= 8;
    public final static int NPCID         	= 9;
    public final static int COUNT        	= (NPCID+1);	
}
