package com.teldatia.logs.loader;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A BaseModelLoader that also files each loaded model under its log date (yyyy-MM-dd), for the
 * log calendar.
 */
public class ModelByDateLoader extends BaseModelLoader {
    private final HashMap<String, List<BaseModelIdentifier>> mIdentifiersByDate = new HashMap<>();
    private Date mEarliestDate;

    public ModelByDateLoader(int maxModels, int pageSize, int threshold, BaseModelFetcher fetcher) {
        super(maxModels, pageSize, threshold, fetcher);
    }

    /**
     * Files the models under their dates, in the order given, and moves the earliest date back
     * to the oldest log time seen.
     */
    public void crunchData(List<BaseModel> models) {
        for (BaseModel model : models) {
            List<BaseModelIdentifier> ids = mIdentifiersByDate.get(model.dateString());
            if (ids == null) {
                ids = new ArrayList<>();
                mIdentifiersByDate.put(model.dateString(), ids);
            }
            if (!ids.contains(model.identifier())) {
                ids.add(model.identifier());
            }
            Date localtime = model.localtime();
            if (localtime != null && (mEarliestDate == null || localtime.before(mEarliestDate))) {
                mEarliestDate = localtime;
            }
        }
    }

    public List<BaseModelIdentifier> modelIdentifiersForDate(Date date) {
        List<BaseModelIdentifier> ids = mIdentifiersByDate.get(dateKey(date));
        return ids == null ? new ArrayList<BaseModelIdentifier>() : new ArrayList<>(ids);
    }

    public List<BaseModel> modelsForDate(Date date) {
        List<BaseModel> models = new ArrayList<>();
        for (BaseModelIdentifier identifier : modelIdentifiersForDate(date)) {
            BaseModel model = getModelById(identifier);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * The oldest log time loaded, or now when nothing is loaded.
     */
    public Date getEarliestDate() {
        return mEarliestDate == null ? new Date() : mEarliestDate;
    }

    @Override
    public void clear() {
        super.clear();
        mIdentifiersByDate.clear();
        mEarliestDate = null;
    }

    private static String dateKey(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
