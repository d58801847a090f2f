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
      Route.toWorldMap();
      Game.steps("1 w300 1");                 // street map
      assertTrue(Game.until(9, 5000));
      Game.frames(500);
      Game.steps("0 w300 0");                 // hotel
      assertTrue(Game.until(11, 10000));
      assertEquals(6, TaskManager.s_curWhere);

      Route.hold("left", 2900);                // table clean at (176,288)
      Route.hold("up", 1300);
      work(0);
      Route.hold("right", 5800);               // floor clean at (624,288)
      work(1);
   }

   /**
    * A minigame started from the world finishes the condition of the task that waits for it, and a win pays: Lucy's
    * task 6 (talk in the classroom, "yes" to her question, then ice cream in the playground) is done, her "yes" (flag 1)
    * closes task 8, the won game scores the task's rewards (love 3, EQ 1) and gives EQ 1..3 of its own.
    */
   @Test
   public void wonIceCreamFinishesLucysTask() throws Exception {
      Game.continueGame(0);
      assertTrue(Route.talkThrough());
      Route.closeMessages(4);
      Route.useAt(160, 192);                   // classroom door
      Route.arrive();
      assertEquals(0, TaskManager.s_curWhere);
      cActor lucy = cActor.FindActor(12, 1);
      Route.useAt(cGame.F2I(lucy.m_x), cGame.F2I(lucy.m_y) + 24);
      assertTrue(Route.talkThrough("0"));      // "Do you like ice cream?" "Yes" (love 2)
      Route.closeMessages(4);
      assertEquals("waits for the minigame", 0, TaskManager.getTaskList()[6]);
      int eq = cGame.s_playerMC.getAttrib(2);

      Route.useAt(400, 448);                   // back to school
      Route.arrive();
      Route.useAt(320, 192);                   // playground door
      Route.arrive();
      assertEquals(1, TaskManager.s_curWhere);
      Route.useAt(288, 224);                   // ice cream
      assertTrue("ice cream", Game.until(12, 5000));
      assertEquals(3, cGame.s_curMinigameType);
      Route.closeMessages(6);                  // help pages
      for (int i = 0; i < 200 && cGame.s_subState < 2; i++) {
         Game.step("5");                      // one bite a press, faster than the other eater
      }
      assertTrue("won", cGame.s_isMinigameWin);
      Game.step("0");                         // leave the result screen
      for (int t = 0; t < 10000 && cGame.s_stateCurrent != 11; t += 500) {
         Route.closeMessages(2);
         Game.frames(500);
      }
      assertEquals(11, cGame.s_stateCurrent);
      Route.closeMessages(6);
      assertEquals("task 6 done", 2, TaskManager.getTaskList()[6]);
      assertEquals("task 8 closed", 3, TaskManager.getTaskList()[8]);
      assertEquals("Lucy's love", 5, cGame.s_playerMC.getLoveValue(1));
      int gain = cGame.s_playerMC.getAttrib(2) - eq;
      assertTrue("EQ +" + gain, gain >= 2 && gain <= 4);
   }

   /** DIY in the hobby group: entry needs HP 40 (39 is refused with a message); it has no game: black screen, back leaves. */
   @Test
   public void diyNeedsHpAndLeavesWithBack() throws Exception {
      Game.continueGame(11);
      Route.toWorldMap();
      Game.step("7");                         // school
      Route.arrive();
      assertEquals(15, TaskManager.s_curWhere);
      Route.useAt(944, 192);                   // hobby group door
      Route.arrive();
      assertEquals(4, TaskManager.s_curWhere);

      cGame.s_playerMC.setAttrib(0, 39);
      Route.useAt(304, 208);
      Game.frames(1000);
      assertEquals("refused", 11, cGame.s_stateCurrent);
      assertTrue(cGame.s_overlayMessage.startsWith(cGame.GetString(139) + 40));
      Route.closeMessages(2);

      cGame.s_playerMC.setAttrib(0, 40);
      Route.useAt(304, 208);
      assertTrue("DIY", Game.until(12, 5000));
      assertEquals(8, cGame.s_curMinigameType);
      Route.closeMessages(4);
      Bitmap b = Game.shot();
      for (int x = 100; x < 800; x += 150) {
         assertEquals("black at " + x, 0xff000000, b.getPixel(x * b.getWidth() / 800, 240 * b.getHeight() / 480));
      }
      Game.step("back");
      for (int t = 0; t < 10000 && cGame.s_stateCurrent != 11; t += 500) {
         Route.closeMessages(2);
         Game.frames(500);
      }
      assertEquals(11, cGame.s_stateCurrent);
      assertEquals(4, TaskManager.s_curWhere);
      Route.closeMessages(4);
   }

   /** Starts the work minigame the player stands at and checks its pay. */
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
      Route.closeMessages(3);
      assertTrue("back in the hotel", Game.until(11, 5000));
   }
}
