package com.teldatia.logentry.questionconfig;

import java.util.ArrayList;
import java.util.Set;

/**
 * The questions of one log type that can be switched on and off: their keys in display order,
 * the default set, labels, the server endpoints and the preferences key of the cached config.
 */
public interface LogQuestionConfig {
    String getEndpoint();

    String saveEndpoint();

    String getCachedConfigKey();

    Set<String> getDefaultEnabledQuestions();

    ArrayList<String> getKeys();

    String getKeyLabel(String key);
}
