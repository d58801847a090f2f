/*
 * Turns billing messages into UI-thread actions. INIT_FINISH closes the JMIDlet progress dialog.
 * BILLING_FINISH passes success, read from arg1, to JMIDlet.buyResult, and other message codes are
 * ignored.
 */
package com.dorverel.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the billing results on the UI thread.
 */
public class IAPHandler extends Handler {
   public static final int INIT_FINISH = 1;
   public static final int BILLING_FINISH = 2;

   private final JMIDlet context;

   public IAPHandler(JMIDlet context) {
      // With the main looper, handleMessage runs on the UI thread whatever thread sends the
      // message.
      super(Looper.getMainLooper());
      this.context = context;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
         case INIT_FINISH:
            context.dismissProgressDialog();
            break;
         case BILLING_FINISH:
            // arg1 is 1 when the order was paid
            JMIDlet.buyResult(msg.arg1 == 1);
            break;
      }
   }
}
