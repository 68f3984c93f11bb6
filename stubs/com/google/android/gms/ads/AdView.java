// Stand-in for Mobile Ads' banner (AdView): a plain view that shows the word "Ad" once loaded, and
// reports a tap on it to its listener as a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFD54F);
        setTextColor(0xFF212121);
    }

    // loadAd
    public void a(e request) {
        // Never tells the listener of the load, unlike the real banner.
        setText("Ad");
    }

    public void setAdListener(final c_2 listener) {
        setOnClickListener(v -> listener.C());
    }
}
