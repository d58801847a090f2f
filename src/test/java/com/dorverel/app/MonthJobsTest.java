package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class MonthJobsTest {
   /** Job 11: September's notebook goes through billing: unpaid the month stays, paid it moves on to October. */
   @Test
   public void septemberNotebookNeedsPayment() throws Exception {
      Game.continueGame(0);
      assertTrue(Route.talkThrough());   // Han Meimei's welcome talk finishes her month
      Route.closeMessages(4);
      Route.toWorldMap();
      Route.worldMapToHome();
      assertEquals(10, TaskManager.s_curWhere);
      Route.openNotebook();
      assertTrue("notebook open", cGame.s_isSaveInHomeActive);

      Route.confirmSave();
      assertEquals("unpaid: still September", 0, TaskManager.s_curMon);
      assertEquals(0, GLLib.Rms_Read("JYLove2")[1]);

      Purchase.setTestPaid(true);
      Route.confirmSave();
      assertEquals("paid: October", 1, TaskManager.s_curMon);
      assertEquals(1, GLLib.Rms_Read("JYLove2")[1]);
      assertTrue(Game.until(11, 20000));
      assertEquals("October starts at school", 15, TaskManager.s_curWhere);
      assertTrue("October's task starts", Route.talkThrough());
      Route.closeMessages(4);
   }

   /**
    * When one girl's tasks are all done the month-end notice shows (283, then 284 + month); after September the
    * notebook then moves on with no payment (February starts at home).
    */
   @Test
   public void laterMonthMovesOnWithoutBilling() throws Exception {
      Game.continueGame(5);
      assertEquals(10, TaskManager.s_curWhere);
      assertTrue(Route.talkThrough());
      List<String> shown = Route.closeMessages(4);
      int notice = shown.indexOf(cGame.GetString(283));
      assertTrue(shown.toString(), notice >= 0 && notice + 1 < shown.size());
      assertEquals(cGame.GetString(284 + 5), shown.get(notice + 1));
      Route.openNotebook();
      Route.confirmSave();
      assertEquals(6, TaskManager.s_curMon);
      assertEquals(6, GLLib.Rms_Read("JYLove2")[1]);
      assertTrue(Game.until(11, 20000));
      assertTrue("March's task starts", Route.talkThrough());
      Route.closeMessages(4);
   }

   /** While no girl's tasks are all finished or closed, the notebook only saves (message 298); back closes it. */
   @Test
   public void notebookOnlySavesWhileNoGirlIsDone() throws Exception {
      Game.continueGame(11);
      cGame.SaveInHome_Switch(true);   // what the notebook at home opens
      Route.confirmSave();
      assertEquals(cGame.GetString(298), cGame.s_overlayMessage);
      assertEquals(11, TaskManager.s_curMon);
      Route.closeMessages(2);
      Game.step("back");
      assertFalse(cGame.s_isSaveInHomeActive);
      assertEquals(11, TaskManager.s_curMon);
   }
}
