/*
 * Each call builds a new interstitialAd object and gives it the interstitial_ad_unit_id string and
 * a new InterstitialAdListener. The object is stored in the static field, and then a request
 * carrying a template tag is issued. The listener calls back into this method to reload.
 */
package app.premium.ads;

import android.content.Context;

import c.b.b.a.a.k;

import mn.evposli.com.finddifferences.R;

public class InterstitialAds {
    public static int showCount = 0;
    public static k interstitialAd;
    public static AdCallback callback;

    public static void loadInterstitial(final Context context) {
        k interstitialAd = new k(context);
        interstitialAd.d(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.c(new InterstitialAdListener(context));
        InterstitialAds.interstitialAd = interstitialAd;

        c.b.b.a.a.e.a_2 adBuilder = new c.b.b.a.a.e.a_2();
        adBuilder.a.n = "android_studio:ad_template";
        c.b.b.a.a.e adRequest = new c.b.b.a.a.e(adBuilder);
        interstitialAd.b(adRequest);
    }
}
