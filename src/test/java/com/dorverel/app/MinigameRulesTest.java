/*
 * Checks the rules each minigame rests on, using MinigameJobsTest's helpers. Covered are the fan's
 * fault overlays, the power meter's timing, the ice cream's drag threshold, balloon aiming by tilt
 * within its bounds, and the slingshot's power threshold. The tank map built from text is also
 * checked, along with how each tile type stops tanks and bullets. Some tests call game internals
 * directly: createTankMap, isTankOrBulletCol, and a field read by reflection.
 */
package com.dorverel.app;

import static com.dorverel.app.MinigameJobsTest.LOSE;
import static com.dorverel.app.MinigameJobsTest.addAccelerometer;
import static com.dorverel.app.MinigameJobsTest.assertResult;
import static com.dorverel.app.MinigameJobsTest.openFromMenu;
import static com.dorverel.app.MinigameJobsTest.pull;
import static com.dorverel.app.MinigameJobsTest.tilt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules the minigames of jobs 43-48 rest on, each minigame opened from the main menu's list. */
@RunWith(J2meRunner.class)
public class MinigameRulesTest {
   /**
    * Fan: a press (key or a tap on Fire) below frame 4, in 4-7 or above 9 names the fault (130, 133, 131), does not win,
    * and the bar runs again.
    */
   @Test
   public void fanPressOutsideWinningFramesRetries() {
      openFromMenu(0, 5);
      // Pairs of bar frame and expected overlay id. Frame 11 is tried by tapping Fire at
      // (750,390), the others by key 5.
      int[][] tries = {{2, 130}, {5, 133}, {11, 131}};
      for (int[] t : tries) {
         // Both the running bar and the exact frame must hold, so a stopped bar at the same frame
         // does not count.
         assertTrue(Game.until(() -> cGame.s_UpdateBar && cGame.s_CurrentFrame == t[0], 30000));
         if (t[0] == 11) {
            Game.step("t750,390");
         } else {
            Game.press("5");
         }
         assertEquals("bar at " + t[0], t[1], cGame.s_overlayID);
         assertTrue(Game.until(() -> cGame.s_overlayIsActive, 3000));
         Walk.closeMessages();
         assertFalse(cGame.s_isMinigameWin);
         assertEquals(1, cGame.s_subState);
         assertTrue("bar runs again", cGame.s_UpdateBar);
      }
   }

   /** Power: presses lower the meter at most once in 500 ms; left alone it rises a step each 700 ms to 9, which loses. */
   @Test
   public void powerMeterRisesToNineAndLoses() {
      openFromMenu(2, 6);
      // Waits for the overlay event, then 600 ms more before the meter is read.
      assertTrue(Game.until(() -> cGame.s_overlayEventOccured, 2000));
      Game.frames(600);
      int start = cGame.s_Power;
      // Five presses take 250 ms, under the 500 ms limit, so the meter may drop one step at most.
      for (int i = 0; i < 5; i++) {
         Game.press("5");
      }
      assertTrue("five presses in 250 ms", cGame.s_Power >= start - 1 && cGame.s_Power <= start);
      int from = cGame.s_Power;
      int ms = 0;
      String hint = null;
      // Steps 50 ms at a time until the result or 10 s, keeping the last hint shown.
      while (cGame.s_subState == 1 && ms < 10000) {
         Game.frames(50);
         ms += 50;
         if (cGame.s_ShouldShowHint) {
            hint = cGame.s_HintMsg;
         }
      }
      assertEquals(9, cGame.s_Power);
      // The bounds allow 750 ms a step for timing slack. From 3: the ms must be over 5 × 750 =
      // 3750 and at most 6 × 750 + 100 = 4600, and 6 × 700 = 4200 falls between.
      assertTrue("a step each 700 ms: " + ms + " ms from " + from, ms > (8 - from) * 750 && ms <= (9 - from) * 750 + 100);
      assertEquals("hint near the top", GLLib.Text_GetString(128), hint);
      assertEquals(2, cGame.s_subState);
      assertFalse(cGame.s_isMinigameWin);
      assertResult(LOSE);
   }

   /** Ice cream: a drag step under 100 px eats nothing, one of 100 px or more eats every frame until let go; idle, the rival wins. */
   @Test
   public void iceCreamDragEatsAndRivalWinsWhenIdle() throws Exception {
      openFromMenu(1, 3);
      int left = valueLeft();
      Game.touch(MotionEvent.ACTION_DOWN, 300, 250);
      // A 90 px move, from 250 to 340, is under 100 px and eats nothing.
      Game.touch(MotionEvent.ACTION_MOVE, 300, 340);
      Game.frames(200);
      assertEquals("90 px step", left, valueLeft());
      // A 110 px move, from 340 to 230, eats every frame: 200 ms is 4 frames, and 4 to 6 allows
      // for timing.
      Game.touch(MotionEvent.ACTION_MOVE, 300, 230);
      Game.frames(200);
      int eaten = left - valueLeft();
      assertTrue("110 px step eats each frame: " + eaten, eaten >= 4 && eaten <= 6);
      Game.touch(MotionEvent.ACTION_UP, 300, 230);
      left = valueLeft();
      Game.frames(200);
      assertEquals("let go", left, valueLeft());
      // Left idle for up to 25 s, the rival finishes first.
      assertTrue(Game.until(() -> cGame.s_subState == 2, 25000));
      assertFalse(cGame.s_isMinigameWin);
      assertResult(LOSE);
   }

   /**
    * Balloons: the accelerometer listener comes with the game and goes with a pause; a tilt past 1 moves the aim 7 px a
    * frame (x by the second value, y by the first), only face up; the aim stays in x 0-800, y 130-350; a shot at no
    * balloon pops none; when the 40 s run out the game is lost.
    */
   @Test
   public void balloonAimFollowsTiltWithinLimits() {
      SensorManager sm = addAccelerometer();
      openFromMenu(3, 4);
      assertEquals(1, shadowOf(sm).getListeners().size());
      assertEquals(400, cGame.s_minigameAimX);
      assertEquals(240, cGame.s_minigameAimY);
      // 3 frames at +5 on the second value move x 3 × 7 = 21, to 421; 2 frames at -5 bring it to
      // 407. The first value moves y the same way: 240 → 254 → 247.
      tiltFor(0, 5, 9.8f, 3);
      assertEquals(421, cGame.s_minigameAimX);
      tiltFor(0, -5, 9.8f, 2);
      assertEquals(407, cGame.s_minigameAimX);
      tiltFor(5, 0, 9.8f, 2);
      assertEquals(254, cGame.s_minigameAimY);
      tiltFor(-5, 0, 9.8f, 1);
      assertEquals(247, cGame.s_minigameAimY);
      // Neither a face-down tilt nor a tilt of 0.9 moves the aim.
      tiltFor(5, 5, -9.8f, 3);
      tiltFor(0.9f, -0.9f, 9.8f, 3);
      assertEquals(407, cGame.s_minigameAimX);
      assertEquals(247, cGame.s_minigameAimY);
      // 70 frames up and left are enough for x to reach 0 (407 needs 59 frames), and y stops at
      // 130.
      tiltFor(-5, -5, 9.8f, 70);
      assertEquals(0, cGame.s_minigameAimX);
      assertEquals(130, cGame.s_minigameAimY);
      // 40 frames down would reach 410, but y stops at 350; 130 frames right stop x at 800.
      tiltFor(5, 0, 9.8f, 40);
      assertEquals(350, cGame.s_minigameAimY);
      tiltFor(0, 5, 9.8f, 130);
      assertEquals(800, cGame.s_minigameAimX);
      tilt(0, 0, 9.8f);
      // A shot from (800,350) hits no balloon, so all 18 remain.
      Game.press("5");
      assertEquals(18, cGame.s_curBallonLeft);
      assertTrue(Game.until(() -> cGame.s_subState == 2, 40000));
      assertFalse(cGame.s_isMinigameWin);
      assertResult(LOSE);
      Game.midlet.pauseApp();
      assertEquals(0, shadowOf(sm).getListeners().size());
   }

   /**
    * Slingshot: a pull of 194 px (power 80) scores nothing, 195 px scores 100; under 500 when the 20 s end loses; a tap on
    * Back leaves the result for the main menu (touch has no 0 key).
    */
   @Test
   public void slingshotNeedsPowerOver80AndFivehundredToWin() {
      openFromMenu(4, 2);
      pull(194);
      assertEquals(0, cGame.s_slingScore);
      pull(195);
      assertEquals(100, cGame.s_slingScore);
      assertTrue(Game.until(() -> cGame.s_subState == 2, 20000));
      assertFalse(cGame.s_isMinigameWin);
      assertResult(LOSE);
      // Back on the result screen is at (40,84).
      Game.step("t40,84");
      assertTrue(Game.until(5, 5000));
   }

   /**
    * Tank: back does not leave the stage intro; the stage map is drawn from two characters of text 124 a stage ("HIOX":
    * stage 3 repeats stage 1), walls of types 1-4 above row 33, below it only the base (5) in its brick ring; bricks (1)
    * stop tanks and break under bullets, steel (2) stops both, woods (3) neither, water (4) only tanks.
    */
   @Test
   public void tankStageMapFromText124() {
      openFromMenu(5, 7);
      Game.press("back");
      Game.frames(300);
      assertEquals("back in the intro", 12, cGame.s_stateCurrent);
      Game.step("t400,240");
      assertEquals(1, cGame.s_subState);
      // Cloned so that stage 1's map survives the later createTankMap calls. Tiles 0 to 2639 are
      // rows 0 to 32 of an 80-wide, 3200-tile map.
      byte[] stage1 = cGame.s_battleCityMap.clone();
      boolean[] walls1 = walls(stage1);
      int n = 0;
      for (int i = 0; i < 2640; i++) {
         assertTrue("tile type " + stage1[i], stage1[i] >= 0 && stage1[i] <= 4);
         n += walls1[i] ? 1 : 0;
      }
      assertTrue("walls: " + n, n > 40);
      byte[] bottom = new byte[3200 - 2640];
      // Bricks at row 33, columns 25 to 28, and at columns 25 and 28 of rows 34 and 35, with the
      // base at row 34, column 26; every other bottom tile must be 0.
      for (int i : new int[] {2665, 2666, 2667, 2668, 2745, 2748, 2825, 2828}) {
         bottom[i - 2640] = 1;
      }
      bottom[2746 - 2640] = 5;
      assertArrayEquals(bottom, Arrays.copyOfRange(stage1, 2640, 3200));

      // The stage is set and the map rebuilt directly, without playing.
      cGame.s_curTankStage = 2;
      cGame.createTankMap();
      assertFalse("stage 2 draws other characters", Arrays.equals(walls1, walls(cGame.s_battleCityMap)));
      cGame.s_curTankStage = 3;
      cGame.createTankMap();
      assertArrayEquals("stage 3 wraps to stage 1's", walls1, walls(cGame.s_battleCityMap));

      // a tile with nothing around it: row 5, column 40 cleared with its neighbours
      byte[] m = cGame.s_battleCityMap;
      for (int r = 4; r <= 6; r++) {
         for (int c = 39; c <= 41; c++) {
            m[r * 80 + c] = 0;
         }
      }
      // Tiles are 8 px. Tile (5,40) starts at pixel (320,40), so the box (322,42)-(325,45) lies
      // inside it, and the cleared neighbours leave only it to collide with.
      int x = 40 * 8 + 2;
      int y = 5 * 8 + 2;
      // Per tile type 1-4: whether a tank is stopped, whether a bullet is stopped.
      boolean[][] blocks = {{true, true}, {true, true}, {false, false}, {true, false}};
      for (int type = 1; type <= 4; type++) {
         m[5 * 80 + 40] = (byte) type;
         assertEquals("tank on " + type, blocks[type - 1][0], cGame.isTankOrBulletCol(true, x, y, x + 3, y + 3));
         assertEquals("tile " + type + " after a tank", type, m[5 * 80 + 40]);
         assertEquals("bullet on " + type, blocks[type - 1][1], cGame.isTankOrBulletCol(false, x, y, x + 3, y + 3));
         // A bullet turns a brick to 0; all other tiles stay as they were.
         assertEquals("tile " + type + " after a bullet", type == 1 ? 0 : type, m[5 * 80 + 40]);
      }
   }

   // ---- helpers ----

   @After
   public void pause() {
      if (JMIDlet.s_gameInstance != null) {
         Game.midlet.pauseApp();
      }
   }

   static boolean[] walls(byte[] map) {
      // True for each nonzero tile in rows 0 to 32, so maps compare by wall placement only.
      boolean[] w = new boolean[2640];
      for (int i = 0; i < w.length; i++) {
         w[i] = map[i] != 0;
      }
      return w;
   }

   /** The device held at this tilt for that many frames. */
   static void tiltFor(float ax, float ay, float az, int frames) {
      tilt(ax, ay, az);
      // One frame is 50 ms.
      Game.frames(50 * frames);
   }

   static int valueLeft() throws Exception {
      // Read by reflection; setAccessible lets the test read the field whatever its access.
      Field f = cGame.class.getDeclaredField("s_curValueLeft");
      f.setAccessible(true);
      return f.getInt(null);
   }
}
