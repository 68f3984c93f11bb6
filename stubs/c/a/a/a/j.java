// Stand-in for Play Billing's PurchasesUpdatedListener.
package c.a.a.a;

import java.util.List;

public interface j {
    void a(g billingResult, List<h> purchases);
}
