// Stand-in for the billing SDK's purchase listener: receives the results of Purchase.init and Purchase.order.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
   void onInitFinish(int code);

   void onBillingFinish(int code, HashMap result);
}
