package com.teldatia.twofa;

/**
 * Steps of the login code check in Authenticate2FAActivity.
 */
public enum VerifyState {
    CODE_SENT,
    VERIFIED,
    CANCEL
}
