/*
 * Two-state flag ids: DISABLE is 0, ENABLE is 1, and COUNT is 2.
 */
package com.dorverel.app;

interface LIST_ENABLE {
   public static final int DISABLE = 0;
   public static final int ENABLE = 1;
   public static final int COUNT = 2;
}
