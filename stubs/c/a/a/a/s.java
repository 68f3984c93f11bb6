// Stand-in for Play Billing's product id parameter of a details query.
package c.a.a.a;

public class s {
    public final String a;

    public s(String a) {
        this.a = a;
    }
}
