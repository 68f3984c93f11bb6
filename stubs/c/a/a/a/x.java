// Stand-in for Play Billing's plain buy-intent request: answers as d0 does.
package c.a.a.a;

public class x extends d0 {
    public x(d_2 client, k product, String type) {
        super(client, 0, product, type, null, null);
    }
}
