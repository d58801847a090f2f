package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The month-end rules the notebook rests on (job 11). */
@RunWith(J2meRunner.class)
public class MonthRulesTest {
   /**
    * When one girl's tasks are all done the month-end notice shows (283, then 284 + month); after September the
    * notebook then moves on with no payment (February starts at home).
    */
   @Test
   public void laterMonthMovesOnWithoutBilling() throws Exception {
      Game.continueGame(5);
      assertEquals(10, TaskManager.s_curWhere);
      assertTrue(Walk.talkThrough());
      List<String> shown = Walk.closeMessages(4);
      int notice = shown.indexOf(cGame.GetString(283));
      assertTrue(shown.toString(), notice >= 0 && notice + 1 < shown.size());
      assertEquals(cGame.GetString(284 + 5), shown.get(notice + 1));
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
