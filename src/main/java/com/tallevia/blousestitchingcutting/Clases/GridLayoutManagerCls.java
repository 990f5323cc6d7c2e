/*
 * A RecyclerView grid layout manager that catches IndexOutOfBoundsException thrown while laying
 * out children. Such an error ends that layout pass early instead of crashing the app.
 */
package com.tallevia.blousestitchingcutting.Clases;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManagerCls extends GridLayoutManager {
    public GridLayoutManagerCls(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Index errors raised during layout are ignored
        }
    }
}
