/*
 * Item ids 0 to 27, with COUNT 28 as their total.
 */
package com.dorverel.app;

interface LIST_ITEM {
   /**
    * Ids are the m_id values Item looks up. Item.useItem tests TICKET, ZHONGXI and the *_DICT
    * ids; ZHONGXI is always refused.
    */
   public static final int BISCUITS = 0;
   public static final int PANNEKOEK = 1;
   public static final int SAUSAGE = 2;
   public static final int FLOUR = 3;
   public static final int MEAL = 4;
   public static final int LONG = 5;
   public static final int FIGHTER = 6;
   public static final int SHAWL = 7;
   public static final int GLOVE = 8;
   /**
    * MON through SUN are seven consecutive ids, 9 to 15.
    */
   public static final int MON = 9;
   public static final int TUE = 10;
   public static final int WED = 11;
   public static final int THU = 12;
   public static final int FRI = 13;
   public static final int SAT = 14;
   public static final int SUN = 15;
   public static final int ERASER = 16;
   public static final int JELLY = 17;
   public static final int FLUID = 18;
   public static final int MAGNIFIER = 19;
   /**
    * Item.useTicket sends the player to LIST_SCENES.HOME and then destroys the ticket.
    */
   public static final int TICKET = 20;
   public static final int CLOTH = 21;
   public static final int LINING = 22;
   public static final int NIKE = 23;
   /**
    * Item.useItem maps each *_DICT id to one LIST_GIRLS slot: HMM_DICT to HANMEIMEI, LUCY_DICT to
    * LUCY and KATE_DICT to KATE.
    */
   public static final int HMM_DICT = 24;
   public static final int LUCY_DICT = 25;
   public static final int KATE_DICT = 26;
   public static final int ZHONGXI = 27;
   public static final int COUNT = 28;
}
