/*
 * Holds the id from patient_dbt_diary_card_id; it is boxed, so it stays null when the key is
 * absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddDbtDiaryCardResponse {
    @JsonProperty("patient_dbt_diary_card_id")
    public Integer patientDBTDiaryCardId;
}
