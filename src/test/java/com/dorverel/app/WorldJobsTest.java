/*
 * End-to-end checks of the world: doors and maps, walking and the camera, the HUD and weather as
 * drawn, blocking by walls and decorations, the home bed, and the layer loader. Each test
 * continues a game, clears the opening talk with Walk.closeAll, then steers with Walk and Game and
 * reads back positions, state fields or screenshot pixels. The pixel helpers (brightness,
 * textLeft, white) read fixed screen coordinates, so they depend on where the HUD and play area
 * are drawn.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorverel.lib.GLLib;
import com.dorverel.lib.J2meRunner;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class WorldJobsTest {
   /**
    * Job 5: travel. School door into the classroom and back, the school gate to the world map, the
    * street map into the store, the store's door out, the home map into home.
    */
   @Test
   public void travelsThroughDoorsAndMaps() throws Exception {
      Game.continueGame(0);
      Walk.closeAll();
      // Moves along x first, then y, to stand below the classroom door at x 160.
      Walk.to(true, 160);
      Walk.to(false, 190);
      Walk.door();
      assertEquals("classroom", 0, TaskManager.s_curWhere);
      assertEquals(11, cGame.s_stateCurrent);
      assertEquals("placed at the door's arrival point", 420, Walk.y());
      // The classroom's arrival point is y 420; walking down to 445 reaches its exit.
      Walk.to(false, 445);
      Walk.door();
      assertEquals("back in the school", 15, TaskManager.s_curWhere);
      assertEquals("in front of the classroom door", 160, Walk.x());
      Walk.to(true, 512);
      Walk.to(false, 606);
      Walk.door();
      assertEquals("world map", 7, cGame.s_stateCurrent);
      // Two presses of '1' and a 500 ms wait lead from the world map (7) to the street map (9);
      // one more '1' enters the store.
      Game.steps("1 1 w500");
      assertEquals("street map", 9, cGame.s_stateCurrent);
      Game.step("1");
      Game.inGame();
      assertEquals("store", 8, TaskManager.s_curWhere);
      Walk.to(false, 446);
      Walk.door();
      assertEquals("world map again", 7, cGame.s_stateCurrent);
      Game.steps("9 9 w500");
      assertEquals("home map", 8, cGame.s_stateCurrent);
      Game.step("1");
      Game.inGame();
      assertEquals("home", 10, TaskManager.s_curWhere);
   }

   /**
    * Job 6: walking in the school. Holding up walks the player and the camera follows him; the HUD
    * shows the HP bar, the month, the weather of the active task (rain, drawn over the school) and
    * the money in yuan with two fen digits.
    */
   @Test
   public void walksWithCameraHudAndRain() throws Exception {
      Game.continueGame(0);
      Walk.closeAll();
      assertEquals("Lucy's rain task is active once Han Meimei's talk is over", 1, TaskManager.s_curWeather);
      Walk.to(false, 600);
      // Walk.to can stop up to one poll past its target, hence the 4 px delta.
      assertEquals("walked down to the gate", 600, Walk.y(), 4);
      assertOnScreen();
      Walk.to(false, 300);
      assertEquals("walked up", 300, Walk.y(), 4);
      assertOnScreen();

      Bitmap rain = Game.shot();
      // Rain's icon pixel at (757,4) must have a blue channel more than 40 above its red channel.
      int icon = Game.pixel(rain, 757, 4);
      assertTrue("rain icon", Color.blue(icon) > Color.red(icon) + 40);
      assertEquals("September card", 0xFF806090, Game.pixel(rain, 632, 10));
      assertNotEquals("full HP bar", 0xFF2A3A5A, Game.pixel(rain, 390, 77));
      // Clearing the weather shows the dry screen. Setting HP to 50 turns the pixel at (390,77)
      // into the empty-bar colour, which it was not at full HP.
      TaskManager.s_curWeather = 0;
      cGame.s_playerMC.setAttrib(0, 50);
      Game.frames(100);
      Bitmap dry = Game.shot();
      // Rain must darken the area by more than 20%, because rain * 10 < dry * 8 means rain < 0.8 *
      // dry. For example, 100 against 130 passes (1000 < 1040), but 110 against 130 fails.
      assertTrue("rain darkens the school",
            brightness(rain, 200, 150, 400, 200) * 10 < brightness(dry, 200, 150, 400, 200) * 8);
      assertEquals("half HP bar", 0xFF2A3A5A, Game.pixel(dry, 390, 77));
      assertTrue("sun icon", Color.red(Game.pixel(dry, 757, 4)) > 200);

      // Money 505 shows as 5.05 and 550 as 5.50. Both strings have the same length, so centred
      // text must start at the same x.
      cGame.s_playerMC.setAttrib(4, 505);
      Game.frames(100);
      int left505 = textLeft(Game.shot());
      cGame.s_playerMC.setAttrib(4, 550);
      Game.frames(100);
      assertEquals("money 5.05 and 5.50 (centred) start at the same x", left505, textLeft(Game.shot()));
   }

   /** The camera has followed the player: he stands inside the screen (his feet at most 10 px above its bottom). */
   static void assertOnScreen() {
      // Screen position is area position minus camera position. The bounds keep 40 px margins, and
      // at the bottom the limit is y 470.
      int sx = Walk.x() - GLLib.F2I(cGame.m_cameraPosX), sy = Walk.y() - GLLib.F2I(cGame.m_cameraPosY);
      assertTrue("player on screen at " + sx + "," + sy, sx > 40 && sx < 760 && sy > 40 && sy < 470);
   }

   /** The leftmost x of the HUD's money text (light on the dark HUD bar). */
   static int textLeft(Bitmap b) {
      // Scans columns from left to right, so the first bright pixel in rows 10..31 marks the
      // text's left edge; the result is -1 if the band is dark.
      for (int x = 420; x < 620; x++) {
         for (int y = 10; y < 32; y++) {
            if (brightness(b, x, y, 1, 1) > 150) {
               return x;
            }
         }
      }
      return -1;
   }

   /** Mean brightness (0..255) of a rectangle of the game screen. */
   static int brightness(Bitmap b, int x, int y, int w, int h) {
      long sum = 0;
      int n = 0;
      // Samples every fourth pixel in both directions. n counts channels, so the result is the
      // mean channel value; for a 1x1 rectangle it is one pixel's average channel.
      for (int j = y; j < y + h; j += 4) {
         for (int i = x; i < x + w; i += 4) {
            int c = Game.pixel(b, i, j);
            sum += Color.red(c) + Color.green(c) + Color.blue(c);
            n += 3;
         }
      }
      return (int) (sum / n);
   }

   /** December's snow: it starts when Han Meimei's month-start talk ends, and falls in the school. */
   @Test
   public void snowFallsInDecember() throws Exception {
      Game.continueGame(3);
      Walk.closeAll();
      assertEquals(2, TaskManager.s_curWeather);
      Bitmap snow = Game.shot();
      // Weather 2 is snow, and its icon pixel must be strongly blue.
      assertTrue("snow icon", Color.blue(Game.pixel(snow, 757, 4)) > 200);
      TaskManager.s_curWeather = 0;
      Game.frames(100);
      // Flakes are the pure white pixels that are present in the snowy shot and gone once the
      // weather is cleared. At least 10 must differ.
      int flakes = white(snow) - white(Game.shot());
      assertTrue(flakes + " white flake pixels", flakes >= 10);
   }

   /** How many pure white pixels the play area (below the HUD, right of the pad) has. */
   static int white(Bitmap b) {
      int n = 0;
      // Counts over x 170..689 and y 40..469.
      for (int y = 40; y < 470; y++) {
         for (int x = 170; x < 690; x++) {
            n += Game.pixel(b, x, y) == 0xFFFFFFFF ? 1 : 0;
         }
      }
      return n;
   }

   /** The school wall and a tree stop the player, the tree where it is drawn. */
   @Test
   public void wallsAndObjectsBlockWhereDrawn() throws Exception {
      Game.continueGame(0);
      Walk.closeAll();
      // Walking toward y 0 must stop at the wall's foot, y 136.
      Walk.to(false, 0);
      assertEquals("stopped by the wall (tile rows 0-7)", 136, Walk.y());

      int[] tree = drawnRect(64, 432);
      Walk.to(false, 560);
      // Stands below the tree's centre column and walks up. The player must stop between the
      // bottom of the drawn rect and 24 px below it.
      Walk.to(true, (tree[0] + tree[2]) / 2);
      Walk.to(false, 0);
      assertTrue("stopped at the tree's foot, not inside it: y " + Walk.y() + ", tree " + tree[1] + ".." + tree[3],
            Walk.y() >= tree[3] && Walk.y() <= tree[3] + 24);
   }

   /** Job 15: the bed at home heals 1 to 5 HP three times a month, then refuses. */
   @Test
   public void bedHealsThreeTimesAMonth() throws Exception {
      Game.continueGame(5);
      Walk.closeAll();
      assertEquals("February starts at home", 10, TaskManager.s_curWhere);
      cGame.s_playerMC.setAttrib(0, 50);
      Walk.to(true, 160);
      Walk.to(false, 200);
      // hp tracks the expected value, and each rest must add 1..5 (for example 50 to 53). After
      // three rests, a fourth '5' must show a message and leave HP unchanged.
      int hp = 50;
      for (int i = 0; i < 3; i++) {
         Game.steps("5 w800");
         int healed = cGame.s_playerMC.getAttrib(0) - hp;
         assertTrue("rest " + i + " healed " + healed, healed >= 1 && healed <= 5);
         hp += healed;
         Walk.closeAll();
      }
      Game.steps("5 w800");
      assertTrue("refused with a message", cGame.s_overlayIsActive);
      assertEquals("no fourth rest", hp, cGame.s_playerMC.getAttrib(0));
      Walk.closeAll();
   }

   /** The map rect {left, top, right, bottom} of the decoration standing at (x, y). */
   static int[] drawnRect(int x, int y) {
      // Walks root list 0 for a type 13 actor at exactly (x, y). The rect is cloned, so the caller
      // holds its own array.
      for (cActor a = cActor.s_listRoots[0]; a != null; a = a.m_next) {
         if (a.m_type == 13 && a.GetPosX() == x && a.GetPosY() == y) {
            return a.GetRect().clone();
         }
      }
      throw new AssertionError("no decoration at " + x + "," + y);
   }

   /**
    * A layer's home object, shop, minigame and script NPC records whose sprite slot is empty make no object, and the
    * record after them is still read from its start.
    */
   @Test
   public void layerRecordsWithAnEmptySpriteSlotAreSkippedWhole() throws Exception {
      Game.continueGame(0);
      int empty = 0;
      // Finds the first empty sprite slot from index 14 on; the records below point their sprite
      // at it.
      while (cGame.s_gameSprites[14 + empty] != null) {
         empty++;
      }
      ByteArrayOutputStream layer = new ByteArrayOutputStream();
      // One record each for types 5, 8, 9 and 10, all using the empty slot, so none of them makes
      // an object.
      for (int type : new int[] {5, 8, 9, 10}) {
         // type, id, x, y, active rect, sprite, anim, then the item (1) / shop, game or script (3) byte
         layer.write(new byte[] {(byte) type, (byte) type, 0, 100, 0, 100, 0, 0, 0, 0, 0, 48, 0, 48, 0, (byte) empty, 0,
               (byte) (type == 5 ? 1 : 3)});
      }
      // a decoration: type 3, id 700, x, y, sprite 20 (always loaded), collision w and h, anim, enabled
      layer.write(new byte[] {3, (byte) 0xBC, 2, 100, 0, 100, 0, 20, 0, 0, 0, 0, 0, 0, 1});
      // The decoration's id bytes 0xBC, 2 give 700 (188 + 2 * 256). Actor 700 exists only if the
      // reader skipped every byte of the records before it.
      cGame.Loading_LoadLayer(layer.toByteArray());
      assertNotNull("the decoration after them", cActor.GetActorInMain(700));
   }
}
