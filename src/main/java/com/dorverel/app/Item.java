/*
 * Keeps the static table of items and the player actions on them. load fills s_items and
 * s_itemDiscount from one binary blob and must run before any lookup, and every id-based call goes
 * through findItemIndex. The name, description, price and collect getters return null, 0 or false
 * while s_items is null. Prices are scaled by a per-slot discount factor, which discountItems
 * resets and then sets for one randomly chosen good. useItem routes by id and category to
 * useTicket, changeDress or attribute effects on cGame.s_playerMC, and buyItem spends the player's
 * MONEY attribute.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

/**
 * Item table read from binary data; ids (m_id) are looked up by linear search.
 */
class Item {
   /**
    * This factor leaves a price unchanged, because getPrice computes price * factor / NO_DISCOUNT.
    */
   static final int NO_DISCOUNT = 10;
   String m_desc;
   String m_displayName;
   int m_id;
   int m_category;
   int m_price;
   int m_whereToUse;
   /**
    * When true, a successful non-cloth, non-ticket use calls destroyItem on the item.
    */
   boolean m_destroy;
   /**
    * These are parallel arrays of equal length, one entry per effect: a type handed to addAttrib
    * or setAttrib, and its value.
    */
   int[] m_effectTypes;
   int[] m_effectValues;
   static Item[] s_items;
   /**
    * Holds a discount factor per slot and is sized like s_items. discountItems writes NO_DISCOUNT
    * to every slot, then writes 5 to the slot at the chosen goods id.
    */
   static int[] s_itemDiscount;
   /**
    * Shop, goods id and factor chosen by the latest discountItems call.
    */
   static int s_curDiscountGoods;
   static int s_curDiscountShop;
   static int s_curDiscount;
   /**
    * Result codes returned by useItem; the negative code means the id is unknown or the player
    * holds none of the item.
    */
   public static final int USE_ITEM_FAIL_NOT_EXIST = -1;
   public static final int USE_ITEM_SUCCESS = 0;
   public static final int USE_ITEM_FAIL_FULL_HP = 1;
   public static final int USE_ITEM_FAIL_ALREADY_IN_HOME = 2;
   public static final int USE_ITEM_FAIL_QUESTION_ITEM = 3;
   public static final int USE_ITEM_FAIL_COLLECT_ITEM = 4;
   public static final int USE_ITEM_FAIL_SAME_DRESS = 5;
   public static final int USE_ITEM_FAIL_ATTRIB_FULL = 6;
   public static final int USE_ITEM_FAIL_ZHONGXI = 7;

   /**
    * Reads the table from the start of data: a short count, then for each item a short id, a name
    * string, a byte category, an int price, a byte whereToUse, a boolean destroy flag, a
    * description string, a byte effect count and that many (byte type, int value) pairs. The order
    * of the reads is the data layout, so reordering them breaks parsing. Returns the read offset
    * after the last item, so the caller can keep reading whatever follows the table.
    */
   public static int load(byte[] data) {
      cGame.Loading_SetData(data, 0);
      short itemNum = cGame.Loading_GetShort();
      s_items = new Item[itemNum];
      s_itemDiscount = new int[itemNum];

      for(int i = 0; i < itemNum; ++i) {
         s_items[i] = new Item();
         s_items[i].m_id = cGame.Loading_GetShort();
         s_items[i].m_displayName = loadString();
         s_items[i].m_category = cGame.Loading_GetByte();
         s_items[i].m_price = cGame.Loading_GetInt();
         s_items[i].m_whereToUse = cGame.Loading_GetByte();
         s_items[i].m_destroy = cGame.Loading_GetBoolean();
         s_items[i].m_desc = loadString();
         int effNum = cGame.Loading_GetByte();
         s_items[i].m_effectTypes = new int[effNum];
         s_items[i].m_effectValues = new int[effNum];

         for(int j = 0; j < effNum; ++j) {
            s_items[i].m_effectTypes[j] = cGame.Loading_GetByte();
            s_items[i].m_effectValues[j] = cGame.Loading_GetInt();
         }
      }

      return cGame.Loading_GetOffset();
   }

   /**
    * Reads a short length, then that many bytes as UTF-8. A length of 0 or less reads nothing more
    * and returns null. An exception while building the string also returns null, after the bytes
    * have already been consumed.
    */
   public static String loadString() {
      short msgLen = cGame.Loading_GetShort();
      if(msgLen <= 0) {
         return null;
      } else {
         byte[] utfMsg = new byte[msgLen];
         cGame.Loading_GetArray(utfMsg, 0, msgLen);

         try {
            return new String(utfMsg, "UTF-8");
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Drops the table, so the getters fall back to null, 0 or false; s_itemDiscount is left as it
    * is.
    */
   public static void unload() {
      s_items = null;
   }

   public static String getName(int itemID) {
      if(s_items == null) {
         return null;
      } else {
         int index = findItemIndex(itemID);
         return index < 0?null:s_items[index].m_displayName;
      }
   }

   public static String getDesc(int itemID) {
      if(s_items == null) {
         return null;
      } else {
         int index = findItemIndex(itemID);
         return index < 0?null:s_items[index].m_desc;
      }
   }

   /**
    * Looks up the base price and, when applyDiscount is set, scales it by the item's discount
    * slot. For example, price 120 with factor 5 gives 120*5/10 = 60. Integer division truncates,
    * so 15 at factor 5 gives 7. Returns 0 when the table is not loaded or the id is unknown.
    */
   public static int getPrice(int itemID, boolean applyDiscount) {
      if(s_items == null) {
         return 0;
      } else {
         int index = findItemIndex(itemID);
         if(index < 0) {
            return 0;
         } else {
            int price = s_items[index].m_price;
            if(applyDiscount) {
               // discount is stored in tenths
               price *= s_itemDiscount[index];
               price /= NO_DISCOUNT;
            }

            return price;
         }
      }
   }

   /**
    * Returns the discounted price, which is the amount buyItem charges.
    */
   public static int getPrice(int itemID) {
      return getPrice(itemID, true);
   }

   /**
    * True only when the discounted price is strictly below the base price. An unknown id yields 0
    * for both, so the result is false.
    */
   public static boolean isDiscountItem(int itemID) {
      int oriPrice = getPrice(itemID, false);
      int discPrice = getPrice(itemID, true);
      return oriPrice > discPrice;
   }

   public static boolean isCollect(int itemID) {
      if(s_items == null) {
         return false;
      } else {
         int index = findItemIndex(itemID);
         return index < 0?false:s_items[index].m_category == LIST_ITEMCATEGORY.COLLECT;
      }
   }

   /**
    * Returns USE_ITEM_FAIL_NOT_EXIST unless the id is in the table and the player holds at least
    * one of the item. TICKET and ZHONGXI are settled before anything else. A *_DICT id unlocks its
    * LIST_GIRLS slot in cGame.s_dictUnlock and counts as used even if no attribute changes. CLOTH
    * items go to changeDress and are never destroyed on that path. Any other item succeeds if at
    * least one addAttrib call reports true, and only then is it destroyed, when m_destroy is set.
    */
   public static int useItem(int itemID) {
      int index = findItemIndex(itemID);
      if(index != -1 && cGame.s_playerMC.getItemNum(itemID) > 0) {
         int elen = s_items[index].m_effectTypes.length;
         boolean canUse = false;
         if(itemID == LIST_ITEM.TICKET) {
            if(useTicket(itemID)) {
               return USE_ITEM_SUCCESS;
            } else {
               return USE_ITEM_FAIL_ALREADY_IN_HOME;
            }
         } else if(itemID == LIST_ITEM.ZHONGXI) {
            return USE_ITEM_FAIL_ZHONGXI;
         } else {
            if(itemID == LIST_ITEM.HMM_DICT) {
               cGame.s_dictUnlock[LIST_GIRLS.HANMEIMEI] = true;
               canUse = true;
            } else if(itemID == LIST_ITEM.LUCY_DICT) {
               cGame.s_dictUnlock[LIST_GIRLS.LUCY] = true;
               canUse = true;
            } else if(itemID == LIST_ITEM.KATE_DICT) {
               cGame.s_dictUnlock[LIST_GIRLS.KATE] = true;
               canUse = true;
            }

            if(s_items[index].m_category == LIST_ITEMCATEGORY.CLOTH) {
               return changeDress(index)?USE_ITEM_SUCCESS:USE_ITEM_FAIL_SAME_DRESS;
            } else {
               // Every effect is tried, so an addAttrib returning false for one effect does not
               // stop the others from being applied.
               for(int i = 0; i < elen; ++i) {
                  if(cGame.s_playerMC.addAttrib(s_items[index].m_effectTypes[i], s_items[index].m_effectValues[i])) {
                     canUse = true;
                  }
               }

               if(canUse) {
                  if(s_items[index].m_destroy) {
                     cGame.s_playerMC.destroyItem(itemID);
                  }

                  return USE_ITEM_SUCCESS;
               } else {
                  return USE_ITEM_FAIL_ATTRIB_FULL;
               }
            }
         }
      } else {
         return USE_ITEM_FAIL_NOT_EXIST;
      }
   }

   /**
    * Attribute DRESS holds the worn dress. Old bonuses are taken back before new ones are added so
    * they never stack; the DRESS effect is set, not added.
    */
   public static boolean changeDress(int index) {
      int oldDress = cGame.s_playerMC.getAttrib(LIST_MCATTRIB.DRESS);
      int oldDressID = findDressIndex(oldDress);
      // Choosing the dress already worn changes nothing, and useItem reports
      // USE_ITEM_FAIL_SAME_DRESS.
      if(index == oldDressID) {
         return false;
      } else {
         // A value of -1 means the worn DRESS value matches no cloth item, so no bonuses are taken
         // back. Example: an old dress giving +2 and a new dress giving +3 on the same attribute
         // nets +1 after both loops.
         if(oldDressID != -1) {
            int oldEffNum = s_items[oldDressID].m_effectTypes.length;

            for(int d = 0; d < oldEffNum; ++d) {
               int oldEffType = s_items[oldDressID].m_effectTypes[d];
               int oldEffValue = s_items[oldDressID].m_effectValues[d];
               if(oldEffType != LIST_MCATTRIB.DRESS) {
                  cGame.s_playerMC.addAttrib(oldEffType, -oldEffValue);
               }
            }
         }

         int effNum = s_items[index].m_effectTypes.length;

         for(int i = 0; i < effNum; ++i) {
            int effType = s_items[index].m_effectTypes[i];
            int effValue = s_items[index].m_effectValues[i];
            if(effType == LIST_MCATTRIB.DRESS) {
               cGame.s_playerMC.setAttrib(effType, effValue);
            } else {
               cGame.s_playerMC.addAttrib(effType, effValue);
            }
         }

         return true;
      }
   }

   /**
    * Returns the first CLOTH item that has a DRESS effect whose value equals dress, or -1 if there
    * is none.
    */
   public static int findDressIndex(int dress) {
      for(int i = 0; i < s_items.length; ++i) {
         if(s_items[i].m_category == LIST_ITEMCATEGORY.CLOTH) {
            for(int j = 0; j < s_items[i].m_effectTypes.length; ++j) {
               if(s_items[i].m_effectTypes[j] == LIST_MCATTRIB.DRESS && s_items[i].m_effectValues[j] == dress) {
                  return i;
               }
            }
         }
      }

      return -1;
   }

   public static boolean useTicket(int itemID) {
      // Refused while s_curWhere is already HOME, the map passed to GetThroughMapMain.
      if(TaskManager.s_curWhere == LIST_SCENES.HOME) {
         return false;
      } else {
         // The ticket is destroyed only after the travel call, and only on this branch.
         cGame.GetThroughMapMain(LIST_SCENES.HOME);
         cGame.s_playerMC.destroyItem(itemID);
         return true;
      }
   }

   /**
    * Charges the discounted price, and money equal to the price is enough. The item is added
    * before MONEY is reduced. An unknown id costs nothing and returns false.
    */
   public static boolean buyItem(int itemID) {
      int index = findItemIndex(itemID);
      if(index < 0) {
         return false;
      } else {
         int price = getPrice(itemID);
         if(cGame.s_playerMC.getAttrib(LIST_MCATTRIB.MONEY) < price) {
            return false;
         } else {
            cGame.s_playerMC.addItem(itemID);
            cGame.s_playerMC.addAttrib(LIST_MCATTRIB.MONEY, -price);
            return true;
         }
      }
   }

   /**
    * Buys one at a time and stops at the first failure, keeping any items already bought. A num of
    * 0 or less buys nothing and returns true.
    */
   public static boolean buyItem(int itemID, int num) {
      for(int i = 0; i < num; ++i) {
         if(!buyItem(itemID)) {
            return false;
         }
      }

      return true;
   }

   /**
    * The first match wins if ids repeat. Returns -1 when the id is absent, which every caller here
    * treats as not found.
    */
   private static int findItemIndex(int itemID) {
      for(int i = 0; i < s_items.length; ++i) {
         if(s_items[i].m_id == itemID) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Resets every slot to NO_DISCOUNT, then picks a shop with Math_Rand(0, 3) and a position in
    * that shop's goods list. The upper bound is shrunk by 3 for BOOK and by 2 for STORE, which
    * keeps the tail of those lists out of the draw. The chosen good gets factor 5, half of
    * NO_DISCOUNT, so its price is halved.
    */
   public static void discountItems() {
      for(int i = 0; i < s_itemDiscount.length; ++i) {
         s_itemDiscount[i] = NO_DISCOUNT;
      }

      s_curDiscountShop = GLLib.Math_Rand(0, 3);
      int[] goods = Shop.getGoodsList(s_curDiscountShop);
      int goodsNum = goods.length;
      if(s_curDiscountShop == LIST_SHOPID.BOOK) {
         goodsNum -= 3;
      } else if(s_curDiscountShop == LIST_SHOPID.STORE) {
         goodsNum -= 2;
      }

      int id = GLLib.Math_Rand(0, goodsNum);
      s_curDiscountGoods = goods[id];
      s_curDiscount = 5;
      s_itemDiscount[s_curDiscountGoods] = s_curDiscount;
   }
}
