// Stand-in for Play Billing's client (BillingClient), as its callers use it.
package c.a.a.a;

public abstract class c_2 {
    // acknowledgePurchase
    public abstract void a(a_2 params, b_2 listener);

    // isReady
    public abstract boolean b();

    // queryPurchasesAsync
    public abstract void c(String type, i listener);

    // startConnection
    public abstract void d(e listener);

    // endConnection
    public abstract void a();
}
