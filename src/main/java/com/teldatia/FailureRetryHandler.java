package com.teldatia;

/**
 * Told when the user asks to try a failed server request again.
 */
public interface FailureRetryHandler {
    void retry();
}
