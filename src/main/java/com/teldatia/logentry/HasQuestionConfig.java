package com.teldatia.logentry;

import com.teldatia.logentry.questionconfig.LogQuestionConfig;

/**
 * A log screen whose questions can be switched on and off; QuestionConfigViewModel reads its
 * config.
 */
public interface HasQuestionConfig {
    LogQuestionConfig createConfig();
}
