// Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player, not
// served here).
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void play();

    /**
     * No initialize method, unlike the Provider in the YouTube API.
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
