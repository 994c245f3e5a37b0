package com.teldatia.jsonmapped;

/** The reply of a request whose only news is its success. */
public class EmptyResponse {
}
