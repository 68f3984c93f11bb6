// Stand-in for Play Billing's SkuDetailsResponseListener.
package c.a.a.a;

import java.util.List;

public interface l {
    void a(g billingResult, List<k> skuDetails);
}
