/*
 * Checks each ad network end to end. The ad classes used here log every loadAd and show call under
 * their network's tag. The launcher is started first so the shared interstitial exists, then a
 * playlist screen is opened and backed out of. The order of the logged calls shows the
 * interstitial is shown on back and, for AdMob, reloaded by its close listener.
 */
package com.tallevia.blousestitchingcutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.tallevia.blousestitchingcutting.Clases.AdMobInterstitial;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The banner in a playlist's screen and the interstitial shown on back, for each network. */
public class AdsTest extends AppTestBase {

    @After
    public void resetNetwork() {
        // adNetwork is static and outlives a test, so it is reset to AdMob for the tests that
        // follow.
        Actvty_MainNav.adNetwork = "AdMob";
    }

    Actvty_VDSub playlist() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Actvty_VDSub.class).putExtra("pid", "1").putExtra("ptitle", "Blouse Cutting");
        return Robolectric.buildActivity(Actvty_VDSub.class, intent).setup().get();
    }

    @Test
    public void adMobBannerAndBackShowsTheInterstitialThatThenReloads() {
        // The launcher must start first: it creates and loads AdMobInterstitial.interstitial,
        // which the playlist screen then shows.
        Robolectric.buildActivity(Actvty_MainNav.class).setup();
        Actvty_VDSub activity = playlist();
        assertTrue(((RelativeLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        activity.onBackPressed();
        // The launcher's load, the show on back, then the listener's reload after the close.
        assertEquals(List.of("loadAd", "show", "loadAd"), logs("AdMob"));
        assertTrue(AdMobInterstitial.interstitial.isLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookBannerAndBackShowsItsInterstitial() {
        Actvty_MainNav.adNetwork = "Facebook";
        Robolectric.buildActivity(Actvty_MainNav.class).setup();
        Actvty_VDSub activity = playlist();
        assertTrue(((RelativeLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof com.facebook.ads.AdView);
        activity.onBackPressed();
        assertEquals(List.of("loadAd", "show"), logs("FacebookAds"));
        assertTrue(logs("AdMob").isEmpty());
    }
}
