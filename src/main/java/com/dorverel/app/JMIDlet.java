/*
 * Hosts the game as a MIDlet that also takes Android activity calls, and carries its in-app
 * purchases. The constructor publishes s_cMIDletInstance, which the static buy methods rely on.
 * startApp builds and initialises cGame once and resumes it on every start, pauseApp pauses it,
 * and destroyApp quits it. onCreate creates the purchase object and its listener and shows a
 * progress dialog. Each purchase stores its kind in s_payidx and a position in s_position and
 * places the order on the UI thread; buyResult later acts on s_payidx and clears both fields.
 */
package com.dorverel.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import mm.purchasesdk.Purchase;

import cn.telvebex.gamebilling.activity.GameExitFinalActivity;

public class JMIDlet extends MIDlet {
   public static cGame s_gameInstance;
   public static JMIDlet s_cMIDletInstance;
   private ProgressDialog mProgressDialog;
   public static final String APPID = "YOUR_APP_ID";
   public static final String APPKEY = "YOUR_APP_KEY";
   public IAPListener mListener; 
   public static Purchase purchase;
   public static int s_position;
   public static int s_payidx;
   public static final String PAY_BUY_STORY ="YOUR_PAYCODE_STORY";
   public static final String PAY_BUY_GOLD ="YOUR_PAYCODE_GOLD";
   public static final int BS_POSITION_ENTER = 1;//进入系统
   public static final int BS_POSITION_NEXT= 2;//进入下一个月
   public static final int BS_PAY_STORY = 1;
   public static final int BS_PAY_GOLD = 2;
   /**
    * Set to true by exitGame, and by buyResult on success and failure alike.
    */
   public static boolean hidePauseAlert;
   public static long s_ReturnTick;

   public JMIDlet() {
      s_cMIDletInstance = this;
   }
   /**
    * The null check keeps one cGame across restarts, so Init runs only once while Resume runs on
    * every start, including the first.
    */
   public void startApp() {
      if(s_gameInstance == null) {
         s_gameInstance = new cGame(this, Display.getDisplay(this));
         s_gameInstance.Init();
      }

      s_gameInstance.Resume();
   }

   public static void EnableSound(boolean isEnable) {
      cGame.s_isSoundEnabled = isEnable;
   }

   public static byte TranslateKeyCode(int keycode) {
      return cGame.Game_TranslateKeyCode(keycode);
   }

   public static void SetupDefaultKey() {
      cGame.SetupDefaultKey();
   }

   public void pauseApp() {
      s_gameInstance.Pause();
   }

   /**
    * The exit screen decides whether the game quits; coming back from it shows no pause alert.
    */
   public void exitGame() {
      hidePauseAlert = true;
      cSound.StopAll();
      runOnUiThread(new Runnable() {
         public void run() {
            startActivity(new Intent(JMIDlet.this, GameExitFinalActivity.class));
         }
      });
   }

   /**
    * Calls cGame.Quit only if startApp ever created the game.
    */
   public void destroyApp(boolean unconditional) {
      if(s_gameInstance != null) {
         cGame.Quit();
      }

   }
   @Override
   public void onCreate(Bundle savedInstanceState){ 
      super.onCreate(savedInstanceState);
      mProgressDialog = new ProgressDialog(this);
      mProgressDialog.setIndeterminate(true);
      mProgressDialog.setMessage("请稍候...");
      IAPHandler iapHandler = new IAPHandler(this);  
      mListener = new IAPListener(this, iapHandler);
   
      purchase = Purchase.getInstance();
      try {
          purchase.setAppInfo(APPID, APPKEY);
      } catch (Exception e1) {
          e1.printStackTrace();
      }
   
      // If init throws, onCreate returns before the progress dialog is shown.
      try {
          purchase.init(this, mListener);
      } catch (Exception e) {
          e.printStackTrace();
          return;
      }
      showProgressDialog();

   }
   /**
    * Call only after the constructor and onCreate have run, since the order needs
    * s_cMIDletInstance, purchase and mListener. s_payidx tells buyResult which product the result
    * belongs to.
    */
   public static void buyenterGame(final int position){
      s_position = position;
      s_payidx = BS_PAY_STORY;
      // 在 UI 线程发起购买
      s_cMIDletInstance.runOnUiThread(new Runnable() {
          public void run() {
              purchase.order(s_cMIDletInstance, PAY_BUY_STORY,s_cMIDletInstance.mListener);
          }
      });  
  }
   /**
    * Follows the same flow as buyenterGame, but for the gold product; daoju is stored in
    * s_position.
    */
   public static void buygold(final int daoju){
      s_position = daoju;
      s_payidx = BS_PAY_GOLD;
      // 在 UI 线程发起购买
      s_cMIDletInstance.runOnUiThread(new Runnable() {
          public void run() {
              purchase.order(s_cMIDletInstance, PAY_BUY_GOLD,s_cMIDletInstance.mListener);
          }
      });  
  }
   /**
    * On success, the story product runs cGame.SaveInHome_SkipToNextMonth and the gold product runs
    * cGame.RMBShop_GetRMB; a failure of either only sets hidePauseAlert. An unknown s_payidx does
    * nothing. Both fields are reset to 0 afterwards, so a repeated result with no new order falls
    * through to default.
    */
   public static void buyResult(boolean suc){
      switch(s_payidx)
      {
          case BS_PAY_STORY:{
              if(suc){
                  cGame.SaveInHome_SkipToNextMonth();
                  hidePauseAlert = true;
              }else{
                  //失败处理
                  hidePauseAlert = true;
              }
          }
          break;
          case BS_PAY_GOLD:{
              if(suc){
                  cGame.RMBShop_GetRMB();
                  hidePauseAlert = true;
              }else{
                  //失败处理
                  hidePauseAlert = true;
              }                
          }
          break;
          default:
              break;
      }        
      s_position = 0;
      s_payidx = 0;
  }

  /**
   * Recreates the dialog if it is null and shows it only when it is not already showing, so
   * repeated calls do not stack dialogs.
   */
  private void  showProgressDialog(){
      
      if (mProgressDialog == null){
          mProgressDialog = new ProgressDialog(this);
          mProgressDialog.setIndeterminate(true);
          mProgressDialog.setMessage("请稍候.....");
      }
      if (!mProgressDialog.isShowing()){
          mProgressDialog.show();
      }
  }
  /**
   * Does nothing when there is no dialog or it is not showing.
   */
  public void dismissProgressDialog(){
      if (mProgressDialog != null && mProgressDialog.isShowing()){
          mProgressDialog.dismiss();
      }
  }
}
