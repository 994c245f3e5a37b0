/*
 * Stand-in for jitsi-meet-sdk (not served by the registries here): no video. The view shows the
 * call it was given (room, server, name, whether audio starts muted) and a hang-up button; hanging
 * up tells the listener that the call ended.
 */
package org.jitsi.meet.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class JitsiMeetView extends FrameLayout {
    private final TextView callText;
    private JitsiMeetViewListener listener;
    private JitsiMeetConferenceOptions conference;

    public JitsiMeetView(@NonNull Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        callText = new TextView(context);
        callText.setGravity(Gravity.CENTER);
        callText.setText("No call");
        column.addView(callText);
        Button hangUp = new Button(context);
        hangUp.setText("Hang up");
        hangUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        column.addView(hangUp);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setListener(JitsiMeetViewListener listener) {
        this.listener = listener;
    }

    /**
     * join and leave are package-private in this stub, while the SDK makes both public, and
     * joining here starts no call but only writes the options into the text view.
     */
    void join(JitsiMeetConferenceOptions options) {
        conference = options;
        StringBuilder text = new StringBuilder("Video call\nRoom: ").append(options.room);
        if (options.serverURL != null) {
            text.append("\nServer: ").append(options.serverURL);
        }
        if (options.displayName != null && !options.displayName.isEmpty()) {
            text.append("\nYou: ").append(options.displayName);
        }
        if (Boolean.TRUE.equals(options.audioMuted)) {
            text.append("\nMicrophone muted");
        }
        callText.setText(text);
    }

    /** Ends the call, if one was joined, and tells the listener. */
    void leave() {
        if (conference == null) {
            return;
        }
        Map<String, Object> extraInfo = new HashMap<>();
        String url = (conference.serverURL != null ? conference.serverURL.toString() : "") + conference.room;
        extraInfo.put("url", url);
        conference = null;
        callText.setText("Call ended");
        if (listener != null) {
            listener.onConferenceTerminated(extraInfo);
        }
    }
}
