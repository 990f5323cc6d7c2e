/*
 * Creates a Facebook Audience Network interstitial for the placement id held in
 * Actvty_MainNav.fbInterstitialId and starts loading it as soon as it is constructed. showAd later
 * displays the ad only if that load has finished, so calling it too early does nothing.
 */
package com.tallevia.blousestitchingcutting.Clases;

import android.content.Context;

import com.tallevia.blousestitchingcutting.Actvty_MainNav;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitial {

    InterstitialAd interstitialAd;

    public FacebookInterstitial(Context context){
        interstitialAd = new InterstitialAd(context, Actvty_MainNav.fbInterstitialId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading begins here, so an instance should be created well before showAd is expected to
        // display anything.
        interstitialAd.loadAd();
    }
    /**
     * Returns without effect while the ad is still loading or if loading failed.
     */
    public final void showAd(){
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
