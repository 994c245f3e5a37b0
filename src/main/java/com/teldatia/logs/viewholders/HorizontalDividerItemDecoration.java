/*
 * Reserves space below each row and paints the divider drawable into that space. Both steps use
 * the same last-row test, so the last row gets neither.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;

/**
 * Draws the divider drawable, at its own height, under every row but the last.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public HorizontalDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public static HorizontalDividerItemDecoration withGreyLine(Context context) {
        return new HorizontalDividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.grey_line));
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Compares the row's adapter position with the last index; for example, with 5 items the
        // row at position 4 is the last.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent)) {
            // The gap equals the drawable's intrinsic height, which onDraw then fills exactly.
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The divider spans the list's width inside its left and right padding, starting at
            // the child's bottom and extending down by the drawable's height. For example, a 2px
            // line under a child ending at 100 covers 100 to 102.
            mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
