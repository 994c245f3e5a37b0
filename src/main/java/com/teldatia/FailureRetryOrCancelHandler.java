package com.teldatia;

/**
 * A retry handler that is also told when the user gives up on the request (cancelled) or just
 * dismisses the failure (oked).
 */
public interface FailureRetryOrCancelHandler extends FailureRetryHandler {
    void cancelled();

    void oked();
}
