/*
 * Wraps the single WireComment that Jackson maps from the reply's comment key.
 */
package com.teldatia.jsonmapped;

public class AddCommentResponse {
    public WireComment comment;
}
