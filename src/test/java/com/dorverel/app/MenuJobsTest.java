package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.telvebex.gamebilling.activity.GameExitFinalActivity;
import cn.telvebex.gamebilling.view.GameExitView;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Calendar;

import javax.microedition.midlet.MIDlet;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Main menu, options, help, About, sound, leaving and coming back, exit. */
@RunWith(J2meRunner.class)
public class MenuJobsTest {
   static final int[] NEW_PLAYER = {100, 30, 30, 30, 500, 0, 0, 0, 0};
   static final int[] NEW_ITEMS = new int[28];
   static {
      NEW_ITEMS[0] = 2;
      NEW_ITEMS[16] = 2;
      NEW_ITEMS[21] = 1;
      NEW_ITEMS[24] = 1;
   }

   static ActivityController<JMIDlet> app;

   /** Game.start, keeping the activity controller for pause and resume. */
   static void start() {
      JMIDlet.s_gameInstance = null;
      Purchase.setTestPaid(false);
      app = Robolectric.buildActivity(JMIDlet.class).setup();
      Game.midlet = app.get();
      Game.screen = ((ViewGroup) Game.midlet.findViewById(android.R.id.content)).getChildAt(0);
   }

   /** Game.toMainMenu with start() above. */
   static void toMainMenu() {
      start();
      Game.until(4, 10000);
      Game.frames(500);
      Game.step("t400,240");
      Game.until(5, 5000);
      Game.frames(500);
   }

   /** Scrolls the menu on screen until the item with this text id shows, then taps its row. */
   static void pick(int id) {
      int i = cGame.Menu_GetID(id);
      assertTrue("menu item " + id, i >= 0);
      while (cGame.s_menuStartIndex + 2 < i) {
         Game.step("8");
      }
      while (cGame.s_menuStartIndex > i) {
         Game.step("2");
      }
      Game.step("t280," + (216 + 53 * (i - cGame.s_menuStartIndex)));
      // The tap's select key acts on the next frame.
      Game.frames(100);
   }

   /** Holds a key down for ms of game frames (walking). */
   static void hold(String key, int ms) {
      int code = Game.keyCode(key);
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      Game.frames(ms);
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      Game.frames(100);
   }

   /** A save record laid out as cGame.RMS_Save writes it; every tutorial shown, tasks not yet read. */
   static byte[] record(boolean saved, int month, int[] player, int[] items, boolean[] games,
         boolean[] dict, boolean paidToday) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeBoolean(saved);
      out.writeByte(month);
      for (int v : player) {
         out.writeInt(Integer.reverseBytes(v));
      }
      for (int v : items) {
         out.writeInt(Integer.reverseBytes(v));
      }
      for (boolean b : games) {
         out.writeBoolean(b);
      }
      for (int i = 0; i < 12; i++) {
         out.writeBoolean(true);
      }
      for (boolean b : dict) {
         out.writeBoolean(b);
      }
      for (int i = 0; i < 24; i++) {
         out.writeInt(-1);
      }
      Calendar c = Calendar.getInstance();
      out.writeShort(Short.reverseBytes((short) (paidToday ? c.get(Calendar.YEAR) : 0)));
      out.writeByte(paidToday ? c.get(Calendar.MONTH) : 0);
      out.writeByte(paidToday ? c.get(Calendar.DAY_OF_MONTH) : 0);
      return bytes.toByteArray();
   }

   static byte[] record(int month) throws Exception {
      boolean[] games = {true, true, true, true, true, true, true, true, true, true};
      return record(true, month, NEW_PLAYER, NEW_ITEMS, games, new boolean[] {true, true, true}, false);
   }

   /**
    * Writes the record and starts the app into the main menu.
    */
   static void toMainMenu(byte[] rec) {
      MIDlet.MIDletContext = RuntimeEnvironment.getApplication();
      GLLib.Rms_Write("JYLove2", rec);
      toMainMenu();
   }

   /** Writes the record, starts the app (with start() above) and Continues into gameplay. */
   static void continueWith(byte[] rec) {
      toMainMenu(rec);
      pick(45);
      inGame();
   }

   /** Waits for gameplay, its month card fade-in (30 frames) and curtain, during which keys are dropped. */
   static void inGame() {
      enter(11);
      for (int t = 0; t < 5000 && (!cGame.s_bFadeIn || cGame.curtain_isPlaying()); t += 100) {
         Game.frames(100);
      }
   }

   /** Waits for the state, then for the 500 ms in which a state switch drops keys. */
   static void enter(int state) {
      assertTrue("state " + state, Game.until(state, 20000));
      Game.frames(500);
   }

   static boolean alertShowing() {
      AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
      return d != null && d.isShowing();
   }

   /**
    * A new launch: the statics a new process would start with (the game keeps its state in statics,
    * and each test class runs its methods in one process).
    */
   @Before
   public void newProcess() {
      GLLib.s_game_isPaused = false;
      JMIDlet.hidePauseAlert = false;
      cGame.s_isSoundEnabled = false;
      cSound.s_sndPlayer = null;
      cGame.s_isInGame = false;
      cGame.s_playerMC = null;
      cGame.s_tutorLock = new boolean[10];
   }

   /** Job 2: main menu Options toggles sound, Help turns its four pages, About shows the about text. */
   @Test
   public void optionsHelpAbout() throws Exception {
      toMainMenu(record(11));
      pick(36);
      enter(17);
      Game.step("ok");
      assertTrue("sound on", cGame.s_isSoundEnabled);
      assertEquals("caption 'on'", 19, cGame.s_MenuIngameOptions[1]);
      Game.step("ok");
      assertFalse("sound off", cGame.s_isSoundEnabled);
      assertEquals("caption 'off'", 20, cGame.s_MenuIngameOptions[1]);
      Game.step("back");
      enter(5);

      pick(37);
      enter(18);
      assertEquals(1, cGame.s_Helppage);
      Game.step("left");
      assertEquals("wraps to the last page", 4, cGame.s_Helppage);
      Game.steps("right right");
      assertEquals(2, cGame.s_Helppage);
      Game.step("back");
      enter(5);

      pick(39);
      AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
      assertNotNull("About dialog", about);
      assertTrue(about.isShowing());
      assertEquals("\u5173\u4e8e", shadowOf(about).getTitle().toString());
      assertEquals(Game.midlet.getString(R.string.app_about), shadowOf(about).getMessage().toString());
      assertEquals(5, cGame.s_stateCurrent);
   }

   /** Job 24: with sound off nothing plays; switched on, the music and the menu click start; off again, all stops. */
   @Test
   public void soundFollowsTheOption() throws Exception {
      toMainMenu(record(11));
      assertFalse("splash music with sound off", cSound.IsPlaying());
      pick(36);
      enter(17);
      assertFalse("menu click with sound off", cSound.IsPlaying());
      Game.step("ok");
      assertTrue("music", cSound.IsPlaying(0));
      Game.step("back");
      enter(5);
      assertTrue("click effect", cSound.IsPlaying(12));

      pick(36);
      enter(17);
      Game.step("ok");
      assertFalse("all stopped", cSound.IsPlaying());
      Game.step("back");
      enter(5);
      assertFalse("no click effect", cSound.IsPlaying());
   }

   /**
    * Job 18: leaving stops the frames and the sound; coming back shows the pause alert, whose OK
    * brings the menu music back; during gameplay the in-game menu opens under it.
    */
   @Test
   public void leavingAndComingBack() throws Exception {
      toMainMenu(record(11));
      cGame.s_isSoundEnabled = true;
      app.pause();
      app.resume();
      assertTrue("pause alert", alertShowing());
      assertFalse("no music under the alert", cSound.IsPlaying());
      ok();
      assertTrue("music after OK in the main menu", cSound.IsPlaying(0));

      pick(45);
      inGame();
      // The alert is held off for 1 s of wall-clock time after an OK.
      Thread.sleep(1100);
      app.pause();
      assertFalse("sound stops on leaving", cSound.IsPlaying());
      int frame = GLLib.s_game_currentFrameNB;
      Game.frames(2000);
      assertEquals("no frames while away", frame, GLLib.s_game_currentFrameNB);
      app.resume();
      assertTrue("pause alert", alertShowing());
      enter(13);
      ok();
      assertFalse("no music in the in-game menu", cSound.IsPlaying(0));
      Game.step("back");
      enter(11);
      assertTrue("music back in gameplay", cSound.IsPlaying(0));
   }

   /** Answers the pause alert ("press OK to return to the game"). */
   static void ok() {
      AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("\u6309\u786e\u5b9a\u952e\u8fd4\u56de\u6e38\u620f", shadowOf(alert).getMessage().toString());
      alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertFalse(alert.isShowing());
   }

   /**
    * Job 22: Exit in the main menu and in the in-game menu open the exit screen; its back returns
    * to the game with no pause alert, its exit ends the game.
    */
   @Test
   public void exitScreen() throws Exception {
      toMainMenu(record(11));
      pick(40);
      Intent exit = shadowOf(Game.midlet).getNextStartedActivity();
      assertNotNull("exit screen started", exit);
      assertEquals(GameExitFinalActivity.class.getName(), exit.getComponent().getClassName());
      app.pause();
      ActivityController<GameExitFinalActivity> screen =
            Robolectric.buildActivity(GameExitFinalActivity.class, exit).setup();
      button(screen.get(), "Back").performClick();
      assertTrue(screen.get().isFinishing());
      app.resume();
      Game.frames(500);
      assertFalse("no pause alert", alertShowing());
      assertEquals(5, cGame.s_stateCurrent);
      assertFalse(Game.midlet.isFinishing());

      pick(45);
      inGame();
      Game.step("back");
      enter(13);
      pick(64);
      exit = shadowOf(Game.midlet).getNextStartedActivity();
      assertNotNull("exit screen from the in-game menu", exit);
      screen = Robolectric.buildActivity(GameExitFinalActivity.class, exit).setup();
      button(screen.get(), "Exit").performClick();
      assertTrue(screen.get().isFinishing());
      assertTrue("game ends", Game.midlet.isFinishing());
      app.pause().stop().destroy();
      assertTrue("with its process, so the next launch starts anew", ShadowProcess.wasKilled(Process.myPid()));
   }

   static android.widget.Button button(GameExitFinalActivity a, String text) {
      GameExitView v = (GameExitView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
      for (int i = 0; i < v.getChildCount(); i++) {
         android.widget.Button b = (android.widget.Button) v.getChildAt(i);
         if (b.getText().toString().equals(text)) {
            return b;
         }
      }
      return null;
   }
}
