// Stand-in for Google AdMob's AdRequest (com.google.android.gms.ads, not served here).
package com.google.android.gms.ads;

/**
 * The builder takes no options, unlike the AdMob one, so every request is empty.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
