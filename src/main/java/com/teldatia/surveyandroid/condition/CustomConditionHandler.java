package com.teldatia.surveyandroid.condition;

import com.teldatia.surveyandroid.SurveyQuestions;
import com.teldatia.surveyandroid.SurveyState;

/**
 * Decides whether a question is asked, given the answers so far.
 */
public interface CustomConditionHandler {
    boolean isConditionMet(SurveyQuestions.Question question, SurveyState state);
}
