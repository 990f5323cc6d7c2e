/*
 * Shows a shared, externally assigned AdMob interstitial, but only once it reports that it has
 * finished loading.
 */
package com.tallevia.blousestitchingcutting.Clases;

import android.content.Context;

public final class AdMobInterstitial {

    public static com.google.android.gms.ads.InterstitialAd interstitial;
    public Context context;

    public static void showInterstitial() {
        if(interstitial.isLoaded())
            interstitial.show();

    }

}
