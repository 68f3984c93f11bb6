// Stand-in for Mobile Ads' interstitial ad (InterstitialAd): no ad service is reached; a load
// always succeeds, and showing it uses it up and closes it at once. Events reach the listener on
// the main thread.
package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public c_2 listener;
    public boolean loaded;

    public k(Context context) {
    }

    // setAdUnitId
    public void d(String adUnitId) {
    }

    // setAdListener
    public void c(c_2 listener) {
        this.listener = listener;
    }

    // loadAd
    public void b(e request) {
        // Always reports a load, with no ad fetched; the real ad may fail.
        handler.post(() -> {
            loaded = true;
            listener.B();
        });
    }

    // isLoaded
    public boolean a() {
        return loaded;
    }

    // show
    public void f() {
        loaded = false;
        handler.post(listener::l);
    }
}
