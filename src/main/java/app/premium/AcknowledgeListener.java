/*
 * Shows the premium-enabled toast and stores PREMIUM as true in Preferences through the manager's
 * context, but only when the result has 0 in field a; any other value changes nothing.
 */
package app.premium;

import android.widget.Toast;

import c.a.a.a.g;

import mn.evposli.com.finddifferences.R;

public class AcknowledgeListener implements c.a.a.a.b_2 {
    public final PurchaseManager manager;

    public AcknowledgeListener(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(g billingResult) {
        if(billingResult.a == 0) {
            Toast.makeText(manager.context, manager.context.getString(R.string.strPremiumEnabled), Toast.LENGTH_LONG).show();
            Preferences.putBoolean("PREMIUM", true, manager.context);
        }
    }
}
