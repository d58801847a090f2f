/*
 * Plays two talk sequences with the Fire button and the ok key, checking the dialogue, CG picture,
 * camera and task state after the presses. The first test follows a story talk that starts by
 * itself, with a full-screen CG and a camera move. The second covers a plain NPC line and a
 * chooser opened through a script NPC, where only the girls flagged in s_scriptGirls can be
 * picked.
 */
package com.dorverel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.J2meRunner;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meRunner.class)
public class TalkJobsTest {
   /** The Fire button of the touch screen (it sends the select key '5'). */
   static final String FIRE = "t750,390";

   /**
    * Job 7: Han Meimei's story talk starts by itself at the school; the Fire button first completes a line, then
    * moves on; her [CG_HMM] line shows CG_hmm.png full screen until the next press; the camera goes to the
    * classroom door and back to the player; the talk completes her task, and talking to her again gives her
    * default line.
    */
   @Test
   public void girlStoryTalk() throws Exception {
      Game.continueGame(0);
      assertTrue("the talk starts by itself", Game.until(TaskManager::talkToGirl_IsInit, 5000));
      assertEquals(0, TaskManager.s_talkWho);
      Game.frames(300);
      Game.step(FIRE);
      // One press only completes the typing of the line and doesn't advance, which is why the
      // loops below press repeatedly.
      assertTrue("the first press shows the whole line and stays on it", TaskManager.s_isDialogOver);
      // At most 30 presses are allowed to reach the CG line, so a talk that never shows one fails
      // the next assertion instead of looping forever.
      for (int i = 0; i < 30 && !cGame.CG_HasCG(); i++) {
         Game.step(FIRE);
         Game.frames(200);
      }
      assertTrue("the CG line shows a picture", cGame.CG_HasCG());
      Game.frames(200);
      Bitmap shot = Game.shot();
      Image cg = Image.createImage("CG_hmm.png");
      int[] px = new int[1];
      cg.getRGB(px, 0, 1, cg.getWidth() / 2, cg.getHeight() / 4, 1, 1);
      // Scales the 800x480 game coordinates to the bitmap's actual size.
      float sx = shot.getWidth() / 800f, sy = shot.getHeight() / 480f;
      // If the image is centred, its top sits at 240 - h/2, so its row h/4 lands at screen y 240 -
      // h/4; the sampled pixel is forced opaque because screen pixels carry full alpha.
      assertEquals("CG_hmm.png centred on the screen", px[0] | 0xFF000000,
            shot.getPixel((int) (400 * sx), (int) ((240 - cg.getHeight() / 4) * sy)));
      assertEquals("black around it", 0xFF000000, shot.getPixel((int) (400 * sx), (int) (20 * sy)));
      Game.frames(1000);
      assertTrue("the CG waits for a key", cGame.CG_HasCG());
      Game.step(FIRE);
      assertFalse("a press takes the CG away", cGame.CG_HasCG());
      assertTrue("the talk goes on", TaskManager.talkToGirl_IsInit());
      // -1 marks the door camera Y as not yet recorded, so it is read only once: the first time
      // the camera leaves the player, after a 3500 ms pause.
      int doorCameraY = -1;
      for (int i = 0; i < 40 && TaskManager.talkToGirl_IsInit(); i++) {
         Game.step(FIRE);
         Game.frames(300);
         if (doorCameraY == -1 && cGame.m_cameraTarget != cGame.s_playerMC) {
            assertEquals("the camera goes to the classroom door", 60, cGame.m_cameraTarget.m_type);
            assertEquals(0, cGame.m_cameraTarget.m_data[0]);
            Game.frames(3500);
            doorCameraY = GLLibPlayer.Tileset_GetCameraY(0);
         }
      }
      assertFalse(TaskManager.talkToGirl_IsInit());
      assertEquals("her task is done", 2, TaskManager.getTaskList()[0]);
      assertEquals("the camera reached the door at the top of the school", 0, doorCameraY);
      Walk.closeAll();
      Game.frames(3000);
      // World Y minus camera Y is the player's screen Y, which must lie within the 480-pixel
      // screen.
      int y = cGame.s_playerMC.GetPosY() - GLLibPlayer.Tileset_GetCameraY(0);
      assertTrue("the camera is back on the player: screen y " + y, y > 0 && y <= 480);
      Walk.to(430, 372);
      Game.step(FIRE);
      assertEquals("with her task done, her default line", "See you in class!", TaskManager.s_curDefaultTalk);
      Game.step(FIRE);
      assertNull(TaskManager.s_curDefaultTalk);
   }

   /**
    * Job 8: Jim's line shows when ok is pressed next to him and goes with the next ok; at the clinic the doctor
    * opens a chooser where only Kate (with a task through him) can be picked, and picking her plays her talk.
    */
   @Test
   public void npcTalkAndScriptNpc() throws Exception {
      Game.continueGame(0);
      Walk.closeAll(); // Han Meimei's opening talk
      Walk.to(400, 520);
      Walk.to(400, 470);
      Game.step("ok");
      assertNotNull("Jim talks", cGame.s_curTalkBlock);
      assertEquals("Hi, I am Jim. The playground has an ice cream stand!", cGame.s_curTalkBlock.curMsg());
      Game.step("ok");
      Game.frames(100);
      assertNull("the next ok ends his line", cGame.s_curTalkBlock);

      Walk.enterFromSchool(672);
      assertEquals(2, TaskManager.s_curWhere);
      Walk.to(400, 215);
      Walk.to(400, 200);
      Game.step("ok");
      assertTrue("the doctor opens the chooser", cGame.s_isPhoneChooseGirl);
      // Only index 2 is flagged, so ok on index 0 keeps the chooser open.
      assertArrayEquals(new boolean[] {false, false, true}, TaskManager.s_scriptGirls);
      Game.step("ok");
      assertTrue("Han Meimei has no task here: not picked", cGame.s_isPhoneChooseGirl);
      // Up from index 0 wraps to the last of the three girls.
      Game.step("up");
      assertEquals(2, cGame.s_curGirlChoose);
      // At most three oks are sent, stopping as soon as the talk starts.
      for (int i = 0; i < 3 && !TaskManager.talkToGirl_IsInit(); i++) {
         Game.step("ok");
      }
      assertTrue("Kate's talk through the doctor", TaskManager.talkToGirl_IsInit());
      assertEquals(2, TaskManager.s_talkWho);
      Walk.closeAll();
      assertEquals("Kate's clinic task is done", 2, TaskManager.getTaskList()[11]);
      assertEquals("her love +3", 3, cGame.s_playerMC.getLoveValue(2));
   }
}
