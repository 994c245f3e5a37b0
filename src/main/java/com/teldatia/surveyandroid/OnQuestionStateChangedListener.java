package com.teldatia.surveyandroid;

public interface OnQuestionStateChangedListener {
    /** The question's answers changed. */
    void questionStateChanged(QuestionState questionState);

    /** The question went from unanswered to answered, or its answer changed while answered. */
    void questionAnswered(QuestionState questionState);
}
