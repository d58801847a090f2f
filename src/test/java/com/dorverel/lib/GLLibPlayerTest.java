/*
 * Exercises GLLibPlayer against the two-frame animation from ASpriteTest.sprite(). It covers
 * looping and stopping by elapsed milliseconds, moving the play position with SetAnim and
 * SetFrame, drawing through the static GLLib.g, and the static tile-layer calls. Each playback
 * test builds a fresh player. Tile layers are reached only through static methods, so tileMap
 * destroys the layers it loads before it ends.
 */
package com.dorverel.lib;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class GLLibPlayerTest {
   // ASpriteTest.sprite(): anim 0 = frame 0 for 100 ms, then frame 1 for 50 ms.

   @Test
   public void finiteLoopsEndOnLastFrame() {
      GLLibPlayer p = new GLLibPlayer(ASpriteTest.sprite(), 0, 0);
      // With no animation set yet, a new player already counts as finished.
      assertTrue(p.IsAnimOver());
      p.SetAnim(0, 2);
      // Duration is one pass, 100 + 50 ms, whatever the loop count of 2.
      assertEquals(150, p.GetDuration());
      p.Update(120);
      // 120 ms lies past frame 0's 100 ms, so frame 1 shows.
      assertEquals(1, p.GetFrame());
      p.Update(40);
      // 120 + 40 = 160 runs past 150 and wraps into the second loop at 160 - 150 = 10 ms, back on
      // frame 0.
      assertEquals(0, p.GetFrame());
      assertEquals(10, p.curTime);
      assertFalse(p.IsAnimOver());
      p.Update(150);
      // 10 + 150 = 160 overruns the last loop, so play stops on the final frame.
      assertTrue(p.IsAnimOver());
      assertEquals(1, p.GetFrame());
      p.Update(100);
      // Once over, time stays clamped at the duration; further updates don't wrap it.
      assertEquals(150, p.curTime);
   }

   @Test
   public void endlessRestartAndSetFrame() {
      GLLibPlayer p = new GLLibPlayer(ASpriteTest.sprite(), 0, 0);
      p.SetAnim(0);
      // With no count the animation loops forever: 1000 mod 150 = 100, the start of frame 1.
      p.Update(1000);
      assertFalse(p.IsAnimOver());
      assertEquals(100, p.curTime);
      assertEquals(1, p.GetFrame());
      // Passing false keeps the current position when the same animation is set again; the
      // two-argument call below restarts at 0.
      p.SetAnim(0, -1, false);
      assertEquals(1, p.GetFrame());
      assertEquals(100, p.curTime);
      p.SetAnim(0, -1);
      assertEquals(0, p.GetFrame());
      assertEquals(0, p.curTime);
      // Frame 9 is past the last frame, so it clamps to frame 1, and curTime moves to that frame's
      // start, 100 ms.
      p.SetFrame(9);
      assertEquals(1, p.GetFrame());
      assertEquals(100, p.curTime);
      // With animation -1 the player reports over after one update.
      p.SetAnim(-1, -1);
      p.Update(50);
      assertTrue(p.IsAnimOver());
   }

   @Test
   public void renderFollowsCurTimeAndBlend() {
      Image screen = Image.createImage(20, 20);
      GLLib.g = screen.getGraphics();
      GLLibPlayer p = new GLLibPlayer(ASpriteTest.sprite(), 0, 0);
      p.SetAnim(0, 1);
      // curTime is written directly; Render picks the frame from it, so 150 ms lands on the last
      // frame.
      p.curTime = p.GetDuration();
      p.Render();
      assertEquals(1, p.GetFrame());
      assertEquals(ASpriteTest.RED, ASpriteTest.px(screen, 8, 1));
      p.SetPos(10, 10);
      p.SetTransform(2);
      p.SetFrame(0);
      p.SetBlend(128);
      p.Render();
      int c = ASpriteTest.px(screen, 9, 10); // mirrored: red at x 6..9, half blended on white
      // Red blended at 128 over white keeps red at 0xFF and brings green and blue to about 255 *
      // (1 - 128/256) ≈ 0x7F, hence the 0x60..0xA0 window on the low byte.
      assertTrue(Integer.toHexString(c), (c & 0xFF) > 0x60 && (c & 0xFF) < 0xA0 && (c >> 16) == 0xFF);
   }

   /**
    * Packs each value as two little-endian bytes, low first; -1 becomes 0xFF 0xFF, the value the
    * tile arrays use for an empty cell.
    */
   static byte[] le16(int... v) {
      byte[] b = new byte[v.length * 2];
      for (int i = 0; i < v.length; i++) {
         b[2 * i] = (byte) v[i];
         b[2 * i + 1] = (byte) (v[i] >> 8);
      }
      return b;
   }

   @Test
   public void tileMap() {
      ASprite spr = ASpriteTest.sprite();
      GLLibPlayer.Tileset_Init(800, 480, 16, 16);
      // cell (1,1) is tile 0 flipped X
      GLLibPlayer.Tileset_LoadLayer(0, le16(3, 2), le16(0, -1, 1, 0, 0, -1), new byte[]{0, 0, 0, 0, 1, 0}, spr, 0, 16, 0, 0);
      // le16(3, 2) gives 3 columns by 2 rows of 16-pixel tiles, so 48 by 32 pixels; tiles and
      // flags are row-major, which puts flag 1 at index 4, cell (1,1).
      assertEquals(48, GLLibPlayer.Tileset_GetLayerWidth(0));
      assertEquals(32, GLLibPlayer.Tileset_GetLayerHeight(0));
      assertEquals(3, GLLibPlayer.Tileset_GetLayerTileCountWidth(0));
      assertEquals(2, GLLibPlayer.Tileset_GetLayerTileCountHeight(0));
      // Arguments are layer, column, row: index 2 of row 0 holds tile 1 and index 1 holds -1.
      assertEquals(1, GLLibPlayer.Tileset_GetTile(0, 2, 0));
      assertEquals(-1, GLLibPlayer.Tileset_GetTile(0, 1, 0)); // empty
      assertEquals(-1, GLLibPlayer.Tileset_GetTile(0, 3, 0)); // outside
      // A layer that was never loaded answers -1 and zero sizes instead of throwing.
      assertEquals(-1, GLLibPlayer.Tileset_GetTile(3, 0, 0));
      assertEquals(0, GLLibPlayer.Tileset_GetLayerWidth(3));

      // layer 1: tile 1 (red 2x2 at 3,1) on cell (0,0), over the blue half of layer 0's tile 0
      GLLibPlayer.Tileset_LoadLayer(1, le16(1, 1), le16(1), new byte[]{0}, spr, 0, 16, 0, 0);
      GLLibPlayer.Tileset_SetCamera(0, 0, 0);
      Image screen = Image.createImage(40, 40);
      GLLib.g = screen.getGraphics();
      // Draw with a null Graphics must not throw, even for layer 2, which was never loaded.
      GLLibPlayer.Tileset_Draw(null, 0);
      GLLibPlayer.Tileset_Draw(null, 1);
      GLLibPlayer.Tileset_Draw(null, 2);
      GLLibPlayer.Tileset_Draw(GLLib.g, 0);
      assertEquals(ASpriteTest.BLUE, ASpriteTest.px(screen, 2, 0));
      assertEquals(ASpriteTest.RED, ASpriteTest.px(screen, 3, 1)); // layer 1 stays on top
      // Cell (1,1) covers x 16..31; mirrored across it, x 28 and 31 show tile columns 3 and 0.
      assertEquals(ASpriteTest.BLUE, ASpriteTest.px(screen, 28, 16)); // flipped tile mirrored into its cell
      assertEquals(ASpriteTest.RED, ASpriteTest.px(screen, 31, 17));

      // Destroy empties the layers, so lookups fall back to -1 and counts to 0, and drawing a
      // destroyed layer must not throw.
      GLLibPlayer.Tileset_Destroy(0);
      GLLibPlayer.Tileset_Destroy(1);
      assertEquals(-1, GLLibPlayer.Tileset_GetTile(0, 0, 0));
      assertEquals(0, GLLibPlayer.Tileset_GetLayerTileCountWidth(0));
      GLLibPlayer.Tileset_Draw(null, 0);
   }
}
