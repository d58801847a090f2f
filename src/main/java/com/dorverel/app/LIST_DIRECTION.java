/*
 * Direction ids UP, RIGHT, DOWN and LEFT are not 0 to 3, so COUNT cannot index them.
 */
package com.dorverel.app;

interface LIST_DIRECTION {
   public static final int UP = 1028;
   public static final int RIGHT = 8256;
   public static final int DOWN = 2304;
   public static final int LEFT = 4112;
   public static final int COUNT = 4;
}
