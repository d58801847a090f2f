package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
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
   static final int WIN = 0xFF40C040;
   static final int LOSE = 0xFFC04040;

   /** Job 46: fan: a press while the bar is in its winning frames wins; 0 on the result goes back to the menu. */
   @Test
   public void fanFromMenu() {
      openFromMenu(0, 5);
      waitFor(() -> cGame.s_CurrentFrame == 8, 30000);
      key(KeyEvent.KEYCODE_5);
      waitFor(() -> cGame.s_subState == 2, 3000);
      assertTrue(cGame.s_isMinigameWin);
      assertEquals("best", 132, cGame.s_overlayID);
      closeOverlays();
      leaveToMenu();
   }

   /** Job 44: ice cream: pressing 5 faster than the rival eats faster and wins. */
   @Test
   public void iceCreamFromMenu() {
      openFromMenu(1, 3);
      for (int i = 0; i < 150 && cGame.s_subState == 1; i++) {
         key(KeyEvent.KEYCODE_5);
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
      for (int i = 0; i < 400 && cGame.s_subState == 1; i++) {
         key(KeyEvent.KEYCODE_5);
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
         aimAt(cGame.s_ballonXs[i] + 24, Math.min(cGame.s_ballonYs[i] + 36, 347));
         int left = cGame.s_curBallonLeft;
         key(KeyEvent.KEYCODE_5);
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
         pull(230);
      }
      assertEquals(500, cGame.s_slingScore);
      waitFor(() -> cGame.s_subState == 2, 20000);
      assertTrue(cGame.s_isMinigameWin);
      assertResult(WIN);
      leaveToMenu();
   }

   /** Job 48: tank battle: a tap starts stage 1; shooting down through the brick ring into the base ends it lost. */
   @Test
   public void tankFromMenu() {
      openFromMenu(5, 7);
      Game.step("t400,240");
      waitFor(() -> cGame.s_subState == 1 && cGame.s_playerTank != null, 2000);
      Game.frames(1300); // the curtain opens
      // from (176,260) up and right to stand over the base's brick ring, facing down
      hold(KeyEvent.KEYCODE_DPAD_UP, 200);
      hold(KeyEvent.KEYCODE_DPAD_RIGHT, 550);
      key(KeyEvent.KEYCODE_DPAD_DOWN);
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      Game.frames(300);
      assertEquals("the first shot breaks a brick above the base", 1, cGame.s_battleCityMap[2666] + cGame.s_battleCityMap[2667]);
      assertEquals(5, cGame.s_battleCityMap[2746]);
      for (int i = 0; i < 60 && !cGame.s_tankIsGameOver; i++) {
         key(KeyEvent.KEYCODE_DPAD_CENTER);
         Game.frames(300);
      }
      assertTrue("game over", cGame.s_tankIsGameOver);
      waitFor(() -> cGame.s_subState == 2, 7000);
      assertFalse(cGame.s_isMinigameWin);
      assertResult(LOSE);
      leaveToMenu();
   }

   // ---- helpers ----

   /** The activity a test started is paused as Android does when it leaves (the accelerometer listener goes). */
   @After
   public void pause() {
      if (JMIDlet.s_gameInstance != null) {
         Game.midlet.pauseApp();
      }
   }

   /** Main menu → Minigame → the list's row (scrolling down to it), until its game is under way. */
   static void openFromMenu(int row, int type) {
      Game.toMainMenu();
      Game.step("t280,245");
      assertTrue("minigame list", Game.until(19, 3000));
      Game.frames(1000);
      for (int i = 2; i < row; i++) {
         Game.step("8");
      }
      Game.step("t280," + (216 + 52 * Math.min(row, 2)));
      assertTrue("minigame", Game.until(12, 8000));
      assertEquals(type, cGame.s_curMinigameType);
      closeOverlays();
      if (type != 7) {
         waitFor(() -> cGame.s_subState == 1, 3000);
      }
   }

   /** The result screen shows the win or lose picture; 0 leaves for the main menu. */
   static void assertResult(int color) {
      Game.frames(100);
      assertEquals(Integer.toHexString(color), Integer.toHexString(pixel(260, 205)));
   }

   static void leaveToMenu() {
      key(KeyEvent.KEYCODE_0);
      assertTrue("main menu", Game.until(5, 5000));
   }

   static int pixel(int x, int y) {
      return Game.shot().getPixel(x * Game.screen.getWidth() / 800, y * Game.screen.getHeight() / 480);
   }

   /** Closes every overlay message (key '5') until none shows or waits. */
   static void closeOverlays() {
      for (int t = 0; t < 15000; t += 50) {
         if (!cGame.s_overlayIsActive && cGame.s_menuTransition == 0 && cGame.OverlayMessageQueue_IsEmpty()) {
            Game.frames(50);
            if (!cGame.s_overlayIsActive && cGame.s_menuTransition == 0) {
               return;
            }
         }
         if (cGame.s_overlayIsActive && cGame.s_menuTransition == 0) {
            key(KeyEvent.KEYCODE_5);
         } else {
            Game.frames(50);
         }
      }
      throw new AssertionError("overlay stays open");
   }

   /** A key pressed and released within one frame, then that frame. */
   static void key(int code) {
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      Game.frames(50);
   }

   static void hold(int code, int ms) {
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      Game.frames(ms);
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      Game.frames(50);
   }

   /** The slingshot pulled down by dy pixels and let go; then the shot flies. */
   static void pull(int dy) {
      Game.touch(MotionEvent.ACTION_DOWN, 400, 150);
      Game.touch(MotionEvent.ACTION_MOVE, 400, 150 + dy);
      Game.touch(MotionEvent.ACTION_UP, 400, 150 + dy);
      Game.frames(600);
   }

   // ---- accelerometer ----

   static Sensor accelerometer;

   /** Gives the device an accelerometer; must come before Game.start(). */
   static SensorManager addAccelerometer() {
      SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
      accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
      shadowOf(sm).addSensor(accelerometer);
      return sm;
   }

   static void tilt(float ax, float ay, float az) {
      SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
      shadowOf(sm).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {ax, ay, az}).build());
   }

   /** Tilts the device until the aim is within a step (7 px) of the point, then holds it level. */
   static void aimAt(int x, int y) {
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

   interface Cond {
      boolean ok();
   }

   static void waitFor(Cond c, int ms) {
      for (int t = 0; t < ms && !c.ok(); t += 50) {
         Game.frames(50);
      }
      assertTrue("condition not met within " + ms + " ms", c.ok());
   }
}
