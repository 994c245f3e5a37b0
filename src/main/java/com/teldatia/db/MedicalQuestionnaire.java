/*
 * Wraps a stored MEDICAL_QUESTIONNAIRE record. The stored type string is mapped back to a
 * QuestionnaireType, which supplies the title and description when it is recognized. Otherwise
 * generic fallbacks are used. The answers are converted into IdQuestionAnswer objects.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.medicalquestionnaires.IdQuestionAnswer;
import com.teldatia.medicalquestionnaires.QuestionnaireType;

import java.util.ArrayList;
import java.util.Date;

/**
 * A completed medical questionnaire: its "questionnaire_type" (QuestionnaireType.strType) and the
 * "questions_and_answers".
 */
public class MedicalQuestionnaire extends BaseModel implements IsFormatted {

    public static int latestMedicalQuestionnaireId(DB db) {
        return latestIdByType(db, ModelType.MEDICAL_QUESTIONNAIRE);
    }

    public MedicalQuestionnaire(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.MEDICAL_QUESTIONNAIRE, id, true);
    }

    public MedicalQuestionnaire(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public MedicalQuestionnaire(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.MEDICAL_QUESTIONNAIRE, id, ownerId, date);
    }

    private QuestionnaireType type() {
        // A missing key passes an empty string; title and formattedDetail treat a null result as
        // an unknown type.
        return QuestionnaireType.fromStrType(stringValueForKey("questionnaire_type", ""));
    }

    public ArrayList<IdQuestionAnswer> questionsAndAnswers() {
        // Each stored entry is converted to IdQuestionAnswer; the new empty list is the fallback.
        return genArrayListForKey("questions_and_answers", new ArrayList<IdQuestionAnswer>(), IdQuestionAnswer.class);
    }

    public CharSequence title(Context context) {
        // type() runs twice here, reading and converting the stored string each time; an
        // unrecognized type shows the fixed title "Questionnaire".
        return type() == null ? "Questionnaire" : type().title(context);
    }

    public CharSequence formattedDetail(Context context) {
        // A known type describes itself through desc; an unknown one falls back to
        // BaseModel.answersText.
        return type() == null ? answersText() : type().desc(context);
    }
}
