package com.teldatia.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, each at its own width, starting a new row when the next one does
 * not fit (like words in a paragraph). It does not scroll. With unlimited vertical space every item
 * is laid out, so the RecyclerView can wrap its content; otherwise rows stop at its bottom edge.
 */
public class StaggeredLayoutManager extends RecyclerView.LayoutManager {
    private boolean mUnlimitedVerticalSpace = false;

    public void setUnlimitedVerticalSpace(boolean unlimitedVerticalSpace) {
        mUnlimitedVerticalSpace = unlimitedVerticalSpace;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int rowStart = getPaddingLeft();
        int rowEnd = getWidth() - getPaddingRight();
        int bottomLimit = getHeight() - getPaddingBottom();
        int left = rowStart;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (left + w > rowEnd && left > rowStart) {
                left = rowStart;
                top += rowHeight;
                rowHeight = 0;
            }
            if (!mUnlimitedVerticalSpace && top >= bottomLimit) {
                removeAndRecycleView(child, recycler);
                break;
            }
            layoutDecorated(child, left, top, left + w, top + h);
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
