// Stand-in for Google AdMob's AdSize (com.google.android.gms.ads, not served here).
package com.google.android.gms.ads;

/**
 * Holds no width or height, unlike the AdMob AdSize.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
