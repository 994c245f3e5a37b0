package com.teldatia.resolveambivalence;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The save_resolve_ambivalence_exercise response: completed is set once the server has stored the
 * exercise, under the id rrId.
 */
public class SaveResolveAmbivalenceExerciseResponse {
    public Boolean completed;
    @JsonProperty("resolve_ambivalence_exercise_id")
    public int rrId;
}
