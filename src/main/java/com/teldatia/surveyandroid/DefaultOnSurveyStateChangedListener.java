/*
 * Forwards survey row changes to the RecyclerView's adapter as insert and remove notifications,
 * and scrolls to each inserted row; a submit-button row is handled like a question row.
 */
package com.teldatia.surveyandroid;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the survey's RecyclerView in step with the rows, scrolling to a row that appears.
 */
public class DefaultOnSurveyStateChangedListener implements OnSurveyStateChangedListener {
    private final RecyclerView mRecyclerView;

    public DefaultOnSurveyStateChangedListener(Context context, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void questionInserted(int adapterPosition) {
        // The recycler view must already have an adapter, and the position must match the
        // adapter's rows after the change.
        mRecyclerView.getAdapter().notifyItemInserted(adapterPosition);
        // Scrolls after notifying, so the new position already exists in the adapter.
        mRecyclerView.smoothScrollToPosition(adapterPosition);
    }

    @Override
    public void questionRemoved(int adapterPosition) {
        mRecyclerView.getAdapter().notifyItemRemoved(adapterPosition);
    }

    @Override
    public void submitButtonInserted(int adapterPosition) {
        questionInserted(adapterPosition);
    }
}
