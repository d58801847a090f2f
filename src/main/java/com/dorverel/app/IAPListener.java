/*
 * Forwards billing SDK callbacks to IAPHandler as messages. Init completion becomes INIT_FINISH. A
 * billing result becomes BILLING_FINISH with arg1 set to 1 only for Purchase.ORDER_OK.
 */
package com.dorverel.app;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Passes the billing SDK's results to the IAPHandler.
 */
public class IAPListener implements OnPurchaseListener {
   private final IAPHandler handler;

   public IAPListener(JMIDlet context, IAPHandler handler) {
      this.handler = handler;
   }

   public void onInitFinish(int code) {
      handler.sendEmptyMessage(IAPHandler.INIT_FINISH);
   }

   public void onBillingFinish(int code, HashMap result) {
      handler.obtainMessage(IAPHandler.BILLING_FINISH, code == Purchase.ORDER_OK ? 1 : 0, 0).sendToTarget();
   }
}
