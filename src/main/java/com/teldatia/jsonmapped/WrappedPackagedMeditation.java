/*
 * Wraps one Meditation read from the packaged_meditation key.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;
import com.teldatia.jsonmapped.meditation.Meditation;

public class WrappedPackagedMeditation {
    @JsonProperty("packaged_meditation")
    public Meditation packagedMeditation;
}
