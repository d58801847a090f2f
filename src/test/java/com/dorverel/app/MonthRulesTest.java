package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The month-end rules the notebook rests on (job 11). */
@RunWith(J2meRunner.class)
public class MonthRulesTest {
   /** After September the notebook moves on with no payment once one girl is done (February starts at home). */
   @Test
   public void laterMonthMovesOnWithoutBilling() throws Exception {
      Game.continueGame(5);
      assertEquals(10, TaskManager.s_curWhere);
      assertTrue(Walk.talkThrough());
      Walk.closeMessages(4);
      Walk.openNotebook();
      Walk.confirmSave();
      assertEquals(6, TaskManager.s_curMon);
      assertEquals(6, GLLib.Rms_Read("JYLove2")[1]);
   }

   /** While no girl's tasks are all finished or closed, the notebook only saves (message 298); back closes it. */
   @Test
   public void notebookOnlySavesWhileNoGirlIsDone() throws Exception {
      Game.continueGame(11);
      cGame.SaveInHome_Switch(true);   // what the notebook at home opens
      Walk.confirmSave();
      assertEquals(cGame.GetString(298), cGame.s_overlayMessage);
      assertEquals(11, TaskManager.s_curMon);
      Walk.closeMessages(2);
      Game.step("back");
      assertFalse(cGame.s_isSaveInHomeActive);
      assertEquals(11, TaskManager.s_curMon);
   }
}
