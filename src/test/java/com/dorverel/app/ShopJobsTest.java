/*
 * Exercises shopping and the package from the store in August: buying by keys and by taps, using
 * and refusing items, and the in-game menu's options and help. money() and count() read the
 * player's attribute 4 and item counters directly. openStore() and openPackage() set up the screen
 * each test starts from and assert the expected state before returning. Key steps carry wNNN waits
 * so the game's frames react before the next check.
 */
package com.dorverel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** In August the game continues in the store (area 8), where nothing starts by itself. */
@RunWith(J2meRunner.class)
public class ShopJobsTest {
   /**
    * Indexes into the player's m_items array, used by the tests below.
    */
   static final int PANCAKE = 1, BISCUITS = 0, ERASER = 16, MONDAY_CARD = 9;

   static int money() {
      return cGame.s_playerMC.getAttrib(4);
   }

   static int count(int item) {
      return cGame.s_playerMC.m_items[item];
   }

   /** Walks up to the store's counter and opens the shop. */
   static void openStore() throws Exception {
      Game.continueGame(11);
      Walk.to(false, 185);
      Game.steps("5 w500");
      assertTrue("shop open", cGame.s_isShopActive);
      assertEquals(1, cGame.s_curShopID);
   }

   /**
    * Job 12: buying. '0' picks the second row (pancakes, 150 fen, or 75 when they are this month's
    * discount) and opens the amount box at 1, '5' buys; 20 of them cost more than is left and are
    * refused. Scrolled down, '0' picks the second of the goods shown.
    */
   @Test
   public void buysInAShop() throws Exception {
      openStore();
      // The price is taken from Item so the test holds whether or not pancakes are discounted: 150
      // leaves 350 after one buy, and 75 leaves 425.
      int price = Item.getPrice(PANCAKE);
      assertTrue(price == 150 || price == 75);
      Game.steps("0 w300 5 w500");
      assertEquals(500 - price, money());
      assertEquals(1, count(PANCAKE));
      Walk.closeAll();
      // Per the next assertion, '4' leaves the amount box at 20; 20 pancakes cost 3000 or 1500,
      // more than either remainder, so the buy is refused.
      Game.steps("0 w300 4 w300");
      assertEquals("amount 20", 20, cGame.s_shopCurSelItemNum);
      Game.steps("5 w500");
      assertTrue("not enough money", cGame.s_overlayIsActive);
      assertEquals(500 - price, money());
      assertEquals(1, count(PANCAKE));
      Walk.closeAll();
      // Back is pressed alone first: it must close only the amount box and leave the shop open.
      Game.steps("back w200");
      assertFalse("back closes the amount box first", cGame.s_isShopSelItemNum);
      assertTrue(cGame.s_isShopActive);
      Game.picksSecondShownRow();
      Game.steps("back w200");
      Game.steps("back w300");
      assertFalse("then the shop", cGame.s_isShopActive);
   }

   /**
    * By touch: a tap on a row opens the amount box, '-' from 1 wraps to 20, '+' past 20 to 1, and
    * OK (each tapped where it is drawn) buys; money of exactly amount x price is enough.
    */
   @Test
   public void tapsBuySeveralWithExactMoney() throws Exception {
      openStore();
      int price = Item.getPrice(PANCAKE);
      // Money is exactly two prices, so buying two must succeed and leave 0 rather than be
      // refused.
      cGame.s_playerMC.setAttrib(4, 2 * price);
      Game.steps("t500,124 w300");
      assertTrue("amount box", cGame.s_isShopSelItemNum);
      int[] minus = new int[4], plus = new int[4], ok = new int[4];
      // The button rects are taken from sprite 9's frames at the given draw positions, so the taps
      // follow the drawn layout instead of hard-coded hit points.
      cGame.s_gameSprites[9].GetAFrameRect(minus, 34, 0, 370, 222, 0);
      cGame.s_gameSprites[9].GetAFrameRect(plus, 35, 0, 430, 222, 0);
      cGame.s_gameSprites[9].GetFrameRect(ok, 94, 400, 270, 0);
      tap(minus);
      assertEquals("'-' from 1 wraps to 20", 20, cGame.s_shopCurSelItemNum);
      tap(plus);
      assertEquals("'+' from 20 wraps to 1", 1, cGame.s_shopCurSelItemNum);
      // Trace: '-' takes 1 to 20, '+' takes 20 back to 1, and this '+' makes 2, so OK buys 2 for
      // the whole balance.
      tap(plus);
      tap(ok);
      assertEquals(0, money());
      assertEquals(2, count(PANCAKE));
      Walk.closeAll();
      Game.steps("back w300");
      assertFalse("shop left", cGame.s_isShopActive);
   }

   /** A tap on the middle of a drawn rect {left, top, right, bottom}. */
   static void tap(int[] r) {
      // Integer division gives the centre: a rect {360, 210, 380, 234} becomes the step t370,222.
      Game.step("t" + (r[0] + r[2]) / 2 + "," + (r[1] + r[3]) / 2);
      Game.frames(300);
   }

   /** Opens the in-game menu and its second row, the package. */
   static void openPackage() throws Exception {
      Game.continueGame(11);
      Game.steps("back w800");
      assertEquals("in-game menu", 13, cGame.s_stateCurrent);
      Game.steps("3 w800");
      assertEquals("package", 16, cGame.s_stateCurrent);
   }

   /**
    * Job 13: the package. '1' '3' '7' turn to the attribute, props and collect pages; a bought
    * weekday card is listed with its count on the collect page, not among the props; on the props
    * page '5' and yes ('4') use the biscuits: HP +5, one biscuit fewer.
    */
   @Test
   public void usesAnItemFromThePackage() throws Exception {
      openPackage();
      // HP is lowered to 50 so the biscuits have room to heal; at 100 they are refused, as the
      // next test shows.
      cGame.s_playerMC.setAttrib(0, 50);
      assertTrue(Item.buyItem(MONDAY_CARD));
      assertEquals(82, cGame.s_CurrentState);
      Game.steps("7 w200");
      assertEquals("collect page", 85, cGame.s_CurrentState);
      assertArrayEquals("the card and its count", new int[] {MONDAY_CARD, 1}, cGame.s_ListItem);
      Game.steps("3 w200");
      assertEquals("props page", 84, cGame.s_CurrentState);
      // s_ListItem holds flat id/count pairs, so biscuits 2, eraser 2, item 21 with 1 and item 24
      // with 1 make four rows.
      assertArrayEquals("the props, no card", new int[] {BISCUITS, 2, ERASER, 2, 21, 1, 24, 1}, cGame.s_ListItem);
      Game.steps("5 w500");
      GLLibPlayer bar = cGame.s_menuSelBarPlayer;
      assertNotEquals("the selection bar leaves the selected Yes readable", 0xFFF0E040,
            Game.pixel(Game.shot(), bar.posX - 60, bar.posY));
      Game.steps("4 w500");
      // Biscuits give HP +5: 50 becomes 55, and their count drops from 2 to 1.
      assertEquals(55, cGame.s_playerMC.getAttrib(0));
      assertEquals(1, count(BISCUITS));
      Walk.closeAll();
      Game.steps("1 w200");
      assertEquals("attribute page", 82, cGame.s_CurrentState);
      Game.steps("back w500");
      assertEquals(13, cGame.s_stateCurrent);
   }

   /**
    * Biscuits at full HP, and the eraser (a question helper) outside a question, are refused and kept.
    * With six props scrolled, '0' picks the second of the rows shown (and asks to use it).
    */
   @Test
   public void itemsThatCannotWorkAreKept() throws Exception {
      openPackage();
      // Props page, select, then yes: at full HP the biscuits are refused and both remain.
      Game.steps("3 w200 5 w500 4 w500");
      assertEquals(100, cGame.s_playerMC.getAttrib(0));
      assertEquals("biscuits kept", 2, count(BISCUITS));
      Walk.closeAll();
      Game.steps("8 w200");
      // Because rows are id/count pairs, index 2 × selection holds the selected id; after '8' the
      // selection is row 1, the eraser.
      assertEquals("second row", ERASER, cGame.s_ListItem[2 * cGame.s_ListItemSelect]);
      Game.steps("5 w500");
      assertTrue("refused with a message", cGame.s_overlayIsActive);
      assertEquals("eraser kept", 2, count(ERASER));
      Walk.closeAll();
      // One pancake and one of item 2 raise the props to six rows, enough to scroll, for the list
      // shown after re-entering through '1' and '3'.
      cGame.s_playerMC.m_items[PANCAKE] = 1;
      cGame.s_playerMC.m_items[2] = 1;
      Game.steps("1 w200 3 w200");
      Game.picksSecondShownRow();
      Walk.closeAll();
   }

   /**
    * Job 17: back (or a tap on the HUD's Menu corner) opens the in-game menu; options (sound
    * toggles) and help open from it and back returns.
    */
   @Test
   public void inGameMenuWithOptionsAndHelp() throws Exception {
      Game.continueGame(11);
      Game.steps("back w800");
      assertEquals("in-game menu", 13, cGame.s_stateCurrent);
      Game.steps("9 w800");
      assertEquals("options", 17, cGame.s_stateCurrent);
      boolean sound = cGame.s_isSoundEnabled;
      Game.steps("5 w200");
      // Only the flip is checked, so the test holds whatever the starting sound setting is.
      assertEquals("sound toggled", !sound, cGame.s_isSoundEnabled);
      Game.steps("back w800");
      assertEquals(13, cGame.s_stateCurrent);
      Game.steps("0 w800");
      assertEquals("help", 18, cGame.s_stateCurrent);
      Game.steps("back w800");
      assertEquals(13, cGame.s_stateCurrent);
      Game.steps("back w800");
      assertEquals("back in the store", 11, cGame.s_stateCurrent);
      assertEquals(8, TaskManager.s_curWhere);
      Game.steps("t50,15 w800");
      assertEquals("the HUD's Menu corner opens it too", 13, cGame.s_stateCurrent);
      Game.steps("back w800");
   }
}
