/*
 * Carries the comment ids the server reports as deleted, read from deleted_comment_ids.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class DeleteCommentResponse {
    @JsonProperty("deleted_comment_ids")
    public ArrayList<Integer> deletedCommentIds;
}
