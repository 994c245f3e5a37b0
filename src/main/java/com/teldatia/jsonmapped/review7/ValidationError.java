package com.teldatia.jsonmapped.review7;

/** Why an answer is missing, and where (for example the skill it belongs to). */
public class ValidationError {
    public final String message;
    public final String context;

    public ValidationError(String message, String context) {
        this.message = message;
        this.context = context;
    }
}
