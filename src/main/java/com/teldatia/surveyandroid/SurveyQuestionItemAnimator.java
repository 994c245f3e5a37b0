package com.teldatia.surveyandroid;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Fades rows in and out more slowly than the default, so a question appearing is noticed.
 */
public class SurveyQuestionItemAnimator extends DefaultItemAnimator {
    public SurveyQuestionItemAnimator() {
        setAddDuration(400);
        setRemoveDuration(200);
    }
}
