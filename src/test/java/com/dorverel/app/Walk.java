/*
 * Plays the game through its real key input and reads its static state back, so the job tests can
 * move the player, pass doors and talks, and clear message boxes. Movement holds a direction key
 * and polls the player's position every 20 ms of game time. Doors, talks and messages poll state
 * flags up to a time cap rather than waiting a fixed time. Every loop is bounded, so a screen that
 * never comes makes a later assertion fail instead of hanging. closeAll alternates between closing
 * messages and stepping through talks, because either one can follow the other.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.dorverel.lib.GLLib;

import java.util.ArrayList;
import java.util.List;

/** Steps in gameplay the job tests share: moving, going through doors, talking, closing messages. */
class Walk {
   /**
    * The player's position in area pixels, read through GLLib.F2I.
    */
   static int x() {
      return GLLib.F2I(cGame.s_playerMC.m_x);
   }

   static int y() {
      return GLLib.F2I(cGame.s_playerMC.m_y);
   }

   /** Walks to (x, y) in area pixels, first along x, then along y; stops early where the way is blocked. */
   static void to(int x, int y) {
      to(true, x);
      to(false, y);
   }

   /**
    * Holds a direction key until the player reaches (or passes) the coordinate or stops moving; nothing is
    * pressed when he stands within 4 px of it already (a press would turn him).
    */
   static void to(boolean alongX, int target) {
      int pos = alongX ? x() : y();
      // Inside 4 px no key is pressed, so small offsets left by an earlier walk never turn the
      // player.
      if (Math.abs(pos - target) <= 4) {
         return;
      }
      boolean less = target < pos;
      int code = Game.keyCode(alongX ? (less ? "left" : "right") : (less ? "up" : "down"));
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      int still = 0;
      // Polls every 20 ms for at most 8000 ms. Ten polls in a row at the same position (200 ms)
      // count as blocked. Reaching or passing the target ends the loop at once, so the player can
      // overshoot by up to one poll's movement.
      for (int t = 0; t < 8000 && still < 10; t += 20) {
         Game.frames(20);
         int now = alongX ? x() : y();
         if (less ? now <= target : now >= target) {
            break;
         }
         still = now == pos ? still + 1 : 0;
         pos = now;
      }
      // The key is released on every path, blocked or not, and the next 100 ms let the last step
      // finish.
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      Game.frames(100);
   }

   /** Puts the player at a point of the area (pixels), as if walked there. */
   static void standAt(int x, int y) {
      // An area entry places the player at its arrival point once its curtain is done.
      for (int i = 0; i < 20; i++) {
         // The position is set again every 200 ms, for up to 20 tries. An area entry still in
         // progress moves the player to its arrival point and would undo an earlier set.
         cGame.s_playerMC.SetPos(x, y);
         Game.frames(200);
         if (x() == x && y() == y) {
            break;
         }
      }
   }

   /** Stands at a point and presses select there (a minigame object). */
   static void useAt(int x, int y) {
      standAt(x, y);
      Game.step("ok");
   }

   /**
    * Presses select on a door and waits until the loading it starts has brought up the next screen and, in an
    * area, until it takes keys (Game.inGame).
    */
   static void door() {
      Game.step("ok");
      // Waits up to 3 s for state 10 to begin, then up to 10 s for it to end. If state 10 never
      // shows, the second wait returns at once.
      Game.until(() -> cGame.s_stateCurrent == 10, 3000);
      Game.until(() -> cGame.s_stateCurrent != 10, 10000);
      // Only gameplay (state 11) gets Game.inGame; other screens, such as the maps, get a plain
      // 500 ms.
      if (cGame.s_stateCurrent == 11) {
         Game.inGame();
      } else {
         Game.frames(500);
      }
   }

   /** From the school through the door at doorX to area 0..4 (classroom 160, playground 320, clinic 672). */
   static void enterFromSchool(int doorX) {
      // Lines up below the door at y 220, then walks up to y 185 before pressing select.
      to(doorX, 220);
      to(doorX, 185);
      door();
   }

   /** From area 0..4 back to the school through its door at the bottom. */
   static void leaveToSchool() {
      to(400, 300);
      to(400, 445);
      door();
   }

   /** From a start point with the area's exit below (school, store, hotel, home) to the world map. */
   static void toWorldMap() {
      // Holding down for 700 ms reaches the exit below the start point; the assertion fails if the
      // door led anywhere but state 7.
      Game.hold("down", 700);
      door();
      assertEquals("world map", 7, cGame.s_stateCurrent);
   }

   /** From the world map through the home map into home (area 10). */
   static void worldMapToHome() {
      Game.steps("9 w300 9");
      Game.enter(8);
      Game.step("1");
      Game.inGame();
   }

   /** At home, from the start point up to the notebook, and opens it. */
   static void openNotebook() {
      Game.hold("up", 3200);
      Game.step("ok");
      Game.frames(500);
   }

   /** On the open notebook: chooses save and confirms it in the pop-up. */
   static void confirmSave() {
      if (!cGame.s_isSelSave) {
         Game.step("star");
      }
      Game.step("star");
      Game.frames(500);
      Game.steps("4 w300 4");
      Game.frames(1000);
   }

   /** True while a girl or NPC talk, a default line or a CG is showing. */
   static boolean talking() {
      return TaskManager.talkToGirl_IsInit() || TaskManager.s_curDefaultTalk != null || cGame.CG_HasCG()
            || cGame.s_curTalkBlock != null;
   }

   /**
    * Waits (at most 3 s) for a girl's talk to start, then presses ok until it ends; true if it ended. Messages it
    * leaves stay.
    */
   static boolean talkThrough() {
      if (!Game.until(TaskManager::talkToGirl_IsInit, 3000)) {
         return false;
      }
      // At most 60 presses, 200 ms apart. The result is false if the talk is still running after
      // them.
      for (int i = 0; i < 60 && TaskManager.talkToGirl_IsInit(); i++) {
         Game.step("ok");
         Game.frames(200);
      }
      return !TaskManager.talkToGirl_IsInit();
   }

   /** Presses ok until talks, default lines, CGs and messages are over; returns the messages' texts. */
   static List<String> closeAll() {
      List<String> shown = new ArrayList<>();
      // Each round closes every message box first and stops once nothing is talking, so messages
      // left after the last talk are still collected. At most 80 rounds of ok.
      for (int i = 0; i < 80; i++) {
         shown.addAll(closeMessages());
         if (!talking()) {
            break;
         }
         Game.step("ok");
         Game.frames(250);
      }
      return shown;
   }

   /** Presses ok until a question shows, then waits out the keys held off when it opens. */
   static void toQuestion() {
      // Talk type 1 is a question. The 600 ms after it shows let the held-off keys work again.
      for (int i = 0; i < 10 && TaskManager.s_talkType != 1; i++) {
         Game.step("ok");
         Game.frames(200);
      }
      assertEquals("a question", 1, TaskManager.s_talkType);
      Game.frames(600);
   }

   /** Waits until a message box is open and takes keys (true), or no message is left to show (false). */
   static boolean messageReady() {
      for (int t = 0; t < 3000; t += 50) {
         // An open box with no transition running takes keys. A closed box, an empty queue and no
         // transition mean nothing more is coming. Any other case, such as a queued message or a
         // running transition, keeps the loop waiting for up to 3000 ms.
         if (cGame.s_overlayIsActive && cGame.s_menuTransition == 0) {
            return true;
         }
         if (!cGame.s_overlayIsActive && cGame.OverlayMessageQueue_IsEmpty() && cGame.s_menuTransition == 0) {
            return false;
         }
         Game.frames(50);
      }
      // On timeout the result only tells whether a box is open, even if a transition is still
      // running.
      return cGame.s_overlayIsActive;
   }

   /** The text of the next message box, once it is open; null if none comes. */
   static String message() {
      return messageReady() ? cGame.s_overlayMessage : null;
   }

   /** Waits until the open message or confirm box has closed. */
   static void closed() {
      // Returns after 3 s even if the box stays open; callers check the state themselves.
      Game.until(() -> !cGame.s_overlayIsActive, 3000);
   }

   /** Closes the open message box with '5' and waits until it has gone. */
   static void closeMessage() {
      Game.step("5");
      closed();
   }

   /** Waits until the confirm box with that text is open and takes keys. */
   static boolean confirmShows(int id) {
      // Also false when no box comes or a box with another id opens.
      return messageReady() && cGame.s_overlayID == id;
   }

   /**
    * Closes every message box shown or queued with '5' (key 11, which closes them in and out of gameplay);
    * returns their texts.
    */
   static List<String> closeMessages() {
      List<String> shown = new ArrayList<>();
      // messageReady waits for each next box, so queued messages are read one at a time. The cap
      // of 30 ends an endless queue.
      for (int i = 0; i < 30 && messageReady(); i++) {
         shown.add(cGame.s_overlayMessage);
         Game.step("5");
      }
      return shown;
   }
}
