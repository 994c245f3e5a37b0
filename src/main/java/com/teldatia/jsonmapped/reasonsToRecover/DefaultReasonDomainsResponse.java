/*
 * Maps a JSON object's "domains" array onto a list of DomainOption items.
 */
package com.teldatia.jsonmapped.reasonsToRecover;

import java.util.ArrayList;
import com.teldatia.jsonmapped.review7.DomainOption;

public class DefaultReasonDomainsResponse {
    public ArrayList<DomainOption> domains;
}
