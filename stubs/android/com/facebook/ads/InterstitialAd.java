// Stand-in for Facebook Audience Network's InterstitialAd (com.facebook.ads, not served here): it counts
// as loaded once loadAd was called, and show() reports a close to its listener. Each call is logged.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library, this stub makes no request and calls no onAdLoaded, and loaded turns
     * true at once.
     */
    public void loadAd() {
        Log.i("FacebookAds", "loadAd");
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("FacebookAds", "show");
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }
}
