/*
 * Root of the stages JSON: the stage list sits one level down, inside the object under
 * "bariatric_stages".
 */
package com.teldatia.jsonmapped.bariatric;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class BariatricStagesData {
    @JsonProperty("bariatric_stages")
    public BariatricStages bariatricStages;

    public static class BariatricStages {
        public ArrayList<BariatricStage> stages;
    }
}
