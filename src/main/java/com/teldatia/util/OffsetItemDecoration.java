/*
 * Gives each RecyclerView item the same pixel offset on both sides along one axis, read once from
 * a dimension resource.
 */
package com.teldatia.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed offset on both sides of every item, left and right or top and bottom.
 */
public class OffsetItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOffset;
    private final int mOrientation;

    public OffsetItemDecoration(Context context, int offsetDimenRes, int orientation) {
        // The dimension is converted to whole pixels once, here, and kept in a final field for
        // every later layout pass.
        mOffset = context.getResources().getDimensionPixelSize(offsetDimenRes);
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation value other than HORIZONTAL pads top and bottom, and neighbouring items
        // end up twice the offset apart.
        if (mOrientation == HORIZONTAL) {
            outRect.left += mOffset;
            outRect.right += mOffset;
        } else {
            outRect.top += mOffset;
            outRect.bottom += mOffset;
        }
    }
}
