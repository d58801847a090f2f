/*
 * Frame, animation and module ids for the main map sprite: five frames, four animations (street,
 * park, school, home) and eleven modules.
 */
package com.dorverel.app;

interface MAP_MAIN
{
       public final static int FRAME_0		= 0;
       public final static int FRAME_1		= 1;
       public final static int FRAME_2		= 2;
       public final static int FRAME_3		= 3;
       public final static int FRAME_4		= 4;
       public final static int NUM_FRAMES = (FRAME_4 + 1);

       public final static int ANIM_STREET	= 0;
       public final static int ANIM_PARK	= 1;
       public final static int ANIM_SCHOOL	= 2;
       public final static int ANIM_HOME	= 3;
       /**
        * NUM_ANIMS = ANIM_HOME + 1 = 4.
        */
       public final static int NUM_ANIMS = (ANIM_HOME + 1);

       public final static int NUM_MODULES =11;
}
