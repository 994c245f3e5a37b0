package com.teldatia.logs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.logs.loader.BaseModelLoader;

/**
 * Asks the adapter's loader for more models as the list scrolls: toward the end, from the last
 * visible log row; toward the start, from the first. Does nothing until it has an adapter.
 */
public class LoadingScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLayoutManager;
    private BaseLogAdapter<?> mLogAdapter;

    public LoadingScrollListener(LinearLayoutManager layoutManager, BaseLogAdapter<?> logAdapter) {
        mLayoutManager = layoutManager;
        mLogAdapter = logAdapter;
    }

    public void setLogAdapter(BaseLogAdapter<?> logAdapter) {
        mLogAdapter = logAdapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy == 0 || mLogAdapter == null || mLogAdapter.getLoader() == null) {
            return;
        }
        BaseModelLoader loader = mLogAdapter.getLoader();
        if (dy > 0) {
            // Walk back from the last visible row to the nearest one with a log.
            for (int i = mLayoutManager.findLastVisibleItemPosition(); i >= 0; i--) {
                BaseModelIdentifier identifier = mLogAdapter.getItem(i).getIdentifier();
                if (identifier != null) {
                    if (loader.shouldFetchMore(identifier)) {
                        loader.fetchMore();
                    }
                    return;
                }
            }
        } else {
            int first = mLayoutManager.findFirstVisibleItemPosition();
            for (int i = Math.max(first, 0); i < mLogAdapter.getItemCount(); i++) {
                BaseModelIdentifier identifier = mLogAdapter.getItem(i).getIdentifier();
                if (identifier != null) {
                    if (loader.shouldFetchMoreUp(identifier)) {
                        loader.fetchMoreUp();
                    }
                    return;
                }
            }
        }
    }
}
