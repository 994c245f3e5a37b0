package com.teldatia.twofa;

/**
 * Where the account's two-factor setup stands. Each state but SETUP is one the server names in
 * TwoFASetup.state; SETUP is the local step of entering the phone number.
 */
public enum AuthSettingState {
    NOT_ENABLED("not_enabled"),
    SETUP("setup"),
    PENDING_SETUP_AUTH("pending_setup_auth"),
    ENABLED("enabled");

    private final String mString;

    AuthSettingState(String string) {
        mString = string;
    }

    public String getString() {
        return mString;
    }

    /**
     * The state the server's string names; any other string counts as NOT_ENABLED.
     */
    static AuthSettingState fromString(String string) {
        for (AuthSettingState state : values()) {
            if (state.mString.equals(string)) {
                return state;
            }
        }
        return NOT_ENABLED;
    }
}
