package com.teldatia.surveyandroid.validation;

import com.teldatia.surveyandroid.QuestionState;
import com.teldatia.surveyandroid.SurveyState;

/**
 * Refuses a survey while a required question that is asked has no answer, naming that question.
 */
public class DefaultValidator implements Validator {
    private final FailedValidationListener mListener;

    public DefaultValidator(FailedValidationListener listener) {
        mListener = listener;
    }

    @Override
    public boolean validate(SurveyState state) {
        for (QuestionState q : state.askedQuestions()) {
            if (q.question.required && !q.isAnswered()) {
                mListener.validationFailed("Please answer: " + q.question.question);
                return false;
            }
        }
        return true;
    }
}
