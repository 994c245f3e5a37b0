package com.teldatia.logentry.questionconfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Which questions of a log form are enabled. It starts from the cached config (the defaults
 * until the server has sent one) and fetches the server's config once, or again on a forced
 * refresh; a reply is cached under the config's key and replaces the value observers see.
 */
public class QuestionConfigViewModel extends BaseViewModel {

    private final LogQuestionConfig mConfig;
    private final MutableLiveData<Set<String>> mEnabledKeys = new MutableLiveData<>();
    private boolean mFetched = false;

    public QuestionConfigViewModel(Application app, LogQuestionConfig config) {
        super(app);
        mConfig = config;
        mEnabledKeys.setValue(readCachedKeys());
    }

    public LiveData<Set<String>> getEnabledQuestionKeySet(boolean forceRefresh) {
        if (forceRefresh || !mFetched) {
            mFetched = true;
            fetchConfig();
        }
        return mEnabledKeys;
    }

    /**
     * The enabled keys in the config's display order.
     */
    public ArrayList<String> getEnabledQuestionKeyList() {
        Set<String> enabled = getEnabledQuestionKeySet(false).getValue();
        ArrayList<String> list = new ArrayList<>();
        for (String key : mConfig.getKeys()) {
            if (enabled.contains(key)) {
                list.add(key);
            }
        }
        return list;
    }

    private Set<String> readCachedKeys() {
        String json = getApp().conf().getString(mConfig.getCachedConfigKey(), null);
        List<String> cached = json == null ? null
                : new SAMapper<List<String>>().fromJSON(json, new TypeReference<List<String>>() {});
        return cached == null ? new HashSet<>(mConfig.getDefaultEnabledQuestions()) : new HashSet<>(cached);
    }

    private void fetchConfig() {
        new SAHTTPRequest<>(mConfig.getEndpoint(), null, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode result, int tag) {
                JsonNode keys = result.get("enabled_questions");
                if (keys == null || !keys.isArray()) {
                    return;
                }
                getApp().conf().edit().putString(mConfig.getCachedConfigKey(), keys.toString()).apply();
                mEnabledKeys.setValue(readCachedKeys());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> info) {
                // The cached or default set stays.
            }
        }, 1, JsonNode.class, getApp());
    }
}
