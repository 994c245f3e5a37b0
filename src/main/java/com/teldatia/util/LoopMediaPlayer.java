/*
 * Wraps one MediaPlayer that loops from construction; every control checks for null because
 * release() clears the player, after which calls do nothing.
 */
package com.teldatia.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one sound over and over. stop() only pauses, so start() after seekTo() resumes.
 */
public class LoopMediaPlayer {
    private MediaPlayer mPlayer;

    private LoopMediaPlayer(MediaPlayer player) {
        mPlayer = player;
        mPlayer.setLooping(true);
    }

    /**
     * Null when the sound cannot be opened.
     */
    public static LoopMediaPlayer create(Context context, Uri uri) {
        MediaPlayer player = MediaPlayer.create(context, uri);
        // MediaPlayer.create gives null when the uri cannot be prepared, and that null is passed
        // on instead of a wrapper.
        return player == null ? null : new LoopMediaPlayer(player);
    }

    public void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void stop() {
        // Pause is called only while playing; otherwise stop does nothing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    public int getCurrentPosition() {
        // After release() this reports 0 rather than the last position.
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
