// Stand-in for Play Billing's time-out answer to a product details query.
package c.a.a.a;

public class b0 implements Runnable {
    public final l listener;

    public b0(l listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.m, null);
    }
}
