/*
 * Plays the hotel's work minigames and the hobby group's DIY entry through real keys, checking
 * money, the HP entry limit and what the screen shows. Both tests continue a game, go through the
 * world map to their place, and read the player's attributes and the game state between key
 * presses. work() serves both hotel jobs: it records the money before a minigame, waits for the
 * minigame to end by itself, and checks the difference.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class WorldGameJobsTest {
   /** Job 20: the work minigames at the hotel, table clean and floor clean, each pay 10..29 fen and return to the hotel. */
   @Test
   public void hotelWorkPaysMoney() throws Exception {
      Game.continueGame(11);
      Walk.toWorldMap();
      Game.steps("1 w300 1");                 // street map
      Game.enter(9);
      Game.steps("0 w300 0");                 // hotel
      Game.inGame();
      assertEquals(6, TaskManager.s_curWhere);

      // The hold times assume the player starts at the hotel's arrival point. The second hold
      // starts where the first minigame left the player.
      Game.hold("left", 2900);                // table clean at (176,288)
      Game.hold("up", 1300);
      work(0);
      Game.hold("right", 5800);               // floor clean at (624,288)
      work(1);
   }

   /** DIY in the hobby group: entry needs HP 40 (39 is refused with a message); it has no game: black screen, back leaves. */
   @Test
   public void diyNeedsHpAndLeavesWithBack() throws Exception {
      Game.continueGame(11);
      Walk.toWorldMap();
      Game.step("7");                         // school
      Game.inGame();
      assertEquals(15, TaskManager.s_curWhere);
      Walk.standAt(944, 192);                  // hobby group door
      Walk.door();
      assertEquals(4, TaskManager.s_curWhere);

      // With attribute 0 at 39, one below the limit, the game stays in state 11 and shows string
      // 139 followed by the required 40.
      cGame.s_playerMC.setAttrib(0, 39);
      Walk.useAt(304, 208);
      Game.frames(1000);
      assertEquals("refused", 11, cGame.s_stateCurrent);
      assertTrue(cGame.s_overlayMessage.startsWith(cGame.GetString(139) + 40));
      Walk.closeMessages();

      // Exactly 40 is let in, so the limit includes 40 itself.
      cGame.s_playerMC.setAttrib(0, 40);
      Walk.useAt(304, 208);
      assertTrue("DIY", Game.until(12, 5000));
      assertEquals(8, cGame.s_curMinigameType);
      Game.frames(1000);                      // its help pages come up
      Walk.closeMessages();
      Bitmap b = Game.shot();
      // Samples five points along y 240 (x 100, 250, 400, 550, 700); each must be opaque black.
      for (int x = 100; x < 800; x += 150) {
         assertEquals("black at " + x, 0xff000000, Game.pixel(b, x, 240));
      }
      Game.step("back");
      // Polls every 500 ms for up to 10 s, closing messages each time, since leaving can show some
      // before gameplay resumes.
      for (int t = 0; t < 10000 && cGame.s_stateCurrent != 11; t += 500) {
         Walk.closeMessages();
         Game.frames(500);
      }
      assertEquals(11, cGame.s_stateCurrent);
      assertEquals(4, TaskManager.s_curWhere);
      Walk.closeMessages();
   }

   /** Starts the work minigame the player stands at and checks its pay. */
   static void work(int type) {
      // Pay is the change in attribute 4 across the minigame. For example, 120 before and 135
      // after gives 15, which is inside 10..29.
      int money = cGame.s_playerMC.getAttrib(4);
      Game.step("ok");
      assertTrue("minigame", Game.until(12, 5000));
      assertEquals(type, cGame.s_curMinigameType);
      // Waits up to 15 s for state 12 to end by itself; no keys are pressed.
      for (int t = 0; t < 15000 && cGame.s_stateCurrent == 12; t += 100) {
         Game.frames(100);
      }
      int pay = cGame.s_playerMC.getAttrib(4) - money;
      assertTrue("paid " + pay, pay >= 10 && pay < 30);
      Game.frames(1000);
      // The pay message begins with string 343.
      assertTrue(cGame.s_overlayMessage.startsWith(cGame.GetString(343)));
      Walk.closeMessages();
      assertTrue("back in the hotel", Game.until(11, 5000));
   }
}
