// Stand-in for Play Billing's BillingClientStateListener.
package c.a.a.a;

public interface e {
    // disconnected
    void k();

    // setup finished
    void g(g billingResult);
}
