/*
 * RecyclerView decoration that gives every item the same pixel spacing on all four sides.
 */
package app.common.core.support.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given spacing around each item of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items add their margins, so spacing 8 leaves 16 between items and 8 at the
        // list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
