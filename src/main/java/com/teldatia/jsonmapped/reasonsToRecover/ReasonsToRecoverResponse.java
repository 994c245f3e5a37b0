/*
 * Maps the reasons-to-recover reply: the list of reasons, plus a primitive sharing flag that stays
 * false when its key is missing.
 */
package com.teldatia.jsonmapped.reasonsToRecover;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReasonsToRecoverResponse {
    @JsonProperty("reasons_to_recover")
    public ArrayList<ReasonToRecover> reasonsToRecover;
    @JsonProperty("share_reasons_to_recover_with_team")
    public boolean shareReasonsToRecoverWithTeam;
}
