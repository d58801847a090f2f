/*
 * Field positions for the main-character record: header fields 0–2, then sprite id and direction
 * id, five fields in all.
 */
package com.dorverel.app;

interface OL_MAINCHARACTER
{
    public final static int TEMPLATE_ID 	= 0;
    public final static int LAYER_ID    	= 1;
    public final static int LAYER_POS_XY	= 2;
    public final static int SPRITEID        = 3;
    public final static int DIRECTIONID     = 4;

    public final static int COUNT        = (DIRECTIONID+1);	
}
