/*
 * Stand-in for jitsi-meet-sdk (not served by the registries here): the settings of a call (server,
 * room, user, muted audio, feature flags), built by its Builder and passed in an Intent as a
 * Parcelable. Settings left unset are taken from JitsiMeet's defaults when the call is joined.
 */
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

public class JitsiMeetConferenceOptions implements Parcelable {
    final URL serverURL;
    final String room;
    final Boolean audioMuted;
    final String displayName;
    final Bundle featureFlags;

    JitsiMeetConferenceOptions(URL serverURL, String room, Boolean audioMuted, String displayName, Bundle featureFlags) {
        this.serverURL = serverURL;
        this.room = room;
        this.audioMuted = audioMuted;
        this.displayName = displayName;
        this.featureFlags = featureFlags;
    }

    /** These options, with each unset setting taken from the defaults (which may be null). */
    JitsiMeetConferenceOptions over(JitsiMeetConferenceOptions defaults) {
        if (defaults == null) {
            return this;
        }
        Bundle flags = new Bundle(defaults.featureFlags);
        flags.putAll(featureFlags);
        return new JitsiMeetConferenceOptions(
                serverURL != null ? serverURL : defaults.serverURL,
                room != null ? room : defaults.room,
                audioMuted != null ? audioMuted : defaults.audioMuted,
                displayName != null ? displayName : defaults.displayName,
                flags);
    }

    /**
     * This Builder sets only server, room, muted audio, user and boolean flags, while the SDK's
     * Builder also sets things such as the token, subject and muted video.
     */
    public static class Builder {
        private URL serverURL;
        private String room;
        private Boolean audioMuted;
        private String displayName;
        private final Bundle featureFlags = new Bundle();

        public Builder() {
        }

        public Builder setServerURL(URL serverURL) {
            this.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setAudioMuted(boolean audioMuted) {
            this.audioMuted = audioMuted;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            this.displayName = userInfo == null ? null : userInfo.getDisplayName();
            return this;
        }

        /**
         * Only boolean feature flags can be set in this stub, while the SDK's Builder also has a
         * setFeatureFlag overload that takes a String value.
         */
        public Builder setFeatureFlag(String flag, boolean value) {
            featureFlags.putBoolean(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(serverURL, room, audioMuted, displayName, new Bundle(featureFlags));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverURL == null ? null : serverURL.toString());
        dest.writeString(room);
        dest.writeInt(audioMuted == null ? -1 : audioMuted ? 1 : 0);
        dest.writeString(displayName);
        dest.writeBundle(featureFlags);
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            String url = in.readString();
            URL serverURL = null;
            if (url != null) {
                try {
                    serverURL = new URL(url);
                } catch (MalformedURLException e) {
                    serverURL = null;
                }
            }
            String room = in.readString();
            int muted = in.readInt();
            String displayName = in.readString();
            Bundle flags = in.readBundle(JitsiMeetConferenceOptions.class.getClassLoader());
            return new JitsiMeetConferenceOptions(serverURL, room, muted < 0 ? null : muted == 1,
                    displayName, flags == null ? new Bundle() : flags);
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };
}
