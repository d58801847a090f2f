package com.dorverel.lib;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(J2meRunner.class)
public class ASpriteTest {
   static final int RED = 0xFF0000, BLUE = 0x0000FF, WHITE = 0xFFFFFF;

   /**
    * Sheet 4x2 (left half red, right half blue). Modules: 0 = whole sheet, 1 = red 2x2.
    * Frames: 0 = module 0 at (0,0); 1 = module 1 at (3,1); 2 = module 0 at (0,0) flipped X.
    * Anim 0: frame 0 for 100 ms, then frame 1 for 50 ms at offset (5,0).
    */
   static ASprite sprite() {
      final int F0 = -1, FX = -2; // u8 flags 0 and 1 (FLIP_X); other values are u16
      int[] data = {2, 0, 0, 4, 2, 0, 0, 2, 2, // modules
            3, 1, 0, 0, 0, F0, 1, 1, 3, 1, F0, 1, 0, 0, 0, FX, // frames
            1, 2, 0, 100, 0, 0, F0, 1, 50, 5, 0, F0}; // anims
      ByteArrayOutputStream o = new ByteArrayOutputStream();
      o.write('A'); o.write('S'); o.write(1); o.write(0);
      for (int v : data) {
         o.write(v < 0 ? -v - 1 : v & 0xFF);
         if (v >= 0) o.write(v >> 8);
      }
      ASprite s = new ASprite();
      s.Load(o.toByteArray(), 0);
      Image sheet = Image.createImage(4, 2);
      Graphics g = sheet.getGraphics();
      g.setColor(RED);
      g.fillRect(0, 0, 2, 2);
      g.setColor(BLUE);
      g.fillRect(2, 0, 2, 2);
      s.SetImage(0, sheet);
      return s;
   }

   static int px(Image img, int x, int y) {
      int[] p = new int[1];
      img.getRGB(p, 0, 1, x, y, 1, 1);
      return p[0] & 0xFFFFFF;
   }

   @Test
   public void paintsModulesWithFlips() {
      ASprite s = sprite();
      Image img = Image.createImage(20, 20);
      Graphics g = img.getGraphics();
      s.PaintFrame(g, 0, 10, 10, 0);
      assertEquals(RED, px(img, 10, 10));
      assertEquals(BLUE, px(img, 13, 11));
      assertEquals(WHITE, px(img, 14, 10));
      s.PaintFrame(g, 0, 10, 5, 1); // mirrored around the origin: x 6..9
      assertEquals(BLUE, px(img, 6, 5));
      assertEquals(RED, px(img, 9, 5));
      assertEquals(WHITE, px(img, 10, 5));
      s.PaintFrame(g, 0, 0, 15, 2); // flipped Y: rows 13..14
      assertEquals(RED, px(img, 0, 13));
      assertEquals(WHITE, px(img, 0, 15));
      s.PaintFrame(g, 2, 0, 0, 0); // the fmodule's own flip mirrors the image in place
      assertEquals(BLUE, px(img, 0, 0));
      assertEquals(RED, px(img, 3, 0));
      s.PaintAFrame(g, 0, 1, 10, 0, 0); // frame 1 (red 2x2 at 3,1) + aframe offset (5,0)
      assertEquals(RED, px(img, 18, 1));
      assertEquals(WHITE, px(img, 17, 1));
      s.PaintAFrame(g, -1, 0, 0, 0, 0);
      s.SetImage(0, null);
      s.PaintFrame(g, 0, 0, 17, 0);
      assertEquals(WHITE, px(img, 0, 17));
   }

   @Test
   public void rects() {
      ASprite s = sprite();
      int[] r = new int[5];
      s.GetFrameRect(r, 0, 100, 50, 1 | 8); // only the flip bits count
      assertArrayEquals(new int[]{96, 50, 100, 52, 0}, r);
      s.GetAFrameRect(r, 0, 1, 0, 0, 0);
      assertArrayEquals(new int[]{8, 1, 10, 3, 0}, r);
      s.GetAFrameRect(r, 0, 1, 0, 0, 1);
      assertArrayEquals(new int[]{-10, 1, -8, 3, 0}, r);
      s.GetAFrameRect(0, 1, 0, r, 0, true); // sub-rect {x, y, w, h}
      assertArrayEquals(new int[]{8, 1, 2, 2, 0}, r);
      assertEquals(4, s.GetFrameWidth(0));
      assertEquals(0, s.GetAFrames(-1));
   }

   static ASprite font() {
      MIDlet.MIDletContext = RuntimeEnvironment.getApplication();
      ASprite f = new ASprite();
      f.LoadBitmapFont("/jy.png");
      f.SetBitmapFontPalette(new int[]{0xFFFFFF, 0, 0xFF0000, 0, 0x00FF00, 0});
      return f;
   }

   @Test
   public void textSizeAndFitting() {
      ASprite f = font();
      f.UpdateStringSize("ab");
      int w = ASprite.GetCurrentStringWidth();
      assertEquals(f.getCharSize('a') + f.GetCharSpacing() + f.getCharSize('b'), w);
      assertEquals(f.GetLineHeight(), ASprite.GetCurrentStringHeight());
      f.UpdateStringSize("a\u0001\u0002b\u0001\u00ff"); // escapes have no width
      assertEquals(w, ASprite._text_w);
      f.UpdateStringSize("ab\\nab\nab");
      assertEquals(w, ASprite._text_w);
      assertEquals(3 * f.GetLineHeight() + 2 * f.GetLineSpacing(), ASprite._text_h);

      String s = "the quick brown fox jumps over the lazy dog \u0001\u0002again\u0001\u00ff and again";
      String fit = f.TextFitToFixedWidth(s, 100);
      assertEquals(fit, f.TextFitToFixedWidth(fit, 100));
      assertEquals(s, fit.replace('\n', ' ')); // broken at spaces
      for (String line : fit.split("\n")) {
         f.UpdateStringSize(line);
         assertTrue(line, ASprite._text_w <= 100);
      }
      assertEquals("a\\nb", f.TextFitToFixedWidth("a\\nb", 100));
      int w3 = 3 * f.getCharSize('下') + 2 * f.GetCharSpacing();
      assertEquals("下一个\n月下一\n个月下\n一个月", f.TextFitToFixedWidth("下一个月下一个月下一个月", w3));
      assertEquals("aaaaaaaa\naaaa", f.TextFitToFixedWidth("aaaaaaaaaaaa", 8 * f.getCharSize('a') + 7));
   }

   @Test
   public void drawStringWritesGlyphsIntoImage() {
      ASprite f = font();
      Image img = Image.createImage(40, 20);
      Graphics g = img.getGraphics();
      g.setColor(0);
      g.fillRect(0, 0, 40, 20);
      f.SetCurrentPalette(0);
      f.DrawString(g, "H\u0001\u0001H", 0, 1, 0);
      assertTrue(ASprite._text_w > 0);
      int[] p = new int[800];
      img.getRGB(p, 0, 40, 0, 0, 40, 20);
      int white = 0, red = 0;
      for (int c : p) { // glyphs are anti-aliased: count bright white-ish and red-ish pixels
         int r = (c >> 16) & 0xFF, gr = (c >> 8) & 0xFF;
         if (r > 0x80 && gr > 0x80) white++;
         if (r > 0x80 && gr < 0x40) red++;
      }
      assertTrue(white > 0 && red > 0);
      assertEquals(0, f.GetCurrentPalette());
   }
}
