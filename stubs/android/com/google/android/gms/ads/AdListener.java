// Stand-in for Google AdMob's AdListener (com.google.android.gms.ads, not served here).
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists; the AdMob class has more callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
