/*
 * Keeps the shared AdMob interstitial stocked by asking for a fresh ad each time the shown one is
 * closed, so the next show has an ad ready.
 */
package com.tallevia.blousestitchingcutting.Clases;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class AdMobInterstitialListener extends AdListener {
    final AdMobInterstitial adMobInterstitial;

    public AdMobInterstitialListener(AdMobInterstitial adMobInterstitial) {
        this.adMobInterstitial = adMobInterstitial;
    }

    // Requests a new interstitial ad
    @Override
    public final void onAdClosed() {
        // Builds a default request on every call and hands it to the static interstitial, which
        // must already be set.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; the interstitial reports isLoaded only once the new ad has
        // arrived.
        AdMobInterstitial.interstitial.loadAd(adRequest);
    }
}
