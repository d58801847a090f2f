/*
 * Saves at the home notebook in September and in February and checks how the month advances. The
 * September step depends on the test billing switch, while the later month advances without it.
 * The month is read both from TaskManager and from byte 1 of the saved record, and the two must
 * agree after each save.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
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
      assertTrue(Walk.talkThrough());   // Han Meimei's welcome talk finishes her month
      Walk.closeMessages();
      Walk.toWorldMap();
      Walk.worldMapToHome();
      assertEquals(10, TaskManager.s_curWhere);
      Walk.openNotebook();
      assertTrue("notebook open", cGame.s_isSaveInHomeActive);

      Walk.confirmSave();
      // Unpaid, the save leaves month 0 both in memory and in the record.
      assertEquals("unpaid: still September", 0, TaskManager.s_curMon);
      assertEquals(0, GLLib.Rms_Read("JYLove2")[1]);

      Purchase.setTestPaid(true);
      Walk.confirmSave();
      assertEquals("paid: October", 1, TaskManager.s_curMon);
      assertEquals(1, GLLib.Rms_Read("JYLove2")[1]);
      Game.inGame();
      assertEquals("October starts at school", 15, TaskManager.s_curWhere);
      assertTrue("October's task starts", Walk.talkThrough());
      Walk.closeMessages();
   }

   /**
    * When one girl's tasks are all done the month-end notice shows (283, then 284 + month); after September the
    * notebook then moves on with no payment (February starts at home).
    */
   @Test
   public void laterMonthMovesOnWithoutBilling() throws Exception {
      Game.continueGame(5);
      assertEquals(10, TaskManager.s_curWhere);
      assertTrue(Walk.talkThrough());
      List<String> shown = Walk.closeMessages();
      // The month-end notice is two messages in a row, string 283 then 284 plus the month, so its
      // index must have a successor in the list.
      int notice = shown.indexOf(cGame.GetString(283));
      assertTrue(shown.toString(), notice >= 0 && notice + 1 < shown.size());
      assertEquals(cGame.GetString(284 + 5), shown.get(notice + 1));
      Walk.openNotebook();
      Walk.confirmSave();
      // Month 5 advances to 6 without Purchase.setTestPaid, unlike the September case.
      assertEquals(6, TaskManager.s_curMon);
      assertEquals(6, GLLib.Rms_Read("JYLove2")[1]);
      Game.inGame();
      assertTrue("March's task starts", Walk.talkThrough());
      Walk.closeMessages();
   }
}
