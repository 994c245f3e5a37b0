/*
 * Stand-in for jitsi-meet-sdk (not served by the registries here): an activity that joins the call
 * named by its Intent (action org.jitsi.meet.CONFERENCE, extra "JitsiMeetConferenceOptions", unset
 * settings from JitsiMeet's defaults) in its JitsiMeetView, and finishes when the call ends.
 */
package org.jitsi.meet.sdk;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

public class JitsiMeetActivity extends FragmentActivity implements JitsiMeetViewListener {
    static final String ACTION_JITSI_MEET_CONFERENCE = "org.jitsi.meet.CONFERENCE";
    static final String JITSI_MEET_CONFERENCE_OPTIONS = "JitsiMeetConferenceOptions";

    /** The view of the first JitsiMeetFragment this activity holds, or null. */
    protected JitsiMeetView getJitsiView() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JitsiMeetFragment) {
                return ((JitsiMeetFragment) fragment).getJitsiView();
            }
        }
        return null;
    }

    /** Joins the call the Intent names, unless extraInitialize says no. */
    protected void initialize() {
        if (!extraInitialize()) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null || !ACTION_JITSI_MEET_CONFERENCE.equals(intent.getAction())) {
            return;
        }
        JitsiMeetConferenceOptions options = intent.getParcelableExtra(JITSI_MEET_CONFERENCE_OPTIONS);
        if (options != null) {
            join(options);
        }
    }

    /** A hook run by initialize before it joins; false stops the join. */
    protected boolean extraInitialize() {
        return true;
    }

    public void join(JitsiMeetConferenceOptions options) {
        JitsiMeetView view = getJitsiView();
        if (view != null) {
            view.join(options.over(JitsiMeet.getDefaultConferenceOptions()));
        }
    }

    public void leave() {
        JitsiMeetView view = getJitsiView();
        if (view != null) {
            view.leave();
        }
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> extraInfo) {
        finish();
    }
}
