/*
 * Spaces grid cells evenly: the gaps between columns and at both side edges all equal spacing.
 * Only the first row gets a top gap, and every row gets a bottom gap.
 */
package com.bralerix.plugin.themestore.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 30: left/right offsets are 30/10, 20/20 and 10/30,
        // so each inner gap is 10+20=30.
        outRect.set(spacing - column * spacing / spanCount, position < spanCount ? spacing : 0,
                (column + 1) * spacing / spanCount, spacing);
    }
}
