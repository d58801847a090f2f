package com.dorverel.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorverel.lib.GLLib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.time.Duration;

import javax.microedition.midlet.MIDlet;

import mm.purchasesdk.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for tests and Play: starts JMIDlet as Android does and hands it frames, keys and
 * touches (in the game's 800x480 coordinates).
 */
public class Game {
   public static JMIDlet midlet;
   public static View screen;

   /** Starts the app; the game instance of an earlier start in this process is dropped first. */
   public static JMIDlet start() {
      JMIDlet.s_gameInstance = null;
      Purchase.setTestPaid(false);
      GLLib.DisableKeys(0); // the clock starts anew in each test; a key lock of an earlier test would outlast it

      midlet = Robolectric.buildActivity(JMIDlet.class).setup().get();
      screen = ((ViewGroup) midlet.findViewById(android.R.id.content)).getChildAt(0);
      return midlet;
   }

   public static void frames(int ms) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
   }

   /** Runs frames until the game is in the given state; false if it is not within ms. */
   public static boolean until(int state, int ms) {
      for (int t = 0; t < ms && cGame.s_stateCurrent != state; t += 50) {
         frames(50);
      }
      return cGame.s_stateCurrent == state;
   }

   /** One step of Play's notation: a key name, tX,Y, dX1,Y1,X2,Y2 or wMS. */
   public static void step(String s) {
      if (s.matches("w\\d+")) {
         frames(Integer.parseInt(s.substring(1)));
      } else if (s.matches("[td][\\d,]+")) {
         String[] p = s.substring(1).split(",");
         int[] v = new int[p.length];
         for (int i = 0; i < p.length; i++) {
            v[i] = Integer.parseInt(p[i]);
         }
         touch(MotionEvent.ACTION_DOWN, v[0], v[1]);
         if (v.length == 4) {
            touch(MotionEvent.ACTION_MOVE, v[2], v[3]);
         }
         touch(MotionEvent.ACTION_UP, v[v.length - 2], v[v.length - 1]);
      } else {
         int code = keyCode(s);
         screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
         frames(50);
         screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
         frames(50);
      }
   }

   public static void steps(String s) {
      for (String t : s.trim().split("\\s+")) {
         step(t);
      }
   }

   /** A touch at a point of the game screen, followed by one frame. */
   public static void touch(int action, int x, int y) {
      long now = SystemClock.uptimeMillis();
      screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
            x * screen.getWidth() / 800f, y * screen.getHeight() / 480f, 0));
      frames(50);
   }

   static int keyCode(String name) {
      switch (name) {
         case "up": return KeyEvent.KEYCODE_DPAD_UP;
         case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
         case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
         case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
         case "ok": return KeyEvent.KEYCODE_DPAD_CENTER;
         case "star": return KeyEvent.KEYCODE_STAR;
         case "pound": return KeyEvent.KEYCODE_POUND;
         case "menu": return KeyEvent.KEYCODE_MENU;
         case "back": return KeyEvent.KEYCODE_BACK;
         default: return KeyEvent.KEYCODE_0 + Integer.parseInt(name);
      }
   }

   /** What the player sees: the view drawn into a bitmap. */
   public static Bitmap shot() {
      Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new android.graphics.Canvas(b));
      return b;
   }

   /** Starts the app and goes through the splash to the main menu. */
   public static void toMainMenu() {
      start();
      until(4, 10000);
      frames(500);
      step("t400,240");
      until(5, 5000);
      frames(500);
   }

   /**
    * A save record as the game writes it (cGame.RMS_Save): the new-game values in the given month,
    * every tutorial already shown, then the app starts, and Continue in the main menu loads it.
    */
   public static void continueGame(int month) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(1);
      out.writeByte(month);
      int[] player = {100, 30, 30, 30, 500, 0, 0, 0, 0};
      for (int v : player) {
         out.writeInt(Integer.reverseBytes(v));
      }
      for (int i = 0; i < 28; i++) {
         out.writeInt(Integer.reverseBytes(i == 0 || i == 16 ? 2 : i == 21 || i == 24 ? 1 : 0));
      }
      for (int i = 0; i < 10 + 12 + 3; i++) {
         out.writeByte(1);
      }
      for (int i = 0; i < 24; i++) {
         out.writeInt(-1);
      }
      out.writeInt(0);
      MIDlet.MIDletContext = RuntimeEnvironment.getApplication();
      GLLib.Rms_Write("JYLove2", bytes.toByteArray());
      toMainMenu();
      step("t280,216");
      until(11, 20000);
      frames(1000);
   }
}
