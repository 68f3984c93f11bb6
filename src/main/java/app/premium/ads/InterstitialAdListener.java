/*
 * Reacts to callbacks from the interstitialAd object built by InterstitialAds and keeps its state
 * in the static fields of InterstitialAds or in Preferences.
 */
package app.premium.ads;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.premium.Preferences;

import mn.evposli.com.finddifferences.MainActivity;

public final class InterstitialAdListener extends c.b.b.a.a.c_2 {
    public final Context context;

    public InterstitialAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void q(int errorCode) {
        // Starting from a count of 0, q triggers at most two reloads, because showCount is
        // incremented on each retry.
        if(InterstitialAds.showCount <= 1) {
            InterstitialAds.showCount ++;
            InterstitialAds.loadInterstitial(this.context);
        }
    }

    @Override
    public void l() {
        InterstitialAds.loadInterstitial(this.context);
    }

    @Override
    public void m() {
        // Each call to m raises the stored CountClicks by one. On the fourth call, EXPIREDATE is
        // set 168 hours ahead and the process exits.
        int clicks = Preferences.getInt("CountClicks", context) + 1;
        Preferences.putInt("CountClicks", clicks, context);
        if (clicks >= 4) {
            long expireDate = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(168);
            Preferences.putLong("EXPIREDATE", expireDate, context);
            System.exit(0);
        }

    }

    @Override
    public void B() {
        if(InterstitialAds.callback != null) {
            // The callback must be a MainActivity, or this cast throws ClassCastException.
            MainActivity mainActivity = (MainActivity) InterstitialAds.callback;
            if(mainActivity.adMenuItem != null) {
                mainActivity.adMenuItem.setVisible(true);
            }
        }
    }
}
