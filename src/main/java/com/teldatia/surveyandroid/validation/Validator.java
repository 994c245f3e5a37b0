package com.teldatia.surveyandroid.validation;

import com.teldatia.surveyandroid.SurveyState;

public interface Validator {
    /** True when the survey may be submitted; otherwise the failure is reported. */
    boolean validate(SurveyState state);
}
