package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
      assertTrue(Game.until(9, 5000));
      Game.frames(500);
      Game.steps("0 w300 0");                 // hotel
      assertTrue(Game.until(11, 10000));
      assertEquals(6, TaskManager.s_curWhere);

      Walk.hold("left", 2900);                // table clean at (176,288)
      Walk.hold("up", 1300);
      work(0);
      Walk.hold("right", 5800);               // floor clean at (624,288)
      work(1);
   }

   static void work(int type) {
      int money = cGame.s_playerMC.getAttrib(4);
      Game.step("ok");
      assertTrue("minigame", Game.until(12, 5000));
      assertEquals(type, cGame.s_curMinigameType);
      for (int t = 0; t < 15000 && cGame.s_stateCurrent == 12; t += 100) {
         Game.frames(100);
      }
      int pay = cGame.s_playerMC.getAttrib(4) - money;
      assertTrue("paid " + pay, pay >= 10 && pay < 30);
      Game.frames(1000);
      assertTrue(cGame.s_overlayMessage.startsWith(cGame.GetString(343)));
      Walk.closeMessages(3);
      assertTrue("back in the hotel", Game.until(11, 5000));
   }
}
