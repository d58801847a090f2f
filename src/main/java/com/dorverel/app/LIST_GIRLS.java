/*
 * Girl ids 0 to 2, which Item.useItem uses to index cGame.s_dictUnlock.
 */
package com.dorverel.app;

interface LIST_GIRLS {
   public static final int HANMEIMEI = 0;
   public static final int LUCY = 1;
   public static final int KATE = 2;
   public static final int COUNT = 3;
}
