// Stand-in for Play Billing's product details (SkuDetails), over its JSON.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class k {
    public final String a;
    public final JSONObject b;

    public k(String json) throws JSONException {
        a = json;
        // Lacks the real class's rejection of an empty productId.
        b = new JSONObject(json);
    }

    // getSku
    public String a() {
        return b.optString("productId");
    }

    // getType
    public String b() {
        return b.optString("type");
    }

    // the product's package name
    public String c() {
        return b.optString("packageName");
    }
}
