/*
 * Receives a result and a list for the purchase screen. With 0 in field a, the list goes to
 * ActPurchaseItem.showSkuDetails. Otherwise the billing-access error text and the number from
 * field a are shown in a toast, and the error text also replaces the activity's priceLabel.
 */
package app.premium;

import android.widget.Toast;

import c.a.a.a.g;
import c.a.a.a.k;
import c.a.a.a.l;

import java.util.List;

import mn.evposli.com.finddifferences.ActPurchaseItem;
import mn.evposli.com.finddifferences.R;

public class PurchasesListener implements l {
    public final ActPurchaseItem activity;

    public PurchasesListener(ActPurchaseItem activity) {
        this.activity = activity;
    }

    @Override
    public void a(g billingResult, List<k> list) {
        if(billingResult.a == 0) {
            ActPurchaseItem.showSkuDetails(activity, list);
        } else {
            Toast.makeText(activity, activity.getString(R.string.strAccessBillingError) + " " + billingResult.a, Toast.LENGTH_LONG).show();
            activity.priceLabel.setText(activity.getString(R.string.strAccessBillingError));
        }
    }
}
