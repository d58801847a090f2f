// Stand-in for the billing SDK's Purchase entry point. No payment service: init always succeeds and every
// order is answered unpaid (ORDER_FAIL), unless a test calls setTestPaid(true). Results are posted to the
// main thread, as the SDK delivers them.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
   public static final int INIT_OK = 100;
   public static final int ORDER_OK = 102;
   public static final int ORDER_FAIL = 103;

   private static Purchase instance;
   private static boolean testPaid;

   private Purchase() {
   }

   public static Purchase getInstance() {
      if (instance == null) {
         instance = new Purchase();
      }
      return instance;
   }

   // For tests only: makes later orders answer ORDER_OK.
   public static void setTestPaid(boolean paid) {
      testPaid = paid;
   }

   // The stand-in needs no app id or key.
   public void setAppInfo(String appId, String appKey) {
   }

   public void init(Context context, final OnPurchaseListener listener) {
      post(new Runnable() {
         public void run() {
            listener.onInitFinish(INIT_OK);
         }
      });
   }

   public void order(Context context, String payCode, final OnPurchaseListener listener) {
      final int code = testPaid ? ORDER_OK : ORDER_FAIL;
      post(new Runnable() {
         public void run() {
            listener.onBillingFinish(code, new HashMap());
         }
      });
   }

   private static void post(Runnable r) {
      new Handler(Looper.getMainLooper()).post(r);
   }
}
