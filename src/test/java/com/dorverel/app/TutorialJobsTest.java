/*
 * Drives a new game through its tutorial with real key presses and checks which tutorial locks
 * hold and which screens the keys can reach. Between key presses it reads the game's static state
 * directly: state numbers, lock flags, the tutorial step counter and the selected list item. Walk
 * closes talks and messages so that each key reaches the screen under test. The steps must run in
 * this order, because each lock opens only after the step before it.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class TutorialJobsTest {
   /**
    * True while the lock still holds.
    */
   static boolean locked(int lock) {
      return cGame.TutorLock_IsLock(lock);
   }

   /**
    * Job 25: a new game sets the tutorial locks 0, 1, 3, 4 and 5. In Han Meimei's first talk the task-list and menu
    * keys do nothing until her [[UNLOCK_TASK]], [[UNLOCK_PACKAGE]] and [[UNLOCK_LUCY]] lines show, which open locks
    * 0, 1 and 5 one after the other. The menu then leads only to the backpack; there the pages can't be switched
    * and only the dictionary (item 24) can be used until it is (lock 3), and the backpack can't be left before its
    * collection page has been seen (lock 4).
    */
   @Test
   public void newGameTutorialLocks() throws Exception {
      Game.toMainMenu();
      Game.step("t280,216");
      assertTrue("prologue", Game.until(6, 5000));
      for (int lock : new int[] {0, 1, 3, 4, 5}) {
         assertTrue("lock " + lock, locked(lock));
      }
      // Presses ok through the prologue until state 11, which the last assertion treats as
      // gameplay. The 300-press cap makes a stuck prologue fail the next assertion instead of
      // hanging.
      for (int i = 0; i < 300 && cGame.s_stateCurrent != 11; i++) {
         Game.step("ok");
         Game.frames(400);
      }
      assertTrue("Han Meimei's talk", Game.until(TaskManager::talkToGirl_IsInit, 5000));
      // Menu and back are pressed while the talk is still open; the two assertions below prove
      // that neither key had any effect.
      Game.steps("menu back");
      assertFalse("no task list yet", cGame.s_isMissionActive);
      assertEquals("no menu yet", 11, cGame.s_stateCurrent);
      int opened = 0;
      for (int i = 0; i < 40 && TaskManager.talkToGirl_IsInit(); i++) {
         Game.step("ok");
         Game.frames(200);
         // Encodes the open locks as bits: lock 0 adds 1, lock 1 adds 2 and lock 5 adds 4. Opening
         // them in order gives 0, 1, 3, 7, where each value is 2 * previous + 1. Any other jump,
         // such as 0 to 2, fails the assertion below.
         int now = (locked(0) ? 0 : 1) + (locked(1) ? 0 : 2) + (locked(5) ? 0 : 4);
         if (now != opened) {
            assertTrue("one lock at a time, 0 then 1 then 5: " + now, now == 2 * opened + 1);
            opened = now;
         }
      }
      // All three locks must be open by the end of the talk: 1 + 2 + 4 = 7.
      assertEquals(7, opened);
      Walk.closeAll();

      Game.step("menu");
      assertTrue("task list", cGame.s_isMissionActive);
      Walk.closeAll();
      Game.step("back");
      assertFalse(cGame.s_isMissionActive);

      Game.step("back");
      Game.enter(13);
      assertEquals("the backpack step", 1, cGame.s_tutorIGMPackage);
      Walk.closeMessages();
      Game.step("back");
      Walk.closeMessages();
      assertEquals("only the backpack leads on", 13, cGame.s_stateCurrent);
      // Key 3 goes from state 13 into state 16, the backpack.
      Game.step("3");
      Game.enter(16);
      Walk.closeMessages();
      // While lock 3 holds, key 7 leaves page 82 unchanged, yet key 3 still reaches props page 84.
      Game.step("7");
      assertEquals("no collection page yet", 82, cGame.s_CurrentState);
      Game.step("3");
      assertEquals("props page", 84, cGame.s_CurrentState);
      Walk.closeMessages();
      Game.step("1");
      Walk.closeMessages();
      assertEquals("the props page can't be left", 84, cGame.s_CurrentState);
      Game.step("back");
      Walk.closeMessages();
      assertEquals("nor the backpack", 16, cGame.s_stateCurrent);
      // Each list entry takes two slots, so the selected entry's item id sits at index select * 2.
      assertEquals("the dictionary is picked", 24, cGame.s_ListItem[cGame.s_ListItemSelect * 2]);
      Game.step("ok");
      // Ok on the dictionary opens confirm box 250. Pressing '5' accepts it, which uses up the
      // only dictionary and opens lock 3.
      assertTrue(Walk.confirmShows(250));
      Game.step("5");
      Walk.closed();
      assertFalse("using it opens lock 3", locked(3));
      assertEquals(0, cGame.s_playerMC.getItemNum(24));
      Walk.closeMessages();
      Game.step("back");
      Walk.closeMessages();
      assertEquals("lock 4 still holds", 16, cGame.s_stateCurrent);
      // Now that lock 3 is open, key 7 reaches collection page 85, and seeing that page opens lock
      // 4.
      Game.step("7");
      assertEquals("collection page", 85, cGame.s_CurrentState);
      assertFalse("opens lock 4", locked(4));
      Walk.closeMessages();
      Game.step("back");
      Game.enter(13);
      // With both locks open, the step counter reads 33 and back returns to gameplay.
      assertEquals(33, cGame.s_tutorIGMPackage);
      Game.step("back");
      assertTrue("back in the game", Game.until(11, 3000));
   }
}
