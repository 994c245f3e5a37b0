/*
 * A list entry that shows the triggers attached to a log, each linking to its own view, followed
 * by playable voice recordings with their durations. findViews must run before bind. It inflates
 * one trigger row per attached log and one recording row per filename into the root, and keeps
 * their views in lists that bind and playback read by position. Playback state is mPlayer plus
 * mPlayingIndex, the position of the active recording or null. While a recording plays, a Timer
 * posts a progress update every 250 ms. Completion, or a player found stopped on a timer tick,
 * restores the row.
 */
package com.teldatia.logs.modelview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.TriggeredLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.util.ContextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TriggerAndVoicePlanEntry implements Entry {
    private static final String TAG = "TriggerAndVoicePlanEntry";

    private MediaPlayer mPlayer;
    private Context mContext;
    private ArrayList<TriggeredLog> mAttachedTriggeredLogs;
    private ArrayList<String> mPlanRecordingFilenames;

    /**
     * Parallel to the constructor's lists: index i of each view list belongs to entry i of
     * mAttachedTriggeredLogs or of mPlanRecordingFilenames.
     */
    private ArrayList<TextView> mTriggerViews = new ArrayList<TextView>();
    private ArrayList<TextView> mDurationViews = new ArrayList<TextView>();
    private ArrayList<Button> mPlayButtons = new ArrayList<Button>();
    /**
     * Null when no recording is active; the getActive helpers then return null instead of indexing
     * the lists.
     */
    private Integer mPlayingIndex;
    private ViewGroup mRootGroup;
    private Timer mTimer;

    TriggerAndVoicePlanEntry(Context context,
                        ArrayList<TriggeredLog> attachedTriggeredLogs,
                        ArrayList<String> planRecordingFilenames) {
        mContext = context;
        mAttachedTriggeredLogs = attachedTriggeredLogs;
        mPlanRecordingFilenames = planRecordingFilenames;
    }

    /**
     * Purge and cancel drop any pending progress task. Nulling the field lets later calls treat
     * null as "no timer".
     */
    private void clearTimer() {
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
    }

    private TextView getActiveDurationText() {
        return mPlayingIndex == null ? null : mDurationViews.get(mPlayingIndex);
    }

    private String getActiveFilename() {
        return mPlayingIndex == null ? null : mPlanRecordingFilenames.get(mPlayingIndex);
    }

    private Button getActivePlayButton() {
        return mPlayingIndex == null ? null : mPlayButtons.get(mPlayingIndex);
    }

    private Activity getActivity() {
        return ContextUtil.findActivity(getContext());
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Reads the recording's length from its metadata and formats it. The retriever is released in
     * finally even if setDataSource or parsing throws, and a failure inside release is only
     * logged.
     */
    private String getDuration(String filename) {
        Uri uri = Uri.parse(filename);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        int durationMs;
        try {
            mediaMetadataRetriever.setDataSource(getContext(), uri);
            durationMs = Integer.parseInt(mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                Log.w(TAG, "release() failed", e);
            }
        }

        return getDuration(durationMs);
    }

    /**
     * Splits whole seconds into minutes and a remainder. For example, 125400 ms gives 125 s, which
     * is 2 minutes and 5 seconds, shown as 2m 05s. The fraction of a second is dropped.
     */
    private String getDuration(int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds - (minutes * 60);

        return String.format(Locale.US, "%01dm %02ds", minutes, seconds);
    }

    @Override
    public int getLayout() {
        return R.layout.trigger_and_voice_plan_entry;
    }

    /**
     * Called on completion or when a timer tick finds playback stopped. Tapping stop only releases
     * the player, so it is the next tick that restores the row to Play and its full length.
     * Because the index is cleared here, a second call does nothing.
     */
    private void resetUIAfterPlay(int duration) {
        if (mPlayingIndex == null) {
            return;
        }
        getActivePlayButton().setText(R.string.play);
        clearTimer();
        getActiveDurationText().setText(getDuration(duration));
        mPlayingIndex = null;
    }

    /**
     * Returns false when there is no player, or when isPlaying throws IllegalStateException for
     * the player's current state.
     */
    private boolean safeIsPlaying() {
        if (mPlayer == null) {
            return false;
        }

        try {
            return mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Restores the previous row first, because mPlayingIndex is overwritten below and that row
     * could no longer be reached through the getActive helpers.
     */
    private void startPlaying(int pos) {
        String previousFilename = getActiveFilename();
        if (previousFilename != null) {
            getActivePlayButton().setText(R.string.play);
            getActiveDurationText().setText(getDuration(previousFilename));
        }
        stopPlaying();

        mPlayingIndex = pos;
        mPlayer = new MediaPlayer();

        // prepare blocks until the file is ready. onPlaying runs only after start succeeds; an
        // IOException is just logged.
        try {
            mPlayer.setDataSource(getActiveFilename());
            mPlayer.prepare();
            mPlayer.start();
            onPlaying();
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed", e);
        }
    }

    private void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void bind() {
        // Do the triggers
        for (int i = 0; i < mAttachedTriggeredLogs.size(); i++) {
            final TriggeredLog triggeredLog = mAttachedTriggeredLogs.get(i);
            TextView view = mTriggerViews.get(i);
            // A null log is shown as deleted with no click handler. Otherwise, tapping opens that
            // log's view and applies a slide transition on the hosting activity.
            if (triggeredLog != null) {
                view.setText(getContext().getString(R.string.contributing_trigger_colon,
                        triggeredLog.triggerName()));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = BaseModelHelper
                                .getViewIntent(getContext(), triggeredLog);
                        getContext().startActivity(intent);
                        getActivity()
                                .overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                    }
                });
            } else {
                view.setText(getContext().getString(R.string.contributing_trigger_colon,
                        getContext().getString(R.string.paren_deleted)));
            }
        }

        for (int i = 0; i < mPlanRecordingFilenames.size(); i++) {
            final String filename = mPlanRecordingFilenames.get(i);
            final TextView durationView = mDurationViews.get(i);
            View v = mPlayButtons.get(i);
            Button playButton = (Button) v;

            File f = new File(filename);
            // A recording whose file is missing shows a not-on-this-device label and hides Play,
            // so it never reaches startPlaying.
            if (!f.exists()) {
                durationView.setText(R.string.not_on_this_device);
                playButton.setVisibility(View.GONE);
            } else {
                durationView.setText(getDuration(filename));

                // Copies the index into a final local so each click handler captures its own row.
                final int pos = i;

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row that is playing stops it. A tap on any other row, or
                        // when nothing plays, starts that row and releases any earlier player.
                        if (safeIsPlaying() && mPlayingIndex == pos) {
                            stopPlaying();
                        } else {
                            startPlaying(pos);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void findViews(View localltRoot) {
        // Rows are added as children of the root, so a root that is not a ViewGroup gets no rows
        // and the view lists stay empty.
        if (!(localltRoot instanceof ViewGroup)) {
            return;
        }
        mRootGroup = (ViewGroup) localltRoot;

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < mAttachedTriggeredLogs.size(); i++) {
            // Inflates with attachToRoot false and then calls addView, so the row gets the root's
            // layout params while the code keeps a typed reference to it.
            TextView textView = (TextView) inflater.inflate(R.layout.list_item_trigger_text,
                    mRootGroup, false);
            mTriggerViews.add(textView);
            mRootGroup.addView(textView);
        }

        for (int i = 0; i < mPlanRecordingFilenames.size(); i++) {
            ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.list_item_voice_recording,
                    mRootGroup, false);
            TextView textView = (TextView) itemView.findViewById(R.id.duration);
            mDurationViews.add(textView);
            Button button = (Button) itemView.findViewById(R.id.play_button);
            mPlayButtons.add(button);
            mRootGroup.addView(itemView);
        }
    }

    @Override
    public Type getType() {
        return Type.TRIGGER_AND_VOICE_PLAN;
    }

    void onPlaying() {
        getActivePlayButton().setText(R.string.stop);

        // The total length is captured once, so both the completion listener and the timer can
        // restore the row's full-length label.
        final int duration = mPlayer.getDuration();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetUIAfterPlay(duration);
            }
        });

        clearTimer();

        mTimer = new Timer();
        // Ticks start at once and repeat every 250 ms on the Timer's own thread. Each tick posts
        // its work to the root view, so the label and the player are touched on the UI thread.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mRootGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        if (safeIsPlaying()) {
                            TextView v = getActiveDurationText();
                            v.setText(getDuration(mPlayer.getCurrentPosition()));
                        } else {
                            resetUIAfterPlay(duration);
                        }
                    }
                });
            }
        }, 0, 250);

    }
}
