/*
 * Tracks premium ownership from store callbacks. When g gets a result with 0 in field a, it
 * queries billingClient for inapp items and passes the list to processPurchases, and
 * purchaseListener does the same for purchase updates. processPurchases first clears PREMIUM. For
 * each freeads item that is not in raw state 4, it sets PREMIUM back to true if the item is
 * already acknowledged, or else asks billingClient to acknowledge it and leaves
 * AcknowledgeListener to set the flag. context and billingClient must be assigned before any
 * callback arrives.
 */
package app.premium;

import android.content.Context;

import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.i;
import c.a.a.a.j;

import java.util.List;

public class PurchaseManager implements c.a.a.a.e {
    public Context context = null;
    public c.a.a.a.c_2 billingClient;

    @Override
    public void k() {
    }

    @Override
    public void g(g billingResult) {
        if(billingResult.a == 0) {
            billingClient.c("inapp", new i() {
                @Override
                public void a(g billingResult, List<h> list) {
                    processPurchases(PurchaseManager.this, list);
                }
            });
        }
    }

    public j purchaseListener = new j() {
        @Override
        public void a(g billingResult, List<h> list) {
            if (billingResult.a == 0) {
                if(list != null && list.size() > 0) {
                    processPurchases(PurchaseManager.this, list);
                }
            }
        }
    };

    /**
     * If the JSON keys are missing, the defaults are state 1 and acknowledged true, so such
     * entries count as owned at once.
     */
    public static void processPurchases(PurchaseManager manager, List purchases) {
        Preferences.putBoolean("PREMIUM", false, manager.context);
        for(h purchase : (List<h>) purchases) {
            // only purchases whose raw state is not 4 count
            if(purchase.b().contains("freeads") && purchase.c.optInt("purchaseState", 1) != 4) {
                if(!purchase.c.optBoolean("acknowledged", true)) {
                    String purchaseToken = purchase.a();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2();
                    acknowledgePurchaseParams.a = purchaseToken;
                    manager.billingClient.a(acknowledgePurchaseParams, new AcknowledgeListener(manager));
                } else {
                    Preferences.putBoolean("PREMIUM", true, manager.context);
                }
            }
        }
    }
}
