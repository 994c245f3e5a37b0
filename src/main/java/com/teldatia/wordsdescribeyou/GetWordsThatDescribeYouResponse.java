package com.teldatia.wordsdescribeyou;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * The recovery_path/get_words_that_describe_you response: the chosen words, each with the user's
 * example, and the favourite among them. set_words_that_describe_you sends the same entries and
 * current_favorite.
 */
public class GetWordsThatDescribeYouResponse {
    @JsonProperty("words_that_describe_you")
    public WordsThatDescribeYou wordsThatDescribeYou;

    public static class WordsThatDescribeYou {
        public ArrayList<WordExample> entries;
        @JsonProperty("current_favorite")
        public String currentFavorite;
    }

    public static class WordExample {
        public String word;
        public String example;
    }
}
