/*
 * Carries the outcome of a request as fields fixed at construction, which only the static
 * factories can do. success leaves every other field null, and each failure variant fills in more
 * detail. The extra-info variant takes errorCode from the map's error_code entry, so hasErrorCode
 * works however the code arrived.
 */
package com.teldatia.viewmodel;

import com.teldatia.sahttp.SAHTTPDelegate;

import java.util.HashMap;

/**
 * How a request ended: success, or the failure type with the server's message and extra info.
 */
public class RequestState {
    public final boolean isSuccess;
    public final SAHTTPDelegate.FailureType failureType;
    public final String errorMessage;
    public final HashMap<String, Object> extraInfo;
    /** A code saying what went wrong, given by the caller or the server's "error_code". */
    public final String errorCode;

    private RequestState(boolean isSuccess, SAHTTPDelegate.FailureType failureType, String errorMessage,
                         String errorCode, HashMap<String, Object> extraInfo) {
        this.isSuccess = isSuccess;
        this.failureType = failureType;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.extraInfo = extraInfo;
    }

    public static RequestState success() {
        return new RequestState(true, null, null, null, null);
    }

    public static RequestState failure(SAHTTPDelegate.FailureType failureType) {
        return new RequestState(false, failureType, null, null, null);
    }

    public static RequestState failure(SAHTTPDelegate.FailureType failureType, String errorMessage) {
        return new RequestState(false, failureType, errorMessage, null, null);
    }

    public static RequestState failure(SAHTTPDelegate.FailureType failureType, String errorMessage, String errorCode) {
        return new RequestState(false, failureType, errorMessage, errorCode, null);
    }

    public static RequestState failure(SAHTTPDelegate.FailureType failureType, String errorMessage,
                                       HashMap<String, Object> extraInfo) {
        // For example, a map holding error_code 42 gives errorCode "42", while a null map or a
        // missing key gives null.
        Object code = extraInfo == null ? null : extraInfo.get("error_code");
        return new RequestState(false, failureType, errorMessage, code == null ? null : String.valueOf(code), extraInfo);
    }

    /**
     * Both a null code and an empty code count as no code, so an empty error_code from the server
     * reads as false.
     */
    public boolean hasErrorCode() {
        return errorCode != null && !errorCode.isEmpty();
    }
}
