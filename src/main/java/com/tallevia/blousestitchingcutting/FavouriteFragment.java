/*
 * Reuses the video-list layout, hiding its spinner and showing its ListView at once, because
 * favourites come from the local database rather than the network. The adapter starts without a
 * cursor and gets a fresh one from getFavourites in every onResume. A favourite added or removed
 * in Actvty_Desc therefore shows up on return. Row taps rebuild the details extras from the row's
 * own TextViews, not from the cursor.
 */
package com.tallevia.blousestitchingcutting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tallevia.blousestitchingcutting.Clases.FavoritesDb;
import com.tallevia.blousestitchingcutting.Clases.VideoCursorAdapter;

/**
 * Lists the favourite videos from FavoritesDb, read again each time the list comes into view;
 * tapping one opens Actvty_Desc.
 */
public final class FavouriteFragment extends Fragment {
    ListView favouriteView;
    VideoCursorAdapter adapter;
    FavoritesDb favoritesDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vd, container, false);
        // This screen has no network load, so the layout's spinner is hidden straight away.
        rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        // The list keeps the layout's id playlistView, the same id the playlists screen uses;
        // tests find the favourites list by it.
        favouriteView = rootView.findViewById(R.id.playlistView);
        favouriteView.setVisibility(View.VISIBLE);
        favoritesDb = new FavoritesDb(getActivity());
        // A null cursor gives an empty list until onResume, which runs after this method, supplies
        // the first cursor.
        adapter = new VideoCursorAdapter(getActivity(), null);
        favouriteView.setAdapter(adapter);
        favouriteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Same extras and row views as in the other video lists.
                Intent intent = new Intent(getActivity(), Actvty_Desc.class);
                // The extras carry exactly the text each row displays, under the keys Actvty_Desc
                // reads.
                intent.putExtra("ytid", ((TextView) view.findViewById(R.id.txt_yid)).getText().toString());
                intent.putExtra("title", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
                intent.putExtra("descr", ((TextView) view.findViewById(R.id.txt_detail)).getText().toString());
                intent.putExtra("durat", ((TextView) view.findViewById(R.id.txt_time)).getText().toString());
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // Requeries on every return to this fragment; for example, after Actvty_Desc removes a
        // favourite, the row disappears here.
        super.onResume();
        // changeCursor closes the previous cursor.
        adapter.changeCursor(favoritesDb.getFavourites());
    }
}
