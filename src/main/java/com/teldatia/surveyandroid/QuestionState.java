package com.teldatia.surveyandroid;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a survey and the answers given to it: the chosen answers, or the typed text.
 */
public class QuestionState {
    public final SurveyQuestions.Question question;
    private final List<String> mAnswers = new ArrayList<>();

    QuestionState(SurveyQuestions.Question question) {
        this.question = question;
    }

    public List<String> answers() {
        return mAnswers;
    }

    public boolean isAnswered() {
        for (String answer : mAnswers) {
            if (!answer.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
