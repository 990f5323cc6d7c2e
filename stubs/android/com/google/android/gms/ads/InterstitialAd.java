// Stand-in for Google AdMob's InterstitialAd (com.google.android.gms.ads, not served here): it counts as
// loaded once loadAd was called, and show() reports a close to its listener. Each call is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "loadAd");
        // Loaded at once; AdMob loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AdMob", "show");
        loaded = false;
        if (listener != null) {
            // Called at once, with no ad displayed.
            listener.onAdClosed();
        }
    }
}
