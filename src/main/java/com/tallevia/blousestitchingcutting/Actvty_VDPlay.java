/*
 * Plays one video full screen in the YouTube player, taking its id from the "yid" extra. onCreate
 * stores the id and starts player initialization with this activity as listener. On success the
 * player is kept and either loads the video or, after a restore, resumes play; on failure the
 * reference is cleared. Back drops the reference and finishes.
 */
package com.tallevia.blousestitchingcutting;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class Actvty_VDPlay extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public String developerKey = "YOUR_YOUTUBE_API_KEY";
    /**
     * Static, so it is shared by all instances; each launch overwrites it in onCreate before
     * initialization starts.
     */
    static String videoId;
    static Intent launchIntent;
    YouTubePlayerView playerView;
    YouTubePlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.actvty_vd_play);

        launchIntent = getIntent();
        videoId = launchIntent.getStringExtra("yid");
        playerView = findViewById(R.id.youtube_player);
        // Start player initialization with this activity as the listener; the key is checked first.
        playerView.initialize(developerKey, this);
    }

    @Override
    public final void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // A restored player already holds the video it had, so play() resumes it instead of
        // loading it again from the start.
        if (!wasRestored) {
            player.loadVideo(videoId);
        } else {
            player.play();
        }
    }

    @Override
    public final void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        this.player = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        player = null;
        finish();
    }
}
