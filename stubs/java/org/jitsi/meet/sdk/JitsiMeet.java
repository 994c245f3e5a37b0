/*
 * Stand-in for jitsi-meet-sdk (not served by the registries here): holds the process-wide default
 * call settings that each joined call starts from.
 */
package org.jitsi.meet.sdk;

public final class JitsiMeet {
    private static JitsiMeetConferenceOptions defaultConferenceOptions;

    private JitsiMeet() {
    }

    public static synchronized void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultConferenceOptions = options;
    }

    static synchronized JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return defaultConferenceOptions;
    }
}
