/*
 * Frame ids 0 to 11 for month images, in the same September-first order as LIST_MON, so a LIST_MON
 * value can be used directly as a frame id.
 */
package com.dorverel.app;

interface SPR_MONTH
{
       public final static int FRAME_SEP		= 0;
       public final static int FRAME_OCT		= 1;
       public final static int FRAME_NOV		= 2;
       public final static int FRAME_DEC		= 3;
       public final static int FRAME_JAN		= 4;
       public final static int FRAME_FEB		= 5;
       public final static int FRAME_MAR 		= 6;
       public final static int FRAME_APR		= 7;
       public final static int FRAME_MAY		= 8;
       public final static int FRAME_JUN		= 9;
       public final static int FRAME_JUL 		= 10;
       public final static int FRAME_AUG 		= 11;
     
       public final static int NUM_FRAMES = (FRAME_AUG + 1);
       /**
        * This sprite has frames only and no animations; NUM_FRAMES = FRAME_AUG + 1 = 12.
        */
       public final static int NUM_ANIMS = 0;
       public final static int NUM_MODULES =21;
}
