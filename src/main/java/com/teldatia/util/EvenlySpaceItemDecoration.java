/*
 * For each item, the width left over after mSpanCount fixed-width items is split into mSpanCount +
 * 1 equal gaps. Each column's left and right offsets are chosen so that neighbouring offsets add
 * up to one gap.
 */
package com.teldatia.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a grid of fixed-width items: spreads the width the items leave over into equal gaps between
 * the columns and at both edges.
 */
public class EvenlySpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;

    public EvenlySpaceItemDecoration(int spanCount) {
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int childWidth = view.getLayoutParams().width;
        // Items without an adapter position or a layout manager are skipped. So are items whose
        // width is not a fixed size, since MATCH_PARENT and WRAP_CONTENT are negative.
        if (position == RecyclerView.NO_POSITION || lm == null || childWidth <= 0) {
            return;
        }
        int available = lm.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // When the items are wider than the space, the gap is held at 0 instead of going negative.
        int spacing = Math.max(0, (available - mSpanCount * childWidth) / (mSpanCount + 1));
        int column = position % mSpanCount;
        // Example: 1000 px available, 3 columns, 300 px items gives a gap of 25. Column 0 gets 25
        // left and 8 right, column 1 gets 17 and 16, and column 2 gets 9 and 25, so each inner
        // pair sums to 25.
        outRect.left = spacing - column * spacing / mSpanCount;
        outRect.right = (column + 1) * spacing / mSpanCount;
    }
}
