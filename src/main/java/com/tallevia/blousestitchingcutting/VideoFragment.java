/*
 * Shows all videos in a two-column searchable grid after checking for a network. onCreateView sets
 * up the grid and its adapter over videos. With no network it shows a dialog whose OK button
 * finishes the host activity; otherwise it queues one Volley request whose response fills videos.
 * A tap opens Actvty_Desc with the cell's texts, and the options menu adds a search box that
 * filters the adapter. onResume asks Actvty_MainNav to select nav item 0, and onDestroyView stops
 * the queue only when one exists.
 */
package com.tallevia.blousestitchingcutting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.tallevia.blousestitchingcutting.Clases.GridLayoutManagerCls;
import com.tallevia.blousestitchingcutting.Clases.UrlConstants;
import com.tallevia.blousestitchingcutting.Clases.VideoItem;
import com.tallevia.blousestitchingcutting.Clases.VideoListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class VideoFragment extends Fragment {
    RecyclerView recyclerView;
    GridLayoutManagerCls layoutManager;
    ArrayList<VideoItem> videos;
    VideoListAdapter adapter;
    ProgressBar progressBar;
    /**
     * Stays null when onCreateView found no network, because the queue is created only in the
     * network branch.
     */
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isInternetPresent = false;
        View view = inflater.inflate(R.layout.frag_vd, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        videos = new ArrayList<>();
        layoutManager = new GridLayoutManagerCls(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new VideoListAdapter(videos, getActivity());
        recyclerView.setAdapter(adapter);
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. Only that null test
        // is used; whether the network is connected is not checked.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isInternetPresent = activeNetwork != null;
        // Without a network no request is sent and the progress bar is left as the layout sets it.
        // OK dismisses the dialog and finishes the host activity, which also closes this fragment.
        if (!isInternetPresent) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("No Internet Connection");
            alertDialogBuilder.setMessage("Please turn on internet connection to continue");
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        if (isInternetPresent) {
            // The address is baseUrl + "api.php", with no playlist filter, so this grid lists
            // every video the endpoint returns.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(UrlConstants.baseUrl + "api.php",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // As in the playlist screen, an object missing any of the four keys is
                            // skipped silently and the rest still load.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject object = response.getJSONObject(i);
                                    VideoItem video = new VideoItem();
                                    video.setTitle(object.getString("BCV_title"));
                                    video.videoId = object.getString("BCV_ytd");
                                    video.duration = object.getString("BCV_dur");
                                    video.setDescription(object.getString("BCV_desc"));
                                    videos.add(video);
                                } catch (JSONException ignored) {
                                }
                            }
                            // One notify after the whole loop, then the progress bar is hidden.
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        }
                    },
                    new Response.ErrorListener() {
                        // On an error the list stays empty, the progress bar is hidden and a
                        // message says the load failed.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(progressBar.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
                        }
                    });
            requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(jsonArrayRequest);
        }
        // The listener is attached even without a network. The extras use the same four keys that
        // Actvty_VDSub passes to Actvty_Desc.
        recyclerView.addOnItemTouchListener(new VideoListAdapter.RecyclerItemClickListener(getActivity(), recyclerView, new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                Intent intent = new Intent(getActivity(), Actvty_Desc.class);
                intent.putExtra("ytid", ((TextView) view.findViewById(R.id.txt_yid)).getText().toString());
                intent.putExtra("title", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
                intent.putExtra("descr", ((TextView) view.findViewById(R.id.txt_detail)).getText().toString());
                intent.putExtra("durat", ((TextView) view.findViewById(R.id.txt_time)).getText().toString());
                startActivity(intent);
            }
        }));
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.findvd_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Every submit and every keystroke pass the text to the adapter's filter; returning true
        // marks the event as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // No queue was made when there was no network.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Actvty_MainNav) getActivity()).selectNavItem(0);
    }
}
