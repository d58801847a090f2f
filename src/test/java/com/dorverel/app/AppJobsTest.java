/*
 * Starts a fresh process, goes from the main menu through the new-game prologue using key steps
 * and game-time frames, then checks the gameplay state and the written save record.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The new game with the whole prologue: its own JVM, since it plays about two minutes of game time. */
@RunWith(J2meRunner.class)
public class AppJobsTest {
   @Before
   public void newProcess() {
      // Every test begins from Game.newProcess().
      Game.newProcess();
   }

   /** Job 3: New game on a first start plays the prologue and ends in the school, month 0, with a new-game save. */
   @Test
   public void newGamePlaysPrologueIntoSchool() {
      Game.toMainMenu();
      assertEquals("no save, no Continue", -1, cGame.Menu_GetID(45));
      Game.pick(35);
      assertTrue("prologue", Game.until(6, 3000));
      // Pages 91 and 92 wait for select; the rest turn by themselves.
      for (int t = 0; t < 180000 && cGame.s_stateCurrent != 11; t += 1000) {
         if (cGame.s_stateCurrent == 6 && cGame.s_proIndex < 93) {
            Game.step("ok");
         }
         Game.frames(1000);
      }
      assertEquals("gameplay", 11, cGame.s_stateCurrent);
      assertEquals(15, TaskManager.s_curWhere);
      assertEquals(0, TaskManager.s_curMon);
      assertEquals("new-game money", 500, cGame.s_playerMC.m_data[4]);
      // The save record must be 275 bytes long, with byte 1 holding the current month.
      byte[] rec = GLLib.Rms_Read("JYLove2");
      assertEquals(275, rec.length);
      assertEquals("month in the save", 0, rec[1]);
   }
}
