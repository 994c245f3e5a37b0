/*
 * Runs a meditation screen: a video, which may be preceded by a pre-video, background audio, an
 * optional breathing-circle animation, a countdown timer and next/close buttons, all backed by a
 * MeditationViewModel scoped to the activity. onViewCreated sets up observers for the video and
 * audio URIs and their download states, then wires the timer, control colours and buttons.
 * onResume resumes audio and video from positions stored in the view model, restarts the countdown
 * and rebuilds the overlay text and breathing cycle; onPause saves those positions, stops
 * playback, pauses the countdown and cancels animations. onDestroy releases the audio players.
 */
package com.teldatia.meditations;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.databinding.FragmentMeditationBinding;
import com.teldatia.jsonmapped.meditation.MeditationBreathingExerciseConfig;
import com.teldatia.util.LoopMediaPlayer;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.io.IOException;

/**
 * A dialog child fragment whose dialog type comes from its arguments; shouldCache returns false.
 */
public class MeditationFragment extends RRDialogChildFragment<MeditationDialogType> {

    private static final String TAG = MeditationFragment.class.getSimpleName();

    /**
     * Argument key for an int that onCreate converts with MeditationDialogType.fromInt; if the key
     * is absent, mDialogType stays null.
     */
    private static final String DIALOG_TYPE_ARG = "dialog_type";

    private MeditationViewModel mViewModel;

    private CircleAnimation mBreathInAnimation;
    private CircleAnimation mBreathOutAnimation;
    private CircleTextAlphaAnimation mCircleTextFadeAnimation;

    private Button mNextButton;
    private Button mCloseButton;

    /**
     * Set to true by unPauseVideo on each resume and never reset here; the video prepared listener
     * starts playback only when it is true, and otherwise resets the stored video position to 0.
     */
    private boolean mIsStarted = false;

    /**
     * playAudio creates only one of these two players per call, depending on isPlayAudioOnLoop;
     * pause, unpause and destroy each act on whichever is non-null.
     */
    private MediaPlayer mAudioMediaPlayer = null;
    private LoopMediaPlayer mLoopAudioMediaPlayer = null;

    /**
     * The label width is this fraction of the starting circle's diameter, so a startRadius of 285
     * gives 0.5 * 285 * 2 = 285 px.
     */
    private static final float CIRCLE_TEXT_RATIO = 0.5f;

    private FragmentMeditationBinding binding;
    private MeditationDialogType mDialogType;

    /**
     * Converts the configured float alpha of the breath label to the 0–255 range; it reads the
     * config without a null check.
     */
    private int getCircleTextAlpha() {
        return getIntAlphaFromFloat(mViewModel.getBreathingExerciseConfig().breathLabelAlpha);
    }

    /**
     * Saves the current position in the view model so that unPauseAudio can seek back to it; the
     * looping player is stopped, while the plain player is paused only if it is playing.
     */
    private void pauseAudio() {
        if (mLoopAudioMediaPlayer != null) {
            mViewModel.setAudioStopPosition(mLoopAudioMediaPlayer.getCurrentPosition());
            mLoopAudioMediaPlayer.stop();
        }

        if (mAudioMediaPlayer != null) {
            mViewModel.setAudioStopPosition(mAudioMediaPlayer.getCurrentPosition());
            if (mAudioMediaPlayer.isPlaying()) {
                mAudioMediaPlayer.pause();
            }
        }
    }

    private void pauseCountdown() {
        mViewModel.pauseCountDown();
    }

    /**
     * The position is read before suspend, because VideoView.suspend releases the underlying
     * player; unPauseVideo seeks back to it before calling resume.
     */
    private void pauseVideo() {
        mViewModel.setVideoStopPosition(binding.videoView.getCurrentPosition());
        binding.videoView.suspend();
        binding.videoView.setVisibility(View.GONE);
    }

    /**
     * Each call creates a new player and overwrites the field. LoopMediaPlayer.create may return
     * null, which shows a toast; the plain player prepares asynchronously and starts from its
     * prepared listener, and an IOException from setDataSource shows the same toast.
     */
    private void playAudio(Uri uri) {
        if (mViewModel.getVideoData().isPlayAudioOnLoop()) {
            mLoopAudioMediaPlayer = LoopMediaPlayer.create(getContext(), uri);
            if (mLoopAudioMediaPlayer == null) {
                Toast.makeText(getContext(), R.string.audio_play_failed, Toast.LENGTH_SHORT).show();
            } else {
                mLoopAudioMediaPlayer.start();
            }
        } else {
            mAudioMediaPlayer = new MediaPlayer();
            mAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                mAudioMediaPlayer.setDataSource(getContext(), uri);
                mAudioMediaPlayer.prepareAsync();
                mAudioMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            } catch (IOException e) {
                Toast.makeText(getContext(), R.string.audio_play_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only a failed download state shows a toast. Every URI the view model emits goes to
     * playAudio.
     */
    private void setupAudio() {
        mViewModel.audioDownloadRequestState().observe(getViewLifecycleOwner(), requestState -> {
            if (requestState != null) {
                if (!requestState.isSuccess) {
                    Toast.makeText(getContext(), R.string.no_audio_found, Toast.LENGTH_LONG).show();
                }
            }
        });

        mViewModel.getAudioUri().observe(getViewLifecycleOwner(), uri -> {
            playAudio(uri);
        });
    }

    /**
     * Called on every resume, so the circle UI and all three animations are rebuilt each time.
     * When the overlay is off, the circle is made INVISIBLE, which also makes both startBreath
     * methods return early.
     */
    private void setupBreathingExercise() {
        if (mViewModel.getVideoData().isOverlayBreathingExercise()) {
            setupBreathingExerciseUI();
            startBreathInAnimation();
        } else {
            binding.circleWithText.setVisibility(View.INVISIBLE);
        }
    }

    private void setupBreathingExerciseUI() {
        MeditationBreathingExerciseConfig config = mViewModel.getBreathingExerciseConfig();
        if (config == null) {
            return;
        }

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // The percentage is a whole number and the math is integer. For example, 12% of a 2000px
        // height gives 12 * 2000 / 100 = 240.
        int targetHeight = config.introLabelMarginTopPercentage * displaymetrics.heightPixels / 100;
        // The top offset is clamped to at least the toolbar height in pixels.
        targetHeight = Math.max(targetHeight, getResources().getDimensionPixelSize(R.dimen.toolbar_height));

        // With a width of 1080 px and a targetHeight of 240, the radii are (1080 - 240) / 2 = 420
        // and startRadius = 420 - 1080 / 8 = 420 - 135 = 285.
        int targetRadius = (displaymetrics.widthPixels - targetHeight) / 2;
        int startRadius = targetRadius - (displaymetrics.widthPixels / 8);
        int alpha = getIntAlphaFromFloat(config.circleAlpha);

        binding.circleWithText.setVisibility(View.VISIBLE);
        binding.circleWithText.setText(config.breathInText);
        binding.circleWithText.setTextColor(Color.parseColor(config.breathLabelColor));
        binding.circleWithText.setTextColorAlpha(getCircleTextAlpha());
        binding.circleWithText.setCircleColor(Color.parseColor(config.circleColor));
        binding.circleWithText.setCircleColorAlpha(alpha);
        binding.circleWithText.setCircleRadius(startRadius);
        binding.circleWithText.invalidate();

        // Picks the longer of the two labels, or breathOutText on a tie, so that the text width
        // set at the smallest radius fits both phases.
        String maxText = mViewModel.getBreathingExerciseConfig().breathInText.length() >
                mViewModel.getBreathingExerciseConfig().breathOutText.length() ?
                mViewModel.getBreathingExerciseConfig().breathInText :
                config.breathOutText;
        binding.circleWithText.setTextWidth(CIRCLE_TEXT_RATIO * startRadius * 2, maxText);

        // Grows the radius from startRadius to targetRadius over breathInSeconds (4.5 s becomes
        // 4500 ms); setFillAfter keeps the final radius once it ends.
        mBreathInAnimation = new CircleAnimation(startRadius, (float) targetRadius, binding.circleWithText);
        mBreathInAnimation.setDuration((long) (config.breathInSeconds * 1000));
        mBreathInAnimation.setFillAfter(true);
        mBreathInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.circleWithText.startAnimation(mCircleTextFadeAnimation);
                binding.circleWithText.postDelayed(MeditationFragment.this::startBreathOutAnimation,
                        (long) (config.breathInHoldSeconds * 1000));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The reverse of the breath-in animation, shrinking back to startRadius over
        // breathOutSeconds.
        mBreathOutAnimation = new CircleAnimation((float) targetRadius, startRadius, binding.circleWithText);
        mBreathOutAnimation.setDuration((long) (config.breathOutSeconds * 1000));
        mBreathOutAnimation.setFillAfter(true);
        mBreathOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.circleWithText.startAnimation(mCircleTextFadeAnimation);
                binding.circleWithText.postDelayed(MeditationFragment.this::startBreathInAnimation,
                        (long) (config.breathOutHoldSeconds * 1000));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Fades the label from the configured alpha to 0. It is created after the listeners that
        // use it, which is fine because they read the field only when an animation ends.
        mCircleTextFadeAnimation = new CircleTextAlphaAnimation(getCircleTextAlpha(), 0, binding.circleWithText);
        mCircleTextFadeAnimation.setDuration((long) (config.labelFadeOutInTogglePointOnHold * 1000));
    }

    /**
     * Both buttons are hidden first. With both buttons, next takes the right button and close the
     * left; with only close, close takes the right; with neither, mCloseButton is null and later
     * code checks for that.
     */
    private void setupButtons() {
        binding.leftButton.setVisibility(View.INVISIBLE);
        binding.rightButton.setVisibility(View.INVISIBLE);

        if (mViewModel.hasNextButton()) {
            mNextButton = binding.rightButton;
            mNextButton.setText(R.string.next);
            mNextButton.setOnClickListener((v) -> mViewModel.setGoToNext());
            mNextButton.setVisibility(View.VISIBLE);
        }

        if (mViewModel.hasNextButton() && mViewModel.hasCloseButton()) {
            mCloseButton = binding.leftButton;
        } else if (mViewModel.hasCloseButton()) {
            mCloseButton = binding.rightButton;
        } else {
            mCloseButton = null;
        }

        if (mCloseButton != null) {
            mCloseButton.setText(R.string.close);
            mCloseButton.setOnClickListener((v) -> mViewModel.setClosed());
            mCloseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only applies a fixed text colour to both buttons when dark controls are requested; otherwise
     * the layout's colours stay.
     */
    private void setupControls() {
        if (mViewModel.getVideoData().isUseDarkControlsColor()) {
            int buttonTextColor = Color.parseColor("#0093F7");
            binding.rightButton.setTextColor(buttonTextColor);
            binding.leftButton.setTextColor(buttonTextColor);
        }
    }

    /**
     * The overlay is shown only when the info text is non-null, using a colour parsed from the hex
     * string in the video data.
     */
    private void setupOverlayMessage() {
        if (mViewModel.getVideoData().getInfoText() == null) {
            binding.overlayMessage.setVisibility(View.INVISIBLE);
        } else {
            binding.overlayMessage.setVisibility(View.VISIBLE);
            binding.overlayMessage.setTextColor(Color.parseColor(mViewModel.getVideoData().getInfoTextHexColor()));
            binding.overlayMessage.setText(mViewModel.getVideoData().getInfoText());
        }
    }
    /**
     * The progress bar stays visible until the video is prepared. The black background hides the
     * view while it is loading.
     */
    private void setupVideos() {
        binding.progressBar.setVisibility(View.VISIBLE);

        binding.videoView.setBackgroundColor(getResources().getColor(R.color.all_black));
        // Returning true marks the error as handled, so VideoView shows only this toast and not
        // its own error dialog.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            return true;
        });
        // Playback starts only once the fragment has been resumed; the background is cleared 500
        // ms later, once frames are showing.
        binding.videoView.setOnPreparedListener(mp -> {
            binding.progressBar.setVisibility(View.GONE);
            if (mIsStarted) {
                binding.videoView.start();

                // Clear the black background shortly after playback starts
                binding.videoView.postDelayed(() -> binding.videoView.setBackgroundColor(getResources().getColor(R.color.transparent)), 500);
            } else {
                mViewModel.setVideoStopPosition(0);
            }
        });

        mViewModel.downloadPreVideoRequestState().observe(getViewLifecycleOwner(), requestState -> {
            if (requestState !=null) {
                if (!requestState.isSuccess) {
                    Toast.makeText(getContext(), R.string.no_video_found, Toast.LENGTH_LONG).show();
                }
            }
        });

        mViewModel.downloadVideoRequestState().observe(getViewLifecycleOwner(), requestState -> {
            if (requestState !=null) {
                if (!requestState.isSuccess) {
                    Toast.makeText(getContext(), R.string.no_video_found, Toast.LENGTH_LONG).show();
                }
            }
        });

        // The first completion belongs to the pre-video: the main video is loaded if its URI has
        // already arrived, and the pre-video is then marked done. Later completions restart the
        // main video, so it loops.
        binding.videoView.setOnCompletionListener(mp -> {
            if (mViewModel.isPreVideoDone()) {
                binding.videoView.start();
            } else if (mViewModel.getVideoUri().getValue() != null) {
                binding.videoView.setVideoURI(mViewModel.getVideoUri().getValue());
            }

            mViewModel.setPreVideoDone();
        });

        // Each pre-video URI marks the session as watched and loads it straight away.
        mViewModel.getPreVideoUri().observe(getViewLifecycleOwner(), uri -> {
            mViewModel.setWatched();
            binding.videoView.setVideoURI(uri);
        });

        // The main video is loaded here only after the pre-video has finished. If it arrives
        // earlier, the completion listener loads it from getVideoUri's current value.
        mViewModel.getVideoUri().observe(getViewLifecycleOwner(), uri -> {
            mViewModel.setWatched();

            if (mViewModel.isPreVideoDone()) {
                binding.videoView.setVideoURI(uri);
            }
        });

    }

    /**
     * Returns when the circle is not visible, so delayed callbacks that are still queued do
     * nothing. Any running fade is cancelled and the label alpha restored before the text is
     * swapped and the circle grows.
     */
    private void startBreathInAnimation() {
        if (binding.circleWithText.getVisibility() != View.VISIBLE) {
            return;
        }

        mCircleTextFadeAnimation.cancel();

        binding.circleWithText.setTextColorAlpha(getCircleTextAlpha());

        binding.circleWithText.setText(mViewModel.getBreathingExerciseConfig().breathInText);
        binding.circleWithText.startAnimation(mBreathInAnimation);
    }

    /**
     * The mirror of startBreathInAnimation for the exhale label and the shrinking animation.
     */
    private void startBreathOutAnimation() {
        if (binding.circleWithText.getVisibility() != View.VISIBLE) {
            return;
        }

        mCircleTextFadeAnimation.cancel();

        binding.circleWithText.setTextColorAlpha(getCircleTextAlpha());

        binding.circleWithText.setText(mViewModel.getBreathingExerciseConfig().breathOutText);
        binding.circleWithText.startAnimation(mBreathOutAnimation);
    }

    /**
     * The listeners are cleared before cancel, because Animation.cancel fires onAnimationEnd on a
     * started animation, and these listeners would otherwise post the next phase.
     */
    private void stopAnimations() {
        if (mBreathInAnimation != null) {
            mBreathInAnimation.setAnimationListener(null);
            mBreathInAnimation.cancel();
        }

        if (mBreathOutAnimation != null) {
            mBreathOutAnimation.setAnimationListener(null);
            mBreathOutAnimation.cancel();
        }

        if (mCircleTextFadeAnimation != null) {
            mCircleTextFadeAnimation.setAnimationListener(null);
            mCircleTextFadeAnimation.cancel();
        }
    }

    /**
     * Seeks to the saved position before starting. On the first resume, both players are usually
     * still null, because they are created only when an audio URI arrives.
     */
    private void unPauseAudio() {
        if (mLoopAudioMediaPlayer != null) {
            mLoopAudioMediaPlayer.seekTo(mViewModel.getAudioStopPosition());
            mLoopAudioMediaPlayer.start();
        }

        if (mAudioMediaPlayer != null) {
            mAudioMediaPlayer.seekTo(mViewModel.getAudioStopPosition());
            mAudioMediaPlayer.start();
        }
    }

    private void unPauseCountDown() {
        mViewModel.unPauseCountDown();
    }

    /**
     * Seeking and resume happen only when a non-zero position was saved. At position 0, the
     * prepared listener starts playback instead, now that mIsStarted is true.
     */
    private void unPauseVideo() {
        mIsStarted = true;

        if (mViewModel.getVideoStopPosition() != 0) {
            binding.videoView.seekTo(mViewModel.getVideoStopPosition());
            binding.videoView.resume();
        }
        binding.videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model comes from the activity's store, so its state is shared with the activity
        // and outlives this fragment's view.
        mViewModel = new ViewModelProvider(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MeditationViewModel.class);

        if (getArguments() != null && getArguments().containsKey(DIALOG_TYPE_ARG)) {
            mDialogType = MeditationDialogType.fromInt(getArguments().getInt(DIALOG_TYPE_ARG));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMeditationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Releases whichever audio player exists and nulls it; onPause has already stopped or paused
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAudioMediaPlayer != null) {
            mAudioMediaPlayer.release();
            mAudioMediaPlayer = null;
        }

        if (mLoopAudioMediaPlayer != null) {
            mLoopAudioMediaPlayer.release();
            mLoopAudioMediaPlayer = null;
        }
    }

    /**
     * Saves positions before stopping anything, so that the next onResume can restore audio and
     * video where they left off.
     */
    @Override
    public void onPause() {
        super.onPause();

        pauseAudio();
        pauseVideo();
        pauseCountdown();
        stopAnimations();
    }

    /**
     * Video resumes before the overlay and breathing setup, which rebuilds the circle animations
     * from the current config.
     */
    @Override
    public void onResume() {
        super.onResume();

        unPauseAudio();
        unPauseVideo();
        unPauseCountDown();
        setupOverlayMessage();
        setupBreathingExercise();
    }

    /**
     * Wires everything that depends on the view lifecycle. Buttons come after the timer, but the
     * timer's click handlers read mCloseButton only later, once buttons are set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupVideos();
        setupAudio();
        setupTimer();
        setupControls();
        setupButtons();
    }

    /**
     * Hides the timer views when the video data disables the timer. Otherwise the timer button
     * opens the details and hides close, clear reverses that, and the three options restart the
     * countdown with 1, 2 or 5.
     */
    public void setupTimer() {
        if (!mViewModel.getVideoData().isUseTimer()) {
            binding.timerButton.setVisibility(View.INVISIBLE);
            binding.timerDetails.setVisibility(View.GONE);
            return;
        }

        binding.timerButton.setVisibility(View.VISIBLE);
        if (mViewModel.getVideoData().isUseBlackTimerIcon()) {
            binding.timerButton.setImageResource(R.drawable.black_timer_button);
        }

        binding.timerButton.setOnClickListener(v -> {
            binding.timerDetails.setVisibility(View.VISIBLE);
            binding.timerButton.setVisibility(View.INVISIBLE);
            if (mCloseButton != null) {
                mCloseButton.setVisibility(View.INVISIBLE);
            }
        });

        binding.clearButton.setOnClickListener(v -> {
            binding.timerDetails.setVisibility(View.GONE);
            binding.timerButton.setVisibility(View.VISIBLE);
            if (mCloseButton != null) {
                mCloseButton.setVisibility(View.VISIBLE);
            }
        });

        binding.timeOption1.setOnClickListener(v -> mViewModel.startCountDown(1));
        binding.timeOption2.setOnClickListener(v -> mViewModel.startCountDown(2));
        binding.timeOption5.setOnClickListener(v -> mViewModel.startCountDown(5));

        mViewModel.countDownTimeRemainingLiveData().observe(getViewLifecycleOwner(),
                (String timeRemaining) -> binding.timeRemaining.setText(timeRemaining));

        // When the countdown finishes, the timer UI is hidden, close is shown again and a one-shot
        // alert sound plays; the alert player releases itself on completion.
        mViewModel.countDownFinishedLiveData().observe(getViewLifecycleOwner(), (Boolean finished) -> {
            if (finished) {
                binding.timerDetails.setVisibility(View.GONE);
                binding.timerButton.setVisibility(View.INVISIBLE);
                if (mCloseButton != null) {
                    mCloseButton.setVisibility(View.VISIBLE);
                }
                MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.alert_1);

                if (mp != null) {
                    mp.start();
                    mp.setOnCompletionListener(mp2 -> mp.release());
                }
            }
        });

        // Starts the countdown right away with the value configured in the video data.
        mViewModel.startCountDown(mViewModel.getVideoData().getTimerMinutes());
    }

    @Override
    public MeditationDialogType getDialogType() {
        return mDialogType;
    }

    /**
     * Maps an alpha from 0 to 1 onto 0–255 by truncation; for example, 0.6 becomes (int) 153.0 =
     * 153.
     */
    private int getIntAlphaFromFloat(float floatAlpha) {
        return  (int) (floatAlpha * 255);
    }

    /**
     * Returns false from RRDialogChildFragment's shouldCache hook.
     */
    @Override
    public boolean shouldCache() {
        return false;
    }
}
