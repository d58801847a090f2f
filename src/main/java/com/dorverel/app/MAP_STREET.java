/*
 * All three counts are zero, so this sprite set defines no frames, animations or modules.
 */
package com.dorverel.app;

interface MAP_STREET
{
       public final static int NUM_FRAMES =0;

       public final static int NUM_ANIMS =0;

       public final static int NUM_MODULES =0;
}
