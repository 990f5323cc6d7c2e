/*
 * Lists the videos of one playlist, named by the "pid" and "ptitle" extras, in a two-column
 * searchable grid with a banner ad. onCreate picks the ad provider from Actvty_MainNav.adNetwork,
 * binds an adapter over videoList and queues one Volley request. Its response fills videoList and
 * refreshes the adapter. Tapping a cell opens Actvty_Desc with the cell's texts, the search box
 * filters the adapter, and back shows an interstitial from the provider chosen in onCreate.
 * onDestroy stops the request queue.
 */
package com.tallevia.blousestitchingcutting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.tallevia.blousestitchingcutting.Clases.AdMobInterstitial;
import com.tallevia.blousestitchingcutting.Clases.FacebookInterstitial;
import com.tallevia.blousestitchingcutting.Clases.GridLayoutManagerCls;
import com.tallevia.blousestitchingcutting.Clases.UrlConstants;
import com.tallevia.blousestitchingcutting.Clases.VideoItem;
import com.tallevia.blousestitchingcutting.Clases.VideoListAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Actvty_VDSub extends AppCompatActivity {
    RecyclerView recyclerView;
    GridLayoutManagerCls layoutManager;
    ArrayList<VideoItem> videoList;
    VideoListAdapter adapter;
    ProgressBar progressBar;
    /**
     * playlistTitle becomes the toolbar title; playlistId is appended to the request address.
     */
    String playlistId, playlistTitle;
    AdMobInterstitial adManager;
    FacebookInterstitial facebookAdManager;
    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvty_vd_sub);

        Intent intent = getIntent();
        playlistTitle = intent.getStringExtra("ptitle");
        playlistId = intent.getStringExtra("pid");

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(playlistTitle);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.recyclerviewSub);
        progressBar = findViewById(R.id.tab_progressBar);
        // The response callback appends to this list and then notifies the adapter that was built
        // over it.
        videoList = new ArrayList<>();
        View adView = findViewById(R.id.adView);

        // Any value other than "Facebook" takes the AdMob branch. Only one of facebookAdManager
        // and adManager is created, and onBackPressed repeats this test to pick the matching one.
        if (Actvty_MainNav.adNetwork.equals("Facebook")) {
            // The adView placeholder is cast to RelativeLayout here and in the other branch, so
            // the layout must declare it as one or the cast throws ClassCastException.
            AdView facebookAdView = new AdView(getApplicationContext(), Actvty_MainNav.bannerAdId, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) adView).addView(facebookAdView);
            facebookAdView.loadAd();
            facebookAdManager = new FacebookInterstitial(getApplicationContext());
        } else {
            com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this);
            adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adMobView.setAdUnitId(Actvty_MainNav.bannerAdId);
            ((RelativeLayout) adView).addView(adMobView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobView.loadAd(adRequest);
            adManager = new AdMobInterstitial();
        }
        // Two columns per row.
        layoutManager = new GridLayoutManagerCls(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new VideoListAdapter(videoList, getApplicationContext());
        recyclerView.setAdapter(adapter);

        // The address is baseUrl + "subapi.php?cat_id=" + playlistId; for a playlist id of 7 the
        // query ends in cat_id=7.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(UrlConstants.baseUrl + "subapi.php?cat_id=" + playlistId,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Each element is read on its own. An object missing any of the four keys
                        // throws JSONException and is skipped while the rest still load: five
                        // objects with the third lacking "BCV_dur" give four videos.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = response.getJSONObject(i);
                                VideoItem video = new VideoItem();
                                video.setTitle(object.getString("BCV_title"));
                                video.videoId = object.getString("BCV_ytd");
                                video.duration = object.getString("BCV_dur");
                                video.setDescription(object.getString("BCV_desc"));
                                videoList.add(video);
                            } catch (JSONException ignored) {
                            }
                        }
                        // The adapter is notified once, after the loop, and only then is the
                        // progress bar hidden.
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
                        Toast.makeText(getApplicationContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
                    }
                });
        // The queue is kept in a field so that onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonArrayRequest);
        // The four extras are read from the tapped cell's text views, not from videoList, so
        // Actvty_Desc receives whatever that cell currently displays.
        recyclerView.addOnItemTouchListener(new VideoListAdapter.RecyclerItemClickListener(getApplicationContext(), recyclerView, new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Actvty_Desc.class);
                intent.putExtra("ytid", ((TextView) view.findViewById(R.id.txt_yid)).getText().toString());
                intent.putExtra("title", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
                intent.putExtra("descr", ((TextView) view.findViewById(R.id.txt_detail)).getText().toString());
                intent.putExtra("durat", ((TextView) view.findViewById(R.id.txt_time)).getText().toString());

                startActivity(intent);
            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.findvd_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both a submit and every text change pass the query to the adapter's filter, so
                // the grid narrows while typing. Returning true marks the event as handled.
                adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, but only home finishes the activity.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();

        }
        return true;
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This repeats the test from onCreate, so the manager built there is the one used. For
        // AdMob, showInterstitial is called statically on the class, not on adManager.
        if (Actvty_MainNav.adNetwork.equals("Facebook")) {
            facebookAdManager.showAd();
        } else
            AdMobInterstitial.showInterstitial();
    }
}
