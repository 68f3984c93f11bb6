// Stand-in for Play Billing's PurchasesResponseListener.
package c.a.a.a;

import java.util.List;

public interface i {
    void a(g billingResult, List<h> purchases);
}
