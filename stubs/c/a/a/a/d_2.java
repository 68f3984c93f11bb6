// Stand-in for Play Billing's client implementation (BillingClientImpl). No billing service is
// reached: connecting succeeds, products come from y's catalogue, a buy answers BILLING_UNAVAILABLE,
// and nothing is owned unless a test's own call adds a purchase to OWNED. Listeners hear back on the
// main thread.
package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;

public class d_2 extends c_2 {
    public static final List<h> OWNED = new ArrayList<>();

    // what the stand-in service supports
    public final String b = "stand-in";
    public final boolean h = true;
    public final boolean k_2 = true;
    public final boolean l = true;
    public final boolean n = true;
    public final boolean o = true;
    public final boolean p = true;
    public final boolean q;

    public final Context e;
    public final Handler c_4 = new Handler(Looper.getMainLooper());
    public final j purchasesUpdatedListener;
    public boolean ready;

    public d_2(String version, boolean enablePendingPurchases, Context context, j listener) {
        q = enablePendingPurchases;
        e = context;
        purchasesUpdatedListener = listener;
    }

    @Override
    public void a(a_2 params, final b_2 listener) {
        g answer = r.f;
        for (h purchase : OWNED) {
            if (purchase.a().equals(params.a)) {
                try {
                    purchase.c.put("acknowledged", true);
                    answer = r.k;
                } catch (JSONException ignored) {
                }
            }
        }
        final g result = answer;
        c_4.post(() -> listener.a(result));
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public void c(String type, final i listener) {
        // Ignores type, returning every owned purchase, unlike the real query, which filters by
        // type.
        final List<h> owned = new ArrayList<>(OWNED);
        c_4.post(() -> listener.a(r.k, owned));
    }

    @Override
    public void d(final e listener) {
        ready = true;
        c_4.post(() -> listener.g(r.k));
    }

    @Override
    public void a() {
        ready = false;
    }

    // the handler the answers are posted on
    public Handler e() {
        return c_4;
    }

    // hands a result to the purchases-updated listener
    public void f(final g result) {
        c_4.post(() -> purchasesUpdatedListener.a(result, null));
    }

    // the result for a request that got no answer
    public g g() {
        return ready ? r.m : r.l;
    }

    // runs a request at once and returns its future
    public Future h(Callable callable, long timeout, Runnable onTimeout, Handler handler) {
        // Runs at once on the calling thread, ignoring timeout, onTimeout and handler; the real
        // client uses a background executor with a time-out.
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }
}
