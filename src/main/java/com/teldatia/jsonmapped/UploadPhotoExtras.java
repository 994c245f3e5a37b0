/*
 * Extra photo upload data: exchange targets and a boxed hunger_response, which is null when
 * absent.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class UploadPhotoExtras {
    @JsonProperty("exchange_targets")
    public ArrayList<ModelSimpleExchangeTarget> exchangeTargets;

    @JsonProperty("hunger_response")
    public Integer hungerResponse;
}
