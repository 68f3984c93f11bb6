// Stand-in for Play Billing's purchase (Purchase), over its JSON.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class h {
    public final JSONObject c;

    public h(String json) throws JSONException {
        c = new JSONObject(json);
    }

    // getPurchaseToken
    public String a() {
        return c.optString("purchaseToken");
    }

    // the product bought
    public String b() {
        return c.optString("productId");
    }
}
