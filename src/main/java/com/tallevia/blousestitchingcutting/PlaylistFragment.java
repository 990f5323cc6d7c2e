/*
 * Loads the list of playlists from the server into a ListView and opens Actvty_VDSub for a tapped
 * row. onCreateView binds an adapter to categories and queues one Volley request. The response
 * appends one Playlist per JSON object and refreshes the adapter. A tap passes the row's displayed
 * id and title as "pid" and "ptitle", the keys Actvty_VDSub reads. onDestroyView stops the queue
 * made in onCreateView.
 */
package com.tallevia.blousestitchingcutting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.tallevia.blousestitchingcutting.Clases.Playlist;
import com.tallevia.blousestitchingcutting.Clases.PlaylistAdapter;
import com.tallevia.blousestitchingcutting.Clases.UrlConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class PlaylistFragment extends Fragment {
    ProgressBar progressBar;
    Intent intent;
    ListView playlistView;
    ArrayList<Playlist> categories;
    PlaylistAdapter adapter;
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.frag_vd, container, false);
        playlistView = rootView.findViewById(R.id.playlistView);
        progressBar = rootView.findViewById(R.id.progressBar);
        playlistView.setVisibility(View.VISIBLE);


        // The list starts empty each time the view is built, so a rebuilt view loads every
        // playlist afresh instead of adding to old rows.
        categories = new ArrayList<>();
        adapter = new PlaylistAdapter(getActivity(), categories);
        playlistView.setAdapter(adapter);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(UrlConstants.baseUrl + "playlistapi.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        // The bar is shown here and hidden again at the end of this same callback,
                        // after the loop.
                        progressBar.setVisibility(View.VISIBLE);
                        // An object missing "cat_id", "cat_title" or "cat_image" prints a stack
                        // trace and is skipped; the other objects still load.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Playlist playlist = new Playlist();
                                playlist.id = jsonObject.getString("cat_id");
                                playlist.title = jsonObject.getString("cat_title");
                                playlist.thumbnailUrl = jsonObject.getString("cat_image");
                                categories.add(playlist);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {

                    // On an error the list stays empty, the progress bar is hidden and a message
                    // says the load failed.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(progressBar.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
                    }
                });

        // A new request queue is created every time this view is built and stopped when the view
        // is destroyed.
        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonArrayRequest);
        playlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                intent = new Intent(getActivity(), Actvty_VDSub.class);
                // Both extras are taken from the row's text views, so they match what the row
                // shows.
                intent.putExtra("pid", ((TextView) view.findViewById(R.id.playlist_id)).getText().toString());
                intent.putExtra("ptitle", ((TextView) view.findViewById(R.id.playlist_title)).getText().toString());
                startActivity(intent);
            }
        });
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        requestQueue.stop();
        super.onDestroyView();
    }

}
