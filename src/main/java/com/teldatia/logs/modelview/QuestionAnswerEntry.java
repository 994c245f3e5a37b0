/*
 * Reuses the subject-and-answer row for a questionnaire question; only the reported type differs.
 */
package com.teldatia.logs.modelview;

/**
 * A questionnaire question with its answers.
 */
public class QuestionAnswerEntry extends SubjectInputListItemEntry {

    public QuestionAnswerEntry(String question, String answers) {
        super(question, answers);
    }

    @Override
    public Type getType() {
        return Type.QUESTION_ANSWER;
    }
}
