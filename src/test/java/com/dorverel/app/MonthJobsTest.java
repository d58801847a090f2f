package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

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
      Walk.closeMessages(4);
      Walk.toWorldMap();
      Walk.worldMapToHome();
      assertEquals(10, TaskManager.s_curWhere);
      Walk.openNotebook();
      assertTrue("notebook open", cGame.s_isSaveInHomeActive);

      Walk.confirmSave();
      assertEquals("unpaid: still September", 0, TaskManager.s_curMon);
      assertEquals(0, GLLib.Rms_Read("JYLove2")[1]);

      Purchase.setTestPaid(true);
      Walk.confirmSave();
      assertEquals("paid: October", 1, TaskManager.s_curMon);
      assertEquals(1, GLLib.Rms_Read("JYLove2")[1]);
      assertTrue(Game.until(11, 20000));
      assertEquals("October starts at school", 15, TaskManager.s_curWhere);
      assertTrue("October's task starts", Walk.talkThrough());
      Walk.closeMessages(4);
   }
}
