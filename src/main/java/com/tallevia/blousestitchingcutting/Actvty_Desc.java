/*
 * Shows one video's details from the intent extras, loads its thumbnail, and passes the same id on
 * to the player and frames screens under the key "yid". The Favourite button works against
 * FavoritesDb's "tbl_favourite" table, keyed by "vid": each tap asks isFavourite, then deletes or
 * inserts, and then showFavourite queries the database again to set the label. So the label always
 * follows what is stored, not a flag kept in memory.
 */
package com.tallevia.blousestitchingcutting;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.tallevia.blousestitchingcutting.Clases.FavoritesDb;

/**
 * Details of one video from the "ytid", "title", "descr" and "durat" extras, with Play, Frames and
 * a Favourite button that adds or removes the video.
 */
public class Actvty_Desc extends AppCompatActivity {
    /**
     * All four come from the extras and are null when an extra is absent; the same four values
     * become a favourite row's columns.
     */
    String videoId, title, description, duration;
    Button favouriteButton;
    FavoritesDb favoritesDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvty_desc);

        Intent intent = getIntent();
        videoId = intent.getStringExtra("ytid");
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("descr");
        duration = intent.getStringExtra("durat");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before; the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_detail)).setText(description);
        ((TextView) findViewById(R.id.txt_time)).setText(duration);
        ((TextView) findViewById(R.id.txt_yid)).setText(videoId);
        // The thumbnail address is the video id placed into a fixed YouTube image path ending in
        // /0.jpg, the same path the frames screen uses with 0, 1 and 2.
        Glide.with(this).load("https://img.youtube.com/vi/" + videoId + "/0.jpg").into((ImageView) findViewById(R.id.image));

        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Actvty_Desc.this, Actvty_VDPlay.class).putExtra("yid", videoId));
            }
        });
        findViewById(R.id.btn_frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Actvty_Desc.this, Actvty_VDImage.class).putExtra("yid", videoId));
            }
        });

        // The database must exist before showFavourite runs, since that method queries it to pick
        // the first label.
        favoritesDb = new FavoritesDb(this);
        favouriteButton = findViewById(R.id.btn_fav);
        showFavourite();
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored state decides between delete and insert, not the button's current
                // label.
                if (favoritesDb.isFavourite(videoId)) {
                    // The delete removes every row whose vid matches, so one tap clears all copies
                    // of this video.
                    favoritesDb.database.delete("tbl_favourite", "vid=?", new String[]{videoId});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("title", title);
                    values.put("vid", videoId);
                    values.put("dur", duration);
                    values.put("descr", description);
                    // If the insert fails, SQLiteDatabase returns -1 instead of throwing, and the
                    // label refresh below then still offers to add.
                    favoritesDb.database.insert("tbl_favourite", null, values);
                }
                // Reading the state back after the write keeps the label true to the database,
                // whichever branch ran.
                showFavourite();
            }
        });
    }

    /** The button's word says what a tap will do. */
    void showFavourite() {
        favouriteButton.setText(favoritesDb.isFavourite(videoId) ? R.string.fav_remove : R.string.fav_add);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only finishes this screen, which returns to the screen that
        // started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
