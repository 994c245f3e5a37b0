/*
 * A review screen with two option lists, one on the next seven days and one on how helpful the
 * review was. It also has a feedback question with placeholder text and the next button's label.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ThinkingForwardScreen extends Review7Screen {
    @JsonProperty("feelings_about_next7_days_options")
    public ArrayList<Option> feelingsAboutNext7DaysOptions;
    @JsonProperty("how_helpful_was_review_options")
    public ArrayList<Option> howHelpfulWasReviewOptions;
    @JsonProperty("feedback_question")
    public String feedbackQuestion;
    @JsonProperty("feedback_placeholder")
    public String feedbackPlaceholder;
    @JsonProperty("next_button_text")
    public String nextButtonText;
}
