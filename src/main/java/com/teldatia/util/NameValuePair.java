package com.teldatia.util;

/**
 * One name and value of a form post.
 */
public interface NameValuePair {
    String getName();

    String getValue();
}
