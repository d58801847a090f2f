/*
 * Focus object kinds numbered from _NONE (0) through SCRIPTNPC (8), with MC, NPC, GIRL, DOOR,
 * MINIGAME, SHOP and HOMEITEM in between; COUNT is 8.
 */
package com.dorverel.app;

interface LIST_FOCUSOBJECT {
   public static final int _NONE = 0;
   public static final int MC = 1;
   public static final int NPC = 2;
   public static final int GIRL = 3;
   public static final int DOOR = 4;
   public static final int MINIGAME = 5;
   public static final int SHOP = 6;
   public static final int HOMEITEM = 7;
   public static final int SCRIPTNPC = 8;
   public static final int COUNT = 8;
}
