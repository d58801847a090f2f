/*
 * Plays each minigame in the main menu's minigame list through to its result. openFromMenu taps
 * its way to the list row and waits until subState 1, where the game is running. Each test then
 * plays to subState 2 and checks s_isMinigameWin and the colour at (260,205) of a screenshot.
 * leaveToMenu presses 0 to return. The balloon game needs an accelerometer added before start, and
 * @After pauses the game so its listener is removed.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.dorverel.lib.J2meRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The minigames of the main menu's minigame list (jobs 40, 43-48), each played to its result screen. */
@RunWith(J2meRunner.class)
public class MinigameJobsTest {
   /**
    * ARGB colours the result picture shows at the sampled point for a win and a loss.
    */
   static final int WIN = 0xFF40C040;
   static final int LOSE = 0xFFC04040;

   /** Job 46: fan: a press while the bar is in its winning frames wins; 0 on the result goes back to the menu. */
   @Test
   public void fanFromMenu() {
      openFromMenu(0, 5);
      // Waits up to 30 s for bar frame 8, one of the winning frames; overlay 132 is the best
      // result.
      assertTrue(Game.until(() -> cGame.s_CurrentFrame == 8, 30000));
      Game.press("5");
      assertTrue(Game.until(() -> cGame.s_subState == 2, 3000));
      assertTrue(cGame.s_isMinigameWin);
      assertEquals("best", 132, cGame.s_overlayID);
      Walk.closeMessages();
      leaveToMenu();
   }

   /** Job 44: ice cream: pressing 5 faster than the rival eats faster and wins. */
   @Test
   public void iceCreamFromMenu() {
      openFromMenu(1, 3);
      // At most 150 presses of one 50 ms frame each, 7.5 s in all, stopping as soon as subState
      // leaves 1.
      for (int i = 0; i < 150 && cGame.s_subState == 1; i++) {
         Game.press("5");
      }
      assertEquals(2, cGame.s_subState);
      assertTrue(cGame.s_isMinigameWin);
      assertResult(WIN);
      leaveToMenu();
   }

   /** Job 47: power: presses lower the meter faster than it rises, down to 0, which wins. */
   @Test
   public void powerFromMenu() {
      openFromMenu(2, 6);
      // At most 400 presses, 20 s of frames.
      for (int i = 0; i < 400 && cGame.s_subState == 1; i++) {
         Game.press("5");
      }
      assertEquals(2, cGame.s_subState);
      assertTrue(cGame.s_isMinigameWin);
      assertEquals(0, cGame.s_Power);
      assertResult(WIN);
      leaveToMenu();
   }

   /** Job 45: balloon shooting: the aim follows the accelerometer; every balloon popped wins. */
   @Test
   public void balloonsFromMenu() {
      addAccelerometer();
      openFromMenu(3, 4);
      for (int i = 0; i < 18; i++) {
         // Aims 24 px right of and 36 px below each balloon's point, with y capped at 347, inside
         // the aim's 350 limit. The count check skips the 18th shot, after which the game moves to
         // its result.
         aimAt(cGame.s_ballonXs[i] + 24, Math.min(cGame.s_ballonYs[i] + 36, 347));
         int left = cGame.s_curBallonLeft;
         Game.press("5");
         if (i < 17) {
            assertEquals("balloon " + i + " popped", left - 1, cGame.s_curBallonLeft);
         }
      }
      Game.frames(100);
      assertEquals(2, cGame.s_subState);
      assertTrue(cGame.s_isMinigameWin);
      assertResult(WIN);
      leaveToMenu();
   }

   /** Job 43: slingshot: five full pulls break the bottle five times; at the end of the 20 s that wins. */
   @Test
   public void slingshotFromMenu() {
      openFromMenu(4, 2);
      for (int i = 0; i < 5; i++) {
         // Each 230 px pull is past the 195 px that scores, so five pulls give 5 × 100 = 500.
         pull(230);
      }
      assertEquals(500, cGame.s_slingScore);
      assertTrue(Game.until(() -> cGame.s_subState == 2, 20000));
      assertTrue(cGame.s_isMinigameWin);
      assertResult(WIN);
      leaveToMenu();
   }

   /**
    * Job 48: tank battle: a tap starts stage 1; 20000 points give one extra life; shooting down through the brick ring
    * into the base ends it lost.
    */
   @Test
   public void tankFromMenu() {
      openFromMenu(5, 7);
      Game.step("t400,240");
      assertTrue(Game.until(() -> cGame.s_subState == 1 && cGame.s_playerTank != null, 2000));
      Game.frames(1300); // the curtain opens
      // The score is set directly. After 300 ms exactly one extra life has been given, not one per
      // frame.
      cGame.s_minigameScore = 20000;
      Game.frames(300);
      assertEquals("one extra life, once", 1, cGame.s_curPlayerLife);
      // from (176,260) up and right to stand over the base's brick ring, facing down
      Game.hold("up", 200);
      Game.hold("right", 550);
      Game.press("down");
      Game.press("ok");
      Game.frames(300);
      // The map is 80 tiles a row: 2666 and 2667 are row 33, columns 26 and 27, and exactly one of
      // them has become 0. 2746 is the base (5) at row 34, column 26.
      assertEquals("the first shot breaks a brick above the base", 1, cGame.s_battleCityMap[2666] + cGame.s_battleCityMap[2667]);
      assertEquals(5, cGame.s_battleCityMap[2746]);
      // Up to 60 shots 350 ms apart.
      for (int i = 0; i < 60 && !cGame.s_tankIsGameOver; i++) {
         Game.press("ok");
         Game.frames(300);
      }
      assertTrue("game over", cGame.s_tankIsGameOver);
      assertTrue(Game.until(() -> cGame.s_subState == 2, 7000));
      assertFalse(cGame.s_isMinigameWin);
      assertResult(LOSE);
      leaveToMenu();
   }

   // ---- helpers ----

   /** The activity a test started is paused as Android does when it leaves (the accelerometer listener goes). */
   @After
   public void pause() {
      if (JMIDlet.s_gameInstance != null) {
         // pauseApp removes the accelerometer listener, as the balloon rule test checks.
         Game.midlet.pauseApp();
      }
   }

   /** Main menu → Minigame → the list's row (scrolling down to it), until its game is under way. */
   static void openFromMenu(int row, int type) {
      Game.toMainMenu();
      // y 245 is the minigame entry of the main menu, leading to state 19.
      Game.step("t280,245");
      assertTrue("minigame list", Game.until(19, 3000));
      Game.frames(1000);
      // Rows 52 px apart; rows past 2 are scrolled to with key 8 and tapped as the third row
      // shown. Row 5 takes three presses and a tap at y 320.
      for (int i = 2; i < row; i++) {
         Game.step("8");
      }
      Game.step("t280," + (216 + 52 * Math.min(row, 2)));
      assertTrue("minigame", Game.until(12, 8000));
      assertEquals(type, cGame.s_curMinigameType);
      Walk.closeMessages();
      // The tank game waits in its intro until a tap, so its subState is not awaited here.
      if (type != 7) {
         assertTrue(Game.until(() -> cGame.s_subState == 1, 3000));
      }
   }

   /** The result screen shows the win or lose picture; 0 leaves for the main menu. */
   static void assertResult(int color) {
      Game.frames(100);
      // Compared as hex strings so that a failure shows both colours readably.
      assertEquals(Integer.toHexString(color), Integer.toHexString(Game.pixel(Game.shot(), 260, 205)));
   }

   static void leaveToMenu() {
      Game.press("0");
      assertTrue("main menu", Game.until(5, 5000));
   }

   /** The slingshot pulled down by dy pixels and let go; then the shot flies. */
   static void pull(int dy) {
      // Pulls down from (400,150) and lets go; the 600 ms of frames let the shot land.
      Game.touch(MotionEvent.ACTION_DOWN, 400, 150);
      Game.touch(MotionEvent.ACTION_MOVE, 400, 150 + dy);
      Game.touch(MotionEvent.ACTION_UP, 400, 150 + dy);
      Game.frames(600);
   }

   // ---- accelerometer ----

   static Sensor accelerometer;

   /** Gives the device an accelerometer; must come before Game.start(). */
   static SensorManager addAccelerometer() {
      // Must run before start, since the game registers its listener when it starts.
      SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
      accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
      shadowOf(sm).addSensor(accelerometer);
      return sm;
   }

   static void tilt(float ax, float ay, float az) {
      SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
      // Delivers one reading to every registered listener, in the order ax, ay, az.
      shadowOf(sm).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {ax, ay, az}).build());
   }

   /** Tilts the device until the aim is within a step (7 px) of the point, then holds it level. */
   static void aimAt(int x, int y) {
      // At most 200 rounds of 50 ms, 10 s in all. The first value steers y and the second x, each
      // ±5 or 0. z of 8 keeps the device face up, and the final level reading of 9.8 stops the
      // aim.
      for (int i = 0; i < 200; i++) {
         int dx = x - cGame.s_minigameAimX;
         int dy = y - cGame.s_minigameAimY;
         if (Math.abs(dx) < 7 && Math.abs(dy) < 7) {
            break;
         }
         tilt(dy >= 7 ? 5 : dy <= -7 ? -5 : 0, dx >= 7 ? 5 : dx <= -7 ? -5 : 0, 8);
         Game.frames(50);
      }
      tilt(0, 0, 9.8f);
   }
}
