/*
 * Drives the game under Robolectric for the tests. It resets the game's static state and builds
 * the JMIDlet activity through its lifecycle. It then advances the main looper's clock in 50 ms
 * frames and sends keys and touches, scaling touches from 800x480 game coordinates to the view's
 * real size. Waits poll cGame.s_stateCurrent or any condition with a time limit, and menu rows are
 * tapped at positions computed from the row index. Save records are built byte for byte and
 * written with Rms_Write before start, so a test can begin in any month. The usual order is
 * newProcess in @Before, then toMainMenu or continueGame, then step or steps and the asserts.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import mm.purchasesdk.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for tests and Play: starts JMIDlet as Android does and hands it frames, keys and
 * touches (in the game's 800x480 coordinates); writes save records and continues them.
 */
public class Game {
   /**
    * Set by start and shared by every helper below; an input helper called before start fails on a
    * null screen.
    */
   public static ActivityController<JMIDlet> app;
   public static JMIDlet midlet;
   /**
    * The first child of the content view; all keys and touches are dispatched to it, and shot
    * draws it.
    */
   public static View screen;

   /**
    * A new launch: the statics a new process would start with (the game keeps its state in statics,
    * and each test class runs its methods in one process). For a test class's @Before.
    */
   public static void newProcess() {
      // Each line undoes a static that a previous test in the same process may have changed.
      // s_tutorLock gets a fresh array of ten false values rather than a cleared one.
      GLLib.s_game_isPaused = false;
      JMIDlet.hidePauseAlert = false;
      cGame.s_isSoundEnabled = false;
      cSound.s_sndPlayer = null;
      cGame.s_isInGame = false;
      cGame.s_playerMC = null;
      cGame.s_tutorLock = new boolean[10];
   }

   /** Starts the app; the game instance of an earlier start in this process is dropped first. */
   public static JMIDlet start() {
      JMIDlet.s_gameInstance = null;
      // Resets the paid test flag so no earlier test's payment carries into this start.
      Purchase.setTestPaid(false);
      GLLib.DisableKeys(0); // the clock starts anew in each test; a key lock of an earlier test would outlast it

      // setup() runs create, start and resume, so the content view exists when findViewById runs
      // next.
      app = Robolectric.buildActivity(JMIDlet.class).setup();
      midlet = app.get();
      // Relies on the game view being the first child of the content frame.
      screen = ((ViewGroup) midlet.findViewById(android.R.id.content)).getChildAt(0);
      return midlet;
   }

   /**
    * idleFor moves the paused main looper's clock forward by ms and runs every frame and posted
    * task that falls due, so no real time passes.
    */
   public static void frames(int ms) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
   }

   /** Runs frames (50 ms at a time) until the condition holds; false if it does not within ms. */
   public static boolean until(BooleanSupplier c, int ms) {
      // The condition is checked before each 50 ms step and once more after the loop. With ms =
      // 120, steps run at t = 0, 50 and 100, so up to 150 ms can pass.
      for (int t = 0; t < ms && !c.getAsBoolean(); t += 50) {
         frames(50);
      }
      return c.getAsBoolean();
   }

   /** Runs frames until the game is in the given state; false if it is not within ms. */
   public static boolean until(int state, int ms) {
      return until(() -> cGame.s_stateCurrent == state, ms);
   }

   /** Waits (at most 20 s) for the state, then for the 600 ms after a state switch in which keys are dropped. */
   public static void enter(int state) {
      // The message names the state, so a timeout failure shows which state was never reached.
      assertTrue("state " + state, until(state, 20000));
      frames(600);
   }

   /**
    * Waits (at most 20 s) for gameplay, then for its month card fade-in and curtain, during which keys are
    * dropped, and a frame more, in which what starts on entry by itself (a girl's talk) starts.
    */
   public static void inGame() {
      assertTrue("gameplay", until(11, 20000));
      frames(500);
      // Stops early if gameplay is left, for example when a talk starts. Otherwise it waits until
      // the fade-in flag is set and the curtain has stopped, up to 10 s; the result is ignored.
      until(() -> cGame.s_stateCurrent != 11 || cGame.s_bFadeIn && !cGame.curtain_isPlaying(), 10000);
      frames(100);
   }

   /** One step of Play's notation: a key name, tX,Y, dX1,Y1,X2,Y2 or wMS. */
   public static void step(String s) {
      // "w300" runs 300 ms of frames.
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
         // Any other token is a key name. The key is held across one 50 ms frame, then released,
         // then another frame runs. A name that is neither listed nor a number throws
         // NumberFormatException.
         int code = keyCode(s);
         screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
         frames(50);
         screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
         frames(50);
      }
   }

   public static void steps(String s) {
      // Tokens are split on runs of whitespace. An empty string still yields one empty token,
      // which keyCode rejects with NumberFormatException.
      for (String t : s.trim().split("\\s+")) {
         step(t);
      }
   }

   /**
    * In a list of six or more rows: down five times and up once, so the selection is not on the last row shown; then
    * '0' must pick the second row shown.
    */
   public static void picksSecondShownRow() {
      steps("down down down down down up");
      // s_ListStart is the first row shown. The assert needs the list to have scrolled and the
      // selection to be in the first three rows shown.
      int start = cGame.s_ListStart;
      assertTrue("scrolled, not on the last row shown", start > 0 && cGame.s_ListItemSelect < start + 3);
      // "0" is pressed and 300 ms pass before the selection is read.
      steps("0 w300");
      assertEquals("the second row shown", start + 1, cGame.s_ListItemSelect);
   }

   /** A key (a name of step) pressed and released within one frame, then that frame. */
   public static void press(String key) {
      int code = keyCode(key);
      // Unlike step, down and up both arrive before any frame runs, so the game sees the press and
      // release in the same frame.
      screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      frames(50);
   }

   /** Holds a key (a name of step) down for ms of frames, then lets it go. */
   public static void hold(String key, int ms) {
      int code = keyCode(key);
      screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      frames(ms);
      screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      frames(50);
   }

   /** A touch at a point of the game screen, followed by one frame. */
   public static void touch(int action, int x, int y) {
      // Down time and event time are the same instant, and the metaState is 0. On a view 1600 px
      // wide, a game x of 400 becomes 800f.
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
         // Digit names map by offset from KEYCODE_0, so "5" gives KEYCODE_5.
         default: return KeyEvent.KEYCODE_0 + Integer.parseInt(name);
      }
   }

   /** What the player sees: the view drawn into a bitmap. */
   public static Bitmap shot() {
      // A bitmap the size of the view, into which the view draws its current frame.
      Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new android.graphics.Canvas(b));
      return b;
   }

   /** The pixel of a screen shot at a point of the 800x480 game screen. */
   public static int pixel(Bitmap b, int x, int y) {
      // Integer division maps game coordinates to the bitmap. On a 400x240 bitmap, (260,205) reads
      // pixel (130,102).
      return b.getPixel(x * b.getWidth() / 800, y * b.getHeight() / 480);
   }

   /** Starts the app and goes through the splash to the main menu. */
   public static void toMainMenu() {
      start();
      // State 4 is waited for, the screen centre is tapped, then state 5 is waited for. The until
      // results are not asserted here, so a missed state only shows up in a later assert.
      until(4, 10000);
      frames(500);
      step("t400,240");
      until(5, 5000);
      frames(500);
   }

   /** Writes the save record, then starts the app into the main menu. */
   public static void toMainMenu(byte[] record) {
      // Rms_Write runs before any activity exists, so the MIDlet context is set to the application
      // first.
      MIDlet.MIDletContext = RuntimeEnvironment.getApplication();
      GLLib.Rms_Write("JYLove2", record);
      toMainMenu();
   }

   /** In a menu: scrolls until the item with this text id shows, then taps its row. */
   public static void pick(int id) {
      // Menu_GetID gives the item's row index, or a negative value when the menu has no item with
      // that text id.
      int i = cGame.Menu_GetID(id);
      assertTrue("menu item " + id, i >= 0);
      // Key 8 scrolls down and key 2 scrolls up until the row lies among the three shown from
      // s_menuStartIndex.
      while (cGame.s_menuStartIndex + 2 < i) {
         step("8");
      }
      while (cGame.s_menuStartIndex > i) {
         step("2");
      }
      // Rows are 53 px apart from y 216 at x 280. Two rows below the first shown, the tap lands at
      // y 322.
      step("t280," + (216 + 53 * (i - cGame.s_menuStartIndex)));
      // The tap's select key acts on the next frame.
      frames(100);
   }

   /** The player values of a new game: HP 100, IQ, EQ and charm 30, 500 fen, no dress, no love. */
   public static int[] newPlayer() {
      return new int[] {100, 30, 30, 30, 500, 0, 0, 0, 0};
   }

   /** The items of a new game: 2 biscuits, 2 erasers, the school clothes and Han Meimei's dictionary. */
   public static int[] newItems() {
      int[] items = new int[28];
      items[0] = 2;
      items[16] = 2;
      items[21] = 1;
      items[24] = 1;
      return items;
   }

   /** A save record laid out as cGame.RMS_Save writes it; every tutorial shown, tasks not yet read. */
   public static byte[] record(boolean saved, int month, int[] player, int[] items, boolean[] games,
         boolean[] dict, boolean paidToday) throws Exception {
      // Layout: saved flag, month byte, player ints, item ints, minigame flags, 12 tutorial flags,
      // dictionary flags, 24 task ints, then a year short and month and day bytes. The length
      // follows the arrays passed, and nothing here checks their sizes. record(11) is 2 + 36 + 112
      // + 10 + 12 + 3 + 96 + 4 = 275 bytes.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeBoolean(saved);
      out.writeByte(month);
      for (int v : player) {
         // DataOutputStream writes big-endian, so reverseBytes stores each int low byte first: 500
         // becomes F4 01 00 00.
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
      // -1 has all bytes equal, so it needs no reverseBytes.
      for (int i = 0; i < 24; i++) {
         out.writeInt(-1);
      }
      // Calendar.MONTH counts from 0 for January. Only the record's day is set to today, and only
      // when paidToday is true; otherwise three zero fields are written.
      Calendar c = Calendar.getInstance();
      out.writeShort(Short.reverseBytes((short) (paidToday ? c.get(Calendar.YEAR) : 0)));
      out.writeByte(paidToday ? c.get(Calendar.MONTH) : 0);
      out.writeByte(paidToday ? c.get(Calendar.DAY_OF_MONTH) : 0);
      return bytes.toByteArray();
   }

   /** A saved record with these player values and items, every minigame and dictionary flag set, no receipt today. */
   public static byte[] record(int month, int[] player, int[] items) throws Exception {
      // Ten minigame flags and three dictionary flags, all set.
      boolean[] games = new boolean[10];
      java.util.Arrays.fill(games, true);
      return record(true, month, player, items, games, new boolean[] {true, true, true}, false);
   }

   /** A saved record with the new-game values in the given month. */
   public static byte[] record(int month) throws Exception {
      return record(month, newPlayer(), newItems());
   }

   /**
    * Writes the save record, starts the app and Continues it in the main menu into gameplay, and waits for the
    * month card and curtain (see inGame).
    */
   public static void continueGame(byte[] record) {
      toMainMenu(record);
      // The first menu row, at the same y 216 that pick uses for the first row shown.
      step("t280,216");
      inGame();
   }

   /** continueGame with the new-game values in the given month (all tutorials already shown). */
   public static void continueGame(int month) throws Exception {
      continueGame(record(month));
   }
}
