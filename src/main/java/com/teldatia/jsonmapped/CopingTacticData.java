/*
 * Splits tactics into the reply's assigned_coping_tactics and self_help_coping_tactics lists.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTacticData {
    @JsonProperty("assigned_coping_tactics")
    public ArrayList<CopingTactic> assignedCopingTactics;
    @JsonProperty("self_help_coping_tactics")
    public ArrayList<CopingTactic> selfHelpCopingTactics;
}
