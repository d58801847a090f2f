/*
 * Field positions in an item object record: header fields 0–2, then an enabled flag, sprite and
 * animation; COUNT is 6.
 */
package com.dorverel.app;

interface OL_ITEM
{
    public final static int TEMPLATE_ID 	= 0;
    public final static int LAYER_ID    	= 1;
    public final static int LAYER_POS_XY	= 2;
    public final static int ENABLED    		= 3;
    public final static int SPRITEID    	= 4;
    public final static int ANIMID    		= 5;
    public final static int COUNT     		= (ANIMID+1);	
}
