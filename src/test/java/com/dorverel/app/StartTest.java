/*
 * Boots the launcher activity and follows it through logo and loading to the splash (state 4),
 * then on a tap to the main menu (state 5). Screen pixels are checked to show that each screen was
 * actually drawn.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(J2meRunner.class)
public class StartTest {
   /** Job 1: the launcher activity goes through logo and loading to the splash, and a tap opens the main menu. */
   @Test
   public void startsToSplashAndMainMenu() {
      Game.start();
      assertTrue("splash", Game.until(4, 10000));
      Dialog progress = ShadowDialog.getLatestDialog();
      assertFalse("billing init dismissed the progress dialog", progress.isShowing());
      Game.frames(500);
      Bitmap splash = Game.shot();
      assertNotEquals("splash picture drawn", 0xFF000000, splash.getPixel(400, 100));
      Game.step("t400,240");
      assertTrue("main menu", Game.until(5, 5000));
      Game.frames(500);
      // The same pixel must change between splash and menu, showing that the menu replaced the
      // splash picture.
      assertNotEquals("menu differs from the splash", splash.getPixel(280, 216), Game.shot().getPixel(280, 216));
      assertEquals(0, TaskManager.s_curMon);
   }
}
