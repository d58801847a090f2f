/*
 * Field positions within a decoration-element object record: the three common header fields, then
 * sprite, collision width and height, frame, animation and an enabled flag; COUNT is 9.
 */
package com.dorverel.app;

interface OL_DECORATIONELEMENT
{
    public final static int TEMPLATE_ID 	= 0;
    public final static int LAYER_ID    	= 1;
    public final static int LAYER_POS_XY	= 2;
    
    public final static int SPRITEID    	= 3;
    public final static int COLLISIONW  	= 4;
    public final static int COLLISIONH  	= 5;
    public final static int FRAMEID     	= 6;
    public final static int ANIMID     		= 7;
    public final static int ENABLED     	= 8;
    public final static int COUNT     		= (ENABLED+1);
}
