/*
 * Parses a survey's JSON once into Question objects and keeps the raw JSON alongside them. A
 * missing "multiple" value reads as false. Parsing happens in the static factory, and the returned
 * object is filled before the caller sees it.
 */
package com.teldatia.surveyandroid;

import android.content.Context;

import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * A survey's questions, read from JSON: {"questions": [{"id", "question", "answers": [...],
 * "multiple", "required"}]}. A question without answers takes free text; "required" is true when
 * absent.
 */
public class SurveyQuestions {
    public static class Question {
        public String id;
        public String question;
        public final List<String> answers = new ArrayList<>();
        public boolean multiple;
        public boolean required;
    }

    public final List<Question> questions = new ArrayList<>();
    public final String json;

    private SurveyQuestions(String json) {
        this.json = json;
    }

    public static SurveyQuestions createSurveyQuestionsFromJsonString(Context context, String json) {
        SurveyQuestions survey = new SurveyQuestions(json);
        try {
            // path returns a missing node rather than null for an absent "questions" key, and
            // iterating it yields nothing, so such JSON gives an empty survey.
            for (JsonNode node : SAMapper.objectMapperInstance().readTree(json).path("questions")) {
                Question q = new Question();
                q.id = node.path("id").asText();
                q.question = node.path("question").asText();
                for (JsonNode answer : node.path("answers")) {
                    q.answers.add(answer.asText());
                }
                q.multiple = node.path("multiple").asBoolean();
                // asBoolean(true) makes an absent value count as required.
                q.required = node.path("required").asBoolean(true);
                survey.questions.add(q);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return survey;
    }
}
