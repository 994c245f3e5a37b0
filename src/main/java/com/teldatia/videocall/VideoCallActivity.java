/*
 * Runs a video call through the Jitsi SDK for either a physician call or a group call. The static
 * launch-intent builders first set SDK-wide default options: a fixed server, the patient's display
 * name, most meeting features switched off and audio muted. They then send only the room name plus
 * an id extra. In onCreate the activity binds its extras, creates its view model and, for a
 * physician call, reports acceptance and cancels the incoming-call notification. The call ends
 * either when the SDK reports that the conference ended or through the broadcast registered
 * between onStart and onStop. Both paths go through endCall, which returns a callEnded result and
 * finishes.
 */
package com.teldatia.videocall;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.binding.ExtraInjector;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityVideoCallBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.util.ContextUtil;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.NoLifecycleViewModelFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetFragment;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;

/**
 * Activity for the video call
 */
public class VideoCallActivity extends JitsiMeetActivity {

    protected static final String TAG = "VideoCallActivity";

    /**
     * Filled by ExtraInjector from intent extras; only the physician intent supplies physicianId
     * and only the group intent supplies gpGroupId, and a null physicianId skips both the accept
     * and end reports.
     */
    @InjectExtra(optional = true, value = "physicianId") protected Integer physicianId;
    @InjectExtra("roomName") protected String roomName; // Required
    @InjectExtra("notificationId") protected Integer notificationId; // Required
    @InjectExtra(optional = true, value = "gpGroupId") protected Integer gpGroupId;

    private ActivityVideoCallBinding binding;
    private VideoCallViewModel mVideoCallViewModel;

    /**
     * Only receives while the activity is started, since onStart registers it and onStop
     * unregisters it.
     */
    protected BroadcastReceiver endCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "The clinician has ended the call");
            endCall();
        }
    };

    /**
     * Sets process-wide defaults, so the latest launch intent built decides the display name and
     * flags for the next join.
     */
    private static void setupDefaultConferenceOptions(Application app) {
        URL serverURL;
        try {
            serverURL = new URL("https://jitsi.videocall.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The address is a constant, so failure here is a programming error and is rethrown
            // unchecked, stopping intent creation.
            throw new RuntimeException("Invalid server URL!");
        }

        // An empty display name is used when the config has no patient name.
        String patientName = app.conf().getString("patient_name", "");

        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(patientName);
        // Leaves the welcome page on, switches off sharing, recording, chat, invites and similar
        // features, and joins with the microphone muted.
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setFeatureFlag("welcomepage.enabled", true)
                .setFeatureFlag("video-share.enabled", false)
                .setFeatureFlag("server-url-change.enabled", false)
                .setFeatureFlag("recording.enabled", false)
                .setFeatureFlag("raise-hand.enabled", false)
                .setFeatureFlag("meeting-password.enabled", false)
                .setFeatureFlag("meeting-name.enabled", false)
                .setFeatureFlag("live-streaming.enabled", false)
                .setFeatureFlag("invite.enabled", false)
                .setFeatureFlag("chat.enabled", false)
                .setFeatureFlag("close-captions.enabled", false)
                .setFeatureFlag("calendar.enabled", false)
                .setFeatureFlag("add-people.enabled", false)
                .setFeatureFlag("call-integration.enabled", false)
                .setUserInfo(userInfo)
                .setAudioMuted(true)
                .build();
        JitsiMeet.setDefaultConferenceOptions(options);
    }

    public static Intent getPhysicianCallLaunchIntent(Context context, String roomName, int physicianId) {
        Application app = ContextUtil.getApp(context);
        setupDefaultConferenceOptions(app);
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.setAction("org.jitsi.meet.CONFERENCE");
        // These per-launch options set only the room, so the server, user info and flags come from
        // the defaults set just above.
        intent.putExtra("JitsiMeetConferenceOptions", new JitsiMeetConferenceOptions.Builder()
                .setRoom(roomName)
                .build());
        // Passing physicianId makes onCreate report acceptance and makes endCall report the end
        // before finishing.
        intent.putExtra("physicianId", physicianId);
        intent.putExtra("roomName", roomName);
        return intent;
    }

    public static Intent getGroupCallLaunchIntent(Context context, String roomName, Integer gpGroupId) {
        Application app = ContextUtil.getApp(context);
        setupDefaultConferenceOptions(app);
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.setAction("org.jitsi.meet.CONFERENCE");
        intent.putExtra("JitsiMeetConferenceOptions", new JitsiMeetConferenceOptions.Builder()
                .setRoom(roomName)
                .build());
        // No physicianId is set here, so a group call neither reports acceptance nor waits on the
        // end report.
        intent.putExtra("gpGroupId", gpGroupId);
        intent.putExtra("roomName", roomName);
        return intent;
    }

    /**
     * Static and needs only a Context; it builds the view model outside any lifecycle owner, and
     * its result is never observed.
     */
    public static void declineCall(Context context, Integer physicianId, String roomName) {
        Application app = ContextUtil.getApp(context);
        NoLifecycleViewModelFactory viewModelFactory = new NoLifecycleViewModelFactory(app);
        VideoCallViewModel videoCallViewModel = viewModelFactory.create(VideoCallViewModel.class);
        videoCallViewModel.declineCall(physicianId, roomName);
    }

    private void acceptCall() {
        mVideoCallViewModel
                .acceptCall(physicianId, roomName)
                .observe(this, new Observer<VideoCallViewModel.RequestResult>() {
                    @Override
                    public void onChanged(VideoCallViewModel.RequestResult result) {
                        // Only an explicit FAILURE shows the dialog; null or any other result is
                        // ignored.
                        if (result == null || !result.equals(VideoCallViewModel.RequestResult.FAILURE)) {
                            return;
                        }
                        GenericNetworkFailureDialog
                                .createDialog(VideoCallActivity.this, new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        // Each retry starts a new request and adds a new observer
                                        // on its result.
                                        acceptCall();
                                    }
                                })
                                .show();
                    }
                });
    }

    private void endCall() {
        // Group calls have nothing to report, so they finish at once.
        if (physicianId == null) {
            sendResultAndFinish();
            return;
        }
        mVideoCallViewModel
                .endCall(physicianId, roomName)
                .observe(VideoCallActivity.this, new Observer<VideoCallViewModel.RequestResult>() {
                    @Override
                    public void onChanged(VideoCallViewModel.RequestResult result) {
                        // Finishes on any result, including a failure, so ending the call never
                        // stalls on the network.
                        sendResultAndFinish();
                    }
                });
    }

    private void sendResultAndFinish() {
        Intent result = new Intent();
        // Lets the launching screen tell a finished call from a plain back-out.
        result.putExtra("callEnded", true);
        setResult(RESULT_OK, result);
        finish();
    }

    // Activity lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the room name is logged and before physicianId and notificationId are
        // read below.
        ExtraInjector.bind(this);
        binding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Log.d(TAG, "Setting room name to: " + roomName);

        // Registers to receive events from the SDK.
        getJitsiView().setListener(this);

        // Initializes the Jitsi SDK.
        initialize();

        // Created before acceptCall, which dereferences mVideoCallViewModel.
        mVideoCallViewModel = new AllFlavorsViewModelFactory(this).create(VideoCallViewModel.class);
        if (physicianId != null) {
            acceptCall();
        }
        if (notificationId != null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Clears the incoming-call notification now that the call screen is open.
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    protected JitsiMeetView getJitsiView() {
        // The fragment is looked up in the layout that onCreate inflates.
        JitsiMeetFragment fragment = (JitsiMeetFragment) getSupportFragmentManager()
                .findFragmentById(R.id.jitsiFragment1);
        if (fragment == null) {
            // No Jitsi fragment is available, so hand back a placeholder view.
            return new EmptyView(this);
        }
        return fragment.getJitsiView();
    }

    @Override
    public void join(JitsiMeetConferenceOptions options) {
        super.join(options);
        Log.d(TAG, "Joining conference");
    }

    @Override
    public void leave() {
        super.leave();
        Log.d(TAG, "Leaving conference");
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> extraInfo) {
        // Reached when the SDK reports that the conference ended, for example when the user hangs
        // up.
        Log.d(TAG, "Conference terminated");
        endCall();
    }

    @Override
    protected void onStart() {
        // Sets up the broadcast listener for being notified your clinician ends the call.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldatia.video_call.call_ended_by_physician");
        registerReceiver(endCallReceiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(endCallReceiver);
        super.onStop();
    }

    @Override
    protected boolean extraInitialize() {
        return true;
    }

    /**
     * A JitsiMeetView with no conference attached, returned by getJitsiView when the fragment is
     * absent.
     */
    static class EmptyView extends JitsiMeetView {
        public EmptyView(@NonNull Context context) {
            super(context);
        }
    }
}
