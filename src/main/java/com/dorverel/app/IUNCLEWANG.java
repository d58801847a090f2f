/*
 * Holds animation and frame ids for one sprite: four standing animations in N, E, S, W order (0 to
 * 3), plus ANIM_4, and three frames. Each NUM_ANIMS and NUM_FRAMES value is one past its highest
 * id.
 */
package com.dorverel.app;

interface IUNCLEWANG {
   public static final int ANIM_STAND_N = 0;
   public static final int ANIM_STAND_E = 1;
   public static final int ANIM_STAND_S = 2;
   public static final int ANIM_STAND_W = 3;
   public static final int ANIM_4 = 4;
   public static final int NUM_ANIMS = 5;
   public static final int FRAME_0 = 0;
   public static final int FRAME_1 = 1;
   public static final int FRAME_2 = 2;
   public static final int NUM_FRAMES = 3;
   public static final int NUM_MODULES = 10;
}
