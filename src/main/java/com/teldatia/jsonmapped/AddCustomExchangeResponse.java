/*
 * Jackson maps the reply's exchange_definitions array into a list of ExchangeDefinition objects.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class AddCustomExchangeResponse {
    @JsonProperty("exchange_definitions")
    public ArrayList<ExchangeDefinition> exchangeDefinitions;
}
