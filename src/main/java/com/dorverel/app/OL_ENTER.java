/*
 * Field positions within an entrance object record: the shared template, layer and position
 * header, an active point and size, sprite and animation, then WHERE, a target x and y, a
 * direction and a draw order.
 */
package com.dorverel.app;

interface OL_ENTER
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
    public final static int WHERE        	= 9;
    
    public final static int TOX         	= 10;
    public final static int TOY         	= 11;
    public final static int TODIR         	= 12;
    public final static int ZORDER         	= 13;
    /**
     * COUNT = ZORDER + 1 = 14 fields.
     */
    public final static int COUNT        	= (ZORDER+1);	
}
