package com.teldatia.surveyandroid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space below the last row, so a newly shown row can scroll up into view.
 */
public class SpaceOnLastItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpaceOnLastItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = mSpace;
        }
    }
}
