/*
 * Starts the launcher against the served content and checks the default Videos list. The tests
 * cover the toolbar and drawer, every video with its fields, and the dropping of an item with a
 * missing key. They also cover the no-network dialog that closes the app without a request, search
 * by title, and the extras a row tap sends to Actvty_Desc. start() is the shared setup and waits
 * until at least one row is laid out.
 */
package com.tallevia.blousestitchingcutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.tallevia.blousestitchingcutting.Clases.UrlConstants;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher and its first entry, Videos. */
public class VideoListTest extends AppTestBase {
    Actvty_MainNav activity;
    RecyclerView list;

    void start() throws Exception {
        activity = Robolectric.buildActivity(Actvty_MainNav.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        // Rows appear only after the fetch returns and the looper runs, so wait on child rows
        // rather than only on setup.
        idleUntil(() -> list.getChildCount() > 0);
    }

    @Test
    public void startShowsToolbarNavigationAndVideosFirst() throws Exception {
        start();
        // The title comes from the app_name string.
        assertEquals("Blouse Cutting Videos", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        assertEquals(3, navigation.getMenu().size());
        assertEquals("Videos", navigation.getMenu().getItem(0).getTitle().toString());
        assertEquals("Favourites", navigation.getMenu().getItem(2).getTitle().toString());
        // Videos is checked at start even though no entry was tapped.
        assertTrue(navigation.getMenu().getItem(0).isChecked());
        // The check moves to the new entry and item 0 loses it, so only one entry is checked at a
        // time.
        activity.selectNavItem(1);
        assertTrue(navigation.getMenu().getItem(1).isChecked());
        assertTrue(!navigation.getMenu().getItem(0).isChecked());
    }

    @Test
    public void listsEveryVideoAndHidesProgress() throws Exception {
        start();
        // The served data has four videos, and all of them are listed.
        assertEquals(4, list.getAdapter().getItemCount());
        final View row = list.getChildAt(0);
        // Each row has its own spinner; the test waits for it to go rather than assuming it is
        // already hidden.
        idleUntil(() -> row.findViewById(R.id.progress_list).getVisibility() == View.GONE);
        assertEquals("Back neck design cutting", text(row, R.id.txt_title));
        assertEquals("Deep back neck with a round cut", text(row, R.id.txt_detail));
        assertEquals("12:40", text(row, R.id.txt_time));
        assertEquals("bc0aXk3Lw1Q", text(row, R.id.txt_yid));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.progress_list).getVisibility());
    }

    @Test
    public void skipsAnItemMissingAKey() throws Exception {
        // Replaces the default server with one serving two items: the first lacks BCV_desc, the
        // second has all four keys.
        server.stop();
        server = new ContentServer("{\"videos\": ["
                + "{\"BCV_title\": \"a\", \"BCV_ytd\": \"y1\", \"BCV_dur\": \"1:00\"},"
                + "{\"BCV_title\": \"b\", \"BCV_ytd\": \"y2\", \"BCV_dur\": \"2:00\", \"BCV_desc\": \"d\"}]}");
        // Set before start(), so the launcher's request goes to this server.
        UrlConstants.baseUrl = server.baseUrl;
        start();
        // Only the complete item is kept: one missing key drops the whole item, not just that
        // field.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("y2", text(list.getChildAt(0), R.id.txt_yid));
    }

    @Test
    public void withoutNetworkShowsDialogAndSendsNoRequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(Actvty_MainNav.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the dialog's positive button must finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        // requests counts the hits on the server; zero shows the network check comes before any
        // fetch.
        assertEquals(0, server.requests);
    }

    @Test
    public void searchNarrowsByTitleAsShownAndClearingShowsAll() throws Exception {
        start();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // false: typing without submitting must already filter the list.
        search.setQuery("Back neck", false);
        // Waits for any change from 4, then asserts the exact count, so a wrong count fails with
        // its value.
        idleUntil(() -> list.getAdapter().getItemCount() != 4);
        assertEquals(1, list.getAdapter().getItemCount());
        // The match is on the title text: "Back neck" matches one of the four titles.
        assertEquals("Back neck design cutting", text(list.getChildAt(0), R.id.txt_title));
        // An empty query brings back every video.
        search.setQuery("", false);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void tapOnARowOpensDetails() throws Exception {
        start();
        // tap sends real touch events, so the list's own click handling runs rather than a direct
        // item click.
        tap(list, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Actvty_Desc.class.getName(), intent.getComponent().getClassName());
        // Row 1 is the second served video, and all four extras come from that video.
        assertEquals("pc1bYl4Mx2R", intent.getStringExtra("ytid"));
        assertEquals("Princess cut blouse cutting", intent.getStringExtra("title"));
        assertEquals("Marking and cutting the princess panels", intent.getStringExtra("descr"));
        assertEquals("18:05", intent.getStringExtra("durat"));
    }
}
