/*
 * Reports the result of a callback on the purchase screen. With 0 in field a, it shows the
 * premium-enabled toast and stores PREMIUM as true through the application context. Any other
 * value is shown as an error toast that includes that number.
 */
package app.premium;

import android.widget.Toast;

import c.a.a.a.g;

import mn.evposli.com.finddifferences.ActPurchaseItem;
import mn.evposli.com.finddifferences.R;

public class PurchaseResultListener implements c.a.a.a.b_2 {
    public final ActPurchaseItem activity;

    public PurchaseResultListener(ActPurchaseItem activity) {
        this.activity = activity;
    }

    @Override
    public void a(g billingResult) {
        if(billingResult.a == 0) {
            Toast.makeText(activity, activity.getString(R.string.strPremiumEnabled), Toast.LENGTH_LONG).show();
            Preferences.putBoolean("PREMIUM", true, activity.getApplicationContext());
        } else {
            Toast.makeText(activity, "Error number " + billingResult.a, Toast.LENGTH_LONG).show();
        }
    }
}
