/*
 * Shows a medical questionnaire record: its formatted detail first, then one question-and-answer
 * row per pair from the record.
 */
package com.teldatia.logs.modelview;

import android.text.TextUtils;

import com.teldatia.db.MedicalQuestionnaire;
import com.teldatia.medicalquestionnaires.IdQuestionAnswer;

import java.util.ArrayList;

public class MedicalQuestionnaireView extends BaseModelViewActivity<MedicalQuestionnaire> {

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
        ArrayList<IdQuestionAnswer> qna = baseModel.questionsAndAnswers();
        for (IdQuestionAnswer idQuestionAnswer : qna) {
            ArrayList<String> answers = idQuestionAnswer.answer;
            // Answers are joined with a bare comma, so ["Yes", "Daily"] shows as "Yes,Daily"; a
            // null list shows as an empty string.
            String answersList = answers == null ? "" : TextUtils.join(",", answers);
            addEntry(new QuestionAnswerEntry(idQuestionAnswer.question, answersList));
        }
    }

    @Override
    protected String getDeleteEndpoint() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        // The title comes from the record itself, converted from CharSequence to plain text.
        return getBaseModel().title(this).toString();
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

}
