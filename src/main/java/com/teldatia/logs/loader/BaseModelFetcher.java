package com.teldatia.logs.loader;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;

import java.util.List;

/**
 * Reads the models of one log list for a BaseModelLoader: a page at a time, newest first, or by
 * identifier. filterModels runs on each page only when needsFilter is true.
 */
public interface BaseModelFetcher {
    /**
     * One page: at most limit models, skipping the first offset rows of the query.
     */
    List<BaseModel> fetchModels(int limit, int offset);

    List<BaseModel> fetchModels(List<BaseModelIdentifier> identifiers);

    List<BaseModel> filterModels(List<BaseModel> models);

    boolean needsFilter();
}
