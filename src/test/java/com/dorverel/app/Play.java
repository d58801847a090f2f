/*
 * Runs a free-form session rather than assertions. It boots the game, then for each
 * blank-separated token of the keys property it plays one step, writes a PNG of the screen and
 * prints the state, month and area. A run therefore leaves a numbered trail of pictures.
 */
package com.dorverel.app;

import java.io.File;
import java.io.FileOutputStream;

import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the game as Android does, under Robolectric (its host here), and plays the steps given in
 * -Dkeys (blank-separated):
 *   up down left right ok 0..9 star pound menu back   a game key, pressed and released
 *   t400,240                                           a tap at a point of the 800x480 game screen
 *   d100,240,300,240                                   a drag from one point to another
 *   w1500                                              wait that many milliseconds of game frames
 * After each step the screen is written to target/play/NNN.png and the game's state is printed.
 * Run: mvn -q test -Dtest=Play -Dkeys="w3000 t400,240 w1000"
 */
@RunWith(J2meRunner.class)
public class Play {
   @Test
   public void play() throws Exception {
      Game.start();
      File dir = new File("target/play");
      dir.mkdirs();
      int n = 0;
      // Without -Dkeys the default is a single three-second wait; trimming first keeps a leading
      // blank from producing an empty first token in the split.
      for (String s : System.getProperty("keys", "w3000").trim().split("\\s+")) {
         Game.step(s);
         // The counter is bumped before formatting, so the first picture is 001.png and the names
         // sort in step order up to 999.
         String name = String.format("%03d.png", ++n);
         try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Game.shot().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
         }
         System.out.println(name + " " + s + ": state " + cGame.s_stateCurrent + ", month "
               + TaskManager.s_curMon + ", area " + TaskManager.s_curWhere);
      }
   }
}
