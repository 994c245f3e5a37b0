/*
 * One shareable document: boxed id, shared document id, upload file name, size in bytes as a long,
 * and a local_date string.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShareableDocumentData {
    public Integer id;
    @JsonProperty("shared_document_id")
    public int sharedDocumentId;
    @JsonProperty("upload_file_name")
    public String uploadFileName;
    @JsonProperty("file_size_bytes")
    public long fileSizeBytes;
    @JsonProperty("local_date")
    public String localDate;
}
