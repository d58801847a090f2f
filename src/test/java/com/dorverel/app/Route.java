package com.dorverel.app;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/** Moves for the job tests: holding a key, talking through a dialog, going from area to area. */
class Route {
   /** Holds a key (a name of Game.step) for ms of game time. */
   static void hold(String key, int ms) {
      settle();
      int code = Game.keyCode(key);
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      Game.frames(ms);
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      Game.frames(50);
   }

   /** Puts the player at a point of the area (pixels), as if walked there. */
   static void standAt(int x, int y) {
      settle();
      // An area entry places the player at its arrival point once its curtain is done.
      for (int i = 0; i < 20; i++) {
         cGame.s_playerMC.SetPos(x, y);
         Game.frames(200);
         if (cGame.F2I(cGame.s_playerMC.m_x) == x && cGame.F2I(cGame.s_playerMC.m_y) == y) {
            break;
         }
      }
   }

   /** Stands at a point and presses select there (a door, a minigame object). */
   static void useAt(int x, int y) {
      standAt(x, y);
      Game.step("ok");
   }

   /** After a door: waits for the next area, its curtain and the player's arrival. */
   static void arrive() {
      Game.frames(500);
      Game.until(11, 10000);
      settle();
      Game.frames(500);
   }

   /** In gameplay, waits (at most 10 s) for the month card fade and curtain, which drop the keys. */
   static void settle() {
      for (int t = 0; t < 10000 && cGame.s_stateCurrent == 11 && (!cGame.s_bFadeIn || cGame.curtain_isPlaying()); t += 100) {
         Game.frames(100);
      }
   }

   /** Waits for a girl's talk to start, then presses select until it ends (true if it ended). */
   static boolean talkThrough() {
      return talkThrough(null);
   }

   /** As talkThrough(), pressing answerKey after each select, which answers a question of the talk. */
   static boolean talkThrough(String answerKey) {
      for (int t = 0; t < 3000 && !TaskManager.talkToGirl_IsInit(); t += 100) {
         Game.frames(100);
      }
      if (!TaskManager.talkToGirl_IsInit()) {
         return false;
      }
      for (int i = 0; i < 60 && TaskManager.talkToGirl_IsInit(); i++) {
         Game.step("ok");
         Game.frames(200);
         if (answerKey != null) {
            Game.step(answerKey);
         }
      }
      return !TaskManager.talkToGirl_IsInit();
   }

   /**
    * Closes the pop-up messages shown or queued (at most n); key 11 ('5') closes them in and out of gameplay.
    * Returns their texts.
    */
   static List<String> closeMessages(int n) {
      List<String> shown = new ArrayList<>();
      Game.frames(1000);
      for (int i = 0; i < n && (cGame.s_overlayIsActive || !cGame.OverlayMessageQueue_IsEmpty()); i++) {
         if (cGame.s_overlayIsActive) {
            shown.add(cGame.s_overlayMessage);
         }
         Game.step("5");
         Game.frames(1000);
      }
      return shown;
   }

   /** From a start point with the area's exit 48 px below (school, store, hotel, home) to the world map. */
   static void toWorldMap() {
      hold("down", 700);
      Game.step("ok");
      Game.until(7, 10000);
      Game.frames(500);
   }

   /** From the world map through the home map into home (area 10). */
   static void worldMapToHome() {
      Game.steps("9 w200 9");
      Game.until(8, 5000);
      Game.frames(500);
      Game.step("1");
      Game.until(11, 10000);
      Game.frames(1000);
   }

   /** At home, from the start point up to the notebook, and opens it. */
   static void openNotebook() {
      hold("up", 3000);
      Game.step("ok");
      Game.frames(500);
   }

   /** On the open notebook: chooses save and confirms it in the pop-up. */
   static void confirmSave() {
      settle();
      if (!cGame.s_isSelSave) {
         Game.step("star");
      }
      Game.step("star");
      Game.frames(500);
      Game.steps("4 w300 4");
      Game.frames(1000);
   }
}
