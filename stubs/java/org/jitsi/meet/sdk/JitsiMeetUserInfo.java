/*
 * Stand-in for jitsi-meet-sdk (not served by the registries here): who joins a call; only the
 * display name is used.
 */
package org.jitsi.meet.sdk;

public class JitsiMeetUserInfo {
    private String displayName;

    public JitsiMeetUserInfo() {
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    String getDisplayName() {
        return displayName;
    }
}
