/*
 * Field positions in a random-decoration record: header at 0–2, sprite, enabled flag, then twelve
 * animation id slots at 5–16.
 */
package com.dorverel.app;

interface OL_RANDOMDECORATION
{
    public final static int TEMPLATE_ID 	= 0;
    public final static int LAYER_ID    	= 1;
    public final static int LAYER_POS_XY	= 2;
    public final static int SPRITEID        = 3;
    public final static int ENABLED         = 4;
    /**
     * The twelve slots are consecutive, so slot k (1–12) sits at ANIMID1 + k - 1; for example,
     * slot 4 is at 5 + 3 = 8.
     */
    public final static int ANIMID1         = 5;
    public final static int ANIMID2         = 6;
    public final static int ANIMID3         = 7;
    public final static int ANIMID4         = 8;
    public final static int ANIMID5         = 9;
    public final static int ANIMID6         = 10;
    public final static int ANIMID7         = 11;
    public final static int ANIMID8         = 12;
    public final static int ANIMID9         = 13;
    public final static int ANIMID10        = 14;
    public final static int ANIMID11        = 15;
    public final static int ANIMID12        = 16;

    /**
     * COUNT = ANIMID12 + 1 = 17 fields.
     */
    public final static int COUNT        = (ANIMID12+1);	
}
