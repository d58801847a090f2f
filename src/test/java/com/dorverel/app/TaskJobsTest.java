/*
 * Checks task progress and its side effects: rewards and the month-end notice, the task list
 * screen, a question task finished through a minigame, the dependency rule, and cheat codes. Task
 * status comes from TaskManager.getTaskList(), indexed by task id; the assertions use 0 for
 * active, 1 for waiting, 2 for done and 3 for closed. Messages are taken one at a time with
 * Walk.message() and Walk.closeMessage(), so their order is part of what is checked.
 */
package com.dorverel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class TaskJobsTest {
   /**
    * Job 10: finishing Han Meimei's task gives its rewards (love +5, one biscuit, charm +1) in one message, closes
    * her other tasks, and as her month is then complete the month-end notice follows. The task list (the Menu
    * button, left soft key) shows her tasks done and notes her month once; its Lucy tab shows her active task's
    * description and an unknown one for a waiting task; scrolled down, '0' picks the second row shown; the back
    * button closes it.
    */
   @Test
   public void taskListRewardsAndMonthEnd() throws Exception {
      Game.continueGame(0);
      assertTrue(Walk.talkThrough());
      // Rewards: girl 0's love reaches 5, biscuits (item 0) reach 3, and attribute 3 reaches 31
      // with the +1.
      assertEquals(5, cGame.s_playerMC.getLoveValue(0));
      assertEquals(3, cGame.s_playerMC.m_items[0]);
      assertEquals(31, cGame.s_playerMC.getAttrib(3));
      // All six of her task ids, 0..5, read status 2.
      assertArrayEquals(new int[] {2, 2, 2, 2, 2, 2}, java.util.Arrays.copyOf(TaskManager.getTaskList(), 6));
      // One message joins the reward lines: strings 309 and 310, then the item name with +1, then
      // string 90 with +1, separated by newlines.
      assertEquals(GLLib.Text_GetString(309) + GLLib.Text_GetString(310) + "\n" + Item.getName(0) + "+1\n"
            + GLLib.Text_GetString(90) + "+1", Walk.message());
      Walk.closeMessage();
      assertEquals("month-end notice", GLLib.Text_GetString(283), Walk.message());
      Walk.closeMessage();
      // 284 plus the month gives 284 itself for month 0.
      assertEquals(GLLib.Text_GetString(284), Walk.message());
      Walk.closeMessage();

      Game.step("t80,135");
      assertTrue("task list", cGame.s_isMissionActive);
      assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, cGame.s_ListItemID);
      assertEquals("her month noted", GLLib.Text_GetString(283), Walk.message());
      Walk.closeMessage();
      android.graphics.Bitmap shot = Game.shot();
      float sx = shot.getWidth() / 800f, sy = shot.getHeight() / 480f;
      // Rows are 51 pixels apart starting at y 48, so rows 0..3 are probed at y 48, 99, 150 and
      // 201, scaled to the bitmap.
      for (int row = 0; row < 4; row++) {
         assertEquals("row " + row + ": the 'done' mark before the title", 0xFF4060C0,
               shot.getPixel((int) (340 * sx), (int) ((48 + 51 * row) * sy)));
      }
      Game.picksSecondShownRow();
      Game.step("t750,338");
      assertArrayEquals("Lucy's tab", new int[] {6, 7, 8, 9}, cGame.s_ListItemID);
      assertEquals(TaskManager.getTaskDesc(6), cGame.s_PackageDesc);
      Game.step("8");
      // The selected row's task id is s_ListItemID at s_ListItemSelect; after '8' it is task 7,
      // still waiting.
      assertEquals("waiting task", 1, TaskManager.getTaskList()[cGame.s_ListItemID[cGame.s_ListItemSelect]]);
      assertEquals("?????", cGame.s_PackageDesc);
      Game.step("t40,84");
      assertFalse("back closes it", cGame.s_isMissionActive);
      // The month note must not appear a second time once the list has been opened and closed.
      assertFalse("no second note", cGame.s_overlayIsActive || !cGame.OverlayMessageQueue_IsEmpty());
   }

   /**
    * Lucy's question task, finished through its ice cream game in the playground: 'yes' to her question leaves the
    * task waiting for the game; the won game finishes it and scores its rewards for a score of 1 (love 3, EQ 1) with
    * the game's own EQ 1..3, the task that depends on it becomes active (the scroll tip announces it), and the
    * operation tied to the 'yes' flag closes her library task (it did nothing while no answer had set the flag).
    * The dependency rule itself: an OR of AND groups of the same girl's task ids, each done (status 2).
    */
   @Test
   public void iceCreamGameFinishesLucysTask() throws Exception {
      Game.continueGame(0);
      Walk.closeAll(); // Han Meimei's opening talk
      // Called before any answer, the operation does nothing, so task 8 stays active.
      TaskManager.operatorTask(6, 1);
      assertEquals("no flag yet: the library task stays", 0, TaskManager.getTaskList()[8]);
      Walk.enterFromSchool(160);
      Walk.to(400, 200);
      Walk.to(240, 200);
      Game.step("ok");
      Walk.toQuestion();
      Game.step("0");                          // "Do you like ice cream?" "Yes" (love 2)
      Walk.closeAll();
      assertEquals("waits for the minigame", 0, TaskManager.getTaskList()[6]);
      int eq = cGame.s_playerMC.getAttrib(2);

      Walk.leaveToSchool();
      Walk.enterFromSchool(320);
      Walk.to(288, 300);
      Walk.to(288, 250);
      Game.step("ok");
      assertTrue("ice cream game", Game.until(12, 10000));
      assertEquals(3, cGame.s_curMinigameType);
      Walk.closeMessages();                    // help pages
      // At most 200 presses are sent, stopping once s_subState reaches 2.
      for (int i = 0; i < 200 && cGame.s_subState < 2; i++) {
         Game.step("5");                      // one bite a press, faster than the other eater
      }
      assertTrue("won", cGame.s_isMinigameWin);
      Game.step("0");                         // leave the result screen
      // Messages are closed every 500 ms, for at most 10 seconds, until gameplay state 11 returns.
      for (int t = 0; t < 10000 && cGame.s_stateCurrent != 11; t += 500) {
         Walk.closeMessages();
         Game.frames(500);
      }
      assertEquals(11, cGame.s_stateCurrent);
      int[] status = TaskManager.getTaskList();
      assertEquals("question task done", 2, status[6]);
      assertEquals("its follower is active", 0, status[7]);
      assertEquals("and announced", GLLib.Text_GetString(345) + TaskManager.getTaskDesc(7),
            cGame.s_strScrollTip);
      assertEquals("'yes' closed the library task", 3, status[8]);
      Walk.closeAll();
      // Love 5 is the 2 from the yes answer plus the task's 3.
      assertEquals("Lucy's love", 5, cGame.s_playerMC.getLoveValue(1));
      int gain = cGame.s_playerMC.getAttrib(2) - eq;
      // The EQ gain is the task's 1 plus the game's own 1..3, so between 2 and 4.
      assertTrue("EQ +" + gain, gain >= 2 && gain <= 4);
      // Groups are ORed and the ids inside a group ANDed: {{8},{6}} holds because task 6 is done,
      // while {{6,8}} fails because 8 is closed (3), not done.
      assertTrue(TaskManager.isDependsTask(1, new byte[][] {{8}, {6}}));
      assertFalse("closed is not done", TaskManager.isDependsTask(1, new byte[][] {{6, 8}}));
      assertFalse("another girl's task 6", TaskManager.isDependsTask(2, new byte[][] {{6}}));
   }

   /**
    * Job 23: cheat codes typed on the keys: * # 1 3 1 7 # fills the HP; a wrong key spoils a code; * # 1 3 1 9 #
    * adds 999 999 yuan; * # 1 3 9 3 # fills the attributes and loves; * # 1 9 7 9 # finishes every task of the
    * month; * # 1 3 9 7 # makes the next save load August (in the store). On the main menu it is typed while the
    * New game question is up, as there the release of 1, 3, 7 or 9 would pick a menu row.
    */
   @Test
   public void cheatCodes() throws Exception {
      int[] player = Game.newPlayer();
      // HP starts at 40 so the fill code has a visible effect.
      player[0] = 40;
      Game.continueGame(Game.record(0, player, Game.newItems()));
      Game.steps("star pound 1 3 1 7 pound");
      assertEquals("HP to the top", 100, cGame.s_playerMC.getAttrib(0));
      // The pound between 1 and 9 breaks the 1319 code, so money stays 500.
      Game.steps("star pound 1 3 1 pound 9 pound");
      assertEquals("spoilt code", 500, cGame.s_playerMC.getAttrib(4));
      Game.steps("star pound 1 3 1 9 pound");
      // 999 999 yuan is 99 999 900 fen, added to the 500.
      assertEquals(500 + 99999900, cGame.s_playerMC.getAttrib(4));
      Game.steps("star pound 1 3 9 3 pound");
      // This code also sets money, index 4, to 10000, replacing the sum above.
      assertArrayEquals(new int[] {100, 100, 100, 100, 10000, 0, 100, 100, 100}, cGame.s_playerMC.m_data);
      Game.steps("star pound 1 9 7 9 pound");
      for (int s : TaskManager.getTaskList()) {
         assertEquals(2, s);
      }
      assertEquals(GLLib.Text_GetString(283), Walk.message());
      Walk.closeMessage();

      Game.toMainMenu();
      Game.step("t280,269");
      assertTrue("New game asks first", Walk.confirmShows(29));
      // Typed while the confirm is up, the digits can't pick menu rows; back then dismisses the
      // confirm.
      Game.steps("star pound 1 3 9 7 pound back");
      Walk.closed();
      Game.step("t280,216");
      assertTrue(Game.until(11, 20000));
      assertEquals("August", 11, TaskManager.s_curMon);
      assertEquals("the store", 8, TaskManager.s_curWhere);
   }
}
