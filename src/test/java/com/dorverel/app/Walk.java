package com.dorverel.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.dorverel.lib.GLLib;

/** Steps the job tests share: holding a direction, finishing talks and messages, reading the screen. */
class Walk {
   static int x() {
      return GLLib.F2I(cGame.s_playerMC.m_x);
   }

   static int y() {
      return GLLib.F2I(cGame.s_playerMC.m_y);
   }

   /** Holds a direction key until the player reaches the coordinate or stops moving. */
   static void to(boolean alongX, int target) {
      int pos = alongX ? x() : y();
      boolean less = target < pos;
      int code = Game.keyCode(alongX ? (less ? "left" : "right") : (less ? "up" : "down"));
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      int still = 0;
      for (int t = 0; t < 8000 && still < 10; t += 20) {
         Game.frames(20);
         int now = alongX ? x() : y();
         if (less ? now <= target : now >= target) {
            break;
         }
         still = now == pos ? still + 1 : 0;
         pos = now;
      }
      Game.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      Game.frames(100);
   }

   /** Presses '5' (select, also closes messages everywhere) until no talk and no message is open. */
   static void settle() {
      for (int i = 0; i < 80 && (cGame.s_isAutoTrigger || TaskManager.talkToGirl_IsInit() || cGame.s_overlayIsActive
            || cGame.s_curTalkBlock != null); i++) {
         Game.step("5");
         Game.frames(200);
      }
      Game.frames(300);
   }

   /** Stands in front of an object and presses select, then waits for what it opens. */
   static void use(int ms) {
      Game.step("5");
      Game.frames(ms);
   }

   /**
    * Presses select on a door and waits until the loading it starts has brought up the next screen
    * and, in an area, the curtain and fade-in are over (keys are dropped until then).
    */
   static void door() {
      Game.step("5");
      boolean loading = false;
      for (int t = 0; t < 8000; t += 50) {
         loading |= cGame.s_stateCurrent == 10;
         if (loading && cGame.s_stateCurrent != 10) {
            break;
         }
         Game.frames(50);
      }
      settle();
   }

   /** The screen pixel at a point of the 800x480 game screen. */
   static int pixel(Bitmap b, int x, int y) {
      return b.getPixel(x * b.getWidth() / 800, y * b.getHeight() / 480);
   }

   /** Mean brightness (0..255) of a rectangle of the game screen. */
   static int brightness(Bitmap b, int x, int y, int w, int h) {
      long sum = 0;
      int n = 0;
      for (int j = y; j < y + h; j += 4) {
         for (int i = x; i < x + w; i += 4) {
            int c = pixel(b, i, j);
            sum += Color.red(c) + Color.green(c) + Color.blue(c);
            n += 3;
         }
      }
      return (int) (sum / n);
   }
}
