/*
 * Prints the launcher's toolbar title and one line per loaded video, with its title and duration.
 * Each line comes from binding that item into a newly made view holder, so videos that are not
 * laid out on screen are printed too.
 */
package com.tallevia.blousestitchingcutting;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host here, Robolectric, outside the ordinary test run
 * (mvn -B -q test -Dtest=StartApp): the content server stand-in serves stubs/content.json, the
 * launcher opens, the list loads, and what the first screen shows is printed.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Actvty_MainNav activity = Robolectric.buildActivity(Actvty_MainNav.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits on the adapter's item count, not on child rows, so the result does not depend on
        // how many rows fit the screen.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // createViewHolder with view type 0 and then bindViewHolder fill a detached row,
            // leaving the on-screen list untouched.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println("  " + text(row.itemView, R.id.txt_title) + " (" + text(row.itemView, R.id.txt_time) + ")");
        }
    }
}
