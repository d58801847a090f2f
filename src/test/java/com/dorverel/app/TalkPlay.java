package com.dorverel.app;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.dorverel.lib.GLLib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.midlet.MIDlet;

import org.robolectric.RuntimeEnvironment;

/** Play helpers for the talk, task and tutorial tests: held keys, walking, talking a conversation through. */
class TalkPlay {
   /** Holds a key (Play's names) down for ms of frames, then lets it go. */
   static void hold(String key, int ms) {
      int code = Game.keyCode(key);
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      Game.frames(ms);
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      Game.frames(50);
   }

   /** Walks to (x, y) in area pixels, first along x, then along y; stops early where the way is blocked. */
   static void walkTo(int x, int y) {
      walk(true, x);
      walk(false, y);
   }

   private static void walk(boolean alongX, int to) {
      int last = Integer.MIN_VALUE;
      for (int i = 0; i < 150; i++) {
         int at = alongX ? cGame.s_playerMC.GetPosX() : cGame.s_playerMC.GetPosY();
         if (Math.abs(at - to) <= 4 || at == last) {
            return;
         }
         last = at;
         String key = alongX ? (to > at ? "right" : "left") : (to > at ? "down" : "up");
         hold(key, Math.abs(at - to) > 30 ? 200 : 50);
      }
   }

   /** True while a girl or NPC talk, a default line or a CG is showing. */
   static boolean talking() {
      return TaskManager.talkToGirl_IsInit() || TaskManager.s_curDefaultTalk != null || cGame.CG_HasCG()
            || cGame.s_curTalkBlock != null;
   }

   /** Waits until a message box is open and takes keys (true), or no message is left to show (false). */
   static boolean messageReady() {
      for (int t = 0; t < 3000; t += 50) {
         if (cGame.s_overlayIsActive && cGame.s_menuTransition == 0) {
            return true;
         }
         if (!cGame.s_overlayIsActive && cGame.OverlayMessageQueue_IsEmpty() && cGame.s_menuTransition == 0) {
            return false;
         }
         Game.frames(50);
      }
      return cGame.s_overlayIsActive;
   }

   /** The text of the next message box, once it is open; null if none comes. */
   static String message() {
      return messageReady() ? cGame.s_overlayMessage : null;
   }

   /** Waits until the open message or confirm box has closed. */
   static void closed() {
      for (int t = 0; t < 3000 && cGame.s_overlayIsActive; t += 50) {
         Game.frames(50);
      }
   }

   /** Waits until the confirm box with that text is open and takes keys. */
   static boolean confirmShows(int id) {
      return messageReady() && cGame.s_overlayID == id;
   }

   /** Closes every message with that key (ok in the game, '5' in the menus). */
   static void closeMessages(String key) {
      for (int i = 0; i < 30 && messageReady(); i++) {
         Game.step(key);
      }
   }

   /** Presses ok until talks, CGs and messages are over. */
   static void talkThrough() {
      for (int i = 0; i < 80; i++) {
         closeMessages("ok");
         if (!talking()) {
            return;
         }
         Game.step("ok");
         Game.frames(250);
      }
   }

   /** Presses ok until a question shows, then waits out the keys held off when it opens. */
   static void toQuestion() {
      for (int i = 0; i < 10 && TaskManager.s_talkType != 1; i++) {
         Game.step("ok");
         Game.frames(200);
      }
      assertEquals("a question", 1, TaskManager.s_talkType);
      Game.frames(600);
   }

   /** Waits for a state, then for the half second after a state change in which keys are dropped. */
   static boolean reach(int state) {
      boolean in = Game.until(state, 5000);
      Game.frames(600);
      return in;
   }

   /** Waits up to ms for a girl's talk to start. */
   static boolean waitTalk(int ms) {
      for (int t = 0; t < ms && !TaskManager.talkToGirl_IsInit(); t += 100) {
         Game.frames(100);
      }
      return TaskManager.talkToGirl_IsInit();
   }

   /** The items of a new game: 2 biscuits, 2 erasers, the school clothes and Han Meimei's dictionary. */
   static int[] newGameItems() {
      int[] items = new int[28];
      items[0] = 2;
      items[16] = 2;
      items[21] = 1;
      items[24] = 1;
      return items;
   }

   /**
    * Game.continueGame with other HP, money and items: writes the save record the same way (the month's new-game
    * values otherwise, every tutorial shown), then starts the app and continues it.
    */
   static void continueWith(int month, int hp, int money, int[] items) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(1);
      out.writeByte(month);
      for (int v : new int[] {hp, 30, 30, 30, money, 0, 0, 0, 0}) {
         out.writeInt(Integer.reverseBytes(v));
      }
      for (int n : items) {
         out.writeInt(Integer.reverseBytes(n));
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
      Game.toMainMenu();
      Game.step("t280,216");
      Game.until(11, 20000);
      Game.frames(1000);
   }

   /** A running September game with Han Meimei's opening talk (which starts by itself) already done. */
   static void septemberAfterOpening() throws Exception {
      Game.continueGame(0);
      waitTalk(5000);
      talkThrough();
   }

   /** From the school through the door at doorX to area 0..4 (classroom 160, playground 320, clinic 672). */
   static void enterFromSchool(int doorX) {
      walkTo(doorX, 220);
      walkTo(doorX, 185);
      throughDoor();
   }

   /** From area 0..4 back to the school through its door at the bottom. */
   static void leaveToSchool() {
      walkTo(400, 300);
      walkTo(400, 445);
      throughDoor();
   }

   private static void throughDoor() {
      Game.step("ok");
      Game.until(10, 3000);
      Game.until(11, 10000);
      Game.frames(1000);
   }
}
