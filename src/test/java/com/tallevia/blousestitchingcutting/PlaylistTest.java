/*
 * Covers the playlists list reached from the drawer and one playlist's screen, Actvty_VDSub,
 * against the content server's fixed data. A tap passes the playlist's id and title under pid and
 * ptitle. The screen lists only that playlist's videos, in order; search narrows them and up
 * finishes the screen. A stopped server ends in a hidden spinner and a toast.
 */
package com.tallevia.blousestitchingcutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Playlists entry and one playlist's screen. */
public class PlaylistTest extends AppTestBase {

    @Test
    public void playlistsListAndATapOpensThatPlaylist() throws Exception {
        Actvty_MainNav activity = Robolectric.buildActivity(Actvty_MainNav.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_playlists, 0);
        // The fragment commit is asynchronous, so wait until the playlists list exists.
        idleUntil(() -> activity.findViewById(R.id.playlistView) != null);
        ListView playlists = activity.findViewById(R.id.playlistView);
        // The served data holds two playlists; row 1 is the second one, whose id is 2.
        idleUntil(() -> playlists.getChildCount() == 2);
        assertEquals("Blouse Stitching", text(playlists.getChildAt(1), R.id.playlist_title));
        // Position 1 and id 1 match the row, so the listener reads the second playlist.
        playlists.performItemClick(playlists.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Actvty_VDSub.class.getName(), intent.getComponent().getClassName());
        // Extras are strings, so the id is compared as text.
        assertEquals("2", intent.getStringExtra("pid"));
        assertEquals("Blouse Stitching", intent.getStringExtra("ptitle"));
    }

    @Test
    public void playlistScreenShowsOnlyItsVideosSearchesAndGoesUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Actvty_VDSub.class)
                .putExtra("pid", "2").putExtra("ptitle", "Blouse Stitching");
        Actvty_VDSub activity = Robolectric.buildActivity(Actvty_VDSub.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerviewSub);
        // Two of the served videos belong to playlist 2, and only those two may appear.
        idleUntil(() -> list.getChildCount() == 2);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Blouse Stitching", toolbar.getTitle().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Blouse stitching for beginners", text(list.getChildAt(0), R.id.txt_title));
        assertEquals("Boat neck blouse stitching", text(list.getChildAt(1), R.id.txt_title));

        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // true submits the query; "Boat" matches one of the two titles, leaving one row.
        search.setQuery("Boat", true);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Boat neck blouse stitching", text(list.getChildAt(0), R.id.txt_title));

        // The up arrow finishes this screen, as it does on the details screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playlistScreenReportsAFailedLoad() throws Exception {
        // Stopping the server before the screen starts makes its request fail.
        server.stop();
        // There is no ptitle extra here, and the screen must start without it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Actvty_VDSub.class).putExtra("pid", "2");
        Actvty_VDSub activity = Robolectric.buildActivity(Actvty_VDSub.class, intent).setup().get();
        View progressBar = activity.findViewById(R.id.tab_progressBar);
        // The spinner is hidden on failure as well as on success.
        idleUntil(() -> progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, progressBar.getVisibility());
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }
}
