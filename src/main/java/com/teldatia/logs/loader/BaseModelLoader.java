package com.teldatia.logs.loader;

import android.os.AsyncTask;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages models in from a fetcher, pageSize rows at a time, on a background task, and hands each
 * page to the listener on the main thread. Every identifier loaded is kept in order, but at most
 * maxModels models stay in memory: the least recently used are dropped and read again by
 * identifier when asked for. A page that the filter empties is followed by the next one, so a
 * page is only delivered empty at the end of the data.
 */
public class BaseModelLoader {

    public interface BaseModelLoadListener {
        /**
         * previousId is the position, among the identifiers loaded, of the model just above the
         * page (see getPreviousModel), or null when the page starts the list.
         */
        void modelLoadComplete(List<BaseModel> newModels, Integer previousId);
    }

    private final int mPageSize;
    private final int mThreshold;
    private final BaseModelFetcher mFetcher;
    private final List<BaseModelIdentifier> mIdentifiers = new ArrayList<>();
    private final LinkedHashMap<BaseModelIdentifier, BaseModel> mModels;
    private BaseModelLoadListener mListener;
    private int mOffset = 0;
    private boolean mReachedEnd = false;
    private boolean mLoading = false;
    /** Bumped by clear, so a page still in flight from before is dropped. */
    private int mGeneration = 0;

    /**
     * @param maxModels models kept in memory
     * @param pageSize  rows read per fetch
     * @param threshold how close to either end of the loaded models a visible one must be for a
     *                  fetch toward that end
     */
    public BaseModelLoader(final int maxModels, int pageSize, int threshold, BaseModelFetcher fetcher) {
        mPageSize = pageSize;
        mThreshold = threshold;
        mFetcher = fetcher;
        mModels = new LinkedHashMap<BaseModelIdentifier, BaseModel>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<BaseModelIdentifier, BaseModel> eldest) {
                return size() > maxModels;
            }
        };
    }

    public void setListener(BaseModelLoadListener listener) {
        mListener = listener;
    }

    /**
     * Loads the next page below the models loaded so far. Does nothing while a load runs or once
     * the end was reached.
     */
    public void fetchMore() {
        if (mLoading || mReachedEnd) {
            return;
        }
        mLoading = true;
        final int generation = mGeneration;
        new AsyncTask<Void, Void, List<BaseModel>>() {
            private int offset = mOffset;
            private boolean reachedEnd = false;

            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                while (true) {
                    List<BaseModel> page = mFetcher.fetchModels(mPageSize, offset);
                    offset += page.size();
                    reachedEnd = page.size() < mPageSize;
                    if (mFetcher.needsFilter()) {
                        page = mFetcher.filterModels(page);
                    }
                    if (!page.isEmpty() || reachedEnd) {
                        return page;
                    }
                }
            }

            @Override
            protected void onPostExecute(List<BaseModel> page) {
                if (generation != mGeneration) {
                    return;
                }
                mLoading = false;
                mOffset = offset;
                mReachedEnd = reachedEnd;
                Integer previousId = mIdentifiers.isEmpty() ? null : mIdentifiers.size() - 1;
                for (BaseModel model : page) {
                    if (!mIdentifiers.contains(model.identifier())) {
                        mIdentifiers.add(model.identifier());
                    }
                    mModels.put(model.identifier(), model);
                }
                if (mListener != null) {
                    mListener.modelLoadComplete(page, previousId);
                }
            }
        }.execute();
    }

    /**
     * Reads back, by identifier, up to a page of the models above the first one still in memory
     * that were dropped, and hands them to the listener like any page.
     */
    public void fetchMoreUp() {
        int end = firstCachedPosition();
        if (mLoading || end <= 0) {
            return;
        }
        final int start = Math.max(0, end - mPageSize);
        final List<BaseModelIdentifier> ids = new ArrayList<>(mIdentifiers.subList(start, end));
        mLoading = true;
        final int generation = mGeneration;
        new AsyncTask<Void, Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                return mFetcher.fetchModels(ids);
            }

            @Override
            protected void onPostExecute(List<BaseModel> page) {
                if (generation != mGeneration) {
                    return;
                }
                mLoading = false;
                for (BaseModel model : page) {
                    mModels.put(model.identifier(), model);
                }
                if (mListener != null) {
                    mListener.modelLoadComplete(page, start == 0 ? null : start - 1);
                }
            }
        }.execute();
    }

    private int firstCachedPosition() {
        for (int i = 0; i < mIdentifiers.size(); i++) {
            if (mModels.containsKey(mIdentifiers.get(i))) {
                return i;
            }
        }
        return mIdentifiers.size();
    }

    /**
     * True when the given model is within threshold of the last one loaded and more may follow.
     */
    public boolean shouldFetchMore(BaseModelIdentifier identifier) {
        return !mLoading && !mReachedEnd
                && mIdentifiers.indexOf(identifier) >= mIdentifiers.size() - mThreshold;
    }

    /**
     * True when the given model is within threshold of models above it that are no longer in
     * memory.
     */
    public boolean shouldFetchMoreUp(BaseModelIdentifier identifier) {
        int position = mIdentifiers.indexOf(identifier);
        return !mLoading && position >= 0 && firstCachedPosition() > 0
                && position - mThreshold < firstCachedPosition();
    }

    /**
     * The model, read again by identifier if it was dropped from memory; null if it no longer
     * exists.
     */
    public BaseModel getModelById(BaseModelIdentifier identifier) {
        if (identifier == null) {
            return null;
        }
        BaseModel model = mModels.get(identifier);
        if (model == null) {
            List<BaseModel> models = mFetcher.fetchModels(Collections.singletonList(identifier));
            if (!models.isEmpty()) {
                model = models.get(0);
                model.linkComments(false);
                mModels.put(identifier, model);
            }
        }
        return model;
    }

    /**
     * The model at the given position among the identifiers loaded; null for no position.
     */
    public BaseModel getPreviousModel(Integer previousId) {
        if (previousId == null || previousId < 0 || previousId >= mIdentifiers.size()) {
            return null;
        }
        return getModelById(mIdentifiers.get(previousId));
    }

    public void deleteModelByIdentifier(BaseModelIdentifier identifier) {
        mModels.remove(identifier);
        mIdentifiers.remove(identifier);
    }

    /**
     * Forgets everything loaded, so the next fetchMore starts from the top again.
     */
    public void clear() {
        mGeneration++;
        mModels.clear();
        mIdentifiers.clear();
        mOffset = 0;
        mReachedEnd = false;
        mLoading = false;
    }
}
