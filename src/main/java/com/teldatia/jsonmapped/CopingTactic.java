/*
 * A coping tactic as read from JSON, with its examples, show conditions and assignment flags;
 * examplesTextBlock turns the examples into display text.
 */
package com.teldatia.jsonmapped;

import android.content.res.Resources;
import com.teldatia.R;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTactic {
    public String name;
    public String description;
    public ArrayList<String> examples;
    @JsonProperty("show_conditions")
    public ArrayList<CopingTacticShowCondition> showConditions;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("is_assigned")
    public boolean isAssigned;
    public boolean used;
    public boolean planned;

    /** "Examples:" and then each example on its own "- " line; "" when there are none. */
    public String examplesTextBlock(Resources res) {
        // Returns an empty string rather than null, so the result can be appended without a check.
        if (examples == null || examples.isEmpty()) {
            return "";
        }
        // With examples [a, b] the result is the localized label, a colon, then "\n- a\n- b".
        StringBuilder builder = new StringBuilder(res.getString(R.string.examples)).append(":");
        for (String example : examples) {
            builder.append("\n- ").append(example);
        }
        return builder.toString();
    }
}
