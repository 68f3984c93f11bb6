// Stand-in for Play Billing's product details query, over the stand-in's one-product catalogue.
// The answer reaches the listener on the main thread.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class y implements Callable<Void> {
    public static final String[] CATALOGUE = {
            "{\"productId\":\"freeads\",\"type\":\"inapp\",\"title\":\"No ads\","
                    + "\"description\":\"Turns the ads off for good.\",\"price\":\"$1.99\",\"price_currency_code\":\"USD\"}"
    };

    public final d_2 client;
    public final String type;
    public final List<s> products;
    public final l listener;

    public y(d_2 client, String type, List<s> products, l listener) {
        this.client = client;
        this.type = type;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        // Answers from CATALOGUE, not the billing service, and always with OK, even when nothing
        // matches.
        final List<k> found = new ArrayList<>();
        for (String json : CATALOGUE) {
            k details = new k(json);
            for (s product : products) {
                if (details.a().equals(product.a) && details.b().equals(type)) {
                    found.add(details);
                }
            }
        }
        client.c_4.post(() -> listener.a(r.k, found));
        return null;
    }
}
