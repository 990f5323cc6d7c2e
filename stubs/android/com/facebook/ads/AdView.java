// Stand-in for Facebook Audience Network's banner view (com.facebook.ads, not served here): an empty layout.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing in this stub; the library's loadAd requests and shows a banner.
     */
    public void loadAd() {
    }
}
