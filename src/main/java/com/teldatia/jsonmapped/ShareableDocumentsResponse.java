/*
 * Reply listing the shareable documents together with a list of Link entries.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ShareableDocumentsResponse {
    @JsonProperty("shareable_documents")
    public ArrayList<ShareableDocumentData> shareableDocuments;
    public ArrayList<Link> links;
}
