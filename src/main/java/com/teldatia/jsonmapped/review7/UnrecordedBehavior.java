/*
 * A tickable behavior with an id, its text and a label keyed "on_tick_label".
 */
package com.teldatia.jsonmapped.review7;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnrecordedBehavior {
    public String id;
    public String text;
    @JsonProperty("on_tick_label")
    public String onTickLabel;
}
