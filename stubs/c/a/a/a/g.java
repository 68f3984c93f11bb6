// Stand-in for Play Billing's result (BillingResult): its response code.
package c.a.a.a;

public class g {
    public int a;
}
