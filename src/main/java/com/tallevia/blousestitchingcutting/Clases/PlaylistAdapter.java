/*
 * Binds an in-memory list of Playlist objects to the rows of a list view. Each row shows the
 * playlist's id and title and loads its thumbnail with Glide. A progress bar stays visible until
 * the image request ends. Count and items come from the list passed to the constructor, not from
 * ArrayAdapter's own storage, so the adapter follows that list.
 */
package com.tallevia.blousestitchingcutting.Clases;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tallevia.blousestitchingcutting.R;

import java.util.ArrayList;

public final class PlaylistAdapter extends ArrayAdapter {
    ArrayList<Playlist> playlists;
    Context context;
    LayoutInflater inflater;

    public PlaylistAdapter(Context context, ArrayList<Playlist> playlists) {
        // The layout id goes to the superclass, but getView below inflates and fills rows itself,
        // so the base class never draws a row.
        super(context, R.layout.plst_element);
        this.playlists = playlists;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    private Playlist getPlaylist(int position) {
        return playlists.get(position);
    }

    @Override
    public final int getCount() {
        return playlists.size();
    }

    @Override
    public final Object getItem(int position) {
        return getPlaylist(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just row positions, so an item's id changes if the list order changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only a missing row is inflated. No parent is passed,
        // so the row is built without a parent's layout parameters.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plst_element, null, true);
        }
        final Playlist playlist = getPlaylist(position);

        TextView txt_id = convertView.findViewById(R.id.playlist_id);
        txt_id.setText(playlist.id);
        TextView txt_title = convertView.findViewById(R.id.playlist_title);
        txt_title.setText(playlist.title);
        // Both views are final so that the Glide listener can still reach them when the load
        // finishes after getView has returned.
        final ProgressBar progressBar = convertView.findViewById(R.id.playlist_progress);
        final ImageView imageView = convertView.findViewById(R.id.playlist_image);

        // The progress bar is hidden once loading ends, whether it failed or succeeded
        Glide.with(context)
                .load(playlist.thumbnailUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its own failure handling on the
                        // target, such as showing any error drawable.
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the loaded drawable into imageView
                        // itself.
                        return false;
                    }
                }).into(imageView);
        return convertView;
    }
}
