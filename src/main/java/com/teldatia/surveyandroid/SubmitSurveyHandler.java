package com.teldatia.surveyandroid;

public interface SubmitSurveyHandler {
    /** Called with the survey's questions and its answers once they pass validation. */
    void submit(String surveyQuestionsJson, String surveyAnswersJson);
}
