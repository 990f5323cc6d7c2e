/*
 * Shows the rows of a database cursor as video list items. newView inflates a row, caches its
 * child views in a CursorViewHolder and stores that holder as the view's tag. bindView later reads
 * the tag and fills the views from the cursor's title, vid, dur and descr columns. It also loads a
 * thumbnail whose address is built from the vid value. The cursor must therefore contain those
 * four columns, or reading them fails.
 */
package com.tallevia.blousestitchingcutting.Clases;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallevia.blousestitchingcutting.R;

public final class VideoCursorAdapter extends CursorAdapter {
    private LayoutInflater inflater;

    public VideoCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // The tag was set by newView, which the base adapter calls to create a row before binding
        // it.
        CursorViewHolder viewHolder = (CursorViewHolder) view.getTag();
        Glide.with(context).load("https://img.youtube.com/vi/" + cursor.getString(cursor.getColumnIndex("vid")) + "/0.jpg").into(viewHolder.thumbnail);
        viewHolder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
        viewHolder.videoId.setText(cursor.getString(cursor.getColumnIndex("vid")));
        viewHolder.duration.setText(cursor.getString(cursor.getColumnIndex("dur")));
        viewHolder.description.setText(cursor.getString(cursor.getColumnIndex("descr")));
    }

    /**
     * Defers to CursorAdapter, which returns the number of rows in the current cursor.
     */
    @Override
    public final int getCount() {
        return super.getCount();
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing the parent with attachToRoot false keeps the parent's layout parameters while
        // leaving the list to attach the row.
        View view = inflater.inflate(R.layout.lstvw_element, parent, false);
        CursorViewHolder viewHolder = new CursorViewHolder();
        viewHolder.thumbnail = view.findViewById(R.id.image);
        viewHolder.title = view.findViewById(R.id.txt_title);
        viewHolder.videoId = view.findViewById(R.id.txt_yid);
        viewHolder.duration = view.findViewById(R.id.txt_time);
        viewHolder.description = view.findViewById(R.id.txt_detail);

        view.setTag(viewHolder);
        return view;
    }

    /**
     * Caches one row's child views so that rebinding skips repeated findViewById lookups.
     */
    static final class CursorViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView description;
        TextView duration;
        TextView videoId;
    }
}
