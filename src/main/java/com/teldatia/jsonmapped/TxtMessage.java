/*
 * A message bound from JSON whose helper methods derive flags from which optional fields are set.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class TxtMessage {
    public Integer ref;
    public String text;
    @JsonProperty("from_physician")
    public boolean fromPhysician;
    @JsonProperty("seconds_ago")
    public Integer secondsAgo;
    @JsonProperty("associated_meal_id")
    public Integer associatedMealId;
    @JsonProperty("associated_is_feeling")
    public boolean associatedIsFeeling;
    @JsonProperty("associated_thought_log_id")
    public Integer associatedThoughtLogId;
    @JsonProperty("associated_epcot_id")
    public Integer associatedEpcotId;
    @JsonProperty("image_affirmation_url")
    public String imageAffirmationUrl;
    @JsonProperty("image_affirmation_width")
    public int imageAffirmationWidth;
    @JsonProperty("image_affirmation_height")
    public int imageAffirmationHeight;

    @JsonIgnore
    public boolean isImageAffirmation() {
        return imageAffirmationUrl != null;
    }

    public String imageAffirmationUrl() {
        return imageAffirmationUrl;
    }

    /**
     * True when any of the three associated ids is set; for example, a thought log id of 12 alone
     * gives true. associatedIsFeeling is not counted.
     */
    public boolean hasAssociatedButton() {
        return associatedMealId != null || associatedThoughtLogId != null || associatedEpcotId != null;
    }
}
