/*
 * Field positions in a shop object record: header at 0–2, active point, size, sprite and animation
 * at 3–8, then the shop id at 9; COUNT is 10 fields.
 */
package com.dorverel.app;

interface OL_SHOP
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
    public final static int SHOPID        	= 9;
    public final static int COUNT        	= (SHOPID+1);	
}
