/*
 * Checks the JYLove2 save record through the game's own screens: a home notebook save followed by
 * Continue, a full load and write-back of a built record, and New game over an existing save. Each
 * test starts from a fresh process through the @Before hook, so flags and the stored record from
 * one test don't carry into the next. saved() reads the whole stored record, whose byte 0 is the
 * saved flag and byte 1 the month.
 */
package com.dorverel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Saving and loading: the home save, Continue, the save record, New game over a save. */
@RunWith(J2meRunner.class)
public class SaveJobsTest {
   static byte[] saved() {
      return GLLib.Rms_Read("JYLove2");
   }

   @Before
   public void newProcess() {
      Game.newProcess();
   }

   /**
    * Job 4: the home notebook saves; while no girl's tasks are all finished or closed it only saves (message 298,
    * the month stays) and back closes it; on a new start Continue shows and loads that month and those values.
    */
   @Test
   public void saveAtHomeThenContinue() throws Exception {
      Game.continueGame(11);
      // As in a game begun with New game and never saved.
      cGame.s_Saved = false;
      cGame.s_playerMC.setAttrib(4, 4321);
      // Store (area 8) door, world map '9' twice = home map, '1' = home (area 10), up to the notebook.
      Walk.toWorldMap();
      Walk.worldMapToHome();
      assertEquals(10, TaskManager.s_curWhere);
      assertEquals("not saved yet", 0, saved()[0]);
      Walk.openNotebook();
      assertTrue("save screen", cGame.s_isSaveInHomeActive);
      Walk.confirmSave();
      assertEquals(cGame.GetString(298), cGame.s_overlayMessage);
      assertEquals("saved flag", 1, saved()[0]);
      assertEquals("only saved: still August", 11, TaskManager.s_curMon);
      Walk.closeMessages();
      Game.step("back");
      assertFalse("back closes the notebook", cGame.s_isSaveInHomeActive);
      assertEquals(11, TaskManager.s_curMon);

      Game.toMainMenu();
      assertEquals("Continue", 0, cGame.Menu_GetID(45));
      Game.pick(45);
      Game.inGame();
      assertEquals(11, TaskManager.s_curMon);
      assertEquals("August starts in the store", 8, TaskManager.s_curWhere);
      assertEquals(4321, cGame.s_playerMC.m_data[4]);
   }

   /**
    * Continue loads every field of the record and the save on entering gameplay writes each back in
    * place: player values, items, minigame, tutorial and dictionary flags, the RMB receipt date.
    */
   @Test
   public void recordRoundTrip() throws Exception {
      // Nine player values with money 4321 at index 4, 28 item counts cycling 0..4, ten minigame
      // flags and three tutorial flags give every field a distinct pattern to check.
      int[] player = {77, 41, 42, 43, 4321, 1, 5, 6, 7};
      int[] items = new int[28];
      for (int i = 0; i < 28; i++) {
         items[i] = i % 5;
      }
      boolean[] games = {true, false, true, true, false, true, false, true, true, false};
      byte[] rec = Game.record(true, 3, player, items, games, new boolean[] {false, true, true}, true);
      Game.continueGame(rec);
      assertEquals(3, TaskManager.s_curMon);
      assertEquals(43, cGame.s_playerMC.m_data[3]);
      byte[] back = saved();
      // The record is 275 bytes long; only bytes 0..174 and the 4-byte tail at 271..274 are
      // compared, and the bytes in between are not checked.
      assertEquals(275, back.length);
      assertArrayEquals("flags, month, player, items, minigames, tutorials, dictionaries",
            Arrays.copyOf(rec, 175), Arrays.copyOf(back, 175));
      assertArrayEquals("RMB receipt date", Arrays.copyOfRange(rec, 271, 275), Arrays.copyOfRange(back, 271, 275));
   }

   /** New game over a save asks first (confirm 29): No keeps the save; Yes resets it and starts the prologue. */
   @Test
   public void newGameOverASaveAsksFirst() throws Exception {
      Game.toMainMenu(Game.record(7));
      Game.pick(35);
      Game.frames(500);
      assertTrue(cGame.s_overlayIsActive);
      assertEquals(29, cGame.s_overlayID);
      // Answering '6' twice is the No path: menu state 5 returns and the stored month 7 is
      // untouched.
      Game.steps("6 w300 6 w500");
      assertEquals(5, cGame.s_stateCurrent);
      assertEquals("save kept", 7, saved()[1]);

      Game.pick(35);
      Game.frames(500);
      // '4' twice is the Yes path, and state 6 is entered before the record is read.
      Game.steps("4 w300 4");
      Game.enter(6);
      byte[] rec = saved();
      assertEquals("save reset", 0, rec[0]);
      assertEquals(0, rec[1]);
      // ByteBuffer reads big-endian, so reverseBytes turns the four bytes at offset 18 into the
      // little-endian money value; a reset record holds 500.
      assertEquals("new-game money", 500, Integer.reverseBytes(java.nio.ByteBuffer.wrap(rec, 18, 4).getInt()));
   }
}
