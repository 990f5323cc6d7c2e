package com.tallevia.blousestitchingcutting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.c;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Lists all videos from api.php. It checks for a network first and supports search.
 */
public final class VideoFragment extends c {
    RecyclerView recyclerView;
    GridLayoutManagerCls layoutManager;
    ArrayList<VideoItem> videos;
    VideoListAdapter adapter;
    ProgressBar progressBar;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        boolean isInternetPresent = false;
        View view = inflater.inflate(R.layout.frag_vd, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        videos = new ArrayList<>();
        layoutManager = new GridLayoutManagerCls();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new VideoListAdapter(videos, h());
        recyclerView.setAdapter(adapter);
        ConnectivityManager cm = (ConnectivityManager) h().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any non-null active network counts as present; whether it is actually connected is not
        // checked.
        isInternetPresent = activeNetwork != null;
        // With no network, a dialog explains why. Its OK button dismisses it and finishes the host
        // activity, no request is sent, and the list stays empty.
        if (!isInternetPresent) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(h());
            alertDialogBuilder.a("No Internet Connection");
            alertDialogBuilder.a.h = "Please turn on internet connection to continue";
            alertDialogBuilder.a.l = "OK";
            alertDialogBuilder.a.n = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    h().finish();
                }
            };
            AlertDialog alertDialog = alertDialogBuilder.a();
            alertDialog.show();
        }
        // The request is sent only with a network; the click listener below is attached either
        // way.
        if (isInternetPresent) {
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(UrlConstants.baseUrl + "api.php",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // The try is per item, so an item missing any of the four keys is
                            // skipped and the rest are still added.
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
                            // Runs once, after every parsed item is in videos.
                            adapter.a_4.a();
                            progressBar.setVisibility(View.GONE);
                        }
                    },
                    new Response.ErrorListener() {
                        // Errors are ignored, so the list stays empty and the progress bar stays
                        // visible.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            Volley.newRequestQueue(h()).add(jsonArrayRequest);
        }
        recyclerView.a(new VideoListAdapter.RecyclerItemClickListener(h(), recyclerView, new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Same extras and row views as in Actvty_VDSub.
                Intent intent = new Intent(h(), Actvty_Desc.class);
                intent.putExtra("ytid", ((TextView) view.findViewById(R.id.txt_yid)).getText().toString());
                intent.putExtra("title", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
                intent.putExtra("descr", ((TextView) view.findViewById(R.id.txt_detail)).getText().toString());
                intent.putExtra("durat", ((TextView) view.findViewById(R.id.txt_time)).getText().toString());
                a(intent);
            }
        }));
        l();
        return view;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.findvd_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Submitted text and every change both filter the adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean b(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        super.a(menu, inflater);
    }

    @Override
    public void q() {
        super.q();
        ((Actvty_MainNav) h()).selectNavItem(0);
    }
}
