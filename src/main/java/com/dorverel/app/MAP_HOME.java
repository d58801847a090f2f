/*
 * Frame, animation and module counts for one map sprite set: eleven frames, nine animations for
 * home and shop interiors, and 32 modules.
 */
package com.dorverel.app;

interface MAP_HOME
{
       public final static int FRAME_0		= 0;
       public final static int FRAME_1		= 1;
       public final static int FRAME_2		= 2;
       public final static int FRAME_3		= 3;
       public final static int FRAME_4		= 4;
       public final static int FRAME_5		= 5;
       public final static int FRAME_6		= 6;
       public final static int FRAME_7		= 7;
       public final static int FRAME_8		= 8;
       public final static int FRAME_9		= 9;
       public final static int FRAME_10		= 10;
       /**
        * NUM_FRAMES = FRAME_10 + 1 = 11, because frames are numbered from 0.
        */
       public final static int NUM_FRAMES =(FRAME_10 + 1);

       public final static int ANIM_HOME	= 0;
       public final static int ANIM_HANHOME	= 1;
       public final static int ANIM_KATEHOME	= 2;
       public final static int ANIM_LLHOME	= 3;
       public final static int ANIM_STORE	= 4;
       public final static int ANIM_BOOK	= 5;
       public final static int ANIM_CINEMA	= 6;
       public final static int ANIM_GAME	= 7;
       public final static int ANIM_HOTEL	= 8;
       /**
        * NUM_ANIMS = ANIM_HOTEL + 1 = 9; keep ANIM_HOTEL last or update this expression.
        */
       public final static int NUM_ANIMS =(ANIM_HOTEL + 1);

       /**
        * The module count is a plain literal and is not derived from any constant here.
        */
       public final static int NUM_MODULES =32;
}
