/*
 * Animation ids 0 to 63 for the street object sprite, all plainly numbered except four direction
 * arrows at 46–49, plus literal frame and module counts.
 */
package com.dorverel.app;

interface OBJECT_STREET
{
       /**
        * Ids start at 0 and rise by one, so any id can index an array of NUM_ANIMS entries.
        */
       public final static int ANIM_0		= 0;
       public final static int ANIM_1		= 1;
       public final static int ANIM_2		= 2;
       public final static int ANIM_3		= 3;
       public final static int ANIM_4		= 4;
       public final static int ANIM_5		= 5;
       public final static int ANIM_6		= 6;
       public final static int ANIM_7		= 7;
       public final static int ANIM_8		= 8;
       public final static int ANIM_9		= 9;
       public final static int ANIM_10		= 10;
       public final static int ANIM_11		= 11;
       public final static int ANIM_12		= 12;
       public final static int ANIM_13		= 13;
       public final static int ANIM_14		= 14;
       public final static int ANIM_15		= 15;
       public final static int ANIM_16		= 16;
       public final static int ANIM_17		= 17;
       public final static int ANIM_18		= 18;
       public final static int ANIM_19		= 19;
       public final static int ANIM_20		= 20;
       public final static int ANIM_21		= 21;
       public final static int ANIM_22		= 22;
       public final static int ANIM_23		= 23;
       public final static int ANIM_24		= 24;
       public final static int ANIM_25		= 25;
       public final static int ANIM_26		= 26;
       public final static int ANIM_27		= 27;
       public final static int ANIM_28		= 28;
       public final static int ANIM_29		= 29;
       public final static int ANIM_30		= 30;
       public final static int ANIM_31		= 31;
       public final static int ANIM_32		= 32;
       public final static int ANIM_33		= 33;
       public final static int ANIM_34		= 34;
       public final static int ANIM_35		= 35;
       public final static int ANIM_36		= 36;
       public final static int ANIM_37		= 37;
       public final static int ANIM_38		= 38;
       public final static int ANIM_39		= 39;
       public final static int ANIM_40		= 40;
       public final static int ANIM_41		= 41;
       public final static int ANIM_42		= 42;
       public final static int ANIM_43		= 43;
       public final static int ANIM_44		= 44;
       public final static int ANIM_45		= 45;
       
       /**
        * The arrows take ids 46 to 49 inside the numbered run, so there is no ANIM_46 to ANIM_49;
        * use the arrow names for these four.
        */
       public final static int ANIM_ARROW_UP	= 46;
       public final static int ANIM_ARROW_DOWN	= 47;
       public final static int ANIM_ARROW_LEFT	= 48;
       /**
        * ANIM_ARROW_RIGHT exists here, unlike in the park set, which stops at the left arrow.
        */
       public final static int ANIM_ARROW_RIGHT	= 49;
       
       /**
        * Numbering resumes at 50, right after the right arrow, so the ids leave no gap.
        */
       public final static int ANIM_50		= 50;
       public final static int ANIM_51		= 51;
       public final static int ANIM_52		= 52;
       public final static int ANIM_53		= 53;
       public final static int ANIM_54		= 54;
       public final static int ANIM_55		= 55;
       public final static int ANIM_56		= 56;
       public final static int ANIM_57		= 57;
       public final static int ANIM_58		= 58;
       public final static int ANIM_59		= 59;
       public final static int ANIM_60		= 60;
       public final static int ANIM_61		= 61;
       public final static int ANIM_62		= 62;
       public final static int ANIM_63		= 63;
       
       /**
        * NUM_ANIMS = ANIM_63 + 1 = 64, which counts the arrows too; an animation added after
        * ANIM_63 needs this expression updated.
        */
       public final static int NUM_ANIMS =(ANIM_63 + 1);
       /**
        * The 89 frames and 98 modules are literals, and nothing in this file ties them to the
        * animation ids.
        */
       public final static int NUM_FRAMES = 89;
       public final static int NUM_MODULES = 98;
}
