/*
 * Carries the custom feeling definitions and the custom question definitions as two lists mapped
 * from one reply.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CustomQuestionDefinitionsResponse {
    @JsonProperty("custom_feelings")
    public ArrayList<CustomFeelingDefinition> customFeelings;
    @JsonProperty("custom_questions")
    public ArrayList<CustomQuestionDefinition> customQuestions;
}
