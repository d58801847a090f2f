/*
 * Plays question and exam talks through the Game and Walk helpers, then checks TaskManager and
 * cGame state, screen pixels and money after each step. startExam walks into the classroom and
 * opens the exam talk. answerExam answers until the talk leaves question mode. toPaper waits for
 * the result paper, whose anim index the tests compare with the score. Saves come from a stored
 * slot or from a record built out of the newPlayer and newItems arrays.
 */
package com.dorverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorverel.lib.J2meRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class ExamJobsTest {
   /** Goes from the school to Kate in the classroom and starts her exam talk. */
   static void startExam() {
      Walk.enterFromSchool(160);
      Walk.to(400, 200);
      Walk.to(560, 200);
      Game.step("ok");
      // The talk must have started, with s_talkWho 2 as the partner.
      assertTrue("Kate's talk", TaskManager.talkToGirl_IsInit());
      assertEquals(2, TaskManager.s_talkWho);
      Walk.toQuestion();
   }

   /**
    * Answers the exam's questions, the first ones right, the rest wrong (the right answer comes first), with the
    * keys ('0' first answer, '*' second) or by tapping the answer boxes; the first press marks, the second takes.
    * Returns the number of questions asked.
    */
   static int answerExam(int right, boolean touch) {
      // Counts from the current s_talkID, so questions already answered are included. The cap of
      // 20 ends a talk that never leaves question mode.
      int asked = TaskManager.s_talkID;
      while (TaskManager.s_talkType == 1 && asked < 20) {
         assertEquals("questions come in order", asked, TaskManager.s_talkID);
         // With right 5 and touch, questions 0 to 4 tap (400,144) and 5 to 9 tap (400,224).
         String step = touch ? (asked < right ? "t400,144" : "t400,224") : (asked < right ? "0" : "star");
         Game.step(step);
         Game.step(step);
         // 600 ms lets the next question come up before s_talkID is checked again.
         Game.frames(600);
         asked++;
      }
      return asked;
   }

   /** Presses ok until the exam paper shows, then waits for its animation. */
   static void toPaper() {
      // Up to 10 ok presses, 200 ms apart, until s_CGPlayer is set.
      for (int i = 0; i < 10 && cGame.s_CGPlayer == null; i++) {
         Game.step("ok");
         Game.frames(200);
      }
      assertNotNull("the exam paper", cGame.s_CGPlayer);
      Game.frames(2000);
   }

   /**
    * Job 9: Lucy asks a question in her talk: '0' marks the first answer and '0' again takes it (love +2). Kate's
    * exam asks 10 questions (after 30 s a question takes its marked answer); below 100 points the paper offers a
    * retry; without the 15 yuan it costs, the retry offers the RMB shop, and yes there opens it.
    */
   @Test
   public void questionAndExamRetry() throws Exception {
      // Loads save slot 0.
      Game.continueGame(0);
      Walk.closeAll(); // Han Meimei's opening talk
      Walk.enterFromSchool(160);
      Walk.to(400, 200);
      Walk.to(240, 200);
      Game.step("ok");
      assertEquals("Lucy's talk", 1, TaskManager.s_talkWho);
      Walk.toQuestion();
      Game.step("0");
      assertEquals("first answer, love +2", 2, cGame.s_playerMC.getLoveValue(1));
      Walk.closeAll();
      assertEquals("her task waits for the ice cream game", 0, TaskManager.getTaskList()[6]);

      Walk.to(560, 200);
      Game.step("ok");
      Walk.toQuestion();
      // 28000 ms and then 2000 ms put the two checks on either side of the 30 s limit.
      Game.frames(28000);
      assertEquals("still the first question", 0, TaskManager.s_talkID);
      Game.frames(2000);
      assertEquals("after 30 s its marked (first, right) answer is taken", 1, TaskManager.s_talkID);
      Game.frames(600);
      // The first question was already taken by the timeout, so counting starts at 1. The nine
      // answered with star are all wrong, which leaves 10 points.
      assertEquals("ten questions", 10, answerExam(0, false));
      toPaper();
      assertEquals("paper for 10 points", 1, cGame.s_CGPlayer.GetAnim());
      Game.step("ok");
      assertNull(cGame.s_CGPlayer);
      assertTrue("retry?", Walk.confirmShows(299));
      Game.steps("4 4");
      assertTrue("5 yuan is not enough: the RMB shop is offered", Walk.confirmShows(300));
      Game.steps("4 4");
      assertTrue("the RMB shop", Game.until(14, 3000));
      // Money (attrib 4) is still 500, so nothing was spent on the retry.
      assertEquals(500, cGame.s_playerMC.getAttrib(4));
      assertEquals("the exam is not done", 0, TaskManager.getTaskList()[10]);
   }

   /** The question text's pixels (text at (186,47), 480 px wide). */
   static int questionTextHash() {
      // Samples every second pixel in rows 30 to 99 and columns 186 to 665, folded with a
      // multiplier of 31, so the value changes when the text changes.
      android.graphics.Bitmap shot = Game.shot();
      int h = 0;
      for (int y = 30; y < 100; y += 2) {
         for (int x = 186; x < 666; x += 2) {
            h = h * 31 + Game.pixel(shot, x, y);
         }
      }
      return h;
   }

   /**
    * The question items on an exam question (keys 9, 7, 3, 1): the magnifier marks the right answer, the jelly stops
    * the clock, the correction fluid puts another question in, the eraser takes a wrong answer away. The exam
    * score, answered by touch: 10 points a right answer, the paper shows score/10 until tapped; a paid retry (its
    * yes button tapped) takes 1500 fen, clears the score and asks again; 100 points end the talk without a retry
    * and give the rewards above their thresholds (love +5 from 60, IQ +2 from 80), and Kate leaves.
    */
   @Test
   public void questionItemsExamScoreAndPaidRetry() throws Exception {
      int[] items = Game.newItems();
      // One each of items 17 to 19.
      items[17] = items[18] = items[19] = 1;
      int[] player = Game.newPlayer();
      // 2000 fen, so one 1500 fen retry leaves the 500 checked below.
      player[4] = 2000;
      Game.continueGame(Game.record(0, player, items));
      Walk.closeAll(); // Han Meimei's opening talk
      startExam();
      Game.step("t400,304");
      Game.frames(100);
      // A yellow pixel at the answer box's edge shows that the box is marked.
      assertEquals("third answer marked", 0xFFFFFF00, Game.pixel(Game.shot(), 160, 285));
      Game.step("9");
      Game.frames(100);
      assertEquals("magnifier: the right answer marked", 0xFFFFFF00, Game.pixel(Game.shot(), 160, 125));
      Game.step("7");
      // Read before 1000 ms pass; a stopped clock keeps the same value.
      int time = TaskManager.s_curAnswerTime;
      Game.frames(1000);
      assertEquals("jelly: the clock stops", time, TaskManager.s_curAnswerTime);
      int text = questionTextHash();
      Game.step("3");
      Game.frames(100);
      assertTrue("correction fluid: another question", text != questionTextHash());
      // Pixel of a lower answer box, compared after the eraser is used.
      int box = Game.pixel(Game.shot(), 200, 320);
      Game.step("1");
      Game.frames(100);
      assertTrue("eraser: two answers left", box != Game.pixel(Game.shot(), 200, 320));
      int[] left = cGame.s_playerMC.m_items;
      assertEquals("each item used once", "1 0 0 0", left[16] + " " + left[17] + " " + left[18] + " " + left[19]);
      // Five right answers at 10 points each give 50.
      assertEquals(10, answerExam(5, true));
      assertEquals(50, TaskManager.getExamScore());
      toPaper();
      assertEquals("paper for 50 points", 5, cGame.s_CGPlayer.GetAnim());
      Game.step("t400,240");
      assertTrue("retry?", Walk.confirmShows(299));
      Game.steps("t400,228 t400,228");
      Walk.closed();
      // 2000 less 1500 leaves 500.
      assertEquals("a retry costs 15 yuan", 500, cGame.s_playerMC.getAttrib(4));
      assertEquals("score cleared", 0, TaskManager.getExamScore());
      assertTrue("the exam starts again", TaskManager.talkToGirl_IsInit());
      Walk.toQuestion();
      assertEquals(10, answerExam(10, true));
      assertEquals(100, TaskManager.getExamScore());
      toPaper();
      assertEquals("paper for 100 points", 10, cGame.s_CGPlayer.GetAnim());
      Game.step("ok");
      Game.frames(300);
      assertFalse("no retry for 100 points", TaskManager.s_isInRetryExam);
      assertEquals("the exam task is done", 2, TaskManager.getTaskList()[10]);
      assertEquals("love +5", 5, cGame.s_playerMC.getLoveValue(2));
      assertEquals("IQ +2", 32, cGame.s_playerMC.getAttrib(1));
      Game.frames(3000);
      // Actor 12 with argument 2 is no longer found.
      assertNull("Kate has left", cActor.FindActor(12, 2));
      Walk.closeAll();
   }
}
