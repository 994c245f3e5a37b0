/*
 * A review screen with a title, an HTML question, tick-box questions with ids, two next-button
 * labels (plain and at-risk) and HTML text for a high-risk screening result.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class RiskAssessmentScreen extends Review7Screen {
    public String title;
    @JsonProperty("question_sentence_html")
    public String questionSentenceHtml;
    @JsonProperty("tick_box_questions")
    public ArrayList<TextWithId> tickBoxQuestions;
    @JsonProperty("next_button_text")
    public String nextButtonText;
    @JsonProperty("next_button_at_risk_text")
    public String nextButtonAtRiskText;
    @JsonProperty("screened_high_risk_information_html")
    public String screenedHighRiskInformationHtml;
}
