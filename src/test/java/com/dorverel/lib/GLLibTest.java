/*
 * Checks GLLib's static helpers: slicing entries out of a pack, string tables, per-frame key
 * latching, fixed-point and rectangle math, and record storage. pack() and text() build the pack
 * and string-table byte layouts in memory, so most checks need no files. Tests that open files,
 * record stores or text first set MIDlet.MIDletContext to the Robolectric application. The key
 * test depends on call order: Key_Event only records, and Key_Update makes presses visible for one
 * frame.
 */
package com.dorverel.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(J2meRunner.class)
public class GLLibTest {

   /** u16 count, (count+1) x u32 offsets relative to the end of the table, data. */
   private static byte[] pack(byte[]... entries) {
      // The header is 2 count bytes plus n+1 four-byte offsets; for entries of 3, 0 and 2 bytes
      // that is 2 + 16, plus 5 data bytes, 23 in all.
      int n = entries.length, size = 2 + (n + 1) * 4, off = 0;
      for (byte[] e : entries) size += e.length;
      byte[] p = new byte[size];
      // The count is written little-endian and only its low 16 bits fit.
      p[0] = (byte) n;
      p[1] = (byte) (n >> 8);
      int data = 2 + (n + 1) * 4;
      // There is one offset more than entries, holding the total data length, so entry i runs from
      // offset i to offset i+1; the sample gets 0, 3, 3, 5, and the empty entry's equal pair gives
      // length 0.
      for (int i = 0; i <= n; i++) {
         for (int b = 0; b < 4; b++) p[2 + i * 4 + b] = (byte) (off >> (8 * b));
         if (i < n) {
            System.arraycopy(entries[i], 0, p, data + off, entries[i].length);
            off += entries[i].length;
         }
      }
      return p;
   }

   /**
    * String table: u16 count, then per string a u16 byte length and its UTF-8 bytes, all
    * little-endian; write(int) keeps only the low 8 bits of each shifted value.
    */
   private static byte[] text(String... strs) {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      out.write(strs.length);
      out.write(strs.length >> 8);
      for (String s : strs) {
         byte[] b = s.getBytes(StandardCharsets.UTF_8);
         out.write(b.length);
         out.write(b.length >> 8);
         out.write(b, 0, b.length);
      }
      return out.toByteArray();
   }

   @Test
   public void packEntriesAreSlicedByOffsetsAndMissingOnesAreEmpty() {
      byte[] p = pack(new byte[] {1, 2, 3}, new byte[0], new byte[] {9, 8});
      assertArrayEquals(new byte[] {1, 2, 3}, GLLib.Pack_GetEntry(p, 0));
      assertEquals(0, GLLib.Pack_GetEntry(p, 1).length);
      assertArrayEquals(new byte[] {9, 8}, GLLib.Pack_GetEntry(p, 2));
      // Index 3 equals the count, so it, -1 and a null pack all give an empty array rather than
      // throwing.
      assertEquals(0, GLLib.Pack_GetEntry(p, 3).length);
      assertEquals(0, GLLib.Pack_GetEntry(p, -1).length);
      assertEquals(0, GLLib.Pack_GetEntry(null, 0).length);
      // Opening a pack that does not exist leaves Pack_ReadData returning an empty array.
      MIDlet.MIDletContext = RuntimeEnvironment.getApplication();
      GLLib.Pack_Open("/no_such_pack.png");
      assertEquals(0, GLLib.Pack_ReadData(0).length);
      GLLib.Pack_Close();
   }

   @Test
   public void textLookupReturnsTheStringOrEmptyWhenOutOfRange() {
      byte[] p = pack(text("x"), text("ab", "", "\u529b\u5ea6 {1,2,3,4}"));
      // Strings come from pack entry 1, so index 0 is "ab" and entry 0's "x" is never seen.
      GLLib.s_textStrings = GLLib.Text_Parse(GLLib.Pack_GetEntry(p, 1));
      assertEquals("ab", GLLib.Text_GetString(0));
      assertEquals("", GLLib.Text_GetString(1));
      // Multi-byte UTF-8 characters and braces come back unchanged.
      assertEquals("\u529b\u5ea6 {1,2,3,4}", GLLib.Text_GetString(2));
      assertEquals("", GLLib.Text_GetString(3));
      assertEquals("", GLLib.Text_GetString(-1));
      MIDlet.MIDletContext = RuntimeEnvironment.getApplication();
      // Loading from a missing file replaces the table, so index 0, "ab" a moment ago, now gives
      // the empty string.
      GLLib.Text_LoadTextFromPack("/no_such_text.png", 1);
      assertEquals("", GLLib.Text_GetString(0));
   }

   @Test
   public void keysAreLatchedPerFrameAndDisableKeysDropsPresses() {
      // Key state is reached only through static calls, so setup and clearing come first to drop
      // anything earlier tests left.
      GLLib.SetupDefaultKey();
      GLLib.DisableKeys(0);
      GLLib.ResetKey();
      GLLib.Key_Update();
      // The raw codes match what the Canvas stub's toRawKey emits: 53 for '5', -7 for Back, -1 for
      // up, 42 for '*'; an unmapped code gives 0.
      assertEquals(11, GLLib.Game_TranslateKeyCode(53));
      assertEquals(19, GLLib.Game_TranslateKeyCode(-7));
      assertEquals(1, GLLib.Game_TranslateKeyCode(-1));
      assertEquals(16, GLLib.Game_TranslateKeyCode(42));
      assertEquals(0, GLLib.Game_TranslateKeyCode(4));

      // Key_Event only records; queries see the press once Key_Update latches it.
      GLLib.Key_Event(53, true);
      assertFalse("a press shows from the next frame on", GLLib.WasKeyPressed(11));
      GLLib.Key_Update();
      assertTrue(GLLib.WasKeyPressed(11));
      assertEquals(11, GLLib.WasAnyKeyPressed());
      assertEquals("not consumed by a query", 11, GLLib.WasAnyKeyPressed());
      // The press flag lasts one frame, while IsKeyDown stays true until the release.
      GLLib.Key_Update();
      assertFalse(GLLib.WasKeyPressed(11));
      assertTrue("still held", GLLib.IsKeyDown(11));
      GLLib.Key_Event(53, false);
      GLLib.Key_Update();
      assertTrue(GLLib.WasKeyReleased(11));
      assertEquals(11, GLLib.WasAnyKeyReleased());
      assertFalse(GLLib.IsKeyDown(11));

      // press and release within one frame still registers as a press
      GLLib.Key_Event(-7, true);
      GLLib.Key_Event(-7, false);
      GLLib.Key_Update();
      assertTrue(GLLib.WasKeyPressed(19));
      assertEquals(19, GLLib.WasAnyKeyPressed());
      // ResetKey clears the latched flags at once; WasAnyKeyPressed then answers -1.
      GLLib.ResetKey();
      assertFalse(GLLib.WasKeyPressed(19));
      assertEquals(-1, GLLib.WasAnyKeyPressed());

      GLLib.Key_Event(53, true);
      GLLib.Key_Update();
      // Disabling clears the current press and the held state immediately.
      GLLib.DisableKeys(500);
      assertFalse(GLLib.WasKeyPressed(11));
      assertFalse(GLLib.IsKeyDown(11));
      assertEquals(-1, GLLib.WasAnyKeyPressed());
      GLLib.Key_Event(54, true);
      // idleFor advances Robolectric's main-looper clock by 600 ms, past the 500 ms window, yet
      // the press that arrived while disabled stays lost.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
      GLLib.Key_Update();
      assertFalse("dropped while disabled", GLLib.WasKeyPressed(12));
      // After the window, a new press latches normally.
      GLLib.Key_Event(54, true);
      GLLib.Key_Update();
      assertTrue(GLLib.WasKeyPressed(12));
   }

   @Test
   public void fixedPointAndRectangleRules() {
      // Fixed point with 8 fraction bits: 3 * 256 = 768.
      assertEquals(768, GLLib.I2F(3));
      assertEquals(3, GLLib.F2I(768));
      // F2I floors rather than truncating toward zero: -1/256 gives -1, not 0.
      assertEquals(-1, GLLib.F2I(-1));
      // A quarter is 64 in 256ths, and the root of 4.0 comes back as 2.0 in the same format.
      assertEquals(64, GLLib.Math_FixedPoint_Divide(GLLib.I2F(1), GLLib.I2F(4)));
      assertEquals(GLLib.I2F(2), GLLib.Math_FixedPoint_Sqrt(GLLib.I2F(4)));
      // After Math_Init with a missing file the integer root still floors: 800*800/9 = 71111, root
      // about 266.67, gives 266, and 15 gives 3.
      GLLib.Math_Init("/no_such_math.png", 0, 1);
      assertEquals(266, GLLib.Math_Sqrt(800 * 800 / 9));
      assertEquals(3, GLLib.Math_Sqrt(15));
      assertEquals(4, GLLib.Math_Sqrt(16));
      // A full turn is 256 units: the four axis directions give 0, 64, 128 and 192.
      assertEquals(0, GLLib.Math_Atan(256, 0));
      assertEquals(64, GLLib.Math_Atan(0, 256));
      assertEquals(128, GLLib.Math_Atan(-256, 0));
      assertEquals(192, GLLib.Math_Atan(0, -256));
      for (int i = 0; i < 500; i++) {
         // The upper bound is exclusive, so results stay within 0..6.
         int r = GLLib.Math_Rand(0, 7);
         assertTrue(r >= 0 && r < 7);
      }

      int[] r = {10, 20, 5, 5, 99};
      // The rectangle is x, y, width, height, with left and top inside and right and bottom
      // outside: hits span 10..14 by 20..24.
      assertTrue(GLLib.Math_PointInRect(10, 20, r));
      assertTrue(GLLib.Math_PointInRect(14, 24, r));
      assertFalse(GLLib.Math_PointInRect(15, 20, r));
      assertFalse(GLLib.Math_PointInRect(10, 25, r));
      assertFalse(GLLib.Math_PointInRect(9, 20, r));
      assertFalse("zero-size rect never matches", GLLib.Math_PointInRect(0, 0, new int[] {0, 0, 0, 0}));

      // This form takes corner points with both edges inclusive, so boxes meeting at x 10 overlap
      // while 9 and 10 do not.
      assertTrue("shared edge pixels", GLLib.Math_RectIntersect(0, 0, 10, 10, 10, 0, 20, 10));
      assertFalse(GLLib.Math_RectIntersect(0, 0, 9, 10, 10, 0, 20, 10));
      assertFalse(GLLib.Math_RectIntersect(new int[] {0, 0, 10, 9}, new int[] {0, 10, 10, 20}));
      // Here x 160 misses a box given as 0, 0, 160, 130, so that box's right edge is exclusive,
      // unlike the corner rule above.
      assertTrue(GLLib.Math_Rect2PointXYWHIntersect(159, 129, 1, 1, 0, 0, 160, 130));
      assertFalse(GLLib.Math_Rect2PointXYWHIntersect(160, 0, 1, 1, 0, 0, 160, 130));
   }

   @Test
   public void saveIsReadBack() {
      MIDlet.MIDletContext = RuntimeEnvironment.getApplication();
      // A missing record reads as null; the second write replaces the whole record instead of
      // overwriting its first byte.
      assertNull(GLLib.Rms_Read("GLLibTest"));
      GLLib.Rms_Write("GLLibTest", new byte[] {1, 2, 3});
      assertArrayEquals(new byte[] {1, 2, 3}, GLLib.Rms_Read("GLLibTest"));
      GLLib.Rms_Write("GLLibTest", new byte[] {4});
      assertArrayEquals(new byte[] {4}, GLLib.Rms_Read("GLLibTest"));
   }
}
