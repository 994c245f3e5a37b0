package com.teldatia.surveyandroid;

/**
 * Told when rows of the survey list appear or go, by their adapter position.
 */
public interface OnSurveyStateChangedListener {
    void questionInserted(int adapterPosition);

    void questionRemoved(int adapterPosition);

    void submitButtonInserted(int adapterPosition);
}
