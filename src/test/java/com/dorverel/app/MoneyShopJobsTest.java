/*
 * Drives the money shop, opened from the in-game menu, with key steps and checks the player's
 * money (attribute 4) before and after the test billing switch is turned on. It then reads the
 * stored record back to confirm the paid amount was written.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A class of its own: September's welcome talk (other tests) starts the package tutorial, which holds the in-game
 * menu to the package for the rest of the process.
 */
@RunWith(J2meRunner.class)
public class MoneyShopJobsTest {
   /** Job 14: the money shop from the in-game menu: unpaid nothing is added, paid 1000 fen (10 yuan) are added and saved. */
   @Test
   public void moneyShopAddsMoneyOnlyWhenPaid() throws Exception {
      Game.continueGame(11);
      Game.step("back");
      assertTrue(Game.until(13, 3000));
      Game.frames(500);
      Game.steps("1 ok");
      assertTrue("money shop", Game.until(14, 3000));
      Game.frames(500);
      Game.step("ok");
      Game.frames(500);
      // With billing unpaid, the confirm leaves money at its starting 500.
      assertEquals("unpaid", 500, cGame.s_playerMC.getAttrib(4));

      Purchase.setTestPaid(true);
      Game.step("ok");
      Game.frames(1500);
      assertEquals("paid", 1500, cGame.s_playerMC.getAttrib(4));
      assertEquals(cGame.GetString(255), cGame.s_overlayMessage);
      byte[] saved = GLLib.Rms_Read("JYLove2");
      // The record keeps money as little-endian bytes from offset 18: 1500 is 0x5DC, so byte 18
      // holds 0xDC, byte 19 holds 0x05 and byte 20 holds zero.
      assertEquals(1500, (saved[18] & 0xff) | (saved[19] & 0xff) << 8 | (saved[20] & 0xff) << 16);
   }
}
