/*
 * Home item ids: BED is 0 and NOTEBOOK is 1, with COUNT 2.
 */
package com.dorverel.app;

interface LIST_HOMEITEMS {
   public static final int BED = 0;
   public static final int NOTEBOOK = 1;
   public static final int COUNT = 2;
}
