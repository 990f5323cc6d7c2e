/*
 * Drives the details screen and the screens it opens, using fixed extras for one video. It checks
 * the views filled from those extras, the intents that Play and Frames start, the player and
 * frame-image requests, and the favourite toggle as seen from the launcher's Favourites list. The
 * last test adds a favourite, checks it in the list, then removes it and checks the list is empty.
 */
package com.tallevia.blousestitchingcutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Details, Play, Frames and Favourites. */
public class DetailsTest extends AppTestBase {

    /**
     * Extras under the keys Actvty_Desc reads; the title also becomes the toolbar title.
     */
    static Intent details() {
        return new Intent(RuntimeEnvironment.getApplication(), Actvty_Desc.class)
                .putExtra("ytid", "bn2cZm5Ny3S").putExtra("title", "Boat neck blouse stitching")
                .putExtra("descr", "Finishing a boat neck with piping").putExtra("durat", "15:30");
    }

    /**
     * The Play and Frames screens take only the id, under the key yid.
     */
    static Intent withYid(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("yid", "bn2cZm5Ny3S");
    }

    @Test
    public void detailsShowWhatTheyWereGivenAndOpenPlayAndFrames() {
        Actvty_Desc activity = Robolectric.buildActivity(Actvty_Desc.class, details()).setup().get();
        // android.R.id.content is the activity's root content view, so text() searches the whole
        // layout.
        assertEquals("Boat neck blouse stitching", text(activity.findViewById(android.R.id.content), R.id.txt_title));
        assertEquals("Finishing a boat neck with piping", text(activity.findViewById(android.R.id.content), R.id.txt_detail));
        assertEquals("15:30", text(activity.findViewById(android.R.id.content), R.id.txt_time));

        activity.findViewById(R.id.btn_play).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the Frames check
        // below sees only its own intent.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Actvty_VDPlay.class.getName(), play.getComponent().getClassName());
        assertEquals("bn2cZm5Ny3S", play.getStringExtra("yid"));
        activity.findViewById(R.id.btn_frames).performClick();
        Intent frames = shadowOf(activity).getNextStartedActivity();
        assertEquals(Actvty_VDImage.class.getName(), frames.getComponent().getClassName());
        assertEquals("bn2cZm5Ny3S", frames.getStringExtra("yid"));
    }

    @Test
    public void playLoadsThatVideoAndARestoredPlayerPlays() {
        Actvty_VDPlay activity = Robolectric.buildActivity(Actvty_VDPlay.class, withYid(Actvty_VDPlay.class)).setup().get();
        // During setup, the screen asks the YouTubePlayer class to load this id, which logs it.
        assertEquals(List.of("loadVideo bn2cZm5Ny3S"), logs("YouTubePlayer"));

        final List<String> asked = new ArrayList<>();
        // Passing true for wasRestored must lead to play alone, with no loadVideo, as the
        // assertion below shows.
        activity.onInitializationSuccess(null, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                asked.add("loadVideo");
            }

            @Override
            public void play() {
                asked.add("play");
            }
        }, true);
        assertEquals(List.of("play"), asked);
    }

    @Test
    public void framesLoadFramesZeroToTwoAndUpGoesBack() {
        Actvty_VDImage activity = Robolectric.buildActivity(Actvty_VDImage.class, withYid(Actvty_VDImage.class)).setup().get();
        // The views are listed in order, so view i must have requested frame i, for frames 0 to 2.
        int[] views = {R.id.imageView, R.id.imageView1, R.id.imageView2};
        for (int i = 0; i < 3; i++) {
            ImageView view = activity.findViewById(views[i]);
            // Glide keeps its request on the view under this tag, and the request's string form
            // includes the model address.
            String request = String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
            // The request string doubles as the failure message, so a failure shows what was
            // loaded instead.
            assertTrue(request, request.contains("[model=https://img.youtube.com/vi/bn2cZm5Ny3S/" + i + ".jpg,"));
        }
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteAddsToTheFavouritesListAndASecondTapRemoves() throws Exception {
        Actvty_Desc details = Robolectric.buildActivity(Actvty_Desc.class, details()).setup().get();
        Button favourite = details.findViewById(R.id.btn_fav);
        // The label starts at add because no favourite is stored at the start of the test.
        assertEquals("Add to Favourites", favourite.getText().toString());
        favourite.performClick();
        assertEquals("Remove from Favourites", favourite.getText().toString());

        ActivityController<Actvty_MainNav> main = Robolectric.buildActivity(Actvty_MainNav.class).setup();
        ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        // Choosing the Favourites entry swaps in FavouriteFragment, but the commit is
        // asynchronous, so the list exists only after the looper runs.
        idleUntil(() -> main.get().findViewById(R.id.playlistView) != null);
        ListView favourites = main.get().findViewById(R.id.playlistView);
        // Exactly one row: the favourite just added.
        idleUntil(() -> favourites.getChildCount() == 1);
        assertEquals("Boat neck blouse stitching", text(favourites.getChildAt(0), R.id.txt_title));
        // performItemClick passes the row view, and the fragment reads the extras from that view.
        favourites.performItemClick(favourites.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Actvty_Desc.class.getName(), intent.getComponent().getClassName());
        assertEquals("bn2cZm5Ny3S", intent.getStringExtra("ytid"));
        assertEquals("15:30", intent.getStringExtra("durat"));

        // The details activity is still alive, so a second tap removes the row through its own
        // database.
        favourite.performClick();
        assertEquals("Add to Favourites", favourite.getText().toString());
        // Pausing and resuming triggers FavouriteFragment.onResume, which queries again; without
        // it, the list would keep the old cursor.
        main.pause().resume();
        idleUntil(() -> favourites.getChildCount() == 0);
        assertEquals(0, favourites.getAdapter().getCount());
    }
}
