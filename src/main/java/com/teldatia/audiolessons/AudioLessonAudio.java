/*
 * Plays a lesson's cached audio file and, when it ends, offers to listen again or take the quiz.
 * onCreate parses the lesson JSON and wires the buttons. onResume starts playback unless the
 * finished panel is showing, and onPause stops and releases both the player and the progress
 * timer, so a resume during playback starts the audio again from the beginning. A timer refreshes
 * the progress label every 100 ms while audio plays, and completion swaps the visualizer and
 * controls for the finished panel. The quiz is started for a result, and an ALL_DONE result is
 * passed back to this screen's caller.
 */
package com.teldatia.audiolessons;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAudioLessonAudioBinding;
import com.teldatia.jsonmapped.AudioLessonDef;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.OnSingleClickListener;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AudioLessonAudio extends RRNoDrawActivity {
    @InjectExtra(value = "audio_clip_json") protected String audioClipJSON;
    @InjectExtra(value = "filename") protected String filename;
    @InjectExtra(value = "post_log_video_caption") protected String postLogVideoCaption;
    @InjectExtra(value = "lesson_data_json") protected String lessonDataJSON;
    @InjectExtra(value = "lesson_number") protected int lessonNumber;
    private static final int REQUEST_CODE_QUIZ = 45;
    private ActivityAudioLessonAudioBinding binding;
    private File mFile;
    AudioLessonDef.VideoClipOption mVideoClipOption;
    AudioLessonDef mLesson;
    MediaPlayer mMediaPlayer;
    private Timer mPlayTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioLessonAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // lessonNumber is zero-based, so lesson 0 is titled as lesson 1.
        setupActivity(getString(R.string.lesson_x, lessonNumber + 1));

        SAMapper<AudioLessonDef> mapper = new SAMapper<>();
        mLesson = mapper.fromJSON(lessonDataJSON, AudioLessonDef.class);
        binding.lessonNameLabel.setText(mLesson.name);

        binding.audioVisualizerView.setVisibility(View.VISIBLE);
        binding.postVideoContainer.setVisibility(View.GONE);
        Glide.with(this).asGif().load(R.drawable.visi).into(binding.audioVisualizerView);

        binding.listenAgainButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listenAgain();
            }
        });
        binding.takeQuizButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                takeQuiz();
            }
        });

        binding.back10Button.setOnClickListener(view -> {
            back10Seconds();
        });

        binding.forward10Button.setOnClickListener(view -> {
            forward10Button();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelPlayTimer();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The finished panel being visible means the lesson already played to the end. Returning
        // from the quiz must not replay it.
        if (binding.postVideoContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        startPlaying(getFile());

    }

    private void setUIForDone() {
        binding.audioVisualizerView.setVisibility(View.GONE);
        binding.controlsContainer.setVisibility(View.GONE);
        binding.postVideoContainer.setVisibility(View.VISIBLE);
    }

    private void takeQuiz() {
        Intent intent = new Intent(AudioLessonAudio.this, AudioLessonQuiz.class);
        intent.putExtra("lesson_number", lessonNumber);
        intent.putExtra("lesson_data_json", lessonDataJSON);
        intent.putExtra("post_log_video_caption", postLogVideoCaption);
        startActivityForResult(intent, REQUEST_CODE_QUIZ);
        transitionPushHorizontal();
    }

    /**
     * Rewinds and restarts the player if it still exists; after onPause has released it, a new
     * player is created instead. The finished panel becomes INVISIBLE, which fails onResume's
     * VISIBLE check, so a later resume plays the audio again.
     */
    private void listenAgain() {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            initPlayTimer();
        } else {
            startPlaying(getFile());
        }
        binding.controlsContainer.setVisibility(View.VISIBLE);
        binding.audioVisualizerView.setVisibility(View.VISIBLE);
        binding.postVideoContainer.setVisibility(View.INVISIBLE);
        binding.forward10Button.setVisibility(View.VISIBLE);

    }

    /**
     * The File is created once and cached in mFile. If the file is missing, finish() is requested,
     * but the method still returns the File to its caller.
     */
    private File getFile() {
        if (mFile != null) {
            return mFile;
        }
        SAMapper<AudioLessonDef.VideoClipOption> mapper = new SAMapper<>();
        mVideoClipOption = mapper.fromJSON(audioClipJSON, AudioLessonDef.VideoClipOption.class);
        String path = getCacheDir().getPath() + "/" + filename;
        mFile = new File(path);
        if (!mFile.exists()) {
            Toast.makeText(this, "File doesn't exist", Toast.LENGTH_SHORT).show();
            finish();
        }
        return mFile;
    }

    /**
     * A null player means the file could not be opened or prepared, so the screen shows a message
     * and closes.
     */
    protected void startPlaying(File file) {
        mMediaPlayer = createMediaPlayer(file, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        if (mMediaPlayer == null) {
            Toast.makeText(this, getString(R.string.failed_to_play), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // MediaPlayer.create returns the player already prepared, so no prepared callback comes.
        onPrepared();
        mMediaPlayer.setOnCompletionListener((mediaPlayer) -> {
            AudioLessonAudio.this.onCompletion();
        });
    }

    private MediaPlayer createMediaPlayer(File file, AudioAttributes audioAttributes) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MediaPlayer.create prepares the player synchronously, with speech attributes and a newly
        // generated audio session id, and returns null on failure.
        MediaPlayer mediaPlayer = MediaPlayer.create(this,
                Uri.fromFile(file), null,
                audioAttributes,
                audioManager.generateAudioSessionId());
        return mediaPlayer;
    }

    protected void onPrepared() {
        mMediaPlayer.start();
        initPlayTimer();
    }

    /**
     * The player is kept, not released, so listenAgain can rewind it.
     */
    protected void onCompletion() {
        setUIForDone();
        cancelPlayTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ALL_DONE from the quiz is passed on to this screen's caller, and this screen closes
        // without a transition.
        if (resultCode == AudioLessons.ALL_DONE) {
            setResult(resultCode);
            transitionNone();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    protected boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Cancels any existing timer first so only one runs. Timer tasks run off the UI thread, so
     * each tick posts to it before reading the player and updating the label. For example,
     * position 75,400 ms rounds to 75 s, shown as 1:15, and duration 185,600 ms rounds to 186 s,
     * shown as 3:06, giving "1:15 / 3:06".
     */
    protected void initPlayTimer() {
        cancelPlayTimer();
        mPlayTimer = new Timer();
        mPlayTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // A tick may already be queued when the timer is cancelled or the player
                    // released; isPlaying also checks for null, so that tick does nothing.
                    if (!AudioLessonAudio.this.isPlaying()) {
                        return;
                    }
                    int secondsPlayed = Math.round(mMediaPlayer.getCurrentPosition() / 1000f);
                    int progressSeconds = secondsPlayed % 60;
                    int progressMinutes = secondsPlayed / 60;

                    int duration = Math.round(mMediaPlayer.getDuration() / 1000f);
                    int durationSeconds = duration % 60;
                    int durationMinutes = duration / 60;

                    String text = String.format(Locale.US, "%d:%02d / %d:%02d",
                            progressMinutes, progressSeconds, durationMinutes, durationSeconds);

                    binding.progressLabel.setText(text);
                });
            }
        }, 0, 100);
    }

    private void cancelPlayTimer() {
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
    }

    /**
     * Clamps at the start: a position of 4,000 ms gives -6,000 ms, which becomes 0.
     */
    private void back10Seconds() {
        int pos = mMediaPlayer.getCurrentPosition() - 10000;
        if (pos < 0) {
            pos = 0;
        }
        mMediaPlayer.seekTo(pos);
    }

    private void forward10Button() {
        int pos = mMediaPlayer.getCurrentPosition() + 10000;
        // A jump past the end lands 5 s before the end instead. For example, with a 60,000 ms
        // duration, a position of 52,000 ms gives 62,000 ms, which becomes 55,000 ms.
        if (pos >= mMediaPlayer.getDuration()) {
            pos = mMediaPlayer.getDuration() - 5000;
        }
        mMediaPlayer.seekTo(pos);
    }
}
