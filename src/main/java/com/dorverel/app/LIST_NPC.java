/*
 * Ids 0 to 7 for fixed NPCs, with the school bag last; COUNT = SCHOOLBAG + 1 = 8.
 */
package com.dorverel.app;

interface LIST_NPC
{
    public final static int MISSGAO	 = 0;
    public final static int UNCLEWANG   = 1;
    public final static int JIM		 = 2;
    public final static int LINFENG 	 = 3;
    public final static int MALILI 	 = 4;
    public final static int POLLY		 = 5;
    public final static int LILY		 = 6;
    public final static int SCHOOLBAG	 = 7;
    public final static int COUNT		 = (SCHOOLBAG+1);
    
}
