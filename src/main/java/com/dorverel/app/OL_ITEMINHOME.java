/*
 * Field positions in a home-item object record, laid out like the minigame and shop records except
 * that field 9 holds an item id; COUNT is 10.
 */
package com.dorverel.app;

interface OL_ITEMINHOME
{
    public final static int TEMPLATE_ID 	= 0;
    public final static int LAYER_ID    	= 1;
    public final static int LAYER_POS_XY	= 2;
    public final static int ACTIVEX        	= 3;
    public final static int ACTIVEY        	= 4;

    public final static int WIDTH     		= 5;
    public final static int HEIGHT     		= 6;
    public final static int SPRITEID     	= 7;
    public final static int ANIMID     		= 8;
    public final static int ITEMID        	= 9;
    public final static int COUNT        	= (ITEMID+1);	
}
