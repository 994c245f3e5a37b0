/*
 * Stand-in for jitsi-meet-sdk (not served by the registries here): what a JitsiMeetView tells its
 * listener; here only that the call ended.
 */
package org.jitsi.meet.sdk;

import java.util.Map;

public interface JitsiMeetViewListener {
    void onConferenceTerminated(Map<String, Object> extraInfo);
}
