/*
 * Shows three still frames of one video, whose id arrives as the "yid" intent extra, in three
 * image views under a toolbar with an up arrow. onCreate sets up the toolbar, finds the views and
 * has Glide fetch each frame by its index (0, 1, 2) from the thumbnail host. onOptionsItemSelected
 * handles only the up arrow.
 */
package com.tallevia.blousestitchingcutting;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Actvty_VDImage extends AppCompatActivity {
    Toolbar toolbar;
    ImageView firstImageView, secondImageView, thirdImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvty_vd_image);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.app_name));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        firstImageView = findViewById(R.id.imageView);
        secondImageView = findViewById(R.id.imageView1);
        thirdImageView = findViewById(R.id.imageView2);

        // A missing extra gives null, and Java string concatenation then writes the text "null"
        // into each of the three addresses.
        String yid = getIntent().getStringExtra("yid");

        // One center-crop options object is shared by all three loads, so every frame fills its
        // view the same way.
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load("https://img.youtube.com/vi/" + yid + "/0.jpg").apply(options).into(firstImageView);
        Glide.with(this).load("https://img.youtube.com/vi/" + yid + "/1.jpg").apply(options).into(secondImageView);
        Glide.with(this).load("https://img.youtube.com/vi/" + yid + "/2.jpg").apply(options).into(thirdImageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here: it goes back, and every item still falls
        // through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
