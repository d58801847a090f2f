/*
 * Plays the main-menu jobs end to end on a game started from a month-11 save. The jobs are the
 * options sound toggle, help paging, About, sound following the option, leaving and returning with
 * the pause alert, and the exit screen. Every test clears the game's statics in @Before, then
 * drives the game through Game's helpers. Dialogs are found as Robolectric's latest AlertDialog.
 * Activities the game starts are taken from its started-activity queue and built separately.
 */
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
import android.view.ViewGroup;

import cn.telvebex.gamebilling.activity.GameExitFinalActivity;
import cn.telvebex.gamebilling.view.GameExitView;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Main menu, options, help, About, sound, leaving and coming back, exit. */
@RunWith(J2meRunner.class)
public class MenuJobsTest {
   @Before
   public void newProcess() {
      // The game's state lives in statics shared by all tests of this process, so each test starts
      // from a fresh launch's values.
      Game.newProcess();
   }

   /** Job 2: main menu Options toggles sound, Help turns its four pages, About shows the about text. */
   @Test
   public void optionsHelpAbout() throws Exception {
      Game.toMainMenu(Game.record(11));
      // Text id 36 leads to state 17, where ok toggles sound and switches the caption id between
      // 19 and 20.
      Game.pick(36);
      Game.enter(17);
      Game.step("ok");
      assertTrue("sound on", cGame.s_isSoundEnabled);
      assertEquals("caption 'on'", 19, cGame.s_MenuIngameOptions[1]);
      Game.step("ok");
      assertFalse("sound off", cGame.s_isSoundEnabled);
      assertEquals("caption 'off'", 20, cGame.s_MenuIngameOptions[1]);
      Game.step("back");
      Game.enter(5);

      Game.pick(37);
      Game.enter(18);
      assertEquals(1, cGame.s_Helppage);
      // From page 1, left wraps to page 4; two rights then go 4 → 1 → 2.
      Game.step("left");
      assertEquals("wraps to the last page", 4, cGame.s_Helppage);
      Game.steps("right right");
      assertEquals(2, cGame.s_Helppage);
      Game.step("back");
      Game.enter(5);

      Game.pick(39);
      // About is a platform dialog rather than a game state, so state 5 stays current.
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
      Game.toMainMenu(Game.record(11));
      // newProcess left sound disabled, so nothing has started playing since the splash.
      assertFalse("splash music with sound off", cSound.IsPlaying());
      Game.pick(36);
      Game.enter(17);
      assertFalse("menu click with sound off", cSound.IsPlaying());
      Game.step("ok");
      // Sound 0 is checked as the music and sound 12 as the menu click.
      assertTrue("music", cSound.IsPlaying(0));
      Game.step("back");
      Game.enter(5);
      assertTrue("click effect", cSound.IsPlaying(12));

      Game.pick(36);
      Game.enter(17);
      Game.step("ok");
      assertFalse("all stopped", cSound.IsPlaying());
      Game.step("back");
      Game.enter(5);
      assertFalse("no click effect", cSound.IsPlaying());
   }

   /**
    * Job 18: leaving stops the frames and the sound; coming back shows the pause alert, whose OK
    * brings the menu music back; during gameplay the in-game menu opens under it.
    */
   @Test
   public void leavingAndComingBack() throws Exception {
      Game.toMainMenu(Game.record(11));
      // Set directly rather than through the options menu.
      cGame.s_isSoundEnabled = true;
      // A pause followed by a resume is what brings up the pause alert.
      Game.app.pause();
      Game.app.resume();
      assertTrue("pause alert", alertShowing());
      assertFalse("no music under the alert", cSound.IsPlaying());
      ok();
      assertTrue("music after OK in the main menu", cSound.IsPlaying(0));

      Game.pick(45);
      Game.inGame();
      // The alert is held off for 1 s of wall-clock time after an OK.
      Thread.sleep(1100);
      Game.app.pause();
      assertFalse("sound stops on leaving", cSound.IsPlaying());
      // The frame counter is read before 2 s of looper time; an unchanged count shows the game
      // loop stopped while paused.
      int frame = GLLib.s_game_currentFrameNB;
      Game.frames(2000);
      assertEquals("no frames while away", frame, GLLib.s_game_currentFrameNB);
      Game.app.resume();
      assertTrue("pause alert", alertShowing());
      // Resumed during gameplay, the game switches to state 13 beneath the alert.
      Game.enter(13);
      ok();
      assertFalse("no music in the in-game menu", cSound.IsPlaying(0));
      Game.step("back");
      Game.enter(11);
      assertTrue("music back in gameplay", cSound.IsPlaying(0));
   }

   static boolean alertShowing() {
      // The latest dialog may be one already closed, so isShowing is what tells whether an alert
      // is up.
      AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
      return d != null && d.isShowing();
   }

   /** Answers the pause alert ("press OK to return to the game"). */
   static void ok() {
      AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
      // Matching the message ensures the pause alert is answered, not another dialog.
      assertEquals("\u6309\u786e\u5b9a\u952e\u8fd4\u56de\u6e38\u620f", shadowOf(alert).getMessage().toString());
      alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // The click's dismissal may be posted to the main looper, so it is run before isShowing is
      // checked.
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertFalse(alert.isShowing());
   }

   /**
    * Job 22: Exit in the main menu and in the in-game menu open the exit screen; its back returns
    * to the game with no pause alert, its exit ends the game.
    */
   @Test
   public void exitScreen() throws Exception {
      Game.toMainMenu(Game.record(11));
      Game.pick(40);
      // getNextStartedActivity takes the intent off the queue, so the later call sees only the
      // second exit.
      Intent exit = shadowOf(Game.midlet).getNextStartedActivity();
      assertNotNull("exit screen started", exit);
      assertEquals(GameExitFinalActivity.class.getName(), exit.getComponent().getClassName());
      // Paused as Android does when another activity covers it; the exit activity is then built
      // from the same intent.
      Game.app.pause();
      ActivityController<GameExitFinalActivity> screen =
            Robolectric.buildActivity(GameExitFinalActivity.class, exit).setup();
      button(screen.get(), "Back").performClick();
      assertTrue(screen.get().isFinishing());
      Game.app.resume();
      Game.frames(500);
      // Unlike a plain pause and resume, coming back from the exit screen's back shows no alert.
      assertFalse("no pause alert", alertShowing());
      assertEquals(5, cGame.s_stateCurrent);
      assertFalse(Game.midlet.isFinishing());

      Game.pick(45);
      Game.inGame();
      Game.step("back");
      Game.enter(13);
      Game.pick(64);
      exit = shadowOf(Game.midlet).getNextStartedActivity();
      assertNotNull("exit screen from the in-game menu", exit);
      screen = Robolectric.buildActivity(GameExitFinalActivity.class, exit).setup();
      button(screen.get(), "Exit").performClick();
      assertTrue(screen.get().isFinishing());
      assertTrue("game ends", Game.midlet.isFinishing());
      // Running the rest of the lifecycle is what lets the kill of the own process be observed.
      Game.app.pause().stop().destroy();
      assertTrue("with its process, so the next launch starts anew", ShadowProcess.wasKilled(Process.myPid()));
   }

   static android.widget.Button button(GameExitFinalActivity a, String text) {
      // Every child of the exit view is cast to Button, so any other child type throws
      // ClassCastException. The result is null when no text matches.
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
