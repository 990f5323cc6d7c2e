/*
 * Feeds a RecyclerView with VideoItem rows and lets the list be narrowed by a title search.
 * onBindViewHolder fills each row's duration, id, description and title and loads the video
 * thumbnail with Glide. It hides the row's progress bar when that load ends. getFilter swaps the
 * videos field for the search result and refreshes the list. RecyclerItemClickListener turns taps
 * on a RecyclerView child into OnItemClickListener callbacks.
 */
package com.tallevia.blousestitchingcutting.Clases;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tallevia.blousestitchingcutting.R;

import java.util.ArrayList;
import java.util.Locale;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Holds only the item bound most recently; each onBindViewHolder call overwrites it.
     */
    VideoItem currentVideo;
    /**
     * The list shown right now; publishResults replaces it with each search result, so
     * getItemCount and binding follow the latest search.
     */
    ArrayList<VideoItem> videos;
    /**
     * Null until the first search; after that it is the list that every later search scans.
     */
    public ArrayList<VideoItem> filteredVideos;
    private Context context;


    /**
     * The given list is stored, not copied, so changes to it appear in the adapter after a
     * refresh.
     */
    public VideoListAdapter(ArrayList<VideoItem> list, Context context) {
        this.videos = list;
        this.context = context;
    }


    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // viewType is not consulted and every row uses the same layout, so this method creates
        // only RecyclerVideoViewHolder instances.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.lstvw_element, container, false);
        return new RecyclerVideoViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerVideoViewHolder) {
            final RecyclerVideoViewHolder videoHolder = (RecyclerVideoViewHolder) holder;
            currentVideo = videos.get(position);
            videoHolder.duration.setText(currentVideo.duration);
            videoHolder.videoId.setText(currentVideo.videoId);
            videoHolder.description.setText(currentVideo.description);
            // Appending an empty string turns a null title into the text "null" instead of passing
            // null to setText.
            videoHolder.title.setText(currentVideo.title + "");

            // The progress bar is hidden once loading ends, whether it failed or succeeded
            Glide
                    .with(context)
                    .load("https://img.youtube.com/vi/" + currentVideo.videoId + "/0.jpg")
                    .listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide carry on with its own failure handling on the
                        // thumbnail target.
                        @Override
                        public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        // Returning false lets Glide put the loaded drawable into the thumbnail
                        // view itself.
                        @Override
                        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(videoHolder.thumbnail);
        } else if (holder instanceof ProgressViewHolder) {
            final ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
            progressHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Filter getFilter() {
        // Each call builds a new Filter; under Android's Filter contract performFiltering runs on
        // a worker thread and publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                final ArrayList<VideoItem> filterResults = new ArrayList<>();

                // The first filtering keeps the full list for later searches
                if (filteredVideos == null)
                    filteredVideos = videos;

                // A null constraint returns the videos list as it stands, without scanning
                // anything.
                if (constraint == null) {
                    results.values = videos;
                } else {
                    // An empty source list skips the loop and yields an empty result.
                    if (filteredVideos != null && filteredVideos.size() > 0) {
                        // Matching ignores case, so the constraint "Neck" matches the title
                        // "Blouse neck design" because both sides are lower-cased first.
                        for (VideoItem video : filteredVideos) {
                            // Titles and the constraint are lower-cased in the default locale; a
                            // null title throws here.
                            if (video.title.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault())))
                                filterResults.add(video);
                        }
                    }
                    // Matches keep their order from the source list.
                    results.values = filterResults;
                }
                return results;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering only ever stores an ArrayList of
                // VideoItem in results.values.
                videos = (ArrayList<VideoItem>) results.values;
                // A full refresh is used because the new list can differ from the old one at any
                // position.
                notifyDataSetChanged();
            }
        };
    }


    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        protected ProgressViewHolder() {
            super(null);
        }
    }

    /**
     * Looks up each row's child views once, when the row is inflated.
     */
    public final class RecyclerVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView duration;
        TextView videoId;
        TextView description;
        TextView title;
        ProgressBar progressBar;

        public RecyclerVideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            duration = view.findViewById(R.id.txt_time);
            videoId = view.findViewById(R.id.txt_yid);
            description = view.findViewById(R.id.txt_detail);
            title = view.findViewById(R.id.txt_title);
            // The row layout needs a view with id progress_list; otherwise hiding it when a
            // thumbnail load ends throws.
            progressBar = view.findViewById(R.id.progress_list);
        }
    }

    /**
     * Added to a RecyclerView as an item touch listener, it watches touches and uses a
     * GestureDetector to tell a single tap from other gestures.
     */
    public static final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener listener;
        private GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            this.listener = listener;
            // Because onSingleTapUp returns true, gestureDetector.onTouchEvent reports true for
            // the event that completes a tap, and onInterceptTouchEvent relies on that.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public final void onLongPress(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && listener != null) {
                        recyclerView.getChildAdapterPosition(childView);
                    }
                }

                @Override
                public final boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        /**
         * Never called while onInterceptTouchEvent returns false, since the RecyclerView routes
         * touches here only after an interception.
         */
        @Override
        public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // The && tests stop at the first false one, so the detector sees only events over a
            // child while a listener is set. A tap is therefore recognised only when its down and
            // up events both land on a row.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                rv.getChildAdapterPosition(childView);
                // The listener gets the row view, not its adapter position.
                listener.onItemClick(childView);
            }
            // Returning false never claims the gesture, so the RecyclerView keeps handling
            // scrolling and the touch goes on to the rows.
            return false;
        }
    }

    /**
     * Callback that receives the row view that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
