/*
 * Face ids NORMAL through SHY, numbered 0 to 5, with COUNT 6 as their total.
 */
package com.dorverel.app;

interface LIST_FACE {
   public static final int NORMAL = 0;
   public static final int HAPPY = 1;
   public static final int ANGRY = 2;
   public static final int CRY = 3;
   public static final int SAD = 4;
   public static final int SHY = 5;
   public static final int COUNT = 6;
}
