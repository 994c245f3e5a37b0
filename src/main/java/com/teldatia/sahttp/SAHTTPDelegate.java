package com.teldatia.sahttp;

import java.util.HashMap;

/**
 * Told the outcome of a server request: the reply mapped to T, or why it failed (userInfo is the
 * reply's JSON as a map when there was one). tag is the caller's request tag.
 */
public interface SAHTTPDelegate<T> {
    enum FailureType {
        /** Nothing was sent (no network, or a hosting switch is pending). */
        NO_NET_CONNECTION,
        /** No reply came back. */
        CONNECTION_ISSUE,
        /** The reply was not JSON. */
        RESPONSE_PARSE_ISSUE,
        /** The server refused the account's credentials. */
        AUTH_FAILED,
        /** The server answered with an error. */
        BAD_REQUEST,
        /** The reply did not say success. */
        NO_SUCCESS,
        /** The reply did not fit the expected type. */
        FAILED_TO_MAP
    }

    void requestSuccess(T retval, int tag);

    void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo);
}
