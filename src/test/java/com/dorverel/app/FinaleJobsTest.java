/*
 * Loads save slot 11 and walks the player to one of two talk partners by holding direction keys
 * for set times. After talking through, it checks which finale plays, using the s_isFinaleSuccess
 * flag and one sampled pixel of the ending picture. It then presses ok until the game leaves
 * finale state 21 and returns to main menu state 5.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class FinaleJobsTest {
   /** Job 16: in August's store, talking to Han Meimei (task 0) finishes her success task: happy ending, then the main menu. */
   @Test
   public void hanMeimeiGivesTheHappyEnding() throws Exception {
      Game.continueGame(11);
      assertEquals(8, TaskManager.s_curWhere);
      Game.hold("left", 1900);          // to Han Meimei at (240,304)
      Game.hold("up", 1000);
      Game.step("ok");
      assertTrue(Walk.talkThrough());
      // The finale state (21) must start within 5000 ms of the talk ending.
      assertTrue("finale", Game.until(21, 5000));
      assertTrue(cGame.s_isFinaleSuccess);
      // 4000 ms lets the ending picture show before it is sampled.
      Game.frames(4000);
      assertEquals("happy ending picture", 0xe0a0b0, picturePixel());
      // Up to 10 ok presses, 2 s apart, while the finale is still on screen.
      for (int i = 0; i < 10 && cGame.s_stateCurrent == 21; i++) {
         Game.step("ok");
         Game.frames(2000);
      }
      assertTrue("back to the main menu", Game.until(5, 5000));
      Walk.closeMessages();           // the love message of the last talk waits until here
   }

   /** Talking to Lucy (task 6) instead closes her success task (9): all her tasks are done, so the finale starts with the sad ending. */
   @Test
   public void lucyGivesTheSadEnding() throws Exception {
      Game.continueGame(11);
      Game.hold("right", 1900);         // to Lucy at (560,304)
      Game.hold("up", 1000);
      Game.step("ok");
      assertTrue(Walk.talkThrough());
      assertTrue("finale", Game.until(21, 5000));
      assertFalse(cGame.s_isFinaleSuccess);
      Game.frames(4000);
      assertEquals("sad ending picture", 0x506070, picturePixel());
      for (int i = 0; i < 10 && cGame.s_stateCurrent == 21; i++) {
         Game.step("ok");
         Game.frames(2000);
      }
      assertTrue("back to the main menu", Game.until(5, 5000));
      Walk.closeMessages();           // the love message of the last talk waits until here
   }

   /** A point inside the ending picture (drawn at 200,0, 400x300). */
   static int picturePixel() {
      // The alpha byte is masked off so the pixel can be compared with plain RGB constants;
      // (220,20) lies inside the picture's area.
      return Game.pixel(Game.shot(), 220, 20) & 0xffffff;
   }
}
