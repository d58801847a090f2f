/*
 * Tests the messenger minigame, type 9, reached on foot at home from a month-10 save. Digits are
 * entered by tapping an on-screen keypad at computed centres. The sent message is read back from
 * Robolectric's SmsManager shadow. The send runs on a background thread, so the wait mixes real
 * sleeps with game frames until the status reaches 2.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import com.dorverel.lib.J2meRunner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(J2meRunner.class)
public class MessengerJobsTest {
   /** Job 21: the messenger at home sends its SMS to the typed number on a background thread and shows "sent". */
   @Test
   public void messengerSendsTheLoveSms() throws Exception {
      openMessenger();
      type("13800138000");
      tapKey(3, 2);                       // send
      // Up to 50 rounds of a real 20 ms sleep, which gives the sending thread time, plus 100 ms of
      // frames: at most 1 s of real time and 5 s of game time.
      for (int i = 0; i < 50 && cGame.s_smsSendStatus != 2; i++) {
         Thread.sleep(20);
         Game.frames(100);
      }
      assertEquals("sent", 2, cGame.s_smsSendStatus);
      ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
      assertEquals("13800138000", sms.getDestinationAddress());
      // The message text must be one of strings 216 to 219.
      List<String> texts = Arrays.asList(cGame.GetString(216), cGame.GetString(217), cGame.GetString(218), cGame.GetString(219));
      assertTrue(sms.getText(), texts.contains(sms.getText()));
      Game.step("back");
      assertTrue("back in the world", Game.until(11, 5000));
   }

   /** The number takes 11 digits at most, back-delete removes the last one, and send does nothing before 11. */
   @Test
   public void sendWaitsForElevenDigits() throws Exception {
      openMessenger();
      type("1380013800");
      tapKey(3, 2);
      Game.frames(500);
      // Status -1 means no send has started, and nothing reached the SmsManager.
      assertEquals(-1, cGame.s_smsSendStatus);
      assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
      // Ten digits plus "1" make eleven; the "2" is dropped, so the number ends in 1.
      type("12");
      assertEquals("13800138001", cGame.s_MessengerPhoneNum);
      tapKey(3, 0);                       // back-delete
      assertEquals("1380013800", cGame.s_MessengerPhoneNum);
   }

   /** July starts at home: after Han Meimei's talk, walk round the sofa to the messenger and start it. */
   static void openMessenger() throws Exception {
      // A month-10 save. The hold durations walk from the start point to the messenger, where ok
      // enters state 12.
      Game.continueGame(10);
      assertTrue(Walk.talkThrough());
      Walk.closeMessages();
      Game.hold("up", 2700);
      Game.hold("right", 3300);
      Game.step("ok");
      assertTrue("messenger", Game.until(12, 5000));
      Game.frames(1500);
      assertEquals(9, cGame.s_curMinigameType);
   }

   static void type(String digits) {
      for (char c : digits.toCharArray()) {
         // 0 sits at row 3, column 1. Digits 1-9 fill rows from the top: 8 gives row (8-1)/3 = 2,
         // column (8-1)%3 = 1.
         int d = c - '0';
         if (d == 0) {
            tapKey(3, 1);
         } else {
            tapKey((d - 1) / 3, (d - 1) % 3);
         }
      }
   }

   /** A tap on the on-screen keypad: 3 columns of 53 px and 4 rows of 32 px from (400,330). */
   static void tapKey(int row, int col) {
      // Taps the key's centre. Row 2, column 1 lands at (479,410).
      Game.step("t" + (400 + 53 * col + 26) + "," + (330 + 32 * row + 16));
   }
}
