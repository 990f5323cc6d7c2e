// Stand-in for the YouTube Android Player API's YouTubePlayerView (com.google.android.youtube.player, not
// served here): an empty view whose player logs what it is asked to do; no video is played.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // Accepts any Context; the real view needs a YouTubeBaseActivity.
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        // Always succeeds at once; the API initializes asynchronously.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                Log.i("YouTubePlayer", "loadVideo " + videoId);
            }

            @Override
            public void play() {
                Log.i("YouTubePlayer", "play");
            }
        }, false);
    }
}
