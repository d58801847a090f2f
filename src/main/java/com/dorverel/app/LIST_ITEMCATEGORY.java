package com.dorverel.app;

interface LIST_ITEMCATEGORY {
   /**
    * Item tests these: CLOTH takes the dress path, COLLECT marks collectibles.
    */
   public static final int ADDATTRIB = 0;
   public static final int CLOTH = 1;
   public static final int CHANGESTATE = 2;
   public static final int COLLECT = 3;
   public static final int COUNT = 4;
}
